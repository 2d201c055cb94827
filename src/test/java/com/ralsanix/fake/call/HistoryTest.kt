/*
 * Checks that the history tab lists the saved calls, deletes one or all of them together with
 * their alarms, and that opening a listed call lets it be edited and scheduled again. tab switches
 * the ViewPager page and returns the single FragmentHistory, rows and names read the list's
 * laid-out children, and yes confirms the latest dialog and idles. main clears the static call
 * list and holds the AsyncTask serial executor while MainActivity starts, then waits until the
 * tasks it queued have run, so each test starts from a fully loaded history.
 */
package com.ralsanix.fake.call

import android.content.DialogInterface
import android.net.Uri
import android.os.AsyncTask
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * A new helper is made at each read, so every read queries the current database.
     */
    private val db get() = CallHistoryDBOpenHelper(App.context)
    /**
     * Request codes of the scheduled alarms' PendingIntents, sorted; the tests expect them to
     * equal the ids of the saved calls.
     */
    private fun alarmIds() = App.alarms.scheduledAlarms.map { shadowOf(it.operation).requestCode }.sorted()

    private fun tab(main: MainActivity, item: Int): FragmentHistory {
        // Setting the page and idling lets the pager create and show the fragment before it is
        // looked up.
        main.findViewById<ViewPager>(R.id.view_pager).currentItem = item
        App.idle()
        return main.supportFragmentManager.fragments.filterIsInstance<FragmentHistory>().single()
    }
    /**
     * Only laid-out children are read, so the list reflects what the RecyclerView currently shows.
     */
    private fun rows(history: FragmentHistory) = history.binding.rcvSchedule.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
    private fun names(history: FragmentHistory) = rows(history).map { it.findViewById<TextView>(R.id.tv_contact_name).text.toString() }
    private fun yes() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        App.idle()
    }

    /** Starts the app in a new process, MainActivity.Async held until the tabs are made (a slow database). */
    private fun main(): MainActivity {
        // The static list is emptied as it would be in a new process.
        AppData.mCallArrayList = ArrayList()
        val held = CountDownLatch(1)
        val done = CountDownLatch(1)
        // This task blocks the serial executor, so any AsyncTask that MainActivity queues during
        // startup waits behind it.
        AsyncTask.SERIAL_EXECUTOR.execute { held.await() }
        val main = App.main()
        held.countDown()
        // The serial executor runs its tasks in order, so this task signals only after every task
        // queued before it has run.
        AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() }
        done.await()
        return main
    }

    @Test
    fun historyListsTheCallsAndDeletesOneThenAll() {
        App.grantAll()
        val main = main()
        val history = tab(main, 1)
        // With no calls saved, the tab shows the no-history text.
        assertEquals(App.context.getString(R.string.no_history), history.binding.tvNoHistory.text.toString())
        assertTrue(history.binding.tvNoHistory.isShown)
        tab(main, 0)
        App.call(main, "Alice", "555 0101")
        App.call(main, "Bob", "555 0202")
        tab(main, 1)
        assertEquals(listOf("Alice", "Bob"), names(history))
        val time = rows(history)[0].findViewById<TextView>(R.id.tv_call_time).text.toString()
        // Each row shows its call time as HH:mm:ss.
        assertTrue(time, time.matches(Regex("\\d\\d:\\d\\d:\\d\\d")))
        val (alice, bob) = db.callHistory

        // A long press followed by confirming deletes that call's row and cancels its alarm.
        rows(history)[0].performLongClick()
        yes()
        assertEquals(listOf("Bob"), db.callHistory.map { it.name })
        assertEquals(listOf("Bob"), names(history))
        assertEquals(listOf(bob.id), alarmIds())

        val menu = main.binding.toolbar.toolbar1.menu
        // The toolbar's delete item must be visible while calls exist.
        assertTrue(menu.findItem(R.id.delete).isVisible)
        menu.performIdentifierAction(R.id.delete, 0)
        yes()
        assertTrue(db.callHistory.isEmpty())
        assertEquals(emptyList<String>(), names(history))
        assertEquals(emptyList<Int>(), alarmIds())
        assertTrue(history.binding.tvNoHistory.isShown)
    }

    @Test
    fun callOpenedFromHistoryIsScheduledAgain() {
        App.grantAll()
        val main = main()
        App.call(main, "Alice", "555 0101")
        val history = tab(main, 1)
        // Clicking a row starts EditCallActivity for a result with that call's data.
        rows(history)[0].performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        // The static photo URI is set before the screen is built; after the call, pref_photo reads
        // "no_photo".
        EditCallActivity.uri = Uri.parse("content://media/external/images/media/1") // the photo of an earlier edit
        val edit = Robolectric.buildActivity(EditCallActivity::class.java, started.intent).setup().get()
        val form = edit.binding.LtEdit.layout2
        assertEquals(listOf("Alice", "555 0101"), listOf(form.tfName.text.toString(), form.tfPhoneNumbers.text.toString()))

        form.tfName.setText("Alice B")
        edit.binding.btCall.performClick()
        App.idle()
        val saved = db.callHistory
        // Calling from the edit screen adds a new row and keeps the original one.
        assertEquals(listOf("Alice", "Alice B"), saved.map { it.name })
        // Each saved call, the original and the edited one, has its own alarm.
        assertEquals(saved.map { it.id }, alarmIds())
        assertEquals("no_photo", App.pref.getString("pref_photo", null))

        edit.onBackPressed()
        // Returning the edit screen's result makes the history reload and show both calls.
        shadowOf(main).receiveResult(started.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        App.idle()
        assertEquals(listOf("Alice", "Alice B"), names(history))
    }
}
