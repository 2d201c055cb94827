/*
 * TestMediaStore serves MediaStore's audio collection for these tests. Once it is registered under
 * the MediaStore authority, inserts and queries made through the app's resolver land in an
 * in-memory SQLite table, and file opens land in the cache folder. The first test drives the Call
 * tab's voice chooser through AudioActivity twice. The first round picks an existing track. The
 * second records a new clip and then clears the choice. After each round the test compares the
 * shown name with the two stored preferences. The second test checks that recording asks only for
 * RECORD_AUDIO, finishes the activity on denial and lists the new clip on grant.
 */
package com.ralsanix.fake.call

import android.Manifest
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.MediaStore.Audio.Media
import android.view.View
import android.widget.TextView
import androidx.core.content.contentValuesOf
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** MediaStore's audio table as far as AudioActivity uses it: rows in SQLite, files in the cache folder. */
class TestMediaStore : ContentProvider() {
    /**
     * A null path gives a memory-backed database. Columns other than _id have no declared type, so
     * each stores whatever type its ContentValues entry carries.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title, _display_name, _size, duration, date_added, date_modified, relative_path, is_pending)")
    }
    /**
     * Turns a URI ending in a numeric id into an _id filter: .../audio/media/2 gives "_id = 2".
     * The collection URI ends in "media", which is not a number, so it gives null.
     */
    private fun row(uri: Uri) = uri.lastPathSegment!!.toLongOrNull()?.let { "_id = $it" }
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    /**
     * An id URI replaces the caller's selection. Without an id, the caller's selection and sort
     * order apply as given.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
        db.query("audio", projection, row(uri) ?: selection, args, null, null, sortOrder)
    /**
     * Appends the new row id to the collection URI. The first insert gives .../media/1, which
     * row() maps back to that row.
     */
    override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert("audio", null, values))
    /**
     * Only id URIs select rows here; the selection and args are not used. With a null filter,
     * SQLite's update and delete reach every row.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = db.update("audio", values, row(uri), null)
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete("audio", row(uri), null)
    /**
     * Opens the cache-folder file named after the URI's last segment, so .../media/3 opens
     * cacheDir/3. parseMode turns a mode such as "w" into open flags.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.parseMode(mode))
}

@RunWith(RobolectricTestRunner::class)
class VoiceTest {
    private fun mediaStore() = Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
    /**
     * Reads only the rows the RecyclerView has laid out, top first, unlike adapter.itemCount,
     * which counts every item.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvAudioName).text.toString() }

    @Test
    fun voiceIsChosenFromMediaStoreRecordedOrCleared() {
        App.grantAll()
        mediaStore()
        val resolver = App.context.contentResolver
        resolver.insert(Media.EXTERNAL_CONTENT_URI, contentValuesOf("title" to "Hello", "_size" to 2048, "duration" to 61000, "date_added" to 1))
        // Bye gets _id 2 and the later date_added. The test then expects Bye at the top of the
        // list and its URI as the saved path.
        val bye = resolver.insert(Media.EXTERNAL_CONTENT_URI, contentValuesOf("title" to "Bye", "_size" to 4096, "duration" to 5000, "date_added" to 2))
        // Every source the shadow player loads reports a 5000 ms duration and no preparation
        // delay, so starting playback finds media info for it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        val main = App.main()
        val form = App.callTab(main)
        // One round trip: clicking the voice row starts AudioActivity for a result. The activity
        // is built from the captured intent, choose acts on it, and the test checks that it
        // finished before passing its result code and intent back to main.
        fun chooseVoice(choose: (AudioActivity) -> Unit) {
            form.binding.layoutVoice.LtAddVoice.performClick()
            val started = shadowOf(main).nextStartedActivityForResult
            val audio = Robolectric.buildActivity(AudioActivity::class.java, started.intent).setup().get()
            choose(audio)
            assertTrue(audio.isFinishing)
            // Robolectric does not route a finished activity's result to its caller, so it is
            // delivered by hand.
            shadowOf(main).receiveResult(started.intent, shadowOf(audio).resultCode, shadowOf(audio).resultIntent)
        }
        // The shown voice name, then the name and path stored in preferences.
        fun chosen() = listOf(form.binding.layoutVoice.tvAudioName.text.toString(),
            App.pref.getString("pref_device_audio_name", null), App.pref.getString("pref_device_audio_path", null))

        chooseVoice { audio ->
            val list = audio.findViewById<RecyclerView>(R.id.rcvAudio)
            assertEquals(listOf("Bye", "Hello"), names(list))
            // Row 0 is Bye. Clicking it must start the static player shared through
            // AudioActivity.mp.
            list.getChildAt(0).performClick()
            assertTrue(AudioActivity.mp.isPlaying)
            audio.findViewById<View>(R.id.ivCheck).performClick()
        }
        // The stored path is Bye's row URI, .../media/2, from the insert above.
        assertEquals(listOf("Bye", "Bye", bye.toString()), chosen())

        chooseVoice { audio ->
            audio.findViewById<View>(R.id.fab).performClick()
            // The duration for the new recording's URI must be registered before the dialog is
            // confirmed, since the shadow retriever answers only for sources it was given.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(audio, audio.newAudioUri), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            App.idle()
            val list = audio.findViewById<RecyclerView>(R.id.rcvAudio)
            // Three items: the two inserted tracks plus the new recording.
            assertEquals(3, list.adapter!!.itemCount)
            // The assertion message shows the actual first name if it lacks the expected prefix.
            assertTrue(names(list)[0], names(list)[0].startsWith("Fake_call_audio_record_"))
            audio.findViewById<View>(R.id.ivNoAudio).performClick()
        }
        // Clearing stores "None" as the name and "none" as the path.
        assertEquals(listOf("None", "None", "none"), chosen())
    }

    @Test
    fun recordingAsksOnlyForTheMicrophoneAndSaysWhenDenied() {
        mediaStore()
        // Builds a fresh AudioActivity, taps record, and checks that RECORD_AUDIO is the only
        // permission requested, before answering with the given result.
        fun ask(result: Int): AudioActivity {
            val audio = Robolectric.buildActivity(AudioActivity::class.java).setup().get()
            audio.findViewById<View>(R.id.fab).performClick()
            val asked = shadowOf(audio).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
            // Robolectric shows no permission dialog, so the answer goes straight to the callback
            // with the captured request code and permissions.
            audio.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
            return audio
        }
        val denied = ask(PackageManager.PERMISSION_DENIED)
        assertEquals("You must give permissions", ShadowToast.getTextOfLatestToast())
        assertTrue(denied.isFinishing)
        val audio = ask(PackageManager.PERMISSION_GRANTED)
        // After a grant, the latest dialog is the recording one, recognised by its chronometer
        // view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.chronometerTimer))
        // no audio files yet: the recording is listed at once and can be picked
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(audio, audio.newAudioUri), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        App.idle()
        val list = audio.findViewById<RecyclerView>(R.id.rcvAudio)
        assertEquals(1, list.adapter!!.itemCount)
        // The player now reports 3000 ms, matching the duration registered for the recording.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        list.getChildAt(0).performClick()
        assertTrue(AudioActivity.mp.isPlaying)
    }
}
