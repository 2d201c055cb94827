/*
 * Maps a call-screen layout whose root is a RelativeLayout to typed view fields: a send-message
 * card and its label, a ripple image, a chronometer, contact details and two included sub-layouts.
 * inflate inflates the layout resource and passes the root to bind, and bind may also be used
 * alone on an inflated root. bind looks up each required id in a set order, binds the two includes
 * through their own binding classes and constructs the instance only when nothing is missing.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySamsungMactivityBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the root to RelativeLayout, so any
   * other root type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardviewSendMessage;

  @NonNull
  public final Chronometer chronometerDuration;

  @NonNull
  public final CircleImageView imgContactImage;

  @NonNull
  public final ImageView ivCircleRipple;

  /**
   * Binding for the included answer and deny sub-layout, created from the container view found
   * under its id.
   */
  @NonNull
  public final LayoutSamsungOneuiAnswerAndDenyButtonsNormalBinding layoutSamsungAnswerAndDenyButtonsNormal;

  @NonNull
  public final LayoutSamsungmCallExtraActionsBinding layoutSamsungmCallExtraActions;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactNum;

  @NonNull
  public final TextView tvIncoming;

  @NonNull
  public final TextView tvSendMessage;

  /**
   * Called only from bind once every view has been found, so each public field is non-null.
   */
  private ActivitySamsungMactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardviewSendMessage, @NonNull Chronometer chronometerDuration,
      @NonNull CircleImageView imgContactImage, @NonNull ImageView ivCircleRipple,
      @NonNull LayoutSamsungOneuiAnswerAndDenyButtonsNormalBinding layoutSamsungAnswerAndDenyButtonsNormal,
      @NonNull LayoutSamsungmCallExtraActionsBinding layoutSamsungmCallExtraActions,
      @NonNull TextView tvContactName, @NonNull TextView tvContactNum, @NonNull TextView tvIncoming,
      @NonNull TextView tvSendMessage) {
    this.rootView = rootView;
    this.cardviewSendMessage = cardviewSendMessage;
    this.chronometerDuration = chronometerDuration;
    this.imgContactImage = imgContactImage;
    this.ivCircleRipple = ivCircleRipple;
    this.layoutSamsungAnswerAndDenyButtonsNormal = layoutSamsungAnswerAndDenyButtonsNormal;
    this.layoutSamsungmCallExtraActions = layoutSamsungmCallExtraActions;
    this.tvContactName = tvContactName;
    this.tvContactNum = tvContactNum;
    this.tvIncoming = tvIncoming;
    this.tvSendMessage = tvSendMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ActivitySamsungMactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true, addView is called on it.
   */
  @NonNull
  public static ActivitySamsungMactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root itself, which is what
    // bind expects; attaching is done separately.
    View root = inflater.inflate(R.layout.activity_samsung_mactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById, which searches below rootView but does not match rootView
   * itself.
   */
  @NonNull
  public static ActivitySamsungMactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and the first null breaks out with id still set to that view's
    // id, so only one missing view is ever reported.
    missingId: {
      id = R.id.cardview_send_message;
      CardView cardviewSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardviewSendMessage == null) {
        break missingId;
      }

      id = R.id.chronometerDuration;
      Chronometer chronometerDuration = ViewBindings.findChildViewById(rootView, id);
      if (chronometerDuration == null) {
        break missingId;
      }

      id = R.id.imgContactImage;
      CircleImageView imgContactImage = ViewBindings.findChildViewById(rootView, id);
      if (imgContactImage == null) {
        break missingId;
      }

      id = R.id.iv_circle_ripple;
      ImageView ivCircleRipple = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleRipple == null) {
        break missingId;
      }

      id = R.id.layout_samsung_answer_and_deny_buttons_normal;
      View layoutSamsungAnswerAndDenyButtonsNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSamsungAnswerAndDenyButtonsNormal == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates out of this method, and the lookups after it
      // are skipped.
      LayoutSamsungOneuiAnswerAndDenyButtonsNormalBinding binding_layoutSamsungAnswerAndDenyButtonsNormal = LayoutSamsungOneuiAnswerAndDenyButtonsNormalBinding.bind(layoutSamsungAnswerAndDenyButtonsNormal);

      id = R.id.layout_samsungm_call_extra_actions;
      View layoutSamsungmCallExtraActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSamsungmCallExtraActions == null) {
        break missingId;
      }
      // Same handling for the extra-actions include, whose inner views are reachable only through
      // this binding.
      LayoutSamsungmCallExtraActionsBinding binding_layoutSamsungmCallExtraActions = LayoutSamsungmCallExtraActionsBinding.bind(layoutSamsungmCallExtraActions);

      id = R.id.tvContactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvContactNum;
      TextView tvContactNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNum == null) {
        break missingId;
      }

      id = R.id.tvIncoming;
      TextView tvIncoming = ViewBindings.findChildViewById(rootView, id);
      if (tvIncoming == null) {
        break missingId;
      }

      id = R.id.tv_send_message;
      TextView tvSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMessage == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivitySamsungMactivityBinding((RelativeLayout) rootView, cardviewSendMessage,
          chronometerDuration, imgContactImage, ivCircleRipple,
          binding_layoutSamsungAnswerAndDenyButtonsNormal, binding_layoutSamsungmCallExtraActions,
          tvContactName, tvContactNum, tvIncoming, tvSendMessage);
    }
    // Turns the failing id into its full resource name; a missing tvContactNum, for instance,
    // yields a name ending in ":id/tvContactNum".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
