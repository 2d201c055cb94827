/*
 * Holds typed references to the views of the activity_edit_call layout, whose root is a
 * RelativeLayout. Both inflate overloads build that layout and hand its root to bind. bind looks
 * up thirteen children by ID in a fixed order, six of them includes that are wrapped in their own
 * binding classes. It throws with the name of the first ID not found. The root view is stored
 * twice: once as rootView for getRoot and once as the public constraintLayout field. Both take the
 * same cast, so they are always the same object.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ralsanix.fake.call.R;

public final class ActivityEditCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomBannerAdBinding LtAdQuotes;

  @NonNull
  public final LinearLayout LtAddFragment;

  @NonNull
  public final LayoutCallEditBinding LtEdit;

  @NonNull
  public final LayoutDeviceBinding LtTest;

  @NonNull
  public final LinearLayout LtTime;

  @NonNull
  public final LinearLayout LtVoice;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btCall;

  @NonNull
  public final RelativeLayout constraintLayout;

  @NonNull
  public final LayoutSettingsBinding layoutSettings;

  @NonNull
  public final LayoutTimeBinding layoutTime;

  @NonNull
  public final LayoutVoiceBinding layoutVoice;

  @NonNull
  public final NativeAdLayout nativeBannerAdContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEditCallBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomBannerAdBinding LtAdQuotes, @NonNull LinearLayout LtAddFragment,
      @NonNull LayoutCallEditBinding LtEdit, @NonNull LayoutDeviceBinding LtTest,
      @NonNull LinearLayout LtTime, @NonNull LinearLayout LtVoice, @NonNull AppBarLayout appBar,
      @NonNull Button btCall, @NonNull RelativeLayout constraintLayout,
      @NonNull LayoutSettingsBinding layoutSettings, @NonNull LayoutTimeBinding layoutTime,
      @NonNull LayoutVoiceBinding layoutVoice, @NonNull NativeAdLayout nativeBannerAdContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.LtAdQuotes = LtAdQuotes;
    this.LtAddFragment = LtAddFragment;
    this.LtEdit = LtEdit;
    this.LtTest = LtTest;
    this.LtTime = LtTime;
    this.LtVoice = LtVoice;
    this.appBar = appBar;
    this.btCall = btCall;
    this.constraintLayout = constraintLayout;
    this.layoutSettings = layoutSettings;
    this.layoutTime = layoutTime;
    this.layoutVoice = layoutVoice;
    this.nativeBannerAdContainer = nativeBannerAdContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the add can be done separately below; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_edit_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional add, so the same references result either way.
    return bind(root);
  }

  @NonNull
  public static ActivityEditCallBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.LtAdQuotes;
      View LtAdQuotes = ViewBindings.findChildViewById(rootView, id);
      if (LtAdQuotes == null) {
        break missingId;
      }
      CustomBannerAdBinding binding_LtAdQuotes = CustomBannerAdBinding.bind(LtAdQuotes);

      id = R.id.LtAddFragment;
      // The generic lookup casts on assignment: a view with this ID but not a LinearLayout throws
      // ClassCastException rather than the missing-ID exception.
      LinearLayout LtAddFragment = ViewBindings.findChildViewById(rootView, id);
      if (LtAddFragment == null) {
        break missingId;
      }

      id = R.id.LtEdit;
      // Includes are fetched as plain View; each binding class's own bind decides what the include
      // must contain.
      View LtEdit = ViewBindings.findChildViewById(rootView, id);
      if (LtEdit == null) {
        break missingId;
      }
      LayoutCallEditBinding binding_LtEdit = LayoutCallEditBinding.bind(LtEdit);

      id = R.id.LtTest;
      View LtTest = ViewBindings.findChildViewById(rootView, id);
      if (LtTest == null) {
        break missingId;
      }
      LayoutDeviceBinding binding_LtTest = LayoutDeviceBinding.bind(LtTest);

      id = R.id.LtTime;
      LinearLayout LtTime = ViewBindings.findChildViewById(rootView, id);
      if (LtTime == null) {
        break missingId;
      }

      id = R.id.LtVoice;
      LinearLayout LtVoice = ViewBindings.findChildViewById(rootView, id);
      if (LtVoice == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btCall;
      Button btCall = ViewBindings.findChildViewById(rootView, id);
      if (btCall == null) {
        break missingId;
      }

      // The cast sits between lookups, so with a wrong root class the earlier lookups have already
      // run and ClassCastException is thrown before the later ones; id is not updated because
      // nothing is looked up.
      RelativeLayout constraintLayout = (RelativeLayout) rootView;

      id = R.id.layout_settings;
      View layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }
      LayoutSettingsBinding binding_layoutSettings = LayoutSettingsBinding.bind(layoutSettings);

      id = R.id.layout_time;
      View layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }
      LayoutTimeBinding binding_layoutTime = LayoutTimeBinding.bind(layoutTime);

      id = R.id.layout_voice;
      View layoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoice == null) {
        break missingId;
      }
      LayoutVoiceBinding binding_layoutVoice = LayoutVoiceBinding.bind(layoutVoice);

      id = R.id.native_banner_ad_container;
      NativeAdLayout nativeBannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeBannerAdContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups succeeded; rootView is cast again here for the private
      // root field.
      return new ActivityEditCallBinding((RelativeLayout) rootView, binding_LtAdQuotes, LtAddFragment,
          binding_LtEdit, binding_LtTest, LtTime, LtVoice, appBar, btCall, constraintLayout,
          binding_layoutSettings, binding_layoutTime, binding_layoutVoice, nativeBannerAdContainer,
          toolbar);
    }
    // id holds the ID whose lookup came back null, since every successful step overwrote it before
    // moving on; for a missing btCall the name ends in ":id/btCall".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
