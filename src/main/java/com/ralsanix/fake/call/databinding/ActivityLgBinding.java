/*
 * Holds typed references to the views of the activity_lg layout, whose root is a ConstraintLayout.
 * The inflate overloads create the layout and pass its root to bind. bind looks up eight children
 * by ID in a fixed order and wraps two of them, the extra-actions include and the answer-and-deny
 * include, in nested bindings. It throws with the resource name of the first ID not found. The set
 * of IDs matches the iOS call bindings, plus tv_incoming_call and two includes with their own IDs.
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

public final class ActivityLgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgIncomingCall;

  @NonNull
  public final Chronometer chronometerDuration;

  @NonNull
  public final CircleImageView imgContactImage;

  @NonNull
  public final LayoutLgCallExtraActionsBinding layoutLGExtra;

  @NonNull
  public final LayoutLgAnswerAndDenyButtonsNormalBinding layoutLgAnswerDeny;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvIncomingCall;

  private ActivityLgBinding(@NonNull ConstraintLayout rootView, @NonNull View bgIncomingCall,
      @NonNull Chronometer chronometerDuration, @NonNull CircleImageView imgContactImage,
      @NonNull LayoutLgCallExtraActionsBinding layoutLGExtra,
      @NonNull LayoutLgAnswerAndDenyButtonsNormalBinding layoutLgAnswerDeny,
      @NonNull TextView tvContactName, @NonNull TextView tvContactNumber,
      @NonNull TextView tvIncomingCall) {
    this.rootView = rootView;
    this.bgIncomingCall = bgIncomingCall;
    this.chronometerDuration = chronometerDuration;
    this.imgContactImage = imgContactImage;
    this.layoutLGExtra = layoutLGExtra;
    this.layoutLgAnswerDeny = layoutLgAnswerDeny;
    this.tvContactName = tvContactName;
    this.tvContactNumber = tvContactNumber;
    this.tvIncomingCall = tvIncomingCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityLgBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the add is done separately below; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_lg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional add, so both paths give the same references.
    return bind(root);
  }

  @NonNull
  public static ActivityLgBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.bg_incoming_call;
      // Because the target type is View, no class mismatch is possible here; only a missing ID
      // fails.
      View bgIncomingCall = ViewBindings.findChildViewById(rootView, id);
      if (bgIncomingCall == null) {
        break missingId;
      }

      id = R.id.chronometerDuration;
      // The generic lookup casts on assignment, so a view with this ID that is not a Chronometer
      // throws ClassCastException instead of reaching the missing-ID report.
      Chronometer chronometerDuration = ViewBindings.findChildViewById(rootView, id);
      if (chronometerDuration == null) {
        break missingId;
      }

      id = R.id.imgContactImage;
      CircleImageView imgContactImage = ViewBindings.findChildViewById(rootView, id);
      if (imgContactImage == null) {
        break missingId;
      }

      id = R.id.layoutLGExtra;
      View layoutLGExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutLGExtra == null) {
        break missingId;
      }
      LayoutLgCallExtraActionsBinding binding_layoutLGExtra = LayoutLgCallExtraActionsBinding.bind(layoutLGExtra);

      id = R.id.layoutLgAnswerDeny;
      View layoutLgAnswerDeny = ViewBindings.findChildViewById(rootView, id);
      if (layoutLgAnswerDeny == null) {
        break missingId;
      }
      LayoutLgAnswerAndDenyButtonsNormalBinding binding_layoutLgAnswerDeny = LayoutLgAnswerAndDenyButtonsNormalBinding.bind(layoutLgAnswerDeny);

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

      id = R.id.tv_incoming_call;
      TextView tvIncomingCall = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingCall == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new ActivityLgBinding((ConstraintLayout) rootView, bgIncomingCall, chronometerDuration,
          imgContactImage, binding_layoutLGExtra, binding_layoutLgAnswerDeny, tvContactName,
          tvContactNumber, tvIncomingCall);
    }
    // id holds the ID whose lookup failed, so a missing incoming-call label reports a name ending
    // in ":id/tv_incoming_call".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
