/*
 * Drives the Call tab's time, style and settings screens under Robolectric and checks that the
 * next call's alarm, its stored row and its ringing screen follow what was chosen. Each sub-screen
 * goes through the same round trip: open clicks a form row and builds the activity from the intent
 * the main screen started for a result, the test acts on that activity, and back feeds the
 * activity's result code and data to MainActivity and idles the UI. call then presses Call, takes
 * the alarm off the shadow alarm list and checks the saved date against it, so each call check
 * sees only the alarm of the call just placed.
 */
package com.ralsanix.fake.call

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date

/** The time, style and settings screens that the Call tab opens, and what a call then does with them. */
@RunWith(RobolectricTestRunner::class)
class CallFormChoicesTest {
    /** Taps a row of the form and builds the screen it started for a result. */
    private fun <T : Activity> open(main: MainActivity, row: View, screen: Class<T>): Pair<Intent, T> {
        // The click must come first, because the intent read next is the one it started;
        // nextStartedActivityForResult also removes that intent from the shadow's queue, so each
        // open sees only its own screen.
        row.performClick()
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        // setup runs create, start and resume so the screen's binding exists before the caller
        // touches it; the intent is returned as well so back can match the result to this request.
        return intent to Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Hands the finished screen's result back to the form. */
    private fun back(main: MainActivity, intent: Intent, screen: Activity) {
        // A screen that has not finished has set no result yet, so the test fails here rather than
        // handing back a default code.
        assertTrue(screen.isFinishing)
        // receiveResult answers the request made with this intent, and App.idle lets posted UI
        // work run so the form's label is updated before it is checked.
        shadowOf(main).receiveResult(intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        App.idle()
    }

    /** Presses Call; returns when its alarm rings, after checking the date stored with it. */
    private fun call(main: MainActivity): Long {
        App.call(main, "Ann", "555 0101")
        // nextScheduledAlarm removes the alarm it returns, so each call consumes the alarm of this
        // press; the !! fails the test if Call set none.
        val at = App.alarms.nextScheduledAlarm!!.triggerAtTime
        // The row is looked up by id pref_call_count minus one, because the counter is one past
        // the id of the last saved call; after the first call the count is 1 and the row's id is
        // "0".
        val saved = FragmentCall.db.getScheduledCall((App.pref.getInt("pref_call_count", 0) - 1).toString())
        // The stored date must equal the alarm time to the second in this pattern, so a wrong
        // stored format or time fails here.
        assertEquals(SimpleDateFormat("HH:mm:ss MM/dd/yyyy").format(Date(at)), saved.date)
        return at
    }

    @Test
    fun chosenTimeIsShownAndTheCallRingsThen() {
        App.grantAll()
        val main = App.main()
        val form = App.callTab(main)
        val label = form.binding.layoutTime.tvTimeSet
        // Every choice goes through open, a screen action and back, so the form only ever changes
        // through the activity result.
        fun setTime(choose: (SetTimeActivity) -> Unit) {
            val (intent, screen) = open(main, form.binding.layoutTime.LtTime, SetTimeActivity::class.java)
            choose(screen)
            back(main, intent, screen)
        }

        // The time is read before the choice; the one-second tolerance below covers the time the
        // clicks and result handling take.
        val chosen = System.currentTimeMillis()
        setTime { it.binding.btnFiveMinutes.performClick(); it.binding.btnDone.performClick() }
        assertEquals("5 minutes", label.text.toString())
        // Five minutes is 300 000 ms, so the alarm must trigger within a second of the time read
        // before choosing plus 300 000 ms.
        assertEquals((chosen + 5 * 60_000).toDouble(), call(main).toDouble(), 1000.0)

        setTime { it.onBackPressed() } // leaving without a choice keeps Now
        assertEquals("Now", label.text.toString())
        // With Now, Call schedules the alarm about 3000 ms after the press.
        assertEquals((System.currentTimeMillis() + 3000).toDouble(), call(main).toDouble(), 1000.0)

        // a time of day already past today rings tomorrow
        val pick = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -1); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        // The custom-time button opens a TimePickerDialog; updateTime and the positive button set
        // the hour and minute a user would pick.
        setTime {
            it.binding.btnCustomTime.performClick()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
                // pick is one hour back with seconds and milliseconds set to zero, so the chosen
                // time of day has already passed and the equality checks below can be exact.
                updateTime(pick[Calendar.HOUR_OF_DAY], pick[Calendar.MINUTE])
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            it.binding.btnDone.performClick()
        }
        // One day is 86 400 000 ms; at 14:20 a pick of 13:20 means 13:20 on the next day.
        val tomorrow = pick.timeInMillis + 24 * 3_600_000
        // A custom time is shown in the device's time format, not as a duration such as "5
        // minutes".
        assertEquals(DateFormat.getTimeFormat(App.context).format(Date(tomorrow)), label.text.toString())
        setTime { it.binding.btnDone.performClick() } // Done again without picking: the form keeps the custom time
        // Exact equality holds because the picked time carries no seconds or milliseconds.
        assertEquals(tomorrow, call(main))
    }

    @Test
    fun chosenStyleIsShownPreviewedAndRingsTheCall() {
        App.grantAll()
        val main = App.main()
        val form = App.callTab(main)
        // The style row starts SelectDeviceActivity for a result.
        val (intent, select) = open(main, form.binding.LtTest.LtSelectDevice, SelectDeviceActivity::class.java)
        // scrollToPosition only takes effect after a layout pass, so the idle is needed before
        // findViewHolderForAdapterPosition, which returns null for a row not laid out.
        select.binding.rcvDeviceList.scrollToPosition(12)
        App.idle()
        select.binding.rcvDeviceList.findViewHolderForAdapterPosition(12)!!.itemView.performClick()

        // Preview starts its screen with a plain startActivity, so it is read with
        // nextStartedActivity and carries fake_call set to "preview".
        select.binding.btPreview.performClick()
        val preview = shadowOf(select).nextStartedActivity
        assertEquals(listOf(LgActivity::class.java.name, "preview"), listOf(preview.component!!.className, preview.getStringExtra("fake_call")))
        // Building the preview screen from that intent without it finishing shows the screen
        // accepts a preview launch.
        assertFalse(Robolectric.buildActivity(LgActivity::class.java, preview).setup().get().isFinishing)

        select.binding.btDone.performClick()
        back(main, intent, select)
        // Row 12 is shown with the R.string.lg label, and the alarm of the next call opens
        // LgActivity.
        assertEquals(App.context.getString(R.string.lg), form.binding.LtTest.tvSelectedDevice.text.toString())
        App.call(main, "Ann", "555 0101")
        assertEquals(LgActivity::class.java.name, App.ring().component!!.className)
    }

    @Test
    fun settingsAreStoredAndTheCallRingsByThem() {
        App.grantAll()
        val main = App.main()
        // addException makes the shadow player throw IOException when this URI is set as a data
        // source, so the saved tone cannot be played.
        val gone = Uri.parse("content://media/internal/audio/media/9") // a saved tone since removed
        ShadowMediaPlayer.addException(DataSource.toDataSource(App.context, gone), IOException())
        // commit writes synchronously, so the settings screen reads these values when it is built.
        App.pref.edit().putString("pref_call_ring_uri", gone.toString()).putInt("pref_ring_volume", 40).commit()
        App.callTab(main).binding.layoutSettings.LtSettings.performClick()
        // Settings is started with a plain startActivity, not for a result.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val rows = settings.binding.layoutCustomSettings
        // With the saved tone unplayable the sound row reads "none", while volume 40 shows both as
        // text and as the seek bar's progress.
        assertEquals(listOf("none", "40", 40), listOf(rows.tvSoundDesc.text.toString(), rows.tvVolumeValue.text.toString(), rows.seekbar.progress))
        // The ring-time row opens a list dialog in which item 2 is 30 seconds.
        rows.layoutPhoneRingTime.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2) // 30s
        // The option-sound row switches pref_call_option_sound off, and the change-sound row then
        // launches the system ringtone picker for a result.
        rows.layoutOptionSound.performClick()
        rows.layoutChangeSound.performClick()
        val picker = shadowOf(settings).nextStartedActivityForResult.intent
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.action)
        val tone = Uri.parse("content://media/internal/audio/media/7") // a tone the device can play
        // Registering media info with a 60 000 ms duration makes this URI playable by the shadow
        // player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.context, tone), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // The result carries the picked URI under EXTRA_RINGTONE_PICKED_URI, as the ringtone
        // picker returns it.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone))
        // The ring time is stored as a Long of 30 000 ms, and the stored ring title must equal the
        // description the row now shows.
        assertEquals(listOf(30_000L, false, tone.toString(), rows.tvSoundDesc.text.toString()),
            listOf(App.pref.getLong("pref_call_ring_time", 0), App.pref.getBoolean("pref_call_option_sound", true),
                App.pref.getString("pref_call_ring_uri", null), App.pref.getString("pref_call_ring_title", null)))

        App.call(main, "Ann", "555 0101")
        // With no style chosen, the alarm opens the screen of style 0.
        val screen = Robolectric.buildActivity(OppoCallF11Activity::class.java, App.ring()).setup().get()
        val ring = shadowOf(screen.mp)
        // The ringing player must use the picked tone, be playing, and have a left volume of 0.
        assertEquals(listOf(DataSource.toDataSource(App.context, tone), true, 0f), listOf(ring.dataSource, screen.mp.isPlaying, ring.leftVolume))
        // At 29 seconds the screen is still ringing; one more second reaches the 30-second ring
        // time, and the screen finishes and stops its player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertFalse(screen.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(screen.isFinishing)
        assertFalse(screen.mp.isPlaying)
    }
}
