/*
 * Binds a call-info layout to typed, non-null fields; its ConstraintLayout root holds a
 * MaterialButton, a CircleImageView and three TextViews. Callers either inflate through one of two
 * overloads, both ending in bind, or pass an already inflated root to bind directly. bind checks
 * the children one id at a time and returns a binding only when every one is present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralsanix.fake.call.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutMotoCallInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReplyWithMessage;

  /**
   * Refers to the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout callInfo;

  @NonNull
  public final CircleImageView imgContactImage;

  @NonNull
  public final TextView tvCallFrom;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactNumber;

  private LayoutMotoCallInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReplyWithMessage, @NonNull ConstraintLayout callInfo,
      @NonNull CircleImageView imgContactImage, @NonNull TextView tvCallFrom,
      @NonNull TextView tvContactName, @NonNull TextView tvContactNumber) {
    this.rootView = rootView;
    this.btnReplyWithMessage = btnReplyWithMessage;
    this.callInfo = callInfo;
    this.imgContactImage = imgContactImage;
    this.tvCallFrom = tvCallFrom;
    this.tvContactName = tvContactName;
    this.tvContactNumber = tvContactNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMotoCallInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's own layout_ size attributes have no parent
    // to apply to, and the caller must add the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMotoCallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the root itself. The manual addView then
    // does any attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_moto_call_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMotoCallInfoBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnReplyWithMessage;
      MaterialButton btnReplyWithMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnReplyWithMessage == null) {
        break missingId;
      }

      // Cast early, right after the reply button is found. A root of another type throws
      // ClassCastException before the remaining ids are checked.
      ConstraintLayout callInfo = (ConstraintLayout) rootView;

      id = R.id.imgContactImage;
      // The declared type fixes the expected class, so a view under this id of any other class
      // fails the assignment with ClassCastException.
      CircleImageView imgContactImage = ViewBindings.findChildViewById(rootView, id);
      if (imgContactImage == null) {
        break missingId;
      }

      id = R.id.tv_call_from;
      TextView tvCallFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvCallFrom == null) {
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

      return new LayoutMotoCallInfoBinding((ConstraintLayout) rootView, btnReplyWithMessage,
          callInfo, imgContactImage, tvCallFrom, tvContactName, tvContactNumber);
    }
    // Example: if tv_call_from is absent, id holds R.id.tv_call_from when the block is left. The
    // message reads the prefix followed by its package:id/tv_call_from name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
