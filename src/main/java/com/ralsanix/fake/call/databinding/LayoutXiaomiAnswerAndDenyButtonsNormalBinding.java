/*
 * Builds the incoming-call answer and deny buttons layout and gives typed access to its views.
 * inflate creates the view tree from its layout resource and passes the root to bind. bind
 * resolves four required children by id in a fixed order and then reuses the root as
 * rlCallIncomingButtons. Callers reach the buttons through the public final fields. A missing
 * child makes bind throw a NullPointerException carrying that child's resource name instead of
 * returning a binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class LayoutXiaomiAnswerAndDenyButtonsNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ImageButton here, whereas LayoutVivoAnswerAndDenyButtonsBinding types fabAnswerCall as
   * ImageView; each binding must match the element in its own layout.
   */
  @NonNull
  public final ImageButton fabAnswerCall;

  @NonNull
  public final ImageButton fabDenyCall;

  @NonNull
  public final ImageButton fabRemind;

  @NonNull
  public final ImageView ivArrowUp;

  /**
   * The root view itself, also returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout rlCallIncomingButtons;

  private LayoutXiaomiAnswerAndDenyButtonsNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton fabAnswerCall, @NonNull ImageButton fabDenyCall,
      @NonNull ImageButton fabRemind, @NonNull ImageView ivArrowUp,
      @NonNull ConstraintLayout rlCallIncomingButtons) {
    this.rootView = rootView;
    this.fabAnswerCall = fabAnswerCall;
    this.fabDenyCall = fabDenyCall;
    this.fabRemind = fabRemind;
    this.ivArrowUp = ivArrowUp;
    this.rlCallIncomingButtons = rlCallIncomingButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXiaomiAnswerAndDenyButtonsNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false, so attaching happens only through addView below, which requires a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutXiaomiAnswerAndDenyButtonsNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_xiaomi_answer_and_deny_buttons_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXiaomiAnswerAndDenyButtonsNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order fabAnswerCall, fabDenyCall, fabRemind, iv_arrow_up. For example,
    // with only iv_arrow_up missing, all three buttons are found, id ends as R.id.iv_arrow_up, and
    // the message reports that name.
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

      id = R.id.iv_arrow_up;
      ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      // A cast rather than a lookup, reached only once all four children exist; a root that is not
      // a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rlCallIncomingButtons = (ConstraintLayout) rootView;

      return new LayoutXiaomiAnswerAndDenyButtonsNormalBinding((ConstraintLayout) rootView,
          fabAnswerCall, fabDenyCall, fabRemind, ivArrowUp, rlCallIncomingButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
