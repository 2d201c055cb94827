/*
 * Wraps one inflated mopub_native_ad_layout tree, a RelativeLayout holding a button, three image
 * views and two text views, so callers reach each view through a final field. Both inflate methods
 * end in bind, which looks up every child by id and calls the private constructor only after all
 * of them are found. A missing child or a root of another type makes bind throw rather than return
 * a partly filled binding.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class MopubNativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button mopubNativeAdCta;

  @NonNull
  public final ImageView mopubNativeAdIcon;

  /**
   * Same object as the root, taken by casting in bind rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout mopubNativeAdLayout;

  @NonNull
  public final ImageView mopubNativeAdMainImage;

  @NonNull
  public final ImageView mopubNativeAdPrivacy;

  @NonNull
  public final AppCompatTextView mopubNativeAdText;

  @NonNull
  public final AppCompatTextView mopubNativeAdTitle;

  /**
   * Only stores references; bind has already checked that every child is non-null, so each public
   * field keeps one view for the life of the binding.
   */
  private MopubNativeAdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button mopubNativeAdCta, @NonNull ImageView mopubNativeAdIcon,
      @NonNull RelativeLayout mopubNativeAdLayout, @NonNull ImageView mopubNativeAdMainImage,
      @NonNull ImageView mopubNativeAdPrivacy, @NonNull AppCompatTextView mopubNativeAdText,
      @NonNull AppCompatTextView mopubNativeAdTitle) {
    this.rootView = rootView;
    this.mopubNativeAdCta = mopubNativeAdCta;
    this.mopubNativeAdIcon = mopubNativeAdIcon;
    this.mopubNativeAdLayout = mopubNativeAdLayout;
    this.mopubNativeAdMainImage = mopubNativeAdMainImage;
    this.mopubNativeAdPrivacy = mopubNativeAdPrivacy;
    this.mopubNativeAdText = mopubNativeAdText;
    this.mopubNativeAdTitle = mopubNativeAdTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MopubNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MopubNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root itself, while a non-null parent
    // still supplies layout params; attaching happens below instead.
    View root = inflater.inflate(R.layout.mopub_native_ad_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, so callers must
      // pass a parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MopubNativeAdLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id still names the view that
      // was not found.
      id = R.id.mopub_native_ad_cta;
      // The lookup searches only beneath the root and returns the first match; a match of another
      // class fails with ClassCastException at this assignment.
      Button mopubNativeAdCta = ViewBindings.findChildViewById(rootView, id);
      if (mopubNativeAdCta == null) {
        break missingId;
      }

      id = R.id.mopub_native_ad_icon;
      ImageView mopubNativeAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (mopubNativeAdIcon == null) {
        break missingId;
      }

      // No id is set because nothing is looked up; a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout mopubNativeAdLayout = (RelativeLayout) rootView;

      id = R.id.mopub_native_ad_main_image;
      ImageView mopubNativeAdMainImage = ViewBindings.findChildViewById(rootView, id);
      if (mopubNativeAdMainImage == null) {
        break missingId;
      }

      id = R.id.mopub_native_ad_privacy;
      ImageView mopubNativeAdPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (mopubNativeAdPrivacy == null) {
        break missingId;
      }

      id = R.id.mopub_native_ad_text;
      AppCompatTextView mopubNativeAdText = ViewBindings.findChildViewById(rootView, id);
      if (mopubNativeAdText == null) {
        break missingId;
      }

      id = R.id.mopub_native_ad_title;
      AppCompatTextView mopubNativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (mopubNativeAdTitle == null) {
        break missingId;
      }

      return new MopubNativeAdLayoutBinding((RelativeLayout) rootView, mopubNativeAdCta,
          mopubNativeAdIcon, mopubNativeAdLayout, mopubNativeAdMainImage, mopubNativeAdPrivacy,
          mopubNativeAdText, mopubNativeAdTitle);
    }
    // Reached only by a break; getResourceName turns the number into a name of the form
    // package:id/entry, e.g. ending in id/mopub_native_ad_icon when the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
