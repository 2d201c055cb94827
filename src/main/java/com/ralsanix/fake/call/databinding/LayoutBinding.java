/*
 * Binds the layout resource: a ConstraintLayout with a background View, three ImageViews and two
 * Guidelines. inflate creates the tree, and bind resolves the six children in order, taking the
 * root itself as layoutPhoneActions. Guidelines are looked up like any other view, so they must
 * carry ids in the layout. A missing guideline fails binding just as a missing button does.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget class under bg_phone_actions satisfies the lookup without
   * a cast failure.
   */
  @NonNull
  public final View bgPhoneActions;

  @NonNull
  public final ImageView btnAnswer;

  @NonNull
  public final ImageView btnMessage;

  @NonNull
  public final ImageView btnReject;

  /**
   * guideline15 and guideline16 are references only; bind reads no position from them.
   */
  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline16;

  /**
   * The same object as the root: bind casts rootView to ConstraintLayout instead of searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout layoutPhoneActions;

  private LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgPhoneActions, @NonNull ImageView btnAnswer, @NonNull ImageView btnMessage,
      @NonNull ImageView btnReject, @NonNull Guideline guideline15, @NonNull Guideline guideline16,
      @NonNull ConstraintLayout layoutPhoneActions) {
    this.rootView = rootView;
    this.bgPhoneActions = bgPhoneActions;
    this.btnAnswer = btnAnswer;
    this.btnMessage = btnMessage;
    this.btnReject = btnReject;
    this.guideline15 = guideline15;
    this.guideline16 = guideline16;
    this.layoutPhoneActions = layoutPhoneActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false and addView does the attaching. Passing attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_phone_actions;
      View bgPhoneActions = ViewBindings.findChildViewById(rootView, id);
      if (bgPhoneActions == null) {
        break missingId;
      }

      id = R.id.btnAnswer;
      ImageView btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.btnMessage;
      ImageView btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btnReject;
      ImageView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.guideline15;
      // The generic lookup casts to Guideline on assignment, so a different view class under
      // guideline15 throws ClassCastException rather than breaking out.
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      // No view is searched here, so this step can only fail through ClassCastException, never
      // through the labelled break.
      ConstraintLayout layoutPhoneActions = (ConstraintLayout) rootView;

      return new LayoutBinding((ConstraintLayout) rootView, bgPhoneActions, btnAnswer, btnMessage,
          btnReject, guideline15, guideline16, layoutPhoneActions);
    }
    // For example, if only btnReject is absent, id still equals R.id.btnReject here, because both
    // guideline lookups were skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
