/*
 * Gives typed access to the views of the activity_oppo_call layout: two ImageViews, a Chronometer,
 * a CircleImageView, three TextViews and two included layouts. Either inflate overload builds the
 * tree and calls bind, which looks up each id in the order the fields are declared. bind either
 * returns a binding with every field set or throws an error naming the first missing view. Unlike
 * some root layouts, this root has no field of its own and is reached only through getRoot.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityOppoCallBinding implements ViewBinding {
  /**
   * Root ConstraintLayout of the tree; bind obtains it by casting the given view rather than by id
   * lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIncomingCall;

  @NonNull
  public final Chronometer chronometerDuration;

  /**
   * Bound from the id imageView20 like any other required view; if it is missing, bind fails just
   * as it would for any named view.
   */
  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final CircleImageView imgContactImage;

  @NonNull
  public final TextView incomingCall;

  @NonNull
  public final LayoutOppoAnswerAndDenyButtonsNormalBinding layoutOppoAnswerAndDenyButtonsNormal;

  @NonNull
  public final LayoutOppoCallExtraActionsBinding layoutOppoCallExtraActions;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactNumber;

  private ActivityOppoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIncomingCall, @NonNull Chronometer chronometerDuration,
      @NonNull ImageView imageView20, @NonNull CircleImageView imgContactImage,
      @NonNull TextView incomingCall,
      @NonNull LayoutOppoAnswerAndDenyButtonsNormalBinding layoutOppoAnswerAndDenyButtonsNormal,
      @NonNull LayoutOppoCallExtraActionsBinding layoutOppoCallExtraActions,
      @NonNull TextView tvContactName, @NonNull TextView tvContactNumber) {
    this.rootView = rootView;
    this.bgIncomingCall = bgIncomingCall;
    this.chronometerDuration = chronometerDuration;
    this.imageView20 = imageView20;
    this.imgContactImage = imgContactImage;
    this.incomingCall = incomingCall;
    this.layoutOppoAnswerAndDenyButtonsNormal = layoutOppoAnswerAndDenyButtonsNormal;
    this.layoutOppoCallExtraActions = layoutOppoCallExtraActions;
    this.tvContactName = tvContactName;
    this.tvContactNumber = tvContactNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOppoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout params from a container; the
    // caller is responsible for displaying getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOppoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is a separate addView below,
    // which throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_oppo_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOppoCallBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the throw after this block, with id left pointing at that
    // lookup's id.
    missingId: {
      id = R.id.bg_incoming_call;
      // The generic lookup casts here, so a view under bg_incoming_call that is not an ImageView
      // throws ClassCastException rather than the missing-view error.
      ImageView bgIncomingCall = ViewBindings.findChildViewById(rootView, id);
      if (bgIncomingCall == null) {
        break missingId;
      }

      id = R.id.chronometerDuration;
      Chronometer chronometerDuration = ViewBindings.findChildViewById(rootView, id);
      if (chronometerDuration == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.imgContactImage;
      CircleImageView imgContactImage = ViewBindings.findChildViewById(rootView, id);
      if (imgContactImage == null) {
        break missingId;
      }

      id = R.id.incoming_call;
      TextView incomingCall = ViewBindings.findChildViewById(rootView, id);
      if (incomingCall == null) {
        break missingId;
      }

      id = R.id.layout_oppo_answer_and_deny_buttons_normal;
      // Included layouts are found as a plain View, then wrapped by their generated binding's
      // bind, and the field holds that binding.
      View layoutOppoAnswerAndDenyButtonsNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutOppoAnswerAndDenyButtonsNormal == null) {
        break missingId;
      }
      LayoutOppoAnswerAndDenyButtonsNormalBinding binding_layoutOppoAnswerAndDenyButtonsNormal = LayoutOppoAnswerAndDenyButtonsNormalBinding.bind(layoutOppoAnswerAndDenyButtonsNormal);

      id = R.id.layout_oppo_call_extra_actions;
      View layoutOppoCallExtraActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOppoCallExtraActions == null) {
        break missingId;
      }
      LayoutOppoCallExtraActionsBinding binding_layoutOppoCallExtraActions = LayoutOppoCallExtraActionsBinding.bind(layoutOppoCallExtraActions);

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

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, since findChildViewById never checks the root itself.
      return new ActivityOppoCallBinding((ConstraintLayout) rootView, bgIncomingCall,
          chronometerDuration, imageView20, imgContactImage, incomingCall,
          binding_layoutOppoAnswerAndDenyButtonsNormal, binding_layoutOppoCallExtraActions,
          tvContactName, tvContactNumber);
    }
    // Example: if tvContactName is missing, the seven earlier lookups succeed, id is
    // R.id.tvContactName, and the message ends with package:id/tvContactName; tvContactNumber is
    // never checked in that run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
