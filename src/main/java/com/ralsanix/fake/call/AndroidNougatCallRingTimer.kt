package com.ralsanix.fake.call

import android.os.CountDownTimer

/**
 * The interval equals the total duration, so onTick is unused and onFinish runs once after
 * ringTime milliseconds.
 */
class AndroidNougatCallRingTimer(ringTime: Long, private val activity: AndroidNougatCallActivity) :
    CountDownTimer(ringTime, ringTime) {

    override fun onTick(millisUntilFinished: Long) {}

    // Ends the call screen, ringtone and vibration when the call was not answered in time
    override fun onFinish() {
        if (!AndroidNougatCallActivity.call_value) {
            activity.finishA()
            AndroidNougatCallActivity.mp.stop()
            if (AndroidNougatCallActivity.v.hasVibrator()) {
                AndroidNougatCallActivity.v.cancel()
            }
            // Only scheduled calls release the wake lock here.
            if (AndroidNougatCallActivity.call_type == "scheduled") {
                WakeLocker.release()
            }


        }
    }

}
