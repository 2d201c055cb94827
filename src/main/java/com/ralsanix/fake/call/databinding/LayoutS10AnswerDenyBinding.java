/*
 * Exposes a layout's views as typed fields: four image views, two image buttons and two guidelines
 * under a ConstraintLayout root. inflate produces the tree and hands it to bind, and bind also
 * accepts a tree built elsewhere. bind checks all eight children in a fixed order before it casts
 * the root, and it throws on the first one missing.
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

public final class LayoutS10AnswerDenyBinding implements ViewBinding {
  /**
   * Same object as rlCallIncomingButtons; both are set from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  /**
   * Typed as ImageView, not ImageButton like the fab fields, so the layout must put an ImageView
   * or a subclass under this id.
   */
  @NonNull
  public final ImageView bgFabAnswer;

  @NonNull
  public final ImageView bgFabDeny;

  @NonNull
  public final ImageButton fabAnswerCall;

  @NonNull
  public final ImageButton fabDenyCall;

  /**
   * Guideline fields only help position views, but bind still treats each one as required.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ConstraintLayout rlCallIncomingButtons;

  private LayoutS10AnswerDenyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight, @NonNull ImageView bgFabAnswer,
      @NonNull ImageView bgFabDeny, @NonNull ImageButton fabAnswerCall,
      @NonNull ImageButton fabDenyCall, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ConstraintLayout rlCallIncomingButtons) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.bgFabAnswer = bgFabAnswer;
    this.bgFabDeny = bgFabDeny;
    this.fabAnswerCall = fabAnswerCall;
    this.fabDenyCall = fabDenyCall;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.rlCallIncomingButtons = rlCallIncomingButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutS10AnswerDenyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is returned unattached and without parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutS10AnswerDenyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given; the parent then only supplies
    // layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.layout_s10_answer_deny, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers that attach must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutS10AnswerDenyBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names the view in the exception.
    int id;
    missingId: {
      id = R.id.arrow_left;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // Unlike in some other layouts, the root cast comes after every lookup. A root that is not a
      // ConstraintLayout is therefore caught only once all eight children have been found, as a
      // ClassCastException rather than the missing-id exception.
      ConstraintLayout rlCallIncomingButtons = (ConstraintLayout) rootView;

      return new LayoutS10AnswerDenyBinding((ConstraintLayout) rootView, arrowLeft, arrowRight,
          bgFabAnswer, bgFabDeny, fabAnswerCall, fabDenyCall, guideline, guideline2,
          rlCallIncomingButtons);
    }
    // id holds whichever lookup broke out last. For example, if only bg_fab_deny is missing, the
    // four arrow and background lookups before it succeed, and the message names bg_fab_deny.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
