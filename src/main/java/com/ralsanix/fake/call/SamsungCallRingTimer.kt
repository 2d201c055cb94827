/*
 * One-shot timer for SamsungCallActivity: after the ring time, unless call_value shows a button
 * was pressed, it finishes the activity, stops ringtone and vibration, and calls
 * WakeLocker.release() for scheduled calls.
 */
package com.ralsanix.fake.call

import android.os.CountDownTimer

class SamsungCallRingTimer internal constructor(
    ringTime: Long,
    private val activity: SamsungCallActivity
) : CountDownTimer(ringTime, ringTime) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        if (!SamsungCallActivity.call_value) {
            activity.finishA()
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
