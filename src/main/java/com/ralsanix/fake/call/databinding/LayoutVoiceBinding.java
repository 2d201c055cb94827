/*
 * Builds the voice card layout, whose root is a CardView. inflate creates the view tree and hands
 * it to bind. bind requires the LtAddVoice and tvAudioName children before constructing the
 * binding. Unlike the ConstraintLayout-rooted bindings, no field aliases the root, so it is
 * reached only through getRoot().
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class LayoutVoiceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout LtAddVoice;

  @NonNull
  public final TextView tvAudioName;

  private LayoutVoiceBinding(@NonNull CardView rootView, @NonNull LinearLayout LtAddVoice,
      @NonNull TextView tvAudioName) {
    this.rootView = rootView;
    this.LtAddVoice = LtAddVoice;
    this.tvAudioName = tvAudioName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws. Inflating with
   * attachToRoot false lets the parent supply layout params without attaching the view twice.
   */
  @NonNull
  public static LayoutVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * LtAddVoice is checked before tvAudioName, so if both are missing the exception names
   * LtAddVoice. The final cast needs a CardView root; any other root type throws
   * ClassCastException only after both lookups succeed.
   */
  @NonNull
  public static LayoutVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.LtAddVoice;
      LinearLayout LtAddVoice = ViewBindings.findChildViewById(rootView, id);
      if (LtAddVoice == null) {
        break missingId;
      }

      id = R.id.tvAudioName;
      TextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      return new LayoutVoiceBinding((CardView) rootView, LtAddVoice, tvAudioName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
