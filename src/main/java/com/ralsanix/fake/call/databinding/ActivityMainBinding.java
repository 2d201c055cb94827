/*
 * Gives typed access to the views of the activity_main layout, so callers do not have to look
 * views up by id themselves. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child by id, wraps the two included layouts (LtAdQ and toolbar) in
 * their own binding classes, and hands everything to the private constructor. Instances are
 * created only through bind, so every field is assigned once and is never null. If any required
 * view is missing, bind throws rather than returning a partial binding.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralsanix.fake.call.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind also stores this same object in
   * activityMainLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CustomLayoutBinding LtAdQ;

  @NonNull
  public final LinearLayout LtAddFragment;

  @NonNull
  public final RelativeLayout LtBottom;

  @NonNull
  public final CoordinatorLayout activityMainLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final NativeAdLayout nativeBannerAdContainer;

  @NonNull
  public final AppBarLayout tBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomLayoutBinding LtAdQ, @NonNull LinearLayout LtAddFragment,
      @NonNull RelativeLayout LtBottom, @NonNull CoordinatorLayout activityMainLayout,
      @NonNull AppBarLayout appBar, @NonNull NativeAdLayout nativeBannerAdContainer,
      @NonNull AppBarLayout tBar, @NonNull TabLayout tabs, @NonNull LayoutToolbarBinding toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.LtAdQ = LtAdQ;
    this.LtAddFragment = LtAddFragment;
    this.LtBottom = LtBottom;
    this.activityMainLayout = activityMainLayout;
    this.appBar = appBar;
    this.nativeBannerAdContainer = nativeBannerAdContainer;
    this.tBar = tBar;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller places getRoot(), for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // is done separately below. When attachToParent is true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block. That skips the return and falls through
    // to the throw below, while id still holds the id that was not found.
    missingId: {
      id = R.id.LtAdQ;
      View LtAdQ = ViewBindings.findChildViewById(rootView, id);
      if (LtAdQ != null) {
        CustomLayoutBinding binding_LtAdQ = CustomLayoutBinding.bind(LtAdQ);
        id = R.id.LtAddFragment;
        // findChildViewById is generic, so the cast to LinearLayout happens at this assignment; a
        // view of another class under this id throws ClassCastException rather than giving null.
        LinearLayout LtAddFragment = ViewBindings.findChildViewById(rootView, id);
        if (LtAddFragment == null) {
          break missingId;
        }

        id = R.id.LtBottom;
        RelativeLayout LtBottom = ViewBindings.findChildViewById(rootView, id);
        if (LtBottom == null) {
          break missingId;
        }

        // findChildViewById searches only below rootView, so the root is obtained by casting
        // rather than by lookup; a root that is not a CoordinatorLayout throws ClassCastException
        // here.
        CoordinatorLayout activityMainLayout = (CoordinatorLayout) rootView;

        id = R.id.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
          break missingId;
        }

        id = R.id.native_banner_ad_container;
        NativeAdLayout nativeBannerAdContainer = ViewBindings.findChildViewById(rootView, id);
        if (nativeBannerAdContainer == null) {
          break missingId;
        }

        id = R.id.tBar;
        AppBarLayout tBar = ViewBindings.findChildViewById(rootView, id);
        if (tBar == null) {
          break missingId;
        }

        id = R.id.tabs;
        TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
        if (tabs == null) {
          break missingId;
        }

        id = R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }
        LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

        id = R.id.view_pager;
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
          break missingId;
        }

        return new ActivityMainBinding((CoordinatorLayout) rootView, binding_LtAdQ, LtAddFragment,
            LtBottom, activityMainLayout, appBar, nativeBannerAdContainer, tBar, tabs,
            binding_toolbar, viewPager);
      }
    }
    // getResourceName turns the numeric id into its full resource name, so a missing tabs view
    // gives a message ending in package:id/tabs. Lookups run in the order above, so when several
    // views are missing only the first one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
