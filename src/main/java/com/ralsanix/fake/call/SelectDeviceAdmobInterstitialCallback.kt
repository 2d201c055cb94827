package com.ralsanix.fake.call

import android.util.Log

import com.google.android.gms.ads.FullScreenContentCallback

import java.util.Calendar

/**
 * This records each shown interstitial: the time for the minimum gap, and the per-day count for
 * the daily limit.
 */
class SelectDeviceAdmobInterstitialCallback(private val activity: SelectDeviceActivity) : FullScreenContentCallback() {
    /**
     * Called when the ad has dismissed full screen content. Overriding this method is optional.
     */
    override fun onAdDismissedFullScreenContent() {
        activity.mAdmobInterstitial = null
    }

    /**
     * Called when ad is shown.
     */
    override fun onAdShowedFullScreenContent() {
        // A loaded interstitial shows only once, so the reference is dropped.
        activity.mAdmobInterstitial = null
        Log.d("ADMOBinter", "ad shown in quote list activity ")
        val time = System.currentTimeMillis()
        val edit = SelectDeviceActivity.pref.edit()
        edit.putLong("inter_ad_shown_time", time)
        // Only the day of the year is compared, so a stored 0 starts the count at 1.
        val today = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        if (SelectDeviceActivity.pref.getInt("inter_admob_shown_day", 0) != today) { // next day admob count reset
            edit.putInt("inter_admob_shown_day", today)
            edit.putInt("inter_admob_count", 1)
        } else {
            // The same day adds one, e.g. a stored count of 2 becomes 3.
            edit.putInt("inter_admob_count", SelectDeviceActivity.pref.getInt("inter_admob_count", 0) + 1)
        }
        edit.apply()
    }

}
