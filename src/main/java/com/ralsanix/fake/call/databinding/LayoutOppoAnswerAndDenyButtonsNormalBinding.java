/*
 * Ties one layout's views to typed fields: three image buttons and three text views under a
 * ConstraintLayout root. Callers get an instance from inflate, which builds the view tree from the
 * layout resource, or from bind, which takes a tree built elsewhere. Every inflate call ends in
 * bind. bind looks each child up by id in a fixed order and stops at the first one that is absent,
 * so a returned binding never holds a null field.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class LayoutOppoAnswerAndDenyButtonsNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton fabAnswerCall;

  @NonNull
  public final ImageButton fabDenyCall;

  @NonNull
  public final ImageButton fabRemind;

  @NonNull
  public final ConstraintLayout ltCallIncomingButtons;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView tvSlideToAnswer;

  private LayoutOppoAnswerAndDenyButtonsNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton fabAnswerCall, @NonNull ImageButton fabDenyCall,
      @NonNull ImageButton fabRemind, @NonNull ConstraintLayout ltCallIncomingButtons,
      @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView tvSlideToAnswer) {
    this.rootView = rootView;
    this.fabAnswerCall = fabAnswerCall;
    this.fabDenyCall = fabDenyCall;
    this.fabRemind = fabRemind;
    this.ltCallIncomingButtons = ltCallIncomingButtons;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.tvSlideToAnswer = tvSlideToAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOppoAnswerAndDenyButtonsNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOppoAnswerAndDenyButtonsNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root itself; attaching is done by hand
    // below. A non-null parent still lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.layout_oppo_answer_and_deny_buttons_normal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOppoAnswerAndDenyButtonsNormalBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names the view in the exception.
    int id;
    missingId: {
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

      // The root needs no lookup, so id is left unchanged. If the root is not a ConstraintLayout,
      // this cast throws ClassCastException instead of reaching the missing-id path.
      ConstraintLayout ltCallIncomingButtons = (ConstraintLayout) rootView;

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.tv_slide_to_answer;
      TextView tvSlideToAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideToAnswer == null) {
        break missingId;
      }

      return new LayoutOppoAnswerAndDenyButtonsNormalBinding((ConstraintLayout) rootView,
          fabAnswerCall, fabDenyCall, fabRemind, ltCallIncomingButtons, textView24, textView25,
          tvSlideToAnswer);
    }
    // Reached only through a break, when id still holds the first child that was not found. For
    // example, if fabAnswerCall is found but fabDenyCall is not, the message names fabDenyCall and
    // the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
