/*
 * Binds a promo_layout tree whose CardView root holds three text views, an image view and a
 * button, and also exposes the root itself as promoLayout. Both inflate paths and direct callers
 * end in bind, which checks each child in turn and builds the binding only when all five are
 * found.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class PromoLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final TextView promoAppName;

  @NonNull
  public final ImageView promoIcon;

  @NonNull
  public final Button promoInstallButton;

  /**
   * Same object as the root, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final CardView promoLayout;

  @NonNull
  public final TextView promoTagline;

  /**
   * Stores the arguments as given; bind guarantees each one is non-null before calling.
   */
  private PromoLayoutBinding(@NonNull CardView rootView, @NonNull TextView adLabel,
      @NonNull TextView promoAppName, @NonNull ImageView promoIcon,
      @NonNull Button promoInstallButton, @NonNull CardView promoLayout,
      @NonNull TextView promoTagline) {
    this.rootView = rootView;
    this.adLabel = adLabel;
    this.promoAppName = promoAppName;
    this.promoIcon = promoIcon;
    this.promoInstallButton = promoInstallButton;
    this.promoLayout = promoLayout;
    this.promoTagline = promoTagline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the card detached, so the caller adds getRoot where it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the card gets that parent's layout params but is not added until the
    // addView below; a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.promo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Setting id before each lookup keeps the reported id in step with the view that was
      // actually missing.
      id = R.id.ad_label;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.promo_app_name;
      TextView promoAppName = ViewBindings.findChildViewById(rootView, id);
      if (promoAppName == null) {
        break missingId;
      }

      id = R.id.promo_icon;
      ImageView promoIcon = ViewBindings.findChildViewById(rootView, id);
      if (promoIcon == null) {
        break missingId;
      }

      id = R.id.promo_install_button;
      Button promoInstallButton = ViewBindings.findChildViewById(rootView, id);
      if (promoInstallButton == null) {
        break missingId;
      }

      // Sits between lookups and changes no id; a root that is not a CardView throws
      // ClassCastException before promo_tagline is checked.
      CardView promoLayout = (CardView) rootView;

      id = R.id.promo_tagline;
      TextView promoTagline = ViewBindings.findChildViewById(rootView, id);
      if (promoTagline == null) {
        break missingId;
      }

      // The root is passed twice, as rootView for getRoot and as promoLayout.
      return new PromoLayoutBinding((CardView) rootView, adLabel, promoAppName, promoIcon,
          promoInstallButton, promoLayout, promoTagline);
    }
    // Example: if every child but the tagline exists, id is still R.id.promo_tagline and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
