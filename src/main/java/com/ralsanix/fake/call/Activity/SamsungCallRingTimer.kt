/*
 * Ends an unanswered call once the ring time has passed. It stops the ringtone and vibration,
 * which it reads from SamsungCallActivity's static members.
 */
package com.ralsanix.fake.call.Activity

import android.os.CountDownTimer

import com.ralsanix.fake.call.WakeLocker

/**
 * The interval equals the duration, so only onFinish matters, and it does nothing once call_value
 * is true.
 */
class SamsungCallRingTimer(ringTime: Long, private val activity: SamsungCallActivity
) : CountDownTimer(ringTime, ringTime) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (!SamsungCallActivity.call_value) {
            activity.finish()//finishing activity
            SamsungCallActivity.mp.stop()
            if (SamsungCallActivity.v.hasVibrator()) {
                SamsungCallActivity.v.cancel()
            }
            if (SamsungCallActivity.call_type == "scheduled") {
                WakeLocker.release()
            }
        }
    }

}
