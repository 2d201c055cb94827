/*
 * Binds one view_schedule_item tree: a ConstraintLayout root with a CircleImageView, an image view
 * and three text views. inflate builds the tree and hands it to bind, which looks up the five
 * children in order, takes the root as relativeLayout and calls the constructor only when all are
 * present. A missing child ends bind with an exception naming its id, and a root of another type
 * with ClassCastException.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewScheduleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a CircleImageView in the layout; a plain ImageView here makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivPhoneCall;

  /**
   * Same object as the root, taken by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView tvCallDate;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvContactName;

  /**
   * Receives the root twice, as rootView and relativeLayout, along with the children bind found.
   */
  private ViewScheduleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivPhoneCall,
      @NonNull ConstraintLayout relativeLayout, @NonNull TextView tvCallDate,
      @NonNull TextView tvCallTime, @NonNull TextView tvContactName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPhoneCall = ivPhoneCall;
    this.relativeLayout = relativeLayout;
    this.tvCallDate = tvCallDate;
    this.tvCallTime = tvCallTime;
    this.tvContactName = tvContactName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params here while attachment waits for the addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduleItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is updated before each lookup so the message after a break names the view that was
      // absent.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_phone_call;
      ImageView ivPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneCall == null) {
        break missingId;
      }

      // Changes no id; a root that is not a ConstraintLayout throws ClassCastException rather than
      // the missing-view exception.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.tv_call_date;
      TextView tvCallDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCallDate == null) {
        break missingId;
      }

      id = R.id.tv_call_time;
      TextView tvCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTime == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      return new ViewScheduleItemBinding((ConstraintLayout) rootView, ivAvatar, ivPhoneCall,
          relativeLayout, tvCallDate, tvCallTime, tvContactName);
    }
    // Example: if tv_call_time is absent, id is still R.id.tv_call_time and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
