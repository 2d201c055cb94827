/*
 * Binds R.layout.activity_vivo to typed references: a background image, a Chronometer, an overlay
 * image, a contact-name text and two included sub-layouts wrapped in their own binding classes.
 * inflate creates the tree and hands the root to bind. bind checks each required child in order,
 * turns the two include roots into nested bindings and returns an immutable holder. The root
 * ConstraintLayout is reachable both through getRoot and through the constraintLayout field. A
 * missing required child stops binding with a NullPointerException naming its ID.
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

public final class ActivityVivoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIncomingCall;

  /**
   * The binding only exposes the Chronometer; its base time and start are left to the caller.
   */
  @NonNull
  public final Chronometer chronometerDuration;

  /**
   * Same instance as rootView, assigned by a cast in bind rather than found by lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Nested binding for the included answer and deny buttons layout; its child views are reached
   * through this object.
   */
  @NonNull
  public final LayoutVivoAnswerAndDenyButtonsBinding layoutVivoAnswerDeny;

  @NonNull
  public final LayoutVivoCallExtraActionsBinding layoutVivoExtra;

  @NonNull
  public final ImageView overlay;

  @NonNull
  public final TextView tvContactName;

  private ActivityVivoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIncomingCall, @NonNull Chronometer chronometerDuration,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull LayoutVivoAnswerAndDenyButtonsBinding layoutVivoAnswerDeny,
      @NonNull LayoutVivoCallExtraActionsBinding layoutVivoExtra, @NonNull ImageView overlay,
      @NonNull TextView tvContactName) {
    this.rootView = rootView;
    this.bgIncomingCall = bgIncomingCall;
    this.chronometerDuration = chronometerDuration;
    this.constraintLayout = constraintLayout;
    this.layoutVivoAnswerDeny = layoutVivoAnswerDeny;
    this.layoutVivoExtra = layoutVivoExtra;
    this.overlay = overlay;
    this.tvContactName = tvContactName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVivoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVivoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; when attaching is requested,
    // addView does it.
    View root = inflater.inflate(R.layout.activity_vivo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVivoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_incoming_call;
      ImageView bgIncomingCall = ViewBindings.findChildViewById(rootView, id);
      if (bgIncomingCall == null) {
        break missingId;
      }

      id = R.id.chronometerDuration;
      Chronometer chronometerDuration = ViewBindings.findChildViewById(rootView, id);
      if (chronometerDuration == null) {
        break missingId;
      }

      // Cast rather than looked up, and done before the include lookups, so a root of another type
      // throws ClassCastException before layoutVivoAnswerDeny is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.layoutVivoAnswerDeny;
      View layoutVivoAnswerDeny = ViewBindings.findChildViewById(rootView, id);
      if (layoutVivoAnswerDeny == null) {
        break missingId;
      }
      // Wraps the include root in its own binding before layoutVivoExtra is looked up, so failures
      // surface in the order of these steps.
      LayoutVivoAnswerAndDenyButtonsBinding binding_layoutVivoAnswerDeny = LayoutVivoAnswerAndDenyButtonsBinding.bind(layoutVivoAnswerDeny);

      id = R.id.layoutVivoExtra;
      View layoutVivoExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutVivoExtra == null) {
        break missingId;
      }
      LayoutVivoCallExtraActionsBinding binding_layoutVivoExtra = LayoutVivoCallExtraActionsBinding.bind(layoutVivoExtra);

      id = R.id.overlay;
      ImageView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      return new ActivityVivoBinding((ConstraintLayout) rootView, bgIncomingCall,
          chronometerDuration, constraintLayout, binding_layoutVivoAnswerDeny,
          binding_layoutVivoExtra, overlay, tvContactName);
    }
    // For example, if overlay is absent, id still equals R.id.overlay and the message ends with
    // that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
