/*
 * Binds a layout whose root is a ConstraintLayout: four ImageViews, three ImageButtons and two
 * Guidelines are looked up by id and kept in public final fields. inflate builds the tree from the
 * layout resource and hands the root to bind. A binding is only created when all nine children are
 * found, so callers can use every field without null checks.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class LayoutSamsungOneuiAnswerAndDenyButtonsNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView answerAnimation;

  @NonNull
  public final ImageView bgFabAnswer;

  @NonNull
  public final ImageView bgFabDeny;

  @NonNull
  public final ImageView denyAnimation;

  @NonNull
  public final ImageButton fabAnswerCall;

  @NonNull
  public final ImageButton fabDenyCall;

  @NonNull
  public final ImageButton fabEndCall;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  /**
   * Holds the root itself rather than a found child, so it and getRoot always return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout ltCallIncomingButtons;

  /**
   * Only bind calls this, after all nine lookups have succeeded.
   */
  private LayoutSamsungOneuiAnswerAndDenyButtonsNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView answerAnimation, @NonNull ImageView bgFabAnswer,
      @NonNull ImageView bgFabDeny, @NonNull ImageView denyAnimation,
      @NonNull ImageButton fabAnswerCall, @NonNull ImageButton fabDenyCall,
      @NonNull ImageButton fabEndCall, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ConstraintLayout ltCallIncomingButtons) {
    this.rootView = rootView;
    this.answerAnimation = answerAnimation;
    this.bgFabAnswer = bgFabAnswer;
    this.bgFabDeny = bgFabDeny;
    this.denyAnimation = denyAnimation;
    this.fabAnswerCall = fabAnswerCall;
    this.fabDenyCall = fabDenyCall;
    this.fabEndCall = fabEndCall;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ltCallIncomingButtons = ltCallIncomingButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSamsungOneuiAnswerAndDenyButtonsNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root gets no layout
    // parameters from a parent and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSamsungOneuiAnswerAndDenyButtonsNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so inflate returns the layout's own root rather than the
    // parent; a non-null parent still shapes the layout parameters.
    View root = inflater.inflate(R.layout.layout_samsung_oneui_answer_and_deny_buttons_normal, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSamsungOneuiAnswerAndDenyButtonsNormalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // findChildViewById returns null when no view under the root has this id, and that null is
      // what sends control to the error path.
      id = R.id.answer_animation;
      ImageView answerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (answerAnimation == null) {
        break missingId;
      }

      id = R.id.bg_fab_answer;
      ImageView bgFabAnswer = ViewBindings.findChildViewById(rootView, id);
      if (bgFabAnswer == null) {
        break missingId;
      }

      id = R.id.bg_fab_deny;
      ImageView bgFabDeny = ViewBindings.findChildViewById(rootView, id);
      if (bgFabDeny == null) {
        break missingId;
      }

      id = R.id.deny_animation;
      ImageView denyAnimation = ViewBindings.findChildViewById(rootView, id);
      if (denyAnimation == null) {
        break missingId;
      }

      id = R.id.fabAnswerCall;
      ImageButton fabAnswerCall = ViewBindings.findChildViewById(rootView, id);
      if (fabAnswerCall == null) {
        break missingId;
      }

      id = R.id.fabDenyCall;
      ImageButton fabDenyCall = ViewBindings.findChildViewById(rootView, id);
      if (fabDenyCall == null) {
        break missingId;
      }

      id = R.id.fabEndCall;
      ImageButton fabEndCall = ViewBindings.findChildViewById(rootView, id);
      if (fabEndCall == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Guidelines are views too, so they are found the same way as the buttons and must be
      // present.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other type throws ClassCastException here.
      ConstraintLayout ltCallIncomingButtons = (ConstraintLayout) rootView;

      return new LayoutSamsungOneuiAnswerAndDenyButtonsNormalBinding((ConstraintLayout) rootView,
          answerAnimation, bgFabAnswer, bgFabDeny, denyAnimation, fabAnswerCall, fabDenyCall,
          fabEndCall, guideline, guideline2, ltCallIncomingButtons);
    }
    // The break leaves id at the failed lookup. For instance, with guideline missing the message
    // reads "Missing required view with ID: " followed by that id's full resource name, and
    // guideline2 is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
