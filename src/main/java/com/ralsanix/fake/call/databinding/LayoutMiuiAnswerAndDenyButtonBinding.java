/*
 * Inflates or wraps the answer-and-deny button layout and exposes its child views as typed,
 * non-null fields. Both inflate overloads end in bind. bind looks up each required child by id in
 * a fixed order and builds the instance through the private constructor only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the missing id, so a partly filled
 * binding is never returned.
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

public final class LayoutMiuiAnswerAndDenyButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton fabAnswerCall;

  @NonNull
  public final ImageButton fabDenyCall;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final ImageView ivArrowUp;

  /**
   * Same object as rootView: bind fills this field by casting the root itself, not by searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout ltCallIncomingButtons;

  private LayoutMiuiAnswerAndDenyButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton fabAnswerCall, @NonNull ImageButton fabDenyCall,
      @NonNull Guideline guideline13, @NonNull ImageView ivArrowUp,
      @NonNull ConstraintLayout ltCallIncomingButtons) {
    this.rootView = rootView;
    this.fabAnswerCall = fabAnswerCall;
    this.fabDenyCall = fabDenyCall;
    this.guideline13 = guideline13;
    this.ivArrowUp = ivArrowUp;
    this.ltCallIncomingButtons = ltCallIncomingButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiuiAnswerAndDenyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiuiAnswerAndDenyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand, so bind receives the inflated
    // root rather than parent, while parent still shapes its layout params. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_miui_answer_and_deny_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiuiAnswerAndDenyButtonBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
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

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_up;
      ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      // Reached only after all four lookups pass. A root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view exception.
      ConstraintLayout ltCallIncomingButtons = (ConstraintLayout) rootView;

      return new LayoutMiuiAnswerAndDenyButtonBinding((ConstraintLayout) rootView, fabAnswerCall,
          fabDenyCall, guideline13, ivArrowUp, ltCallIncomingButtons);
    }
    // Only the first missing view is reported. With fabDenyCall and iv_arrow_up both absent, id
    // still holds R.id.fabDenyCall, and the message ends in a name of the form
    // package:id/fabDenyCall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
