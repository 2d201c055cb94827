/*
 * Binds the set-time screen's layout, R.layout.activity_set_time, to sixteen typed view references
 * plus the root. inflate creates the tree and passes its root to bind. bind checks the required
 * children one at a time in a fixed order, then either returns a complete immutable binding or
 * throws a NullPointerException naming the first ID it could not find. The root is exposed twice,
 * through getRoot and through the rootLayout field, and both refer to the same RelativeLayout.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ralsanix.fake.call.R;

public final class ActivitySetTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout LTTimeSet;

  @NonNull
  public final LinearLayout LtAdd;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as ImageButton, while the preset options below are typed TextView, so only TextView and
   * View methods are available on those presets through this binding.
   */
  @NonNull
  public final ImageButton btnCustomTime;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView btnFifteenMin;

  @NonNull
  public final TextView btnFiveMinutes;

  @NonNull
  public final TextView btnNow;

  @NonNull
  public final TextView btnOneMinute;

  @NonNull
  public final TextView btnTenSeconds;

  @NonNull
  public final TextView btnThirtyMin;

  @NonNull
  public final TextView btnThirtySeconds;

  /**
   * This is androidx.gridlayout's GridLayout, not the android.widget one; the assignment in bind
   * casts to this class, so the layout must declare the androidx version.
   */
  @NonNull
  public final GridLayout gridScheduleOptions;

  /**
   * NativeAdLayout comes from the Facebook Audience Network SDK; this binding only holds the
   * container and loads nothing into it.
   */
  @NonNull
  public final NativeAdLayout nativeBannerAdContainer;

  /**
   * Same object as rootView, obtained by a cast in bind instead of a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySetTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LTTimeSet, @NonNull LinearLayout LtAdd,
      @NonNull AppBarLayout appBar, @NonNull ImageButton btnCustomTime, @NonNull Button btnDone,
      @NonNull TextView btnFifteenMin, @NonNull TextView btnFiveMinutes, @NonNull TextView btnNow,
      @NonNull TextView btnOneMinute, @NonNull TextView btnTenSeconds,
      @NonNull TextView btnThirtyMin, @NonNull TextView btnThirtySeconds,
      @NonNull GridLayout gridScheduleOptions, @NonNull NativeAdLayout nativeBannerAdContainer,
      @NonNull RelativeLayout rootLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.LTTimeSet = LTTimeSet;
    this.LtAdd = LtAdd;
    this.appBar = appBar;
    this.btnCustomTime = btnCustomTime;
    this.btnDone = btnDone;
    this.btnFifteenMin = btnFifteenMin;
    this.btnFiveMinutes = btnFiveMinutes;
    this.btnNow = btnNow;
    this.btnOneMinute = btnOneMinute;
    this.btnTenSeconds = btnTenSeconds;
    this.btnThirtyMin = btnThirtyMin;
    this.btnThirtySeconds = btnThirtySeconds;
    this.gridScheduleOptions = gridScheduleOptions;
    this.nativeBannerAdContainer = nativeBannerAdContainer;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; use the three-argument form to get layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout
    // root and the parent only supplies layout params; any attaching is done explicitly by addView
    // below.
    View root = inflater.inflate(R.layout.activity_set_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetTimeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and can name the
    // missing view.
    int id;
    missingId: {
      id = R.id.LTTimeSet;
      RelativeLayout LTTimeSet = ViewBindings.findChildViewById(rootView, id);
      if (LTTimeSet == null) {
        break missingId;
      }

      id = R.id.LtAdd;
      LinearLayout LtAdd = ViewBindings.findChildViewById(rootView, id);
      if (LtAdd == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // From here the resource IDs use snake_case while the fields use camelCase, for example
      // btn_custom_time maps to btnCustomTime.
      id = R.id.btn_custom_time;
      ImageButton btnCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomTime == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_fifteen_min;
      TextView btnFifteenMin = ViewBindings.findChildViewById(rootView, id);
      if (btnFifteenMin == null) {
        break missingId;
      }

      id = R.id.btn_five_minutes;
      TextView btnFiveMinutes = ViewBindings.findChildViewById(rootView, id);
      if (btnFiveMinutes == null) {
        break missingId;
      }

      id = R.id.btn_now;
      TextView btnNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNow == null) {
        break missingId;
      }

      id = R.id.btn_one_minute;
      TextView btnOneMinute = ViewBindings.findChildViewById(rootView, id);
      if (btnOneMinute == null) {
        break missingId;
      }

      id = R.id.btn_ten_seconds;
      TextView btnTenSeconds = ViewBindings.findChildViewById(rootView, id);
      if (btnTenSeconds == null) {
        break missingId;
      }

      id = R.id.btn_thirty_min;
      TextView btnThirtyMin = ViewBindings.findChildViewById(rootView, id);
      if (btnThirtyMin == null) {
        break missingId;
      }

      id = R.id.btn_thirty_seconds;
      TextView btnThirtySeconds = ViewBindings.findChildViewById(rootView, id);
      if (btnThirtySeconds == null) {
        break missingId;
      }

      id = R.id.grid_schedule_options;
      GridLayout gridScheduleOptions = ViewBindings.findChildViewById(rootView, id);
      if (gridScheduleOptions == null) {
        break missingId;
      }

      id = R.id.native_banner_ad_container;
      NativeAdLayout nativeBannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeBannerAdContainer == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for. This cast runs before the toolbar
      // lookup, so a root that is not a RelativeLayout fails here with ClassCastException even if
      // toolbar is present.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView effectively goes in twice, once as the private root and once as rootLayout.
      return new ActivitySetTimeBinding((RelativeLayout) rootView, LTTimeSet, LtAdd, appBar,
          btnCustomTime, btnDone, btnFifteenMin, btnFiveMinutes, btnNow, btnOneMinute,
          btnTenSeconds, btnThirtyMin, btnThirtySeconds, gridScheduleOptions,
          nativeBannerAdContainer, rootLayout, toolbar);
    }
    // For example, if every lookup before btn_now succeeds and btn_now is absent, id still equals
    // R.id.btn_now and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
