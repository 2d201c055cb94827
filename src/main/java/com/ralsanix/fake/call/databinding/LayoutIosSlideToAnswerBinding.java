/*
 * Binds a slide-to-answer layout with a ConstraintLayout root containing a background image, a
 * slide button, answer, deny and remind buttons, a guideline, a shimmer container and two text
 * views. Instances come either from inflate, which inflates the layout resource and forwards its
 * root to bind, or from bind applied to an existing tree. bind checks nine child ids in sequence
 * and reuses the root for rlCallIncomingButtons. It throws on the first absent view, so a returned
 * binding never holds a null field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralsanix.fake.call.R;

public final class LayoutIosSlideToAnswerBinding implements ViewBinding {
  /**
   * This is the same object as rlCallIncomingButtons, since both are the root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgSlideToAnswer;

  @NonNull
  public final ImageButton btnSlideToAnswer;

  @NonNull
  public final ImageButton fabAnswerCall;

  @NonNull
  public final ImageButton fabDenyCall;

  @NonNull
  public final ImageButton fabRemind;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final ConstraintLayout rlCallIncomingButtons;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  /**
   * The constructor is private, and its arguments arrive already checked for null by bind.
   */
  private LayoutIosSlideToAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgSlideToAnswer, @NonNull ImageButton btnSlideToAnswer,
      @NonNull ImageButton fabAnswerCall, @NonNull ImageButton fabDenyCall,
      @NonNull ImageButton fabRemind, @NonNull Guideline guideline13,
      @NonNull ConstraintLayout rlCallIncomingButtons, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView textView25, @NonNull TextView textView26) {
    this.rootView = rootView;
    this.bgSlideToAnswer = bgSlideToAnswer;
    this.btnSlideToAnswer = btnSlideToAnswer;
    this.fabAnswerCall = fabAnswerCall;
    this.fabDenyCall = fabDenyCall;
    this.fabRemind = fabRemind;
    this.guideline13 = guideline13;
    this.rlCallIncomingButtons = rlCallIncomingButtons;
    this.shimmerLayout = shimmerLayout;
    this.textView25 = textView25;
    this.textView26 = textView26;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIosSlideToAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIosSlideToAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns this layout's own root, which is what bind
    // needs; attaching is done below when requested.
    View root = inflater.inflate(R.layout.layout_ios_slide_to_answer, parent, false);
    if (attachToParent) {
      // attachToParent may only be true when parent is non-null, because parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIosSlideToAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before searching, so after a break id identifies the missing view. For
    // example, if shimmer_layout is absent, the exception message ends with the resource name for
    // id/shimmer_layout, and the text views are never searched.
    missingId: {
      id = R.id.bg_slide_to_answer;
      ImageView bgSlideToAnswer = ViewBindings.findChildViewById(rootView, id);
      if (bgSlideToAnswer == null) {
        break missingId;
      }

      id = R.id.btnSlideToAnswer;
      ImageButton btnSlideToAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnSlideToAnswer == null) {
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

      id = R.id.fabRemind;
      ImageButton fabRemind = ViewBindings.findChildViewById(rootView, id);
      if (fabRemind == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      // The root serves as this field without a lookup. A root of another class fails this cast
      // with ClassCastException.
      ConstraintLayout rlCallIncomingButtons = (ConstraintLayout) rootView;

      id = R.id.shimmer_layout;
      // The generic lookup result is assigned to ShimmerFrameLayout, so a view with this id of an
      // unrelated class throws ClassCastException before the null check runs.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      return new LayoutIosSlideToAnswerBinding((ConstraintLayout) rootView, bgSlideToAnswer,
          btnSlideToAnswer, fabAnswerCall, fabDenyCall, fabRemind, guideline13,
          rlCallIncomingButtons, shimmerLayout, textView25, textView26);
    }
    // This is reached only through a break, with id still set to the id that failed. The name is
    // resolved through the root's Resources to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
