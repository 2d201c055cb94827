/*
 * Gives typed access to the views of the activity_miui_call layout: a Chronometer, a
 * CircleImageView, three TextViews and two included layouts. Either inflate overload builds the
 * tree and calls bind, which checks each id in a fixed order. bind either returns a fully
 * populated binding or throws an error naming the first view it could not find. Because the
 * constructor is private, every instance comes from bind with all fields non-null.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMiuiCallBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the tree. It is never searched for by id, only cast from
   * the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chronometer chronometerDuration;

  @NonNull
  public final CircleImageView imgContactImage;

  @NonNull
  public final LayoutMiuiAnswerAndDenyButtonBinding layoutMiuiAnswerAndDenyButton;

  @NonNull
  public final LayoutMiuiCallExtraActionsBinding layoutMiuiCallExtraActions;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvIncoming;

  private ActivityMiuiCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer chronometerDuration, @NonNull CircleImageView imgContactImage,
      @NonNull LayoutMiuiAnswerAndDenyButtonBinding layoutMiuiAnswerAndDenyButton,
      @NonNull LayoutMiuiCallExtraActionsBinding layoutMiuiCallExtraActions,
      @NonNull TextView tvContactName, @NonNull TextView tvContactNumber,
      @NonNull TextView tvIncoming) {
    this.rootView = rootView;
    this.chronometerDuration = chronometerDuration;
    this.imgContactImage = imgContactImage;
    this.layoutMiuiAnswerAndDenyButton = layoutMiuiAnswerAndDenyButton;
    this.layoutMiuiCallExtraActions = layoutMiuiCallExtraActions;
    this.tvContactName = tvContactName;
    this.tvContactNumber = tvContactNumber;
    this.tvIncoming = tvIncoming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiuiCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root is not attached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiuiCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the root; attaching is a separate addView call, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_miui_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiuiCallBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw at the end, with id left at the lookup that
    // returned null.
    missingId: {
      id = R.id.chronometerDuration;
      // The generic lookup casts at the assignment, so a view of a different class under this id
      // fails with ClassCastException rather than with the missing-view error.
      Chronometer chronometerDuration = ViewBindings.findChildViewById(rootView, id);
      if (chronometerDuration == null) {
        break missingId;
      }

      id = R.id.imgContactImage;
      CircleImageView imgContactImage = ViewBindings.findChildViewById(rootView, id);
      if (imgContactImage == null) {
        break missingId;
      }

      id = R.id.layout_miui_answer_and_deny_button;
      // Included layouts are looked up as a plain View and only then wrapped in their generated
      // binding, which is what the field holds.
      View layoutMiuiAnswerAndDenyButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiuiAnswerAndDenyButton == null) {
        break missingId;
      }
      LayoutMiuiAnswerAndDenyButtonBinding binding_layoutMiuiAnswerAndDenyButton = LayoutMiuiAnswerAndDenyButtonBinding.bind(layoutMiuiAnswerAndDenyButton);

      id = R.id.layout_miui_call_extra_actions;
      View layoutMiuiCallExtraActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiuiCallExtraActions == null) {
        break missingId;
      }
      LayoutMiuiCallExtraActionsBinding binding_layoutMiuiCallExtraActions = LayoutMiuiCallExtraActionsBinding.bind(layoutMiuiCallExtraActions);

      id = R.id.tvContactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvContactNumber;
      TextView tvContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tvIncoming;
      TextView tvIncoming = ViewBindings.findChildViewById(rootView, id);
      if (tvIncoming == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; casting the root fails with
      // ClassCastException if it is not a ConstraintLayout.
      return new ActivityMiuiCallBinding((ConstraintLayout) rootView, chronometerDuration,
          imgContactImage, binding_layoutMiuiAnswerAndDenyButton, binding_layoutMiuiCallExtraActions,
          tvContactName, tvContactNumber, tvIncoming);
    }
    // Example: if tvContactNumber is absent, the five lookups before it succeed, id is then
    // R.id.tvContactNumber, and the message ends with package:id/tvContactNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
