/*
 * Wraps the cross-promotion layout: inflate builds the view tree from R.layout.layout_crosspromo,
 * and bind checks that the ivCrossPromo image is present. The result exposes the root LinearLayout
 * and that image. Both inflate overloads end in bind, so every instance has passed the lookup.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

/**
 * 크로스 프로모션 레이아웃 ViewBinding 클래스
 * 
 * <p>크로스 프로모션 이미지 뷰를 포함하는 레이아웃을 위한 ViewBinding입니다.</p>
 */
public final class LayoutCrosspromoBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivCrossPromo;

    private LayoutCrosspromoBinding(LinearLayout rootView, ImageView ivCrossPromo) {
        this.rootView = rootView; this.ivCrossPromo = ivCrossPromo; }

    public LinearLayout getRoot() { return rootView; }
    public static LayoutCrosspromoBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
    /**
     * Passing parent with attach false lets the inflater size the root for that parent while
     * leaving the add to addView, so attach true needs a non-null parent.
     */
    public static LayoutCrosspromoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.layout_crosspromo, parent, false);
        if (attach) parent.addView(view); return bind(view);
    }
    public static LayoutCrosspromoBinding bind(View rootView) {
        int id = R.id.ivCrossPromo; ImageView iv = ViewBindings.findChildViewById(rootView, id);
        if (iv == null) { throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id)); }
        return new LayoutCrosspromoBinding((LinearLayout) rootView, iv);
    }
}
