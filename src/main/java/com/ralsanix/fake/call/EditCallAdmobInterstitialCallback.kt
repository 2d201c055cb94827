/*
 * When the interstitial appears, saves the show time and a per-day show count to
 * EditCallActivity.pref, and clears the activity's ad reference on both show and dismissal.
 */
package com.ralsanix.fake.call

import android.util.Log
import com.google.android.gms.ads.FullScreenContentCallback
import java.util.Calendar

class EditCallAdmobInterstitialCallback internal constructor(
    private val activity: EditCallActivity
) :
    FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        activity.mAdmobInterstitial = null

        Log.d("ADMOBinter", "ad shown in quote list activity ")
        val ad_shown_time = System.currentTimeMillis()

        val edit = EditCallActivity.pref.edit()
        edit.putLong("inter_ad_shown_time", ad_shown_time)

        val calendar = Calendar.getInstance()
        val day = calendar[Calendar.DAY_OF_YEAR]

        val lastShownDay = EditCallActivity.pref.getInt("inter_admob_shown_day", 0)

        // The count restarts when the stored day differs: stored day 40 and today 41 gives count
        // 1, while the same day with a stored count of 2 gives 3.
        if (lastShownDay != day) {
            edit.putInt("inter_admob_shown_day", day)
            edit.putInt("inter_admob_count", 1)
        } else {
            edit.putInt("inter_admob_count", EditCallActivity.pref.getInt("inter_admob_count", 0) + 1)
        }

        // One asynchronous apply commits all queued values together.
        edit.apply()
    }


    override fun onAdDismissedFullScreenContent() {
        activity.mAdmobInterstitial = null
        Log.d("ADMOBinter", "Edit Call ad loaded")

    }


}
