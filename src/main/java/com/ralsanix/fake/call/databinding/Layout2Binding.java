/*
 * Wraps the layout2 resource: a ConstraintLayout holding an ImageButton and two EditText fields,
 * each with a TextInputLayout. Besides its own inflate methods, this binding is built by
 * LayoutCallEditBinding.bind, which finds the included view with id layout2 and passes it here. So
 * these checks also run as part of binding the call edit card and, through it, fragment_call.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsanix.fake.call.R;

public final class Layout2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnViewContact;

  /**
   * inputLayout is the root itself, cast in bind rather than looked up, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final EditText tfName;

  /**
   * Kept separate from tfName; bind requires both the EditText id and this TextInputLayout id to
   * resolve.
   */
  @NonNull
  public final TextInputLayout tfNameLayout;

  @NonNull
  public final EditText tfPhoneNumbers;

  @NonNull
  public final TextInputLayout tfPhoneNumbersLayout;

  private Layout2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnViewContact, @NonNull ConstraintLayout inputLayout,
      @NonNull EditText tfName, @NonNull TextInputLayout tfNameLayout,
      @NonNull EditText tfPhoneNumbers, @NonNull TextInputLayout tfPhoneNumbersLayout) {
    this.rootView = rootView;
    this.btnViewContact = btnViewContact;
    this.inputLayout = inputLayout;
    this.tfName = tfName;
    this.tfNameLayout = tfNameLayout;
    this.tfPhoneNumbers = tfPhoneNumbers;
    this.tfPhoneNumbersLayout = tfPhoneNumbersLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Layout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Layout2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is still used for layout parameters even though attachToRoot is false. It must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Layout2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_view_contact;
      ImageButton btnViewContact = ViewBindings.findChildViewById(rootView, id);
      if (btnViewContact == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of the wrong class throws ClassCastException before
      // tf_name is checked, but a missing btn_view_contact is still reported first because it is
      // checked earlier.
      ConstraintLayout inputLayout = (ConstraintLayout) rootView;

      id = R.id.tf_name;
      EditText tfName = ViewBindings.findChildViewById(rootView, id);
      if (tfName == null) {
        break missingId;
      }

      id = R.id.tf_name_layout;
      TextInputLayout tfNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tfNameLayout == null) {
        break missingId;
      }

      id = R.id.tf_phone_numbers;
      EditText tfPhoneNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tfPhoneNumbers == null) {
        break missingId;
      }

      id = R.id.tf_phone_numbers_layout;
      TextInputLayout tfPhoneNumbersLayout = ViewBindings.findChildViewById(rootView, id);
      if (tfPhoneNumbersLayout == null) {
        break missingId;
      }

      return new Layout2Binding((ConstraintLayout) rootView, btnViewContact, inputLayout, tfName,
          tfNameLayout, tfPhoneNumbers, tfPhoneNumbersLayout);
    }
    // id holds the lookup that failed. For example, it is R.id.tf_phone_numbers when both name
    // views exist but the phone EditText does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
