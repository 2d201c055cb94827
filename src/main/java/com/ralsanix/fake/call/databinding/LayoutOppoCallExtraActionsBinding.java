/*
 * Gives typed access to a layout whose ConstraintLayout root holds a speaker row, an end-call
 * image button, an option grid and a text view. inflate builds the tree from the layout resource
 * and passes it to bind, and bind can also take a tree inflated elsewhere. A binding exists only
 * if bind found all four children.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class LayoutOppoCallExtraActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnSpeaker;

  @NonNull
  public final ImageButton fabEndCall;

  @NonNull
  public final GridLayout gridCallOptions;

  @NonNull
  public final ConstraintLayout ltPhoneAnswering;

  @NonNull
  public final TextView textView;

  /**
   * Private, so bind is the only way to create an instance, and each final field is set once here.
   */
  private LayoutOppoCallExtraActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSpeaker, @NonNull ImageButton fabEndCall,
      @NonNull GridLayout gridCallOptions, @NonNull ConstraintLayout ltPhoneAnswering,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnSpeaker = btnSpeaker;
    this.fabEndCall = fabEndCall;
    this.gridCallOptions = gridCallOptions;
    this.ltPhoneAnswering = ltPhoneAnswering;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOppoCallExtraActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOppoCallExtraActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_oppo_call_extra_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOppoCallExtraActionsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names the view in the exception.
    int id;
    missingId: {
      id = R.id.btn_speaker;
      // Lookups run in this order, and the order decides which id the exception reports when
      // several children are absent.
      LinearLayout btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.fabEndCall;
      ImageButton fabEndCall = ViewBindings.findChildViewById(rootView, id);
      if (fabEndCall == null) {
        break missingId;
      }

      id = R.id.gridCallOptions;
      // The declared type is the androidx GridLayout, so a framework android.widget.GridLayout
      // under this id fails the inferred cast with ClassCastException.
      GridLayout gridCallOptions = ViewBindings.findChildViewById(rootView, id);
      if (gridCallOptions == null) {
        break missingId;
      }

      ConstraintLayout ltPhoneAnswering = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutOppoCallExtraActionsBinding((ConstraintLayout) rootView, btnSpeaker,
          fabEndCall, gridCallOptions, ltPhoneAnswering, textView);
    }
    // Turns the int id into its full resource name in package:type/entry form. A missing textView,
    // for example, gives a message ending in ":id/textView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
