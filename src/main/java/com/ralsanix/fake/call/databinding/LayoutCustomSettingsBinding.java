/*
 * Binds the phone settings layout to typed fields. inflate builds the tree from
 * R.layout.layout_custom_settings and then calls bind, which casts the root to LinearLayout and
 * looks up 31 descendant views by ID, failing fast on the first one absent. The found views are
 * handed positionally to the private constructor, so an instance exists only once every view was
 * found with the expected type. The fields are final, so a binding stays tied to the one inflated
 * tree it was built from.
 */
package com.ralsanix.fake.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.NativeAdLayout;
import com.ralsanix.fake.call.R;

/**
 * 사용자 정의 전화 설정 레이아웃 ViewBinding 클래스
 * 
 * <p>전화 설정 화면의 모든 UI 요소를 포함하는 레이아웃을 위한 ViewBinding입니다.
 * 사용자가 전화 설정을 조정할 수 있는 다양한 UI 컴포넌트에 접근하는 데 사용됩니다.</p>
 */
public final class LayoutCustomSettingsBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot as the view to attach or display.
     */
    @NonNull private final LinearLayout rootView;
    /**
     * Refers to the very same LinearLayout as rootView, since bind passes the root for both
     * constructor arguments. It is not looked up as a child, which matters because
     * findChildViewById skips the root.
     */
    @NonNull public final LinearLayout layoutRootview;

    // === ImageButton 8개 ===
    @NonNull public final ImageButton btnAlarmSound;
    @NonNull public final ImageButton btnRingTime;
    @NonNull public final ImageButton btnSound;
    @NonNull public final ImageButton btnTalkTime;
    @NonNull public final ImageButton btnVibrate;
    @NonNull public final ImageButton btnVolume;
    /**
     * icWarningDndVibrate and icWarningStoragePermission are ImageButtons like the btn fields, so
     * any view with these IDs in the XML must be an ImageButton or a subclass for bind's typed
     * assignment to succeed.
     */
    @NonNull public final ImageButton icWarningDndVibrate;
    @NonNull public final ImageButton icWarningStoragePermission;

    // === SwitchCompat 2개 ===
    @NonNull public final SwitchCompat cbOptionSound;
    /**
     * The two SwitchCompat fields only hold the views; their checked state and listeners are left
     * entirely to the caller.
     */
    @NonNull public final SwitchCompat cbOptionVibrate;

    // === RelativeLayout 6개 ===
    @NonNull public final RelativeLayout layoutChangeRingtome;
    @NonNull public final RelativeLayout layoutOptionSound;
    @NonNull public final RelativeLayout layoutOptionVibrate;
    @NonNull public final RelativeLayout layoutPhoneRingTime;
    @NonNull public final RelativeLayout layoutTalkTime;
    @NonNull public final RelativeLayout layoutVolume;

    // === LinearLayout 2개 ===
    @NonNull public final LinearLayout layoutChangeSound;
    /**
     * layoutChangeSound and layoutRingSound are LinearLayouts while the other row containers are
     * RelativeLayouts; changing one of these tags in the XML without changing the type here makes
     * bind throw ClassCastException.
     */
    @NonNull public final LinearLayout layoutRingSound;

    // === NativeAdLayout 1개 ===
    @NonNull public final NativeAdLayout nativeAdContainer;

    // === SeekBar 1개 ===
    @NonNull public final SeekBar seekbar;

    // === TextView 11개 ===
    @NonNull public final TextView tvChangeSound;
    /**
     * The eleven TextViews share one type, so only their position in the constructor call pairs
     * each view with its field.
     */
    @NonNull public final TextView tvRingDesc;
    @NonNull public final TextView tvRingTime;
    @NonNull public final TextView tvSound;
    @NonNull public final TextView tvSoundDesc;
    @NonNull public final TextView tvSoundStatus;
    @NonNull public final TextView tvTalkTime;
    @NonNull public final TextView tvTalkTimeDesc;
    @NonNull public final TextView tvVibrate;
    @NonNull public final TextView tvVibrateStatus;
    @NonNull public final TextView tvVolumeValue;


    /**
     * Parameters follow the alphabetical order of the layout IDs, not the order of the field
     * declarations, and layoutRootview sits between layoutRingSound and layoutTalkTime. Any call
     * must follow this order exactly, since many neighbours share a type and a shift would compile
     * while binding the wrong view.
     */
    private LayoutCustomSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAlarmSound, @NonNull ImageButton btnRingTime, @NonNull ImageButton btnSound, @NonNull ImageButton btnTalkTime, @NonNull ImageButton btnVibrate, @NonNull ImageButton btnVolume, @NonNull SwitchCompat cbOptionSound, @NonNull SwitchCompat cbOptionVibrate, @NonNull ImageButton icWarningDndVibrate, @NonNull ImageButton icWarningStoragePermission, @NonNull RelativeLayout layoutChangeRingtome, @NonNull LinearLayout layoutChangeSound, @NonNull RelativeLayout layoutOptionSound, @NonNull RelativeLayout layoutOptionVibrate, @NonNull RelativeLayout layoutPhoneRingTime, @NonNull LinearLayout layoutRingSound, @NonNull LinearLayout layoutRootview, @NonNull RelativeLayout layoutTalkTime, @NonNull RelativeLayout layoutVolume, @NonNull NativeAdLayout nativeAdContainer, @NonNull SeekBar seekbar, @NonNull TextView tvChangeSound, @NonNull TextView tvRingDesc, @NonNull TextView tvRingTime, @NonNull TextView tvSound, @NonNull TextView tvSoundDesc, @NonNull TextView tvSoundStatus, @NonNull TextView tvTalkTime, @NonNull TextView tvTalkTimeDesc, @NonNull TextView tvVibrate, @NonNull TextView tvVibrateStatus, @NonNull TextView tvVolumeValue) {
        // Plain field assignment with no calls on the views, so construction changes nothing in
        // the tree.
        this.rootView = rootView;
        this.btnAlarmSound = btnAlarmSound;
        this.btnRingTime = btnRingTime;
        this.btnSound = btnSound;
        this.btnTalkTime = btnTalkTime;
        this.btnVibrate = btnVibrate;
        this.btnVolume = btnVolume;
        this.cbOptionSound = cbOptionSound;
        this.cbOptionVibrate = cbOptionVibrate;
        this.icWarningDndVibrate = icWarningDndVibrate;
        this.icWarningStoragePermission = icWarningStoragePermission;
        this.layoutChangeRingtome = layoutChangeRingtome;
        this.layoutChangeSound = layoutChangeSound;
        this.layoutOptionSound = layoutOptionSound;
        this.layoutOptionVibrate = layoutOptionVibrate;
        this.layoutPhoneRingTime = layoutPhoneRingTime;
        this.layoutRingSound = layoutRingSound;
        this.layoutRootview = layoutRootview;
        this.layoutTalkTime = layoutTalkTime;
        this.layoutVolume = layoutVolume;
        this.nativeAdContainer = nativeAdContainer;
        this.seekbar = seekbar;
        this.tvChangeSound = tvChangeSound;
        this.tvRingDesc = tvRingDesc;
        this.tvRingTime = tvRingTime;
        this.tvSound = tvSound;
        this.tvSoundDesc = tvSoundDesc;
        this.tvSoundStatus = tvSoundStatus;
        this.tvTalkTime = tvTalkTime;
        this.tvTalkTimeDesc = tvTalkTimeDesc;
        this.tvVibrate = tvVibrate;
        this.tvVibrateStatus = tvVibrateStatus;
        this.tvVolumeValue = tvVolumeValue;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same object as layoutRootview, so either reference can be used to attach the
        // screen.
        return this.rootView;
    }

    @NonNull
    public static LayoutCustomSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params for, so the
        // root's layout_ attributes from the XML are ignored and the caller decides the params
        // when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomSettingsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because with true, inflate would return parent instead of the new
        // root, and bind would then search the wrong tree; parent is still passed so the root's
        // layout params are built for it.
        View root = inflater.inflate(R.layout.layout_custom_settings, parent, false);
        // attachToParent true requires a non-null parent; with null, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Casts the root to LinearLayout first, so a layout whose root tag is anything else throws
     * ClassCastException before any ID is checked. The same typed root is later passed as both
     * rootView and layoutRootview. Lookups run in a fixed order and stop at the first missing ID.
     */
    @NonNull
    public static LayoutCustomSettingsBinding bind(@NonNull View rootView) {
        // Step 1: The root view itself is the layout_rootview LinearLayout
        LinearLayout rootViewTyped = (LinearLayout) rootView;

        // Step 2: Find all other views
        int id;

        // ViewBindings.findChildViewById searches the root's descendants but not the root itself,
        // and returns null when no view has the ID. The message then carries the full resource
        // name, for example com.ralsanix.fake.call:id/btn_alarm_sound, to point at the missing
        // view.
        id = R.id.btn_alarm_sound;
        // The generic result is cast to ImageButton at this assignment, so a view with this ID of
        // an unrelated type throws ClassCastException here rather than reaching the null check.
        ImageButton btnAlarmSound = ViewBindings.findChildViewById(rootView, id);
        if (btnAlarmSound == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_ring_time;
        ImageButton btnRingTime = ViewBindings.findChildViewById(rootView, id);
        if (btnRingTime == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_sound;
        ImageButton btnSound = ViewBindings.findChildViewById(rootView, id);
        if (btnSound == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_talk_time;
        ImageButton btnTalkTime = ViewBindings.findChildViewById(rootView, id);
        if (btnTalkTime == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_vibrate;
        ImageButton btnVibrate = ViewBindings.findChildViewById(rootView, id);
        if (btnVibrate == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_volume;
        ImageButton btnVolume = ViewBindings.findChildViewById(rootView, id);
        if (btnVolume == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.cb_option_sound;
        SwitchCompat cbOptionSound = ViewBindings.findChildViewById(rootView, id);
        if (cbOptionSound == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The local is named cbVib and goes into the cbOptionVibrate position of the constructor.
        // Both switch parameters are SwitchCompat, so swapping them in the call would compile and
        // silently bind the wrong switch.
        id = R.id.cb_option_vibrate;
        SwitchCompat cbVib = ViewBindings.findChildViewById(rootView, id);
        if (cbVib == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Every lookup in this layout is required, with no optional view. To hide one of these
        // warnings, change its visibility rather than removing it from the XML, or bind throws.
        id = R.id.ic_warning_dnd_vibrate;
        ImageButton icWarningDndVibrate = ViewBindings.findChildViewById(rootView, id);
        if (icWarningDndVibrate == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ic_warning_storage_permission;
        ImageButton icWarningStoragePermission = ViewBindings.findChildViewById(rootView, id);
        if (icWarningStoragePermission == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_change_ringtome;
        RelativeLayout layoutChangeRingtome = ViewBindings.findChildViewById(rootView, id);
        if (layoutChangeRingtome == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_change_sound;
        LinearLayout layoutChangeSound = ViewBindings.findChildViewById(rootView, id);
        if (layoutChangeSound == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_option_sound;
        RelativeLayout layoutOptionSound = ViewBindings.findChildViewById(rootView, id);
        if (layoutOptionSound == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_option_vibrate;
        RelativeLayout layoutOptionVibrate = ViewBindings.findChildViewById(rootView, id);
        if (layoutOptionVibrate == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_phone_ring_time;
        RelativeLayout layoutPhoneRingTime = ViewBindings.findChildViewById(rootView, id);
        if (layoutPhoneRingTime == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_ring_sound;
        LinearLayout layoutRingSound = ViewBindings.findChildViewById(rootView, id);
        if (layoutRingSound == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_talk_time;
        RelativeLayout layoutTalkTime = ViewBindings.findChildViewById(rootView, id);
        if (layoutTalkTime == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_volume;
        RelativeLayout layoutVolume = ViewBindings.findChildViewById(rootView, id);
        if (layoutVolume == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // NativeAdLayout comes from the com.facebook.ads library, so the XML must declare that
        // class for this ID; any other view class here fails the cast.
        id = R.id.native_ad_container;
        NativeAdLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
        if (nativeAdContainer == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Only located here; its range, progress and listener are left to the caller, as with
        // every other field.
        id = R.id.seekbar;
        SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
        if (seekbar == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The TextView lookups accept any TextView subclass, such as a Button or
        // AppCompatTextView, since the cast only checks assignability.
        id = R.id.tv_change_sound;
        TextView tvChangeSound = ViewBindings.findChildViewById(rootView, id);
        if (tvChangeSound == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_ring_desc;
        TextView tvRingDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvRingDesc == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_ring_time;
        TextView tvRingTime = ViewBindings.findChildViewById(rootView, id);
        if (tvRingTime == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_sound;
        TextView tvSound = ViewBindings.findChildViewById(rootView, id);
        if (tvSound == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_sound_desc;
        TextView tvSoundDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvSoundDesc == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_sound_status;
        TextView tvSoundStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvSoundStatus == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_talk_time;
        TextView tvTalkTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTalkTime == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_talk_time_desc;
        TextView tvTalkTimeDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvTalkTimeDesc == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_vibrate;
        TextView tvVibrate = ViewBindings.findChildViewById(rootView, id);
        if (tvVibrate == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_vibrate_status;
        TextView tvVibrateStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvVibrateStatus == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Last lookup; reaching the constructor call below means all 31 views were found, so no
        // field of the binding is ever null.
        id = R.id.tv_volume_value;
        TextView tvVolumeValue = ViewBindings.findChildViewById(rootView, id);
         if (tvVolumeValue == null) {
           throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }


        // Step 3: Create and return the binding instance
        return new LayoutCustomSettingsBinding(rootViewTyped, btnAlarmSound, btnRingTime, btnSound, btnTalkTime, btnVibrate, btnVolume, cbOptionSound, cbVib, icWarningDndVibrate, icWarningStoragePermission, layoutChangeRingtome, layoutChangeSound, layoutOptionSound, layoutOptionVibrate, layoutPhoneRingTime, layoutRingSound, rootViewTyped, layoutTalkTime, layoutVolume, nativeAdContainer, seekbar, tvChangeSound, tvRingDesc, tvRingTime, tvSound, tvSoundDesc, tvSoundStatus, tvTalkTime, tvTalkTimeDesc, tvVibrate, tvVibrateStatus, tvVolumeValue);
    }
}
