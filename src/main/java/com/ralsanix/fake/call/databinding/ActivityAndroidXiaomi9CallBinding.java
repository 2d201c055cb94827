/*
 * Holds typed references to the root ConstraintLayout, a chronometer, the contact image, two text
 * views and two included layouts; the included layouts are kept as their own binding objects.
 * inflate inflates unattached, optionally adds the root to the parent, and calls bind. bind finds
 * each id in order and throws a NullPointerException naming the first one missing.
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

public final class ActivityAndroidXiaomi9CallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chronometer chronometerDuration;

  @NonNull
  public final CircleImageView imgContactImage;

  /**
   * This field is a nested binding rather than a View; its views are reached through it.
   */
  @NonNull
  public final LayoutXiaomiCallExtraActionsBinding phoneAnswering;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final LayoutXiaomiAnswerAndDenyButtonsNormalBinding xiaomiIncomingButtons;

  private ActivityAndroidXiaomi9CallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer chronometerDuration, @NonNull CircleImageView imgContactImage,
      @NonNull LayoutXiaomiCallExtraActionsBinding phoneAnswering,
      @NonNull TextView tvContactName, @NonNull TextView tvContactNumber,
      @NonNull LayoutXiaomiAnswerAndDenyButtonsNormalBinding xiaomiIncomingButtons) {
    this.rootView = rootView;
    this.chronometerDuration = chronometerDuration;
    this.imgContactImage = imgContactImage;
    this.phoneAnswering = phoneAnswering;
    this.tvContactName = tvContactName;
    this.tvContactNumber = tvContactNumber;
    this.xiaomiIncomingButtons = xiaomiIncomingButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAndroidXiaomi9CallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAndroidXiaomi9CallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes parent.addView throw.
    View root = inflater.inflate(R.layout.activity_android_xiaomi9_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAndroidXiaomi9CallBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // A break skips the return below and falls through to the throw after this block.
    missingId: {
      id = R.id.chronometerDuration;
      Chronometer chronometerDuration = ViewBindings.findChildViewById(rootView, id);
      if (chronometerDuration == null) {
        break missingId;
      }

      id = R.id.imgContactImage;
      CircleImageView imgContactImage = ViewBindings.findChildViewById(rootView, id);
      if (imgContactImage == null) {
        break missingId;
      }

      id = R.id.phoneAnswering;
      // This is looked up as a plain View because the include's root is handed to the nested
      // binding's bind.
      View phoneAnswering = ViewBindings.findChildViewById(rootView, id);
      if (phoneAnswering == null) {
        break missingId;
      }
      // The nested binding is built here, before the later lookups run.
      LayoutXiaomiCallExtraActionsBinding binding_phoneAnswering = LayoutXiaomiCallExtraActionsBinding.bind(phoneAnswering);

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

      // The id resource is snake_case while the field is camelCase, so a missing-view message
      // names xiaomi_incoming_buttons.
      id = R.id.xiaomi_incoming_buttons;
      View xiaomiIncomingButtons = ViewBindings.findChildViewById(rootView, id);
      if (xiaomiIncomingButtons == null) {
        break missingId;
      }
      LayoutXiaomiAnswerAndDenyButtonsNormalBinding binding_xiaomiIncomingButtons = LayoutXiaomiAnswerAndDenyButtonsNormalBinding.bind(xiaomiIncomingButtons);

      // The cast assumes the layout's root is a ConstraintLayout; another root type fails with a
      // ClassCastException.
      return new ActivityAndroidXiaomi9CallBinding((ConstraintLayout) rootView,
          chronometerDuration, imgContactImage, binding_phoneAnswering, tvContactName,
          tvContactNumber, binding_xiaomiIncomingButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
