/*
 * Wraps a call-screen layout whose root is a ConstraintLayout, exposing its background image,
 * duration chronometer, circular contact photo, overlay and two text views as final fields.
 * Callers get an instance from inflate, which inflates the layout resource and passes the root to
 * bind, or by calling bind on a view tree that is already inflated. bind resolves each child id in
 * a fixed order and either returns a fully populated binding or throws, so every public field is
 * non-null once an instance exists.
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

public final class LayoutIos12SlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIncomingCall;

  @NonNull
  public final Chronometer chronometerDuration;

  @NonNull
  public final ConstraintLayout constrainLayout;

  @NonNull
  public final CircleImageView imgContactImage;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactNumber;

  private LayoutIos12SlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIncomingCall, @NonNull Chronometer chronometerDuration,
      @NonNull ConstraintLayout constrainLayout, @NonNull CircleImageView imgContactImage,
      @NonNull View overlay, @NonNull TextView tvContactName, @NonNull TextView tvContactNumber) {
    this.rootView = rootView;
    this.bgIncomingCall = bgIncomingCall;
    this.chronometerDuration = chronometerDuration;
    this.constrainLayout = constrainLayout;
    this.imgContactImage = imgContactImage;
    this.overlay = overlay;
    this.tvContactName = tvContactName;
    this.tvContactNumber = tvContactNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIos12SlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIos12SlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's own root rather than
    // the parent. Attaching is done by hand below, so bind always receives the root.
    View root = inflater.inflate(R.layout.layout_ios12_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIos12SlideBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding exactly the id that
    // failed. For example, if tvContactName is absent, the message ends with a resource name of
    // the form package:id/tvContactName.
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

      // The root doubles as this field, so no lookup is needed. If the root is not a
      // ConstraintLayout, this throws ClassCastException instead of the missing-view exception.
      ConstraintLayout constrainLayout = (ConstraintLayout) rootView;

      id = R.id.imgContactImage;
      CircleImageView imgContactImage = ViewBindings.findChildViewById(rootView, id);
      if (imgContactImage == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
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

      return new LayoutIos12SlideBinding((ConstraintLayout) rootView, bgIncomingCall,
          chronometerDuration, constrainLayout, imgContactImage, overlay, tvContactName,
          tvContactNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
