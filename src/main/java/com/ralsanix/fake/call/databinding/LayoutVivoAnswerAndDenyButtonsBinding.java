/*
 * Builds the incoming-call answer and deny layout and gives typed access to its views. inflate
 * turns the layout resource into a view tree and hands the root to bind. bind looks up each
 * required child by id in a fixed order and passes them all to the private constructor, so callers
 * get non-null fields. The root is exposed twice, through getRoot() and through
 * rlCallIncomingButtons, because it is cast rather than searched for. If any child is absent, bind
 * throws NullPointerException naming the first missing id, so a binding with unset fields is never
 * returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skyfishjy.library.RippleBackground;
import com.ralsanix.fake.call.R;

public final class LayoutVivoAnswerAndDenyButtonsBinding implements ViewBinding {
  /**
   * Holds the view tree's top view and is returned by getRoot(); it is the same object as
   * rlCallIncomingButtons.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageView fabAnswerCall;

  @NonNull
  public final ImageView fabDenyCall;

  @NonNull
  public final ImageView fabMessage;

  @NonNull
  public final ImageView fabRemind;

  /**
   * A ConstraintLayout Guideline only positions other views, but bind still requires the layout to
   * contain it.
   */
  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final ImageView holder;

  @NonNull
  public final ImageView ring1;

  @NonNull
  public final ImageView ring2;

  @NonNull
  public final RelativeLayout ringAnswerContainer;

  @NonNull
  public final RelativeLayout ringContainer;

  @NonNull
  public final RelativeLayout ringEndCallContainer;

  /**
   * Typed as the RippleBackground library view, so the element with this id must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RippleBackground rippleHolder;

  /**
   * Filled by casting the root view itself rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout rlCallIncomingButtons;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private LayoutVivoAnswerAndDenyButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView centerImage, @NonNull ImageView fabAnswerCall,
      @NonNull ImageView fabDenyCall, @NonNull ImageView fabMessage, @NonNull ImageView fabRemind,
      @NonNull Guideline guideline13, @NonNull ImageView holder, @NonNull ImageView ring1,
      @NonNull ImageView ring2, @NonNull RelativeLayout ringAnswerContainer,
      @NonNull RelativeLayout ringContainer, @NonNull RelativeLayout ringEndCallContainer,
      @NonNull RippleBackground rippleHolder, @NonNull ConstraintLayout rlCallIncomingButtons,
      @NonNull TextView textView25, @NonNull TextView textView26) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.fabAnswerCall = fabAnswerCall;
    this.fabDenyCall = fabDenyCall;
    this.fabMessage = fabMessage;
    this.fabRemind = fabRemind;
    this.guideline13 = guideline13;
    this.holder = holder;
    this.ring1 = ring1;
    this.ring2 = ring2;
    this.ringAnswerContainer = ringAnswerContainer;
    this.ringContainer = ringContainer;
    this.ringEndCallContainer = ringEndCallContainer;
    this.rippleHolder = rippleHolder;
    this.rlCallIncomingButtons = rlCallIncomingButtons;
    this.textView25 = textView25;
    this.textView26 = textView26;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater gives the root no layout params from a container and
   * nothing is attached; the caller must add the view to a hierarchy itself.
   */
  @NonNull
  public static LayoutVivoAnswerAndDenyButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call, so the parent only supplies layout params
   * and attaching is left to the explicit addView. When attachToParent is true, parent must be
   * non-null or addView throws NullPointerException.
   */
  @NonNull
  public static LayoutVivoAnswerAndDenyButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vivo_answer_and_deny_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first failed lookup. For example, if centerImage and fabAnswerCall are found but
   * fabDenyCall is not, id is R.id.fabDenyCall at the break, fabMessage and later ids are never
   * searched, and the exception message ends with fabDenyCall's resource name.
   */
  @NonNull
  public static LayoutVivoAnswerAndDenyButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.centerImage;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.fabAnswerCall;
      ImageView fabAnswerCall = ViewBindings.findChildViewById(rootView, id);
      if (fabAnswerCall == null) {
        break missingId;
      }

      id = R.id.fabDenyCall;
      ImageView fabDenyCall = ViewBindings.findChildViewById(rootView, id);
      if (fabDenyCall == null) {
        break missingId;
      }

      id = R.id.fabMessage;
      ImageView fabMessage = ViewBindings.findChildViewById(rootView, id);
      if (fabMessage == null) {
        break missingId;
      }

      id = R.id.fabRemind;
      ImageView fabRemind = ViewBindings.findChildViewById(rootView, id);
      if (fabRemind == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.holder;
      ImageView holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.ring1;
      ImageView ring1 = ViewBindings.findChildViewById(rootView, id);
      if (ring1 == null) {
        break missingId;
      }

      id = R.id.ring2;
      ImageView ring2 = ViewBindings.findChildViewById(rootView, id);
      if (ring2 == null) {
        break missingId;
      }

      id = R.id.ringAnswerContainer;
      RelativeLayout ringAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (ringAnswerContainer == null) {
        break missingId;
      }

      id = R.id.ringContainer;
      RelativeLayout ringContainer = ViewBindings.findChildViewById(rootView, id);
      if (ringContainer == null) {
        break missingId;
      }

      id = R.id.ringEndCallContainer;
      RelativeLayout ringEndCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (ringEndCallContainer == null) {
        break missingId;
      }

      id = R.id.rippleHolder;
      RippleBackground rippleHolder = ViewBindings.findChildViewById(rootView, id);
      if (rippleHolder == null) {
        break missingId;
      }

      // The cast happens partway through the checks. If every earlier lookup succeeded, a root
      // that is not a ConstraintLayout throws ClassCastException here, before textView25 and
      // textView26 are checked.
      ConstraintLayout rlCallIncomingButtons = (ConstraintLayout) rootView;

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      return new LayoutVivoAnswerAndDenyButtonsBinding((ConstraintLayout) rootView, centerImage,
          fabAnswerCall, fabDenyCall, fabMessage, fabRemind, guideline13, holder, ring1, ring2,
          ringAnswerContainer, ringContainer, ringEndCallContainer, rippleHolder,
          rlCallIncomingButtons, textView25, textView26);
    }
    // getResourceName turns the numeric id into its package-qualified entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
