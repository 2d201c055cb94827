/*
 * Binds a layout whose only named view is its root MaterialCardView, and exposes that card both as
 * the root and as cardViewAndroid10Theme. The inflate overloads inflate the layout unattached,
 * optionally add it to the parent, and pass the root to bind, which performs no child lookups.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.ralsanix.fake.call.R;

public final class XBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardViewAndroid10Theme;

  private XBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardViewAndroid10Theme) {
    this.rootView = rootView;
    this.cardViewAndroid10Theme = cardViewAndroid10Theme;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static XBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // with null fields; instead the exception names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialCardView cardViewAndroid10Theme = (MaterialCardView) rootView;

    return new XBinding((MaterialCardView) rootView, cardViewAndroid10Theme);
  }
}
