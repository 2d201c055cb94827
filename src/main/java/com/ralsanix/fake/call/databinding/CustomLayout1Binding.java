/*
 * Binds the custom_layout1 layout: an ad image and a quote text inside a RelativeLayout root that
 * is also exposed as LtAdC. inflate builds the tree and calls bind, which casts the root and looks
 * up the two children, failing with a NullPointerException naming the first missing ID.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class CustomLayout1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, set by the cast in bind.
   */
  @NonNull
  public final RelativeLayout LtAdC;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final TextView tvAdQuote;

  private CustomLayout1Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout LtAdC,
      @NonNull ImageView ivAd, @NonNull TextView tvAdQuote) {
    this.rootView = rootView;
    this.LtAdC = LtAdC;
    this.ivAd = ivAd;
    this.tvAdQuote = tvAdQuote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params; the inflater does not attach, so the
    // addView below decides.
    View root = inflater.inflate(R.layout.custom_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayout1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor with id still set to the ID
    // just tried.
    missingId: {
      RelativeLayout LtAdC = (RelativeLayout) rootView;

      id = R.id.ivAd;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.tvAdQuote;
      TextView tvAdQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvAdQuote == null) {
        break missingId;
      }

      // Both lookups succeeded. A layout lacking tvAdQuote never gets here and instead reports the
      // name of R.id.tvAdQuote below.
      return new CustomLayout1Binding((RelativeLayout) rootView, LtAdC, ivAd, tvAdQuote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix followed by the resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
