/*
 * Holds typed references to the views of one layout: six arrow images, two background images,
 * three image buttons and two guidelines, all under a ConstraintLayout root. inflate builds the
 * tree from the layout resource and always finishes in bind, and bind can also wrap a tree that
 * already exists. bind runs thirteen id lookups in a fixed order and then casts the root. The
 * first missing child stops the run with an exception, so every field of a returned binding is
 * non-null.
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

public final class LayoutS7PhoneActionsNormalBinding implements ViewBinding {
  /**
   * Shared with rlCallIncomingButtons: the constructor receives the same view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each arrow field has its own id, arrow_left1 to arrow_left3 and arrow_right1 to arrow_right3,
   * and bind checks each one separately.
   */
  @NonNull
  public final ImageView arrowLeft1;

  @NonNull
  public final ImageView arrowLeft2;

  @NonNull
  public final ImageView arrowLeft3;

  @NonNull
  public final ImageView arrowRight1;

  @NonNull
  public final ImageView arrowRight2;

  @NonNull
  public final ImageView arrowRight3;

  @NonNull
  public final ImageView bgFabAnswer;

  @NonNull
  public final ImageView bgFabDeny;

  @NonNull
  public final ImageButton fabAnswerCall;

  @NonNull
  public final ImageButton fabDenyCall;

  /**
   * This layout has three image buttons where the answer-and-deny layout without fabEndCall has
   * two. An end-call button must be present here or bind throws.
   */
  @NonNull
  public final ImageButton fabEndCall;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ConstraintLayout rlCallIncomingButtons;

  /**
   * Fifteen parameters set in the same order as the fields. Only bind calls it, after every value
   * has been found.
   */
  private LayoutS7PhoneActionsNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowLeft1, @NonNull ImageView arrowLeft2, @NonNull ImageView arrowLeft3,
      @NonNull ImageView arrowRight1, @NonNull ImageView arrowRight2,
      @NonNull ImageView arrowRight3, @NonNull ImageView bgFabAnswer,
      @NonNull ImageView bgFabDeny, @NonNull ImageButton fabAnswerCall,
      @NonNull ImageButton fabDenyCall, @NonNull ImageButton fabEndCall,
      @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ConstraintLayout rlCallIncomingButtons) {
    this.rootView = rootView;
    this.arrowLeft1 = arrowLeft1;
    this.arrowLeft2 = arrowLeft2;
    this.arrowLeft3 = arrowLeft3;
    this.arrowRight1 = arrowRight1;
    this.arrowRight2 = arrowRight2;
    this.arrowRight3 = arrowRight3;
    this.bgFabAnswer = bgFabAnswer;
    this.bgFabDeny = bgFabDeny;
    this.fabAnswerCall = fabAnswerCall;
    this.fabDenyCall = fabDenyCall;
    this.fabEndCall = fabEndCall;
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
  public static LayoutS7PhoneActionsNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutS7PhoneActionsNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the code below decide on attaching. A non-null parent
    // still yields layout params for the root.
    View root = inflater.inflate(R.layout.layout_s7_phone_actions_normal, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutS7PhoneActionsNormalBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names the view in the exception.
    int id;
    missingId: {
      id = R.id.arrow_left1;
      // The first of thirteen lookups. The arrows run left1 to left3 and then right1 to right3, so
      // a missing arrow_left2 stops the scan before arrow_left3 and all the arrow_right ids are
      // checked.
      ImageView arrowLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft1 == null) {
        break missingId;
      }

      id = R.id.arrow_left2;
      ImageView arrowLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft2 == null) {
        break missingId;
      }

      id = R.id.arrow_left3;
      ImageView arrowLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft3 == null) {
        break missingId;
      }

      id = R.id.arrow_right1;
      ImageView arrowRight1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight1 == null) {
        break missingId;
      }

      id = R.id.arrow_right2;
      ImageView arrowRight2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight2 == null) {
        break missingId;
      }

      id = R.id.arrow_right3;
      ImageView arrowRight3 = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight3 == null) {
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
      // The returned type is inferred from the declared local, so a view of another class under
      // this id throws ClassCastException here instead of taking the missing-id path.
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
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // Cast only after all thirteen children were found. A root of another class throws
      // ClassCastException here, and no missing-id message is produced.
      ConstraintLayout rlCallIncomingButtons = (ConstraintLayout) rootView;

      return new LayoutS7PhoneActionsNormalBinding((ConstraintLayout) rootView, arrowLeft1,
          arrowLeft2, arrowLeft3, arrowRight1, arrowRight2, arrowRight3, bgFabAnswer, bgFabDeny,
          fabAnswerCall, fabDenyCall, fabEndCall, guideline, guideline2, rlCallIncomingButtons);
    }
    // Resolves the int id of the first absent child into its package:type/entry resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
