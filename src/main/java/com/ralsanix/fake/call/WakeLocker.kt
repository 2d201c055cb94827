package com.ralsanix.fake.call

import android.content.Context
import android.os.PowerManager

// Wakes the screen when a scheduled call fires (AlarmReceiver) until its call screen ends
object WakeLocker {
    // Longest ring (60 s) and talk (180 s) time, with room to spare
    private const val TIMEOUT = 10 * 60 * 1000L
    private var wakeLock: PowerManager.WakeLock? = null

    @Synchronized
    @Suppress("DEPRECATION")
    fun acquire(context: Context) {
        // Drops any earlier lock first, so two calls in a row hold one lock, not two.
        release()
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = pm.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.ON_AFTER_RELEASE,
            "FakeCall:WakeLock"
        ).apply {
            // Not reference counted, so one release() ends this lock whatever happened before.
            setReferenceCounted(false)
            acquire(TIMEOUT)
        }
    }

    // Safe to call again, or without acquire
    @Synchronized
    fun release() {
        wakeLock?.let { if (it.isHeld) it.release() }
        wakeLock = null
    }
}
