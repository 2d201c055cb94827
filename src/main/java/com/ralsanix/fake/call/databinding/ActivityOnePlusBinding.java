/*
 * Gives typed access to the views of the activity_one_plus layout: a CardView, an ImageView, a
 * ConstraintLayout, two TextViews and two included layouts. Either inflate overload builds the
 * tree and calls bind, which looks up each required id in a fixed order. bind returns a binding
 * only when all lookups succeed; otherwise it throws an error naming the first missing view. The
 * root view is exposed both through getRoot and through the rootLayout field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class ActivityOnePlusBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind assigns this same object to rootLayout as well, so changes
   * through either reference affect one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView fabAnswerCall;

  @NonNull
  public final ImageView ivPhoneAnswer;

  @NonNull
  public final ConstraintLayout layoutCalling;

  @NonNull
  public final LayoutOneplusCallInfoBinding layoutOneplusCallInfo;

  @NonNull
  public final LayoutOneplusExtraActionsBinding layoutOneplusExtraActions;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvSwipeDownToReject;

  @NonNull
  public final TextView tvSwipeUpToAnswer;

  private ActivityOnePlusBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView fabAnswerCall, @NonNull ImageView ivPhoneAnswer,
      @NonNull ConstraintLayout layoutCalling,
      @NonNull LayoutOneplusCallInfoBinding layoutOneplusCallInfo,
      @NonNull LayoutOneplusExtraActionsBinding layoutOneplusExtraActions,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvSwipeDownToReject,
      @NonNull TextView tvSwipeUpToAnswer) {
    this.rootView = rootView;
    this.fabAnswerCall = fabAnswerCall;
    this.ivPhoneAnswer = ivPhoneAnswer;
    this.layoutCalling = layoutCalling;
    this.layoutOneplusCallInfo = layoutOneplusCallInfo;
    this.layoutOneplusExtraActions = layoutOneplusExtraActions;
    this.rootLayout = rootLayout;
    this.tvSwipeDownToReject = tvSwipeDownToReject;
    this.tvSwipeUpToAnswer = tvSwipeUpToAnswer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnePlusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached;
    // the caller adds getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnePlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params, while false keeps it from
    // attaching. Attaching happens only in the addView call, which throws NullPointerException if
    // parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.activity_one_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnePlusBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw with id still
    // holding the id whose lookup returned null.
    missingId: {
      id = R.id.fabAnswerCall;
      CardView fabAnswerCall = ViewBindings.findChildViewById(rootView, id);
      if (fabAnswerCall == null) {
        break missingId;
      }

      id = R.id.iv_phone_answer;
      // findChildViewById is generic and its result is cast here, so a view under this id that is
      // not an ImageView throws ClassCastException.
      ImageView ivPhoneAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneAnswer == null) {
        break missingId;
      }

      id = R.id.layout_calling;
      ConstraintLayout layoutCalling = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalling == null) {
        break missingId;
      }

      id = R.id.layout_oneplus_call_info;
      View layoutOneplusCallInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOneplusCallInfo == null) {
        break missingId;
      }
      // The include is first found as a plain View and then wrapped in its generated binding,
      // which is what the public field exposes.
      LayoutOneplusCallInfoBinding binding_layoutOneplusCallInfo = LayoutOneplusCallInfoBinding.bind(layoutOneplusCallInfo);

      id = R.id.layout_oneplus_extra_actions;
      View layoutOneplusExtraActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOneplusExtraActions == null) {
        break missingId;
      }
      LayoutOneplusExtraActionsBinding binding_layoutOneplusExtraActions = LayoutOneplusExtraActionsBinding.bind(layoutOneplusExtraActions);

      // findChildViewById only searches children of rootView, so the root itself is obtained by a
      // cast that throws ClassCastException for a non-RelativeLayout root.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_swipe_down_to_reject;
      TextView tvSwipeDownToReject = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeDownToReject == null) {
        break missingId;
      }

      id = R.id.tv_swipe_up_to_answer;
      TextView tvSwipeUpToAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeUpToAnswer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so none of the arguments passed here are null.
      return new ActivityOnePlusBinding((RelativeLayout) rootView, fabAnswerCall, ivPhoneAnswer,
          layoutCalling, binding_layoutOneplusCallInfo, binding_layoutOneplusExtraActions,
          rootLayout, tvSwipeDownToReject, tvSwipeUpToAnswer);
    }
    // The message uses the full resource name, for example ending in package:id/layout_calling if
    // that view is absent. Since lookups stop at the first miss, a second missing view goes
    // unreported until the first is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
