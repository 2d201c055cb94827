/*
 * Binds the layout_call_edit resource, whose root is a CardView holding a CircleImageView, two
 * ImageViews and an included layout2. bind resolves the three images, then delegates the include
 * to Layout2Binding.bind. A successful result therefore also guarantees that the five views
 * Layout2Binding looks up exist. FragmentCallBinding.bind calls this for its LtEdit include, which
 * makes this class the middle step between fragment_call and layout2.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutCallEditBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView ivContactImage;

  @NonNull
  public final ImageView ivDefaultImage;

  @NonNull
  public final ImageView ivRemoveImage;

  /**
   * The nested binding for the layout2 include; its fields are reached as layout2.tfName,
   * layout2.btnViewContact and so on.
   */
  @NonNull
  public final Layout2Binding layout2;

  private LayoutCallEditBinding(@NonNull CardView rootView,
      @NonNull CircleImageView ivContactImage, @NonNull ImageView ivDefaultImage,
      @NonNull ImageView ivRemoveImage, @NonNull Layout2Binding layout2) {
    this.rootView = rootView;
    this.ivContactImage = ivContactImage;
    this.ivDefaultImage = ivDefaultImage;
    this.ivRemoveImage = ivRemoveImage;
    this.layout2 = layout2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is done by addView below.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_call_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivContactImage;
      CircleImageView ivContactImage = ViewBindings.findChildViewById(rootView, id);
      if (ivContactImage == null) {
        break missingId;
      }

      id = R.id.ivDefaultImage;
      ImageView ivDefaultImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultImage == null) {
        break missingId;
      }

      id = R.id.ivRemoveImage;
      ImageView ivRemoveImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveImage == null) {
        break missingId;
      }

      id = R.id.layout2;
      View layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }
      // If Layout2Binding.bind throws, its message names the inner id, such as tf_name, not
      // layout2. The layout2 id is reported only when the included view itself is absent.
      Layout2Binding binding_layout2 = Layout2Binding.bind(layout2);

      // The CardView cast of the root happens last, after the nested bind. So a wrong root class
      // throws ClassCastException only once every child has been found.
      return new LayoutCallEditBinding((CardView) rootView, ivContactImage, ivDefaultImage,
          ivRemoveImage, binding_layout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
