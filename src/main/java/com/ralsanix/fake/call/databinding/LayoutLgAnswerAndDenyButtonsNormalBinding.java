/*
 * Binds an incoming-call button layout with a ConstraintLayout root: background images, a center
 * image, answer, decline-with-message and deny image buttons, a ripple container and four text
 * views. inflate inflates the layout resource and passes its root to bind. bind resolves each
 * child id in order, reuses the root for ltCallIncomingButtons and throws, naming the first id it
 * cannot find. Once constructed, every field is final and non-null, and nothing else changes.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skyfishjy.library.RippleBackground;
import com.ralsanix.fake.call.R;

public final class LayoutLgAnswerAndDenyButtonsNormalBinding implements ViewBinding {
  /**
   * getRoot returns this view, and it is the same object as ltCallIncomingButtons.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgFabAnswer;

  @NonNull
  public final ImageView bgFabDeny;

  @NonNull
  public final ImageView bgFabDeny1;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageButton fabAnswerCall;

  @NonNull
  public final ImageButton fabDeclineWithMessage;

  @NonNull
  public final ImageButton fabDenyCall;

  @NonNull
  public final ConstraintLayout ltCallIncomingButtons;

  @NonNull
  public final RippleBackground rippleAnswer;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  /**
   * The constructor is private and takes fourteen views. Each has already passed bind's null
   * checks, and ltCallIncomingButtons arrives as the same object as rootView.
   */
  private LayoutLgAnswerAndDenyButtonsNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgFabAnswer, @NonNull ImageView bgFabDeny, @NonNull ImageView bgFabDeny1,
      @NonNull ImageView centerImage, @NonNull ImageButton fabAnswerCall,
      @NonNull ImageButton fabDeclineWithMessage, @NonNull ImageButton fabDenyCall,
      @NonNull ConstraintLayout ltCallIncomingButtons, @NonNull RippleBackground rippleAnswer,
      @NonNull TextView textView29, @NonNull TextView textView30, @NonNull TextView textView31,
      @NonNull TextView textView32) {
    this.rootView = rootView;
    this.bgFabAnswer = bgFabAnswer;
    this.bgFabDeny = bgFabDeny;
    this.bgFabDeny1 = bgFabDeny1;
    this.centerImage = centerImage;
    this.fabAnswerCall = fabAnswerCall;
    this.fabDeclineWithMessage = fabDeclineWithMessage;
    this.fabDenyCall = fabDenyCall;
    this.ltCallIncomingButtons = ltCallIncomingButtons;
    this.rippleAnswer = rippleAnswer;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLgAnswerAndDenyButtonsNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLgAnswerAndDenyButtonsNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can produce matching layout params. Passing false
    // makes the call return this layout's root, which bind requires, rather than the parent.
    View root = inflater.inflate(R.layout.layout_lg_answer_and_deny_buttons_normal, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLgAnswerAndDenyButtonsNormalBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and lands on the throw, with id holding the
    // last id tried. For example, if textView31 is missing, id equals R.id.textView31 at the
    // break, the message ends with package:id/textView31, and textView32 is never searched.
    missingId: {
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

      id = R.id.bg_fab_deny;
      ImageView bgFabDeny1 = ViewBindings.findChildViewById(rootView, id);
      if (bgFabDeny1 == null) {
        break missingId;
      }

      id = R.id.centerImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.fabAnswerCall;
      // findChildViewById is generic, so assigning its result to ImageButton makes a view of
      // another class with this id throw ClassCastException rather than being reported as missing.
      ImageButton fabAnswerCall = ViewBindings.findChildViewById(rootView, id);
      if (fabAnswerCall == null) {
        break missingId;
      }

      id = R.id.fabDeclineWithMessage;
      ImageButton fabDeclineWithMessage = ViewBindings.findChildViewById(rootView, id);
      if (fabDeclineWithMessage == null) {
        break missingId;
      }

      id = R.id.fabDenyCall;
      ImageButton fabDenyCall = ViewBindings.findChildViewById(rootView, id);
      if (fabDenyCall == null) {
        break missingId;
      }

      // The root view fills this field directly, and a non-ConstraintLayout root makes this cast
      // throw.
      ConstraintLayout ltCallIncomingButtons = (ConstraintLayout) rootView;

      id = R.id.rippleAnswer;
      // The ripple library's RippleBackground must be the class of the view with this id;
      // otherwise the assignment fails with ClassCastException.
      RippleBackground rippleAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rippleAnswer == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      return new LayoutLgAnswerAndDenyButtonsNormalBinding((ConstraintLayout) rootView, bgFabAnswer,
          bgFabDeny, bgFabDeny1, centerImage, fabAnswerCall, fabDeclineWithMessage, fabDenyCall,
          ltCallIncomingButtons, rippleAnswer, textView29, textView30, textView31, textView32);
    }
    // Converts the failed int id into its package:type/entry name using the root's Resources, so
    // the exception shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
