package com.ralsanix.fake.call

import android.app.Activity
import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.format.DateFormat
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** The screens that the Call tab opens for a result, and what a call then does with their choice. */
@RunWith(RobolectricTestRunner::class)
class CallFormChoicesTest {
    private val alarms get() = shadowOf(App.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /** Taps a row of the form and builds the screen it started for a result. */
    private fun <T : Activity> open(main: MainActivity, row: View, screen: Class<T>): Pair<Intent, T> {
        row.performClick()
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        return intent to Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Hands the finished screen's result back to the form. */
    private fun back(main: MainActivity, intent: Intent, screen: Activity) {
        assertTrue(screen.isFinishing)
        shadowOf(main).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        App.idle()
    }

    /** Presses Call; returns when its alarm rings, after checking the date stored with it. */
    private fun call(main: MainActivity): Long {
        App.call(main, "Ann", "555 0101")
        val at = alarms.nextScheduledAlarm!!.triggerAtTime
        val saved = FragmentCall.db.getScheduledCall((App.pref.getInt("pref_call_count", 0) - 1).toString())
        assertEquals(SimpleDateFormat("HH:mm:ss MM/dd/yyyy").format(Date(at)), saved.date)
        return at
    }

    @Test
    fun chosenTimeIsShownAndTheCallRingsThen() {
        App.grantAll()
        val main = App.main()
        val form = App.callTab(main)
        val label = form.binding.layoutTime.tvTimeSet
        fun setTime(choose: (SetTimeActivity) -> Unit) {
            val (intent, screen) = open(main, form.binding.layoutTime.LtTime, SetTimeActivity::class.java)
            choose(screen)
            back(main, intent, screen)
        }

        val chosen = System.currentTimeMillis()
        setTime { it.binding.btnFiveMinutes.performClick(); it.binding.btnDone.performClick() }
        assertEquals("5 minutes", label.text.toString())
        assertEquals((chosen + 5 * 60_000).toDouble(), call(main).toDouble(), 1000.0)

        setTime { it.onBackPressed() } // leaving without a choice keeps Now
        assertEquals("Now", label.text.toString())
        assertEquals((System.currentTimeMillis() + 3000).toDouble(), call(main).toDouble(), 1000.0)

        // a time of day already past today rings tomorrow
        val pick = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -1); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        setTime {
            it.binding.btnCustomTime.performClick()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
                updateTime(pick[Calendar.HOUR_OF_DAY], pick[Calendar.MINUTE])
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            it.binding.btnDone.performClick()
        }
        val tomorrow = pick.timeInMillis + 24 * 3_600_000
        assertEquals(DateFormat.getTimeFormat(App.context).format(Date(tomorrow)), label.text.toString())
        setTime { it.binding.btnDone.performClick() } // Done again without picking: the form keeps the custom time
        assertEquals(tomorrow, call(main))
    }
}
