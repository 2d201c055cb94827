/*
 * Binds a CardView-rooted layout with two required children, a LinearLayout and a TextView, found
 * by id in that order. inflate builds the tree from the layout resource, and bind returns a
 * binding only when both children are present.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class LayoutTimeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout LtTime;

  @NonNull
  public final TextView tvTimeSet;

  private LayoutTimeBinding(@NonNull CardView rootView, @NonNull LinearLayout LtTime,
      @NonNull TextView tvTimeSet) {
    this.rootView = rootView;
    this.LtTime = LtTime;
    this.tvTimeSet = tvTimeSet;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root and not the parent is returned; a non-null parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_time, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.LtTime;
      LinearLayout LtTime = ViewBindings.findChildViewById(rootView, id);
      if (LtTime == null) {
        break missingId;
      }

      id = R.id.tvTimeSet;
      TextView tvTimeSet = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSet == null) {
        break missingId;
      }

      // Both children were found; the cast requires the root to be a CardView.
      return new LayoutTimeBinding((CardView) rootView, LtTime, tvTimeSet);
    }
    // id holds whichever lookup failed, LtTime if it is missing and otherwise tvTimeSet, and that
    // name is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
