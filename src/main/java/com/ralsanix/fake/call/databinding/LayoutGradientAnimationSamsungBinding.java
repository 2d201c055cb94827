/*
 * Binds the gradient animation layout: inflate builds R.layout.layout_gradient_animation_samsung,
 * and bind looks up the guideline17 Guideline and an inner ConstraintLayout with ID
 * rootLayoutGradient. It then wraps them together with the ConstraintLayout root. Both inflate
 * overloads go through bind, which throws on the first missing ID.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

public final class LayoutGradientAnimationSamsungBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline draws nothing; views in the layout that are constrained to it move when its
     * position is changed, for example with setGuidelinePercent.
     */
    @NonNull
    public final Guideline guideline17;

    /**
     * Distinct from rootView: findChildViewById skips the root, so this ID must belong to a
     * descendant ConstraintLayout, not to the root element.
     */
    @NonNull
    public final ConstraintLayout rootLayoutGradient;

    private LayoutGradientAnimationSamsungBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull Guideline guideline17,
                                                  @NonNull ConstraintLayout rootLayoutGradient) {
        this.rootView = rootView;
        this.guideline17 = guideline17;
        this.rootLayoutGradient = rootLayoutGradient;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGradientAnimationSamsungBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGradientAnimationSamsungBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // inflate returns the new root only because attachToRoot is false; with true it would
        // return parent, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.layout_gradient_animation_samsung, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGradientAnimationSamsungBinding bind(@NonNull View rootView) {
        // Find views by ID
        // If you encounter an NPE here, double-check that rootView/ids match your XML
        int id;
        // The first failing lookup ends bind, so if both IDs are missing, only guideline17 is
        // reported.
        id = R.id.guideline17;
        Guideline guideline17 = ViewBindings.findChildViewById(rootView, id);
        if (guideline17 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.rootLayoutGradient;
        ConstraintLayout rootLayoutGradient = ViewBindings.findChildViewById(rootView, id);
        if (rootLayoutGradient == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        return new LayoutGradientAnimationSamsungBinding(
                (ConstraintLayout) rootView,
                guideline17,
                rootLayoutGradient
        );
    }
}
