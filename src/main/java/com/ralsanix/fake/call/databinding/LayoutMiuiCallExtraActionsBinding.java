/*
 * Inflates or wraps the call extra-actions layout and exposes its children as typed, non-null
 * fields. Its ConstraintLayout root holds an ImageView, an ImageButton, a GridLayout and a
 * TextView. The inflate overloads delegate to bind, which resolves each child by id in a fixed
 * order. bind either returns a complete binding or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class LayoutMiuiCallExtraActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSpeaker;

  @NonNull
  public final ImageButton fabEndCall;

  @NonNull
  public final GridLayout gridCallOptions;

  /**
   * Alias of rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rlPhoneAnswering;

  @NonNull
  public final TextView textView;

  private LayoutMiuiCallExtraActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSpeaker, @NonNull ImageButton fabEndCall,
      @NonNull GridLayout gridCallOptions, @NonNull ConstraintLayout rlPhoneAnswering,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnSpeaker = btnSpeaker;
    this.fabEndCall = fabEndCall;
    this.gridCallOptions = gridCallOptions;
    this.rlPhoneAnswering = rlPhoneAnswering;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiuiCallExtraActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiuiCallExtraActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent afterwards, so bind always receives the
    // inflated root. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_miui_call_extra_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiuiCallExtraActionsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_speaker;
      ImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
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

      // This cast runs before the textView lookup. If the root is not a ConstraintLayout and
      // textView is also absent, a ClassCastException surfaces instead of the missing-view
      // exception.
      ConstraintLayout rlPhoneAnswering = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new LayoutMiuiCallExtraActionsBinding((ConstraintLayout) rootView, btnSpeaker,
          fabEndCall, gridCallOptions, rlPhoneAnswering, textView);
    }
    // Example: if btn_speaker resolves but fabEndCall does not, id stays R.id.fabEndCall.
    // getResourceName then turns it into a package:id/fabEndCall style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
