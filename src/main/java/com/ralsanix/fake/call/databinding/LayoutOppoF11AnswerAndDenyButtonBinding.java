/*
 * Binds a layout with three image buttons, one guideline and two text views under a
 * ConstraintLayout root to non-null fields. inflate creates the tree and then runs bind. bind can
 * also wrap a tree that already exists. Lookups go child by child in a fixed order, and the first
 * absent id ends the scan with an exception that names it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class LayoutOppoF11AnswerAndDenyButtonBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows ViewBinding's View return type to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton fabAnswerCall;

  @NonNull
  public final ImageButton fabDenyCall;

  @NonNull
  public final ImageButton fabRemind;

  /**
   * A Guideline only positions other views in a ConstraintLayout and draws nothing. bind still
   * requires it, so taking it out of the layout makes every bind call throw.
   */
  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final ConstraintLayout ltCallIncomingButtons;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  private LayoutOppoF11AnswerAndDenyButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton fabAnswerCall, @NonNull ImageButton fabDenyCall,
      @NonNull ImageButton fabRemind, @NonNull Guideline guideline13,
      @NonNull ConstraintLayout ltCallIncomingButtons, @NonNull TextView textView25,
      @NonNull TextView textView26) {
    this.rootView = rootView;
    this.fabAnswerCall = fabAnswerCall;
    this.fabDenyCall = fabDenyCall;
    this.fabRemind = fabRemind;
    this.guideline13 = guideline13;
    this.ltCallIncomingButtons = ltCallIncomingButtons;
    this.textView25 = textView25;
    this.textView26 = textView26;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOppoF11AnswerAndDenyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root comes back detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOppoF11AnswerAndDenyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attaching waits for the explicit addView below.
    View root = inflater.inflate(R.layout.layout_oppo_f11_answer_and_deny_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOppoF11AnswerAndDenyButtonBinding bind(@NonNull View rootView) {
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

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      // Taken from the root cast rather than a lookup, so there is no id check for it.
      ConstraintLayout ltCallIncomingButtons = (ConstraintLayout) rootView;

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

      // rootView is passed twice, once as the root and once as ltCallIncomingButtons.
      return new LayoutOppoF11AnswerAndDenyButtonBinding((ConstraintLayout) rootView, fabAnswerCall,
          fabDenyCall, fabRemind, guideline13, ltCallIncomingButtons, textView25, textView26);
    }
    // Only the first missing child is reported. For example, if guideline13 and textView26 are
    // both missing, the scan stops at guideline13 and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
