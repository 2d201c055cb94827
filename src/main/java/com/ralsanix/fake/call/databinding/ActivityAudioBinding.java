/*
 * Holds typed references to the views of the activity_audio layout, whose root is a
 * CoordinatorLayout. Both inflate overloads build that layout and pass its root to bind. bind
 * looks up each required child by ID in a fixed order and constructs the instance only when all
 * nine are found. Otherwise it throws with the resource name of the first ID that came back null.
 * All fields are final and are set once in the private constructor, so instances come only from
 * bind.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsanix.fake.call.R;

public final class ActivityAudioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomLayoutBinding LtAdQuotes;

  @NonNull
  public final LinearLayout LtAdd;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivNoAudio;

  @NonNull
  public final NativeAdLayout nativeBannerAdContainer;

  @NonNull
  public final RecyclerView rcvAudio;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAudioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomLayoutBinding LtAdQuotes, @NonNull LinearLayout LtAdd,
      @NonNull AppBarLayout appBar, @NonNull FloatingActionButton fab,
      @NonNull ImageView ivCheck, @NonNull ImageView ivNoAudio,
      @NonNull NativeAdLayout nativeBannerAdContainer, @NonNull RecyclerView rcvAudio,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.LtAdQuotes = LtAdQuotes;
    this.LtAdd = LtAdd;
    this.appBar = appBar;
    this.fab = fab;
    this.ivCheck = ivCheck;
    this.ivNoAudio = ivNoAudio;
    this.nativeBannerAdContainer = nativeBannerAdContainer;
    this.rcvAudio = rcvAudio;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the exact view that was passed to bind, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, while
    // the actual add is done separately below; a true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional add, so the same view references are returned whether or not
    // the root was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityAudioBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.LtAdQuotes;
      // The include is fetched as a plain View here; its concrete class is left to
      // CustomLayoutBinding.bind.
      View LtAdQuotes = ViewBindings.findChildViewById(rootView, id);
      if (LtAdQuotes == null) {
        break missingId;
      }
      CustomLayoutBinding binding_LtAdQuotes = CustomLayoutBinding.bind(LtAdQuotes);

      id = R.id.LtAdd;
      // findChildViewById is generic, so this assignment casts implicitly: a view with the right
      // ID but a different class throws ClassCastException instead of reaching the missing-ID
      // report.
      LinearLayout LtAdd = ViewBindings.findChildViewById(rootView, id);
      if (LtAdd == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivNoAudio;
      ImageView ivNoAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAudio == null) {
        break missingId;
      }

      id = R.id.native_banner_ad_container;
      NativeAdLayout nativeBannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeBannerAdContainer == null) {
        break missingId;
      }

      id = R.id.rcvAudio;
      RecyclerView rcvAudio = ViewBindings.findChildViewById(rootView, id);
      if (rcvAudio == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the constructor receives the found
      // views in declaration order.
      return new ActivityAudioBinding((CoordinatorLayout) rootView, binding_LtAdQuotes, LtAdd,
          appBar, fab, ivCheck, ivNoAudio, nativeBannerAdContainer, rcvAudio, toolbar);
    }
    // id still holds the last ID tried, which is the one that was null; getResourceName turns it
    // into a readable name, so a missing fab reports a name ending in ":id/fab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
