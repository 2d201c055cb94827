/*
 * Holds typed references to the views of the custom_layout resource, so callers avoid repeated id
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind can also wrap a
 * tree that was inflated elsewhere. Each field is set once in the private constructor.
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

public final class CustomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * LtAdC is not looked up; bind casts the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout LtAdC;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvAdQuote;

  private CustomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LtAdC, @NonNull ImageView ivAd, @NonNull TextView tvAd,
      @NonNull TextView tvAdQuote) {
    this.rootView = rootView;
    this.LtAdC = LtAdC;
    this.ivAd = ivAd;
    this.tvAd = tvAd;
    this.tvAdQuote = tvAdQuote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build suitable layout parameters, but attachToRoot
    // stays false and attaching is done below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      RelativeLayout LtAdC = (RelativeLayout) rootView;

      id = R.id.ivAd;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        // On the first null lookup, control leaves the labelled block with id still naming that
        // view, and the later lookups are skipped. For example, if tvAd is absent, the message
        // names tvAd and tvAdQuote is never searched.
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

      return new CustomLayoutBinding((RelativeLayout) rootView, LtAdC, ivAd, tvAd, tvAdQuote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
