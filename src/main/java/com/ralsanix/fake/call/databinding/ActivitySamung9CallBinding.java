/*
 * Gives typed access to the views of a call-screen layout with a RelativeLayout root, including an
 * end-call image button, a send-message card, a ripple image and two included sub-layouts. inflate
 * inflates the layout resource without attaching it, adds it to the parent only on request and
 * then calls bind. bind resolves each required id in order, wraps the two includes in their own
 * bindings and builds the instance only when all were found. A missing view makes bind throw a
 * NullPointerException naming that view's resource id.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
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

public final class ActivitySamung9CallBinding implements ViewBinding {
  /**
   * Backs getRoot and is the root that bind cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardviewSendMessage;

  @NonNull
  public final Chronometer chronometerDuration;

  @NonNull
  public final ImageButton fabEndCall;

  @NonNull
  public final CircleImageView imgContactImage;

  @NonNull
  public final TextView incomingCall;

  @NonNull
  public final ImageView ivCircleRipple;

  /**
   * Binding for the included answer and deny sub-layout, built by that class's bind from the
   * container found under its id.
   */
  @NonNull
  public final LayoutS10AnswerDenyBinding layoutS10AnswerDeny;

  /**
   * Holds a binding object rather than a view: the view found under this id is passed to the
   * extra-actions binding's bind.
   */
  @NonNull
  public final LayoutSamsungOneuiCallExtraActionsBinding ltCall;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvSendMessage;

  /**
   * Only bind calls this, and only after every lookup returned a view.
   */
  private ActivitySamung9CallBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardviewSendMessage, @NonNull Chronometer chronometerDuration,
      @NonNull ImageButton fabEndCall, @NonNull CircleImageView imgContactImage,
      @NonNull TextView incomingCall, @NonNull ImageView ivCircleRipple,
      @NonNull LayoutS10AnswerDenyBinding layoutS10AnswerDeny,
      @NonNull LayoutSamsungOneuiCallExtraActionsBinding ltCall, @NonNull TextView tvContactName,
      @NonNull TextView tvContactNumber, @NonNull TextView tvSendMessage) {
    this.rootView = rootView;
    this.cardviewSendMessage = cardviewSendMessage;
    this.chronometerDuration = chronometerDuration;
    this.fabEndCall = fabEndCall;
    this.imgContactImage = imgContactImage;
    this.incomingCall = incomingCall;
    this.ivCircleRipple = ivCircleRipple;
    this.layoutS10AnswerDeny = layoutS10AnswerDeny;
    this.ltCall = ltCall;
    this.tvContactName = tvContactName;
    this.tvContactNumber = tvContactNumber;
    this.tvSendMessage = tvSendMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivitySamung9CallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivitySamung9CallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout's root and not the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.activity_samung9_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the root's descendants through ViewBindings.findChildViewById, which does not test
   * the root itself; a found view of the wrong type throws ClassCastException at its assignment.
   */
  @NonNull
  public static ActivitySamung9CallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a null breaks out of this block it still holds the
    // missing view's id; later lookups do not run.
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

      id = R.id.fabEndCall;
      ImageButton fabEndCall = ViewBindings.findChildViewById(rootView, id);
      if (fabEndCall == null) {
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

      id = R.id.iv_circle_ripple;
      ImageView ivCircleRipple = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleRipple == null) {
        break missingId;
      }

      id = R.id.layout_s10_answer_deny;
      View layoutS10AnswerDeny = ViewBindings.findChildViewById(rootView, id);
      if (layoutS10AnswerDeny == null) {
        break missingId;
      }
      // Anything the nested bind throws ends this method before the remaining lookups.
      LayoutS10AnswerDenyBinding binding_layoutS10AnswerDeny = LayoutS10AnswerDenyBinding.bind(layoutS10AnswerDeny);

      id = R.id.ltCall;
      View ltCall = ViewBindings.findChildViewById(rootView, id);
      if (ltCall == null) {
        break missingId;
      }
      // The include's container is looked up under its own id first, so a missing container is
      // reported here by that id, not by the nested binding.
      LayoutSamsungOneuiCallExtraActionsBinding binding_ltCall = LayoutSamsungOneuiCallExtraActionsBinding.bind(ltCall);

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

      id = R.id.tv_send_message;
      TextView tvSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMessage == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivitySamung9CallBinding((RelativeLayout) rootView, cardviewSendMessage,
          chronometerDuration, fabEndCall, imgContactImage, incomingCall, ivCircleRipple,
          binding_layoutS10AnswerDeny, binding_ltCall, tvContactName, tvContactNumber,
          tvSendMessage);
    }
    // Builds the message from the failing id's full resource name; for example, a missing
    // fabEndCall gives a name ending in ":id/fabEndCall".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
