/*
 * Binds the views of an incoming-call layout to typed fields, including two guidelines, three
 * circular image views, a reject-call label and two included sub-layouts. Callers get an instance
 * from inflate, which inflates the layout resource and forwards its root to bind, or from bind on
 * a root they inflated themselves. bind checks each required id in order, stops at the first one
 * that is missing and reports it by resource name. When all are found, it builds the instance
 * through the private constructor. The root view is stored twice, once as the private root
 * returned by getRoot and once as the public rootContrainsLayout field.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityS7MarshmallowIncomingCallBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as rootContrainsLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chronometer chronometerDuration;

  @NonNull
  public final LinearLayout contactInfo;

  @NonNull
  public final RelativeLayout greenLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final CircleImageView imgContactImage;

  /**
   * Wraps the included actions sub-layout in its own binding, so its child views are reached
   * through this object rather than looked up here.
   */
  @NonNull
  public final LayoutS7PhoneActionsNormalBinding layoutS7PhoneActionsNormal;

  @NonNull
  public final LayoutS7PhoneExtraActionsBinding layoutS7PhoneExtraActions;

  @NonNull
  public final CircleImageView loading1;

  @NonNull
  public final CircleImageView loading2;

  @NonNull
  public final CircleImageView loading3;

  /**
   * Not looked up by id: bind takes it straight from the root cast to ConstraintLayout, so it
   * needs no null check and always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootContrainsLayout;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvIncoming;

  @NonNull
  public final TextView tvRejectCall;

  /**
   * Every argument comes from bind after a successful lookup, so no field is ever null.
   */
  private ActivityS7MarshmallowIncomingCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer chronometerDuration, @NonNull LinearLayout contactInfo,
      @NonNull RelativeLayout greenLayout, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull ImageView imageView2,
      @NonNull CircleImageView imgContactImage,
      @NonNull LayoutS7PhoneActionsNormalBinding layoutS7PhoneActionsNormal,
      @NonNull LayoutS7PhoneExtraActionsBinding layoutS7PhoneExtraActions,
      @NonNull CircleImageView loading1, @NonNull CircleImageView loading2,
      @NonNull CircleImageView loading3, @NonNull ConstraintLayout rootContrainsLayout,
      @NonNull TextView tvContactName, @NonNull TextView tvContactNumber,
      @NonNull TextView tvIncoming, @NonNull TextView tvRejectCall) {
    this.rootView = rootView;
    this.chronometerDuration = chronometerDuration;
    this.contactInfo = contactInfo;
    this.greenLayout = greenLayout;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imageView2 = imageView2;
    this.imgContactImage = imgContactImage;
    this.layoutS7PhoneActionsNormal = layoutS7PhoneActionsNormal;
    this.layoutS7PhoneExtraActions = layoutS7PhoneExtraActions;
    this.loading1 = loading1;
    this.loading2 = loading2;
    this.loading3 = loading3;
    this.rootContrainsLayout = rootContrainsLayout;
    this.tvContactName = tvContactName;
    this.tvContactNumber = tvContactNumber;
    this.tvIncoming = tvIncoming;
    this.tvRejectCall = tvRejectCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is created without a parent's layout
   * params and is not attached.
   */
  @NonNull
  public static ActivityS7MarshmallowIncomingCallBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityS7MarshmallowIncomingCallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the inflater returns the layout's root rather
    // than the parent; attaching, when asked for, happens separately below.
    View root = inflater.inflate(R.layout.activity_s7_marshmallow_incoming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups use ViewBindings.findChildViewById, which scans the root's descendants and skips the
   * root itself; a view found with the wrong type fails with ClassCastException at its assignment.
   */
  @NonNull
  public static ActivityS7MarshmallowIncomingCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break from this block leaves it holding the first
    // missing id; later ids are never checked.
    missingId: {
      id = R.id.chronometerDuration;
      Chronometer chronometerDuration = ViewBindings.findChildViewById(rootView, id);
      if (chronometerDuration == null) {
        break missingId;
      }

      // Views are searched anywhere under the root, not only among its direct children, so nesting
      // the contact block deeper in the layout does not break this lookup.
      id = R.id.contact_info;
      LinearLayout contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.green_layout;
      RelativeLayout greenLayout = ViewBindings.findChildViewById(rootView, id);
      if (greenLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imgContactImage;
      CircleImageView imgContactImage = ViewBindings.findChildViewById(rootView, id);
      if (imgContactImage == null) {
        break missingId;
      }

      id = R.id.layout_s7_phone_actions_normal;
      View layoutS7PhoneActionsNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutS7PhoneActionsNormal == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found, so anything it throws ends this
      // method before the later lookups.
      LayoutS7PhoneActionsNormalBinding binding_layoutS7PhoneActionsNormal = LayoutS7PhoneActionsNormalBinding.bind(layoutS7PhoneActionsNormal);

      id = R.id.layout_s7_phone_extra_actions;
      View layoutS7PhoneExtraActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutS7PhoneExtraActions == null) {
        break missingId;
      }
      // Same pattern for the second include; its own missing views are reported by its bind, not
      // by the message below.
      LayoutS7PhoneExtraActionsBinding binding_layoutS7PhoneExtraActions = LayoutS7PhoneExtraActionsBinding.bind(layoutS7PhoneExtraActions);

      id = R.id.loading1;
      CircleImageView loading1 = ViewBindings.findChildViewById(rootView, id);
      if (loading1 == null) {
        break missingId;
      }

      id = R.id.loading2;
      CircleImageView loading2 = ViewBindings.findChildViewById(rootView, id);
      if (loading2 == null) {
        break missingId;
      }

      id = R.id.loading3;
      CircleImageView loading3 = ViewBindings.findChildViewById(rootView, id);
      if (loading3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, before the text
      // views are looked up.
      ConstraintLayout rootContrainsLayout = (ConstraintLayout) rootView;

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

      id = R.id.tv_reject_call;
      TextView tvRejectCall = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectCall == null) {
        break missingId;
      }

      // The root is passed both as rootView and as rootContrainsLayout, so both fields hold the
      // same view.
      return new ActivityS7MarshmallowIncomingCallBinding((ConstraintLayout) rootView,
          chronometerDuration, contactInfo, greenLayout, guideline, guideline2, imageView2,
          imgContactImage, binding_layoutS7PhoneActionsNormal, binding_layoutS7PhoneExtraActions,
          loading1, loading2, loading3, rootContrainsLayout, tvContactName, tvContactNumber,
          tvIncoming, tvRejectCall);
    }
    // Converts the recorded id to its full resource name, for example a missing tvIncoming gives a
    // name ending in ":id/tvIncoming".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a missing required view fails here rather than later at
    // first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
