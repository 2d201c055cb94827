/*
 * Binds the custom_banner_ad layout to typed references for an ad image, two text views and a
 * linear container, plus the root exposed as LtAdC. inflate builds the tree and delegates to bind.
 * bind casts the root, then looks up four required children in order, throwing a
 * NullPointerException that names the first missing ID.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class CustomBannerAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, so getRoot and this field return the same view.
   */
  @NonNull
  public final RelativeLayout LtAdC;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final LinearLayout ltBannerT;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvAdQuote;

  private CustomBannerAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LtAdC, @NonNull ImageView ivAd, @NonNull LinearLayout ltBannerT,
      @NonNull TextView tvAd, @NonNull TextView tvAdQuote) {
    this.rootView = rootView;
    this.LtAdC = LtAdC;
    this.ivAd = ivAd;
    this.ltBannerT = ltBannerT;
    this.tvAd = tvAd;
    this.tvAdQuote = tvAdQuote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBannerAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing-ID check.
      RelativeLayout LtAdC = (RelativeLayout) rootView;

      id = R.id.ivAd;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.ltBannerT;
      LinearLayout ltBannerT = ViewBindings.findChildViewById(rootView, id);
      if (ltBannerT == null) {
        break missingId;
      }

      id = R.id.tvAd;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tvAdQuote;
      TextView tvAdQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvAdQuote == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the rootView and LtAdC passed here
      // are the same object.
      return new CustomBannerAdBinding((RelativeLayout) rootView, LtAdC, ivAd, ltBannerT, tvAd,
          tvAdQuote);
    }
    // id names the lookup that failed, for example R.id.tvAd if ivAd and ltBannerT were found but
    // tvAd was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
