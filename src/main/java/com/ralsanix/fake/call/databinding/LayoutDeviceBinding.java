/*
 * Binds the device card layout: inflate builds R.layout.layout_device, and bind finds the
 * LtSelectDevice row and the tvSelectedDevice text inside the CardView root, throwing if either is
 * absent.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsanix.fake.call.R;

/**
 * 디바이스 정보 표시 레이아웃 ViewBinding 클래스
 * 
 * <p>현재 선택된 디바이스의 정보를 보여주는 레이아웃을 위한 ViewBinding입니다.</p>
 */
public final class LayoutDeviceBinding implements ViewBinding {

    private final CardView rootView;

    public final LinearLayout LtSelectDevice;
    public final TextView tvSelectedDevice;

    private LayoutDeviceBinding(CardView rootView, LinearLayout LtSelectDevice, TextView tvSelectedDevice) {
        this.rootView = rootView;
        this.LtSelectDevice = LtSelectDevice;
        this.tvSelectedDevice = tvSelectedDevice;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static LayoutDeviceBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    public static LayoutDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Parent is used only to build layout params here; attaching is done by addView, which
        // needs a non-null parent when attach is true.
        View view = inflater.inflate(R.layout.layout_device, parent, false);
        if (attach) { parent.addView(view); } return bind(view);
    }

    public static LayoutDeviceBinding bind(View rootView) {
        // The local btnSelectDevice holds the view with ID LtSelectDevice and fills the
        // LtSelectDevice field. The name differs, but the view's type must be LinearLayout or the
        // assignment throws ClassCastException.
        int id; LinearLayout btnSelectDevice; TextView tvSelectedDevice;
        id = R.id.LtSelectDevice;
        btnSelectDevice = ViewBindings.findChildViewById(rootView, id);
        if (btnSelectDevice == null) { throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id)); }

        id = R.id.tvSelectedDevice;
        tvSelectedDevice = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectedDevice == null) { throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id)); }
        // The root is cast to CardView, so a layout whose root tag is another class fails only
        // here, after both children were found.
        return new LayoutDeviceBinding((CardView) rootView, btnSelectDevice, tvSelectedDevice);
    }
}
