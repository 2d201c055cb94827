/*
 * Binds a call-actions layout whose root is a RelativeLayout containing a speaker LinearLayout, an
 * end-call image button, a GridLayout of options, a nested RelativeLayout and a text view. inflate
 * produces the root from the layout resource and hands it to bind. bind resolves the five child
 * ids in order, reuses the root for rlPhoneAnswering and throws on the first one that is missing.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class LayoutLgCallExtraActionsBinding implements ViewBinding {
  /**
   * This is the same object as rlPhoneAnswering, and getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnSpeaker;

  @NonNull
  public final ImageButton fabEndCall;

  /**
   * This is the androidx GridLayout, so the view with this id must be of that class. A framework
   * android.widget.GridLayout would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final GridLayout gridCallOptions;

  @NonNull
  public final RelativeLayout layoutExtra;

  @NonNull
  public final RelativeLayout rlPhoneAnswering;

  @NonNull
  public final TextView textView;

  private LayoutLgCallExtraActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnSpeaker, @NonNull ImageButton fabEndCall,
      @NonNull GridLayout gridCallOptions, @NonNull RelativeLayout layoutExtra,
      @NonNull RelativeLayout rlPhoneAnswering, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnSpeaker = btnSpeaker;
    this.fabEndCall = fabEndCall;
    this.gridCallOptions = gridCallOptions;
    this.layoutExtra = layoutExtra;
    this.rlPhoneAnswering = rlPhoneAnswering;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLgCallExtraActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLgCallExtraActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns this layout's root instead of the parent;
    // when asked, the root is added to the parent by hand below.
    View root = inflater.inflate(R.layout.layout_lg_call_extra_actions, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLgCallExtraActionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break carries the failing id to the throw. For example,
    // if layoutExtra is missing, the message reports package:id/layoutExtra and textView is never
    // looked up.
    missingId: {
      id = R.id.btn_speaker;
      LinearLayout btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.fabEndCall;
      ImageButton fabEndCall = ViewBindings.findChildViewById(rootView, id);
      if (fabEndCall == null) {
        break missingId;
      }

      id = R.id.gridCallOptions;
      GridLayout gridCallOptions = ViewBindings.findChildViewById(rootView, id);
      if (gridCallOptions == null) {
        break missingId;
      }

      id = R.id.layoutExtra;
      RelativeLayout layoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      // The root fills this field directly. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlPhoneAnswering = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutLgCallExtraActionsBinding((RelativeLayout) rootView, btnSpeaker, fabEndCall,
          gridCallOptions, layoutExtra, rlPhoneAnswering, textView);
    }
    // Only reached through a break. The failed id is turned into its resource name through the
    // root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
