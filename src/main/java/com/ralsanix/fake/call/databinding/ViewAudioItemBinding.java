/*
 * Binds one view_audio_item row: a RelativeLayout root holding a LinearLayout, an image view, a
 * radio button and three text views. Each inflate path, like a direct call to bind with an
 * existing tree, ends in bind, which finds the five children in order, takes the root itself as
 * ltAudio and only then builds the binding. A missing or mistyped child stops bind with an
 * exception, so callers never see a binding with unset fields.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class ViewAudioItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * LinearLayout found under the root by id; it may itself contain other views bound here, since
   * the lookup searches all descendants.
   */
  @NonNull
  public final LinearLayout LtAudioDetails;

  @NonNull
  public final ImageView ivMusic;

  /**
   * Same object as the root; bind casts the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout ltAudio;

  @NonNull
  public final RadioButton rbAudioSelect;

  @NonNull
  public final TextView tvAudioDuration;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvAudioSize;

  /**
   * Keeps the references bind found; no view is created or changed here.
   */
  private ViewAudioItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LtAudioDetails, @NonNull ImageView ivMusic,
      @NonNull RelativeLayout ltAudio, @NonNull RadioButton rbAudioSelect,
      @NonNull TextView tvAudioDuration, @NonNull TextView tvAudioName,
      @NonNull TextView tvAudioSize) {
    this.rootView = rootView;
    this.LtAudioDetails = LtAudioDetails;
    this.ivMusic = ivMusic;
    this.ltAudio = ltAudio;
    this.rbAudioSelect = rbAudioSelect;
    this.tvAudioDuration = tvAudioDuration;
    this.tvAudioName = tvAudioName;
    this.tvAudioSize = tvAudioSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, leaving the row detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to the addView below, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is assigned just before its lookup so that a break reports the view that failed,
      // e.g. LtAudioDetails when that container is absent.
      id = R.id.LtAudioDetails;
      LinearLayout LtAudioDetails = ViewBindings.findChildViewById(rootView, id);
      if (LtAudioDetails == null) {
        break missingId;
      }

      id = R.id.ivMusic;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      // No id changes here, so the cast cannot be reported as a missing view; a non-RelativeLayout
      // root throws ClassCastException.
      RelativeLayout ltAudio = (RelativeLayout) rootView;

      id = R.id.rbAudioSelect;
      RadioButton rbAudioSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbAudioSelect == null) {
        break missingId;
      }

      id = R.id.tvAudioDuration;
      TextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      id = R.id.tvAudioName;
      TextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tvAudioSize;
      TextView tvAudioSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSize == null) {
        break missingId;
      }

      // The root appears twice in the call: as rootView and as ltAudio.
      return new ViewAudioItemBinding((RelativeLayout) rootView, LtAudioDetails, ivMusic, ltAudio,
          rbAudioSelect, tvAudioDuration, tvAudioName, tvAudioSize);
    }
    // Reached only through a break, with id still holding the last lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
