/*
 * Binds the layout3 resource: a RelativeLayout root holding three TextViews, a Chronometer, a
 * FrameLayout, a CircleImageView and two included layouts. inflate produces the tree, and bind
 * walks nine ids in a fixed order. bind hands the two included views to
 * LayoutS10AnswerDenyBinding.bind and LayoutSamsungNote9CallExtraActionsBinding.bind, so they are
 * exposed as nested bindings. The first id that does not resolve ends binding with a
 * NullPointerException naming it, and no partly filled binding is returned.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class Layout3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup in bind is typed by this field, so the view with id cardview_send_message must be a
   * TextView or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final TextView cardviewSendMessage;

  /**
   * This is only a reference; bind does not start or configure the Chronometer, so any timing is
   * left to callers.
   */
  @NonNull
  public final Chronometer chronometerDuration;

  /**
   * A plain FrameLayout reference; bind adds nothing to it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CircleImageView imgContactImage;

  @NonNull
  public final TextView incomingCall;

  /**
   * Built from the view with id layout_s10_answer_deny; that include's own children are resolved
   * by LayoutS10AnswerDenyBinding.bind, not here.
   */
  @NonNull
  public final LayoutS10AnswerDenyBinding layoutS10AnswerDeny;

  @NonNull
  public final LayoutSamsungNote9CallExtraActionsBinding layoutSamsungNote9CallExtraActions;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactNumber;

  private Layout3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardviewSendMessage, @NonNull Chronometer chronometerDuration,
      @NonNull FrameLayout fragmentContainer, @NonNull CircleImageView imgContactImage,
      @NonNull TextView incomingCall, @NonNull LayoutS10AnswerDenyBinding layoutS10AnswerDeny,
      @NonNull LayoutSamsungNote9CallExtraActionsBinding layoutSamsungNote9CallExtraActions,
      @NonNull TextView tvContactName, @NonNull TextView tvContactNumber) {
    this.rootView = rootView;
    this.cardviewSendMessage = cardviewSendMessage;
    this.chronometerDuration = chronometerDuration;
    this.fragmentContainer = fragmentContainer;
    this.imgContactImage = imgContactImage;
    this.incomingCall = incomingCall;
    this.layoutS10AnswerDeny = layoutS10AnswerDeny;
    this.layoutSamsungNote9CallExtraActions = layoutSamsungNote9CallExtraActions;
    this.tvContactName = tvContactName;
    this.tvContactNumber = tvContactNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens after inflation, so a caller passing attachToParent true must supply a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout3Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardview_send_message;
      TextView cardviewSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardviewSendMessage == null) {
        break missingId;
      }

      id = R.id.chronometerDuration;
      Chronometer chronometerDuration = ViewBindings.findChildViewById(rootView, id);
      if (chronometerDuration == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imgContactImage;
      CircleImageView imgContactImage = ViewBindings.findChildViewById(rootView, id);
      if (imgContactImage == null) {
        break missingId;
      }

      id = R.id.incoming_call;
      TextView incomingCall = ViewBindings.findChildViewById(rootView, id);
      if (incomingCall == null) {
        break missingId;
      }

      id = R.id.layout_s10_answer_deny;
      View layoutS10AnswerDeny = ViewBindings.findChildViewById(rootView, id);
      if (layoutS10AnswerDeny == null) {
        break missingId;
      }
      // Wrapped immediately after its lookup, so this nested bind runs before the other include
      // and the two contact TextViews are searched.
      LayoutS10AnswerDenyBinding binding_layoutS10AnswerDeny = LayoutS10AnswerDenyBinding.bind(layoutS10AnswerDeny);

      id = R.id.layout_samsung_note9_call_extra_actions;
      View layoutSamsungNote9CallExtraActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSamsungNote9CallExtraActions == null) {
        break missingId;
      }
      LayoutSamsungNote9CallExtraActionsBinding binding_layoutSamsungNote9CallExtraActions = LayoutSamsungNote9CallExtraActionsBinding.bind(layoutSamsungNote9CallExtraActions);

      id = R.id.tvContactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvContactNumber;
      TextView tvContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNumber == null) {
        break missingId;
      }

      // Both the stored root and the value of getRoot come from this cast. A root that is not a
      // RelativeLayout throws ClassCastException here, only after all nine lookups succeed.
      return new Layout3Binding((RelativeLayout) rootView, cardviewSendMessage,
          chronometerDuration, fragmentContainer, imgContactImage, incomingCall,
          binding_layoutS10AnswerDeny, binding_layoutSamsungNote9CallExtraActions, tvContactName,
          tvContactNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
