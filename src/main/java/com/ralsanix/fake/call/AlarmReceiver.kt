/*
 * Reacts to an alarm broadcast by reading a device position and a call id from the intent extras,
 * then starting one of several full-screen call activities. onReceive acquires the wake lock
 * first, stores the call id in a field and hands the position to setDevice. setDevice only picks
 * the activity class; every branch sends the same extras, "fake_call" set to "scheduled" and the
 * id as text. The Nougat screen's ring timer releases the wake lock on an unanswered call when its
 * call type is "scheduled".
 */
package com.ralsanix.fake.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class AlarmReceiver : BroadcastReceiver() {

    /**
     * Written by onReceive before setDevice runs, so each branch reads the id from the current
     * broadcast; it stays 0 when the extra is absent.
     */
    var call_id = 0

    /**
     * The broadcast must carry extras: bundle is dereferenced with !!, so an intent with none
     * throws before any screen opens, after the wake lock has been acquired.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        // Called before any extra is read or activity started, so the lock is taken even when a
        // later step fails.
        WakeLocker.acquire(context)

        // A missing position defaults to 0, which opens the same screen as the else branch.
        val pos = bundle!!.getInt("pref_device_pos", 0)
        // Read as an Int but passed on as its String form, so the call screens must read "call_id"
        // with getStringExtra rather than getIntExtra.
        call_id = bundle.getInt("call_id", 0)
        Log.d("AlarmReceiver", "received is $call_id")

        // Runs after call_id is assigned, because setDevice takes the id from the field rather
        // than as a parameter.
        setDevice(pos, context)


    }

    // Opens the scheduled call screen in the style chosen by the device position
    private fun setDevice(pos: Int, context: Context) {
        // Positions map to screens one to one except two pairs: 7 and 13 both open
        // OnePlusCallActivity, and 0 and any unlisted value, for example 14 or -1, both open
        // OppoCallF11Activity.
        when (pos) {
            0 -> {
                val intent = Intent(context, OppoCallF11Activity::class.java)
                intent.putExtra("fake_call", "scheduled")
                intent.putExtra("call_id", call_id.toString())

                // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an
                // Activity, and Android requires it to start an activity from such a context.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)

            }
            1 -> {
                val intent = Intent(context, SamsungCallActivity::class.java)
                intent.putExtra("fake_call", "scheduled")
                intent.putExtra("call_id", call_id.toString())

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }

            2 -> {
                val intent = Intent(context, AndroidXiaomi9CallActivity::class.java)
                intent.putExtra("fake_call", "scheduled")
                intent.putExtra("call_id", call_id.toString())

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            3 -> {
                val intent = Intent(context, iosCallActivity::class.java)
                intent.putExtra("fake_call", "scheduled")
                intent.putExtra("call_id", call_id.toString())

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            4 -> {
                val intent = Intent(context, OppoCallActivity::class.java)
                intent.putExtra("fake_call", "scheduled")
                intent.putExtra("call_id", call_id.toString())

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            5 -> {
                val intent = Intent(context, Samung9CallActivity::class.java)
                intent.putExtra("fake_call", "scheduled")
                intent.putExtra("call_id", call_id.toString())

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            6 -> {
                val intent = Intent(context, IosCallSlideActivity::class.java)
                intent.putExtra("fake_call", "scheduled")
                intent.putExtra("call_id", call_id.toString())

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            7 -> {
                val intent = Intent(context, OnePlusCallActivity::class.java)
                intent.putExtra("fake_call", "scheduled")
                intent.putExtra("call_id", call_id.toString())

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            8 -> {
                val intent = Intent(context, SamsungMActivity::class.java)
                intent.putExtra("fake_call", "scheduled")
                intent.putExtra("call_id", call_id.toString())

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            9 -> {
                val intent = Intent(context, MotoCallActivity::class.java)
                intent.putExtra("fake_call", "scheduled")
                intent.putExtra("call_id", call_id.toString())

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            10 -> {
                val intent = Intent(context, AndroidNougatCallActivity::class.java)
                intent.putExtra("fake_call", "scheduled")
                intent.putExtra("call_id", call_id.toString())

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            11 -> {
                val intent = Intent(context, MIUICallActivity::class.java)
                intent.putExtra("fake_call", "scheduled")
                intent.putExtra("call_id", call_id.toString())

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            12 -> {
                val intent = Intent(context, LgActivity::class.java)
                intent.putExtra("fake_call", "scheduled")
                intent.putExtra("call_id", call_id.toString())

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            // Shares the OnePlus screen with position 7; only the extra "device" set to "n3" tells
            // the two apart, so that screen must check it to show this variant.
            13 -> {

                val intent = Intent(context, OnePlusCallActivity::class.java)
                intent.putExtra("fake_call", "scheduled")
                intent.putExtra("device", "n3")
                intent.putExtra("call_id", call_id.toString())

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            else -> {
                // Fallback for any position outside 0 to 13, built the same way as position 0.
                val intent = Intent(context, OppoCallF11Activity::class.java)
                intent.putExtra("fake_call", "scheduled")
                intent.putExtra("call_id", call_id.toString())

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

}
