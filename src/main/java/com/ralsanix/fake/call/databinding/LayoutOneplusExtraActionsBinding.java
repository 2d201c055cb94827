/*
 * Gives typed, non-null access to an extra-actions layout. Its RelativeLayout root contains a
 * LinearLayout, a Chronometer, an ImageButton, a GridLayout, a CircleImageView, a nested
 * RelativeLayout and three TextViews. The two inflate overloads inflate it and pass the root to
 * bind, which resolves nine ids one after another and calls the private constructor only once all
 * are found. The id of the first failed lookup becomes the resource name in a
 * NullPointerException.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutOneplusExtraActionsBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored in rlPhoneAnswering, so both fields refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnSpeaker;

  @NonNull
  public final Chronometer chronometerDuration;

  @NonNull
  public final ImageButton fabEndCall;

  /**
   * The androidx GridLayout, not the platform android.widget class. The view under
   * R.id.gridCallOptions must be this type for bind to succeed.
   */
  @NonNull
  public final GridLayout gridCallOptions;

  /**
   * Like every looked-up field, it is set only if its view is found and is never left null.
   */
  @NonNull
  public final CircleImageView imgContactImage2;

  @NonNull
  public final RelativeLayout ltContactLetter;

  @NonNull
  public final RelativeLayout rlPhoneAnswering;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvContactLetter;

  @NonNull
  public final TextView tvContactName2;

  /**
   * Private, so a binding can only be built by bind after all nine lookups pass.
   */
  private LayoutOneplusExtraActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnSpeaker, @NonNull Chronometer chronometerDuration,
      @NonNull ImageButton fabEndCall, @NonNull GridLayout gridCallOptions,
      @NonNull CircleImageView imgContactImage2, @NonNull RelativeLayout ltContactLetter,
      @NonNull RelativeLayout rlPhoneAnswering, @NonNull TextView textView,
      @NonNull TextView tvContactLetter, @NonNull TextView tvContactName2) {
    this.rootView = rootView;
    this.btnSpeaker = btnSpeaker;
    this.chronometerDuration = chronometerDuration;
    this.fabEndCall = fabEndCall;
    this.gridCallOptions = gridCallOptions;
    this.imgContactImage2 = imgContactImage2;
    this.ltContactLetter = ltContactLetter;
    this.rlPhoneAnswering = rlPhoneAnswering;
    this.textView = textView;
    this.tvContactLetter = tvContactLetter;
    this.tvContactName2 = tvContactName2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneplusExtraActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, and its layout_ size attributes
    // get no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneplusExtraActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root rather than parent. Attaching
    // happens afterwards through addView, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_oneplus_extra_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneplusExtraActionsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_speaker;
      LinearLayout btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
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

      id = R.id.gridCallOptions;
      GridLayout gridCallOptions = ViewBindings.findChildViewById(rootView, id);
      if (gridCallOptions == null) {
        break missingId;
      }

      id = R.id.imgContactImage2;
      CircleImageView imgContactImage2 = ViewBindings.findChildViewById(rootView, id);
      if (imgContactImage2 == null) {
        break missingId;
      }

      id = R.id.ltContactLetter;
      RelativeLayout ltContactLetter = ViewBindings.findChildViewById(rootView, id);
      if (ltContactLetter == null) {
        break missingId;
      }

      // The root is cast here, before textView, tvContactLetter and tvContactName2 are looked up.
      // A root of the wrong type therefore throws ClassCastException even if those ids are missing
      // too.
      RelativeLayout rlPhoneAnswering = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvContactLetter;
      TextView tvContactLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvContactLetter == null) {
        break missingId;
      }

      id = R.id.tvContactName2;
      TextView tvContactName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName2 == null) {
        break missingId;
      }

      return new LayoutOneplusExtraActionsBinding((RelativeLayout) rootView, btnSpeaker,
          chronometerDuration, fabEndCall, gridCallOptions, imgContactImage2, ltContactLetter,
          rlPhoneAnswering, textView, tvContactLetter, tvContactName2);
    }
    // Example: if only chronometerDuration is missing, the second lookup breaks out with id equal
    // to R.id.chronometerDuration, and the seven later ids are never tried. The message ends in a
    // package:id/chronometerDuration style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
