/*
 * Places a call in every style index from the Call tab, delivers its alarm, and follows the
 * ringing screen through answering, declining and ending by itself, checking the players, the
 * vibrator and the wake lock. phone runs before each test: it gives every media source a default
 * duration, records each MediaPlayer created into players, grants permissions, and sets the system
 * ringtone and the voice-file preference. start picks a photo and then pauses the choreographer,
 * schedule saves a call in a given style and returns the screen intent its alarm started, and open
 * clears players before building that screen, so playing reflects only the current screen. styles
 * pairs each index with its screen class and its answer and decline gestures, which both loops
 * apply.
 */
package com.ralsanix.fake.call

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.IOException
import java.time.Duration
import kotlin.math.ln
import kotlin.reflect.KClass

/** The incoming call of each style, from a call saved on the Call tab to its end. Windows show (chronometers
 *  tick) only with real graphics. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CallScreenTest {
    /**
     * Stored as pref_device_audio_path; after answering, the tests expect this source, and only
     * this one, to play.
     */
    private val voice = "content://media/external/audio/media/3"
    /**
     * Set as the system RINGTONE; while ringing, the tests expect this source, and only this one,
     * to play.
     */
    private val ringtone = "content://media/internal/audio/media/7"
    /**
     * Filled by the shadow create listener and cleared in open.
     */
    private val players = mutableListOf<MediaPlayer>()

    /**
     * Gestures are returned as lambdas so each style can keep its own and apply them to whichever
     * screen is built later.
     */
    private fun click(id: Int) = { a: Activity -> a.findViewById<View>(id).performClick(); Unit }
    /**
     * drag sends DOWN at (from, 1) and then the given action at (x, y) 100 ms later; with
     * ACTION_MOVE no release follows, so the finger stays down.
     */
    private fun drag(id: Int, action: Int, x: Float, y: Float, from: Float = 1f) = { a: Activity ->
        val view = a.findViewById<View>(id)
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, action, x, y, 0)); Unit
    }
    /**
     * Most styles answer with the answer button and decline with the deny button.
     */
    private val buttons = click(R.id.fabAnswerCall) to click(R.id.fabDenyCall)
    // Moto and OnePlus: the answer card let go 200 px right answers, let go above its top declines
    private val card = drag(R.id.fabAnswerCall, MotionEvent.ACTION_UP, 250f, 10f) to drag(R.id.fabAnswerCall, MotionEvent.ACTION_UP, 10f, -50f)
    /** By device index: the screen, how to answer and how to decline (13 is OnePlus in the Nokia 3 look). */
    private val styles: List<Pair<KClass<out Activity>, Pair<(Activity) -> Unit, (Activity) -> Unit>>> = listOf(
        OppoCallF11Activity::class to buttons, SamsungCallActivity::class to buttons,
        AndroidXiaomi9CallActivity::class to buttons, iosCallActivity::class to buttons,
        OppoCallActivity::class to buttons, Samung9CallActivity::class to buttons,
        IosCallSlideActivity::class to (drag(R.id.btnSlideToAnswer, MotionEvent.ACTION_MOVE, 700f, 1f) to click(R.id.fabDenyCall)),
        OnePlusCallActivity::class to card, SamsungMActivity::class to buttons, MotoCallActivity::class to card,
        AndroidNougatCallActivity::class to (drag(R.id.ivPhone, MotionEvent.ACTION_UP, 200f, 1f) to drag(R.id.ivPhone, MotionEvent.ACTION_UP, -200f, 1f)),
        MIUICallActivity::class to buttons, LgActivity::class to buttons, OnePlusCallActivity::class to card)

    /**
     * The provider gives every source a duration of 600 000 ms unless a test registers something
     * else, so players can prepare and start.
     */
    @Before
    fun phone() {
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(600_000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        App.grantAll()
        Settings.System.putString(App.context.contentResolver, Settings.System.RINGTONE, ringtone)
        // Vibration is switched on so the vibrator checks below hold for every style.
        App.pref.edit().putString("pref_device_audio_path", voice).putBoolean("pref_call_vibrate_sound", true).commit()
    }

    /**
     * FragmentCall.uri is static, so it is cleared after each test to keep a photo from leaking
     * into the next.
     */
    @After
    fun noPhoto() { FragmentCall.uri = null }

    /** The app's main screen with a photo picked for the calls; from then on frames come only as time passes (the
     *  ringing screens animate forever). */
    private fun start(): MainActivity {
        val main = App.main()
        val photo = File(App.context.cacheDir, "photo.png")
        // An 8×8 PNG in the cache directory serves as the picked photo; the gallery result then
        // points at its file URI.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        App.callTab(main).binding.LtEdit.ivDefaultImage.performClick()
        val gallery = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The pause comes last so the screens above could still draw frames.
        ShadowChoreographer.setPaused(true)
        return main
    }

    /**
     * Advances the main looper's clock by ms, running the tasks and frames that fall due within
     * that time.
     */
    private fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Saves a call in the style [pos] on the Call tab and delivers its alarm: the intent of the call screen. */
    private fun schedule(main: MainActivity, pos: Int, name: String): Intent {
        // commit writes synchronously, so App.call reads the new style.
        App.pref.edit().putInt("pref_device_pos", pos).commit()
        App.call(main, name, "555 01$pos")
        // Sending the alarm's PendingIntent does what the system would do at the trigger time; 20
        // ms lets the receiver start the screen.
        App.alarms.nextScheduledAlarm!!.operation!!.send()
        run(20)
        return shadowOf(App.context).nextStartedActivity
    }

    private fun open(intent: Intent): Activity {
        // Cleared before building, so players holds only the players this screen creates.
        players.clear()
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }

    private fun source(uri: String) = DataSource.toDataSource(App.context, Uri.parse(uri))
    /**
     * Data sources of the players that are currently started; a prepared but stopped player is not
     * counted.
     */
    private fun playing() = players.filter { shadowOf(it).state == State.STARTED }.map { shadowOf(it).dataSource }

    @Test
    fun everyStyleShowsTheSavedCallerAnswersAndDeclines() {
        val main = start()
        // The same shadow vibrator is checked for every style.
        val vibrator = shadowOf(App.context.getSystemService(Vibrator::class.java))
        for ((pos, style) in styles.withIndex()) {
            val (answer, decline) = style.second
            val intent = schedule(main, pos, "Caller $pos")
            assertEquals(style.first.java.name, intent.component!!.className)
            // Only index 13 carries the device extra "n3"; every other style has none.
            assertEquals(if (pos == 13) "n3" else null, intent.getStringExtra("device"))
            val call = open(intent)
            assertEquals("Caller $pos", call.findViewById<TextView>(R.id.tvContactName).text.toString())
            // Styles 3 and 6 show "mobile" where the others show the number.
            if (pos == 3 || pos == 6) assertEquals("mobile", call.findViewById<TextView>(R.id.tvContactNumber).text.toString())
            // While ringing, only the system ringtone plays.
            assertEquals("$pos", listOf(source(ringtone)), playing())
            assertTrue("$pos", vibrator.isVibrating)
            // For style 10, a release 10 px from where the finger went down is too short a swipe,
            // so the call keeps ringing and vibrating.
            if (pos == 10) drag(R.id.ivPhone, MotionEvent.ACTION_UP, 210f, 1f, from = 200f)(call) // a tap is no swipe
            assertTrue("$pos", vibrator.isVibrating)
            answer(call)
            // Two seconds of looper time move the chronometer to 00:02.
            run(2000)
            if (pos == 6) answer(call) // the finger moves on past the end
            assertFalse("$pos", vibrator.isVibrating)
            assertEquals("$pos", "00:02", call.findViewById<TextView>(R.id.chronometerDuration).text.toString())
            assertEquals("$pos", listOf(source(voice)), playing())
            // Declining is tried on a fresh screen built from the same intent.
            val declined = open(intent)
            decline(declined)
            assertTrue("$pos", declined.isFinishing)
            assertFalse("$pos", vibrator.isVibrating)
            // Both ends of a call must release the wake lock taken for it.
            assertFalse("$pos", ShadowPowerManager.getLatestWakeLock().isHeld)
        }
    }

    @Test
    fun callsEndByThemselvesAfterTheTalkTimeOrTheRingTime() {
        // The ring time is in ms (20 s) and the talk time in seconds (10 s), as the timings below
        // show.
        App.pref.edit().putLong("pref_call_ring_time", 20_000).putInt("pref_call_talk_time", 10).commit()
        val main = start()
        for ((pos, style) in styles.withIndex()) {
            val answered = open(schedule(main, pos, "First $pos"))
            style.second.first(answered)
            // At 9 s an answered call is still on; at 10 s, the talk time, it finishes.
            run(9_000)
            assertFalse("$pos", answered.isFinishing)
            run(1_000)
            assertTrue("$pos", answered.isFinishing)
            assertFalse("$pos", ShadowPowerManager.getLatestWakeLock().isHeld)
            // a second call (Samsung S7 and Nougat kept the first one's state)
            val unanswered = open(schedule(main, pos, "Second $pos"))
            // An unanswered call finishes at exactly the 20-second ring time, not before.
            run(19_000)
            assertFalse("$pos", unanswered.isFinishing)
            run(1_000)
            assertTrue("$pos", unanswered.isFinishing)
            assertFalse("$pos", ShadowPowerManager.getLatestWakeLock().isHeld)
        }
    }

    @Test
    fun aRingtoneOrVoiceThatCannotBeOpenedRingsPhobosAtTheSetVolume() {
        App.pref.edit().putInt("pref_ring_volume", 50).putInt("pref_call_talk_time", 10).commit()
        // Both the ringtone and the voice fail to open, so every screen must fall back.
        ShadowMediaPlayer.addException(source(ringtone), IOException())
        ShadowMediaPlayer.addException(source(voice), IOException())
        // as on a phone, a released player throws
        ShadowMediaPlayer.setCreateListener { player, shadow -> players += player; shadow.invalidStateBehavior = InvalidStateBehavior.EMULATE }
        val main = start()
        for ((pos, style) in styles.withIndex()) {
            val call = open(schedule(main, pos, "Caller $pos"))
            // The fallback is the app's raw phobos sound, addressed by an android.resource URI.
            assertEquals("$pos", listOf(source("android.resource://${App.context.packageName}/${R.raw.phobos}")), playing())
            // The volume is 1 − ln(50)/ln(100) ≈ 1 − 0.8495 = 0.1505 for a setting of 50; the
            // single call also fails if more than one player is started.
            assertEquals("$pos", 1 - ln(50.0) / ln(100.0), shadowOf(players.single { shadowOf(it).state == State.STARTED }).leftVolume.toDouble(), 1e-6)
            style.second.first(call)
            // Even with the voice unplayable, the answered call ends after the 10-second talk
            // time.
            run(10_000)
            assertTrue("$pos", call.isFinishing)
        }
    }
}
