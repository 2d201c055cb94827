/*
 * Wraps the content_audio layout, which exposes no child views, so the binding holds only its
 * RelativeLayout root; inflate builds the tree and bind checks it for null and casts it.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsanix.fake.call.R;

public final class ContentAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ContentAudioBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAudioBinding bind(@NonNull View rootView) {
    // This null check is the only validation; with no child IDs to look up, there is no missing-ID
    // error path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RelativeLayout.
    return new ContentAudioBinding((RelativeLayout) rootView);
  }
}
