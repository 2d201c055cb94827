/*
 * Binds the settings screen's layout to typed references. Its two included sub-layouts are wrapped
 * in their own binding classes rather than exposed as raw views. inflate builds
 * R.layout.activity_settings and delegates to bind, which looks up children in a fixed order and
 * converts the include roots with LayoutCustomSettingsBinding.bind and PromoLayoutBinding.bind.
 * bind returns a holder only if every required view was found; otherwise a NullPointerException
 * names the missing ID.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.appbar.AppBarLayout;
import com.ralsanix.fake.call.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LtAdd;

  /**
   * TemplateView is the Google Mobile Ads native template view; this binding only holds a
   * reference to it.
   */
  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Nested binding for the included custom-settings layout; its child views are reached through
   * this object and that class's own fields.
   */
  @NonNull
  public final LayoutCustomSettingsBinding layoutCustomSettings;

  @NonNull
  public final PromoLayoutBinding promoLayoutInclude;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LtAdd,
      @NonNull TemplateView adTemplate, @NonNull AppBarLayout appBar,
      @NonNull LayoutCustomSettingsBinding layoutCustomSettings,
      @NonNull PromoLayoutBinding promoLayoutInclude, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.LtAdd = LtAdd;
    this.adTemplate = adTemplate;
    this.appBar = appBar;
    this.layoutCustomSettings = layoutCustomSettings;
    this.promoLayoutInclude = promoLayoutInclude;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; the addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.LtAdd;
      LinearLayout LtAdd = ViewBindings.findChildViewById(rootView, id);
      if (LtAdd == null) {
        break missingId;
      }

      id = R.id.ad_template;
      TemplateView adTemplate = ViewBindings.findChildViewById(rootView, id);
      if (adTemplate == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layoutCustomSettings;
      // Looked up as a plain View because the include root is converted next; this step only
      // checks that it is present.
      View layoutCustomSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomSettings == null) {
        break missingId;
      }
      // Runs before the promo and toolbar lookups, so anything the nested bind throws is raised
      // before those IDs are checked.
      LayoutCustomSettingsBinding binding_layoutCustomSettings = LayoutCustomSettingsBinding.bind(layoutCustomSettings);

      id = R.id.promo_layout_include;
      View promoLayoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (promoLayoutInclude == null) {
        break missingId;
      }
      // The promo include follows the same pattern: find its root, then hand it to the nested
      // class's bind.
      PromoLayoutBinding binding_promoLayoutInclude = PromoLayoutBinding.bind(promoLayoutInclude);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((RelativeLayout) rootView, LtAdd, adTemplate, appBar,
          binding_layoutCustomSettings, binding_promoLayoutInclude, toolbar);
    }
    // id holds the last ID tried when the block was left, for example R.id.promo_layout_include if
    // that include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
