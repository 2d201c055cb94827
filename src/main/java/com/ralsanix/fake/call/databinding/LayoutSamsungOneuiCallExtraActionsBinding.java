/*
 * Binds a layout rooted at a RelativeLayout. inflate builds the tree from the layout resource, and
 * bind finds three children by id, a LinearLayout, a GridLayout and a TextView, and stores them in
 * public final fields. Any missing child stops bind with an exception, so a returned binding has
 * all fields set.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class LayoutSamsungOneuiCallExtraActionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnSpeaker;

  @NonNull
  public final GridLayout gridCallOptions;

  /**
   * Assigned from the root view in bind, not searched for, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout ltPhoneAnswering;

  @NonNull
  public final TextView textView;

  private LayoutSamsungOneuiCallExtraActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnSpeaker, @NonNull GridLayout gridCallOptions,
      @NonNull RelativeLayout ltPhoneAnswering, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnSpeaker = btnSpeaker;
    this.gridCallOptions = gridCallOptions;
    this.ltPhoneAnswering = ltPhoneAnswering;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSamsungOneuiCallExtraActionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSamsungOneuiCallExtraActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches on its own; the parent only lends layout parameters, and addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.layout_samsung_oneui_call_extra_actions, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSamsungOneuiCallExtraActionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_speaker;
      LinearLayout btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.gridCallOptions;
      GridLayout gridCallOptions = ViewBindings.findChildViewById(rootView, id);
      if (gridCallOptions == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after btn_speaker and gridCallOptions were found.
      RelativeLayout ltPhoneAnswering = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutSamsungOneuiCallExtraActionsBinding((RelativeLayout) rootView, btnSpeaker,
          gridCallOptions, ltPhoneAnswering, textView);
    }
    // If textView is missing, id is R.id.textView at this point, and the thrown message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
