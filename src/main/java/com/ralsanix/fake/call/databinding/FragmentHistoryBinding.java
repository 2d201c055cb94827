/*
 * Gives typed access to the fragment_history layout: a NativeAdLayout, a RecyclerView and a
 * TextView under a RelativeLayout root. inflate builds the tree and forwards it to bind. bind
 * looks up the three children in declaration order and returns a holder only if all of them exist.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.NativeAdLayout;
import com.ralsanix.fake.call.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Searched first, so if it is absent the error names native_ad_container even when rcvSchedule
   * or tvNoHistory are also absent.
   */
  @NonNull
  public final NativeAdLayout nativeAdContainer;

  @NonNull
  public final RecyclerView rcvSchedule;

  @NonNull
  public final TextView tvNoHistory;

  private FragmentHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull NativeAdLayout nativeAdContainer, @NonNull RecyclerView rcvSchedule,
      @NonNull TextView tvNoHistory) {
    this.rootView = rootView;
    this.nativeAdContainer = nativeAdContainer;
    this.rcvSchedule = rcvSchedule;
    this.tvNoHistory = tvNoHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.native_ad_container;
      // findChildViewById returns null when no descendant has this id. Because the assignment is
      // typed, a view of an unrelated class under this id throws ClassCastException instead of
      // breaking out.
      NativeAdLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.rcvSchedule;
      RecyclerView rcvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rcvSchedule == null) {
        break missingId;
      }

      id = R.id.tvNoHistory;
      TextView tvNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHistory == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, after all three lookups have passed.
      return new FragmentHistoryBinding((RelativeLayout) rootView, nativeAdContainer, rcvSchedule,
          tvNoHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
