/*
 * Holds typed references to the root ConstraintLayout and the twelve views of the
 * activity_android_nougat_call layout. Both inflate methods inflate that layout without attaching
 * it, optionally add it to the parent, and pass it to bind. bind looks up each id in a fixed order
 * and builds the object only when all twelve are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing ViewBinding lets callers take getRoot() for setContentView.
 */
public final class ActivityAndroidNougatCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAnswer;

  @NonNull
  public final ImageView btnHoldCall;

  @NonNull
  public final ImageView btnReject;

  @NonNull
  public final Chronometer chronometerDuration;

  @NonNull
  public final ImageButton fabEndCall;

  @NonNull
  public final CircleImageView imgContactImage;

  @NonNull
  public final ImageView ivDefaultAvatar;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivRingAnimation;

  @NonNull
  public final ConstraintLayout layoutPhoneActions;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactNumber;

  private ActivityAndroidNougatCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAnswer, @NonNull ImageView btnHoldCall, @NonNull ImageView btnReject,
      @NonNull Chronometer chronometerDuration, @NonNull ImageButton fabEndCall,
      @NonNull CircleImageView imgContactImage, @NonNull ImageView ivDefaultAvatar,
      @NonNull ImageView ivPhone, @NonNull ImageView ivRingAnimation,
      @NonNull ConstraintLayout layoutPhoneActions, @NonNull TextView tvContactName,
      @NonNull TextView tvContactNumber) {
    this.rootView = rootView;
    this.btnAnswer = btnAnswer;
    this.btnHoldCall = btnHoldCall;
    this.btnReject = btnReject;
    this.chronometerDuration = chronometerDuration;
    this.fabEndCall = fabEndCall;
    this.imgContactImage = imgContactImage;
    this.ivDefaultAvatar = ivDefaultAvatar;
    this.ivPhone = ivPhone;
    this.ivRingAnimation = ivRingAnimation;
    this.layoutPhoneActions = layoutPhoneActions;
    this.tvContactName = tvContactName;
    this.tvContactNumber = tvContactNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAndroidNougatCallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAndroidNougatCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the returned view is its own root; inflating
    // with attach true would return the parent instead. attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_android_nougat_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAndroidNougatCallBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Any break leaves this labelled block past the return and reaches the throw with id still
    // set.
    missingId: {
      // Lookups run in this order, so if both btnAnswer and tvContactNumber are missing, the error
      // names btnAnswer.
      id = R.id.btnAnswer;
      // findChildViewById searches under the root's children, so the root view itself never
      // matches an id.
      ImageView btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.btnHoldCall;
      ImageView btnHoldCall = ViewBindings.findChildViewById(rootView, id);
      if (btnHoldCall == null) {
        break missingId;
      }

      id = R.id.btnReject;
      ImageView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.chronometerDuration;
      Chronometer chronometerDuration = ViewBindings.findChildViewById(rootView, id);
      if (chronometerDuration == null) {
        break missingId;
      }

      id = R.id.fabEndCall;
      ImageButton fabEndCall = ViewBindings.findChildViewById(rootView, id);
      if (fabEndCall == null) {
        break missingId;
      }

      id = R.id.imgContactImage;
      CircleImageView imgContactImage = ViewBindings.findChildViewById(rootView, id);
      if (imgContactImage == null) {
        break missingId;
      }

      id = R.id.ivDefaultAvatar;
      ImageView ivDefaultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultAvatar == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivRingAnimation;
      ImageView ivRingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivRingAnimation == null) {
        break missingId;
      }

      id = R.id.layoutPhoneActions;
      ConstraintLayout layoutPhoneActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneActions == null) {
        break missingId;
      }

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

      // The cast assumes the root is a ConstraintLayout; any other root type fails with a
      // ClassCastException instead of the missing-view error.
      return new ActivityAndroidNougatCallBinding((ConstraintLayout) rootView, btnAnswer,
          btnHoldCall, btnReject, chronometerDuration, fabEndCall, imgContactImage,
          ivDefaultAvatar, ivPhone, ivRingAnimation, layoutPhoneActions, tvContactName,
          tvContactNumber);
    }
    // getResourceName gives the full name for the message, for example
    // "com.ralsanix.fake.call:id/btnReject".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
