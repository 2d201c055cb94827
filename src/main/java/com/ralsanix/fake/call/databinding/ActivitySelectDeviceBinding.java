/*
 * Binds the select-device screen's layout to typed view references. inflate builds the tree from
 * R.layout.activity_select_device and hands its root to bind, which can also be called alone on a
 * tree that is already inflated. bind looks up seven required child views by ID and wraps them,
 * with the root, in an immutable holder. The first ID that cannot be found stops the lookup and
 * raises a NullPointerException naming that ID, so a caller gets either a fully populated binding
 * or none.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ralsanix.fake.call.R;

public final class ActivitySelectDeviceBinding implements ViewBinding {
  /**
   * Root handed to bind and cast to RelativeLayout; getRoot returns it typed narrower than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LtAdd;

  @NonNull
  public final LinearLayout LtButtons;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btDone;

  @NonNull
  public final Button btPreview;

  @NonNull
  public final RecyclerView rcvDeviceList;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySelectDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LtAdd, @NonNull LinearLayout LtButtons,
      @NonNull AppBarLayout appBar, @NonNull Button btDone, @NonNull Button btPreview,
      @NonNull RecyclerView rcvDeviceList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.LtAdd = LtAdd;
    this.LtButtons = LtButtons;
    this.appBar = appBar;
    this.btDone = btDone;
    this.btPreview = btPreview;
    this.rcvDeviceList = rcvDeviceList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root has no parent-derived layout params until the
    // caller places it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, so the parent only supplies
    // layout params and the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_select_device, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // For example, if LtAdd is found but LtButtons is not, id equals R.id.LtButtons at the break.
    missingId: {
      id = R.id.LtAdd;
      LinearLayout LtAdd = ViewBindings.findChildViewById(rootView, id);
      if (LtAdd == null) {
        break missingId;
      }

      id = R.id.LtButtons;
      LinearLayout LtButtons = ViewBindings.findChildViewById(rootView, id);
      if (LtButtons == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btDone;
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.btPreview;
      Button btPreview = ViewBindings.findChildViewById(rootView, id);
      if (btPreview == null) {
        break missingId;
      }

      id = R.id.rcvDeviceList;
      RecyclerView rcvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rcvDeviceList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivitySelectDeviceBinding((RelativeLayout) rootView, LtAdd, LtButtons, appBar,
          btDone, btPreview, rcvDeviceList, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, such as a name ending
    // in id/LtButtons, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
