/*
 * Checks that Call saves a call, schedules its alarm and shows a confirmation; that the alarm
 * opens the screen of the saved style with that call's data; that an empty name or number saves
 * nothing; and that CallHistoryDBOpenHelper keeps, looks up and deletes one row per call id.
 */
package com.ralsanix.fake.call

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScheduleCallTest {
    @Test
    fun callIsSavedAndItsAlarmOpensTheScreenOfItsStyle() {
        App.grantAll()
        val main = App.main()
        val before = System.currentTimeMillis()
        App.call(main, "Alice", "555 0101")

        // single fails if Call saved more or fewer than one row.
        val saved = FragmentCall.db.callHistory.single()
        assertEquals(listOf("Alice", "555 0101"), listOf(saved.name, saved.number))
        // The new call is also appended to the static list in AppData.
        assertEquals(saved.id, AppData.mCallArrayList.last().id)
        // The call counter is left one past the id of the newest call.
        assertEquals(saved.id + 1, App.pref.getInt("pref_call_count", 0))
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        // The confirmation states the delay in whole seconds.
        assertTrue(message, message.matches(Regex("Call Scheduled. Starts in \\d+ Seconds")))
        // peekNextScheduledAlarm leaves the alarm in place for App.ring to deliver.
        val alarm = App.alarms.peekNextScheduledAlarm()!!
        // With Now chosen, the alarm falls within 5000 ms of the press.
        assertTrue(alarm.triggerAtTime in before..before + 5000)

        val screen = App.ring()
        assertEquals(OppoCallF11Activity::class.java.name, screen.component!!.className)
        // The screen intent marks the call as scheduled and carries its id as a string.
        assertEquals(listOf("scheduled", saved.id.toString()), listOf(screen.getStringExtra("fake_call"), screen.getStringExtra("call_id")))
        val call = Robolectric.buildActivity(OppoCallF11Activity::class.java, screen).setup().get()
        assertEquals("Alice", call.findViewById<TextView>(R.id.tvContactName).text.toString())
    }

    @Test
    fun callWithoutNameOrNumberSavesNothing() {
        App.grantAll()
        val main = App.main()
        // An empty name is rejected first, with the valid_name toast.
        App.call(main, "", "555 0101")
        assertEquals(App.context.getString(R.string.valid_name), ShadowToast.getTextOfLatestToast())
        // An empty number gives the valid_no toast.
        App.call(main, "Bob", "")
        assertEquals(App.context.getString(R.string.valid_no), ShadowToast.getTextOfLatestToast())
        assertTrue(FragmentCall.db.callHistory.isEmpty())
        // No alarm is set for a rejected call.
        assertEquals(null, App.alarms.nextScheduledAlarm)
    }

    @Test
    fun helperKeepsOneRowPerCall() {
        val db = CallHistoryDBOpenHelper(App.context)
        db.saveData(1, "Ann", "1", "10:00:00 01/02/2027", 3, "no_photo", "none")
        db.saveData(2, "Ben", "2", "11:00:00 01/02/2027", 5, "no_photo", "none")
        // A call is read back by its id given as a string; the stored device is 3.
        assertEquals(3, db.getScheduledCall("1").device)
        // An id with no row still returns a call, carrying the default name.
        assertEquals(App.context.getString(R.string.default_name), db.getScheduledCall("9").name)
        // delete and deleteAll each return true when they remove rows.
        assertTrue(db.delete("1"))
        assertEquals(listOf("Ben"), db.callHistory.map { it.name })
        assertTrue(db.deleteAll())
        assertTrue(db.callHistory.isEmpty())
    }
}
