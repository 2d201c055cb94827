/*
 * Binds a layout that has a RelativeLayout root, not a ConstraintLayout, holding two linear
 * layouts, a deny image button, an option grid and a text view. inflate creates the tree from the
 * layout resource and passes it to bind, and bind also accepts a tree that already exists. bind
 * checks each child by id in a fixed order and throws naming the first one absent.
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

public final class LayoutS7PhoneExtraActionsBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot also returns RelativeLayout here. That is the same object as
   * rlPhoneAnswering.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnSpeaker;

  /**
   * Looked up under its own id, fabDenyCallR, so a layout that uses the id fabDenyCall instead
   * fails the lookup.
   */
  @NonNull
  public final ImageButton fabDenyCallR;

  /**
   * The androidx GridLayout class, not the framework one; the view under this id must be that
   * class or the inferred cast fails.
   */
  @NonNull
  public final GridLayout gridCallOptions;

  @NonNull
  public final LinearLayout pagerIndicator;

  @NonNull
  public final RelativeLayout rlPhoneAnswering;

  @NonNull
  public final TextView textView;

  private LayoutS7PhoneExtraActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnSpeaker, @NonNull ImageButton fabDenyCallR,
      @NonNull GridLayout gridCallOptions, @NonNull LinearLayout pagerIndicator,
      @NonNull RelativeLayout rlPhoneAnswering, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnSpeaker = btnSpeaker;
    this.fabDenyCallR = fabDenyCallR;
    this.gridCallOptions = gridCallOptions;
    this.pagerIndicator = pagerIndicator;
    this.rlPhoneAnswering = rlPhoneAnswering;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutS7PhoneExtraActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutS7PhoneExtraActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; a non-null parent only supplies layout params, and
    // attaching is decided below.
    View root = inflater.inflate(R.layout.layout_s7_phone_extra_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutS7PhoneExtraActionsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names the view in the exception.
    int id;
    missingId: {
      id = R.id.btn_speaker;
      LinearLayout btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.fabDenyCallR;
      ImageButton fabDenyCallR = ViewBindings.findChildViewById(rootView, id);
      if (fabDenyCallR == null) {
        break missingId;
      }

      id = R.id.gridCallOptions;
      GridLayout gridCallOptions = ViewBindings.findChildViewById(rootView, id);
      if (gridCallOptions == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      LinearLayout pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The root is cast, not looked up, so id keeps R.id.pager_indicator until the textView
      // lookup overwrites it. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlPhoneAnswering = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutS7PhoneExtraActionsBinding((RelativeLayout) rootView, btnSpeaker,
          fabDenyCallR, gridCallOptions, pagerIndicator, rlPhoneAnswering, textView);
    }
    // For example, if btn_speaker exists but fabDenyCallR does not, the scan stops there, and the
    // grid, indicator and text view are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
