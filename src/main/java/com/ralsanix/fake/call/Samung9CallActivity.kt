/*
 * Shows a full-screen incoming call over the lock screen. The call rings, can vibrate, and closes
 * itself after a set ring time unless answered. Once answered, it shows a running call timer and
 * can play a chosen audio clip. onCreate sets window flags and starts ringing in setCallData, then
 * reads the call type and, for scheduled calls, loads the name, number, photo and audio from the
 * call database. The answer, deny and end buttons and the chronometer tick close the screen
 * through finishA, and for scheduled calls also release WakeLocker. call_value and isReleased are
 * shared flags: one cancels the ring timeout and the other prevents a second release of the audio
 * player.
 */
package com.ralsanix.fake.call

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.os.Vibrator
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Chronometer
import android.content.SharedPreferences

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.databinding.Layout3Binding

import java.io.IOException

import kotlin.math.ln

class Samung9CallActivity : AppCompatActivity(), View.OnClickListener,Chronometer.OnChronometerTickListener {

    lateinit var binding: Layout3Binding
    lateinit var call_type: String
    /**
     * Set true when the user answers, denies or ends the call; the ring timer checks it so a
     * handled call is not closed again when the ring time runs out.
     */
    var call_value = false
    /**
     * mp plays the ringtone; mpAudio plays the call's audio clip after answering.
     */
    lateinit var mp: MediaPlayer
    lateinit var mpAudio: MediaPlayer

    /**
     * True once mpAudio has been released, so later stop and release calls on it are skipped.
     */
    var isReleased = false

    lateinit var pref: SharedPreferences
    lateinit var chronometer: Chronometer
    lateinit var db: CallHistoryDBOpenHelper
    lateinit var v: Vibrator
    /**
     * "none" means nothing plays on answer; scheduled calls replace it with their stored path.
     */
    var audioPath = "none"

    /**
     * Name of the preferences file that every setting here is read from.
     */
    private val VERSION_NUMBER = "fake_data"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Layout3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        OnAttachWindow()

        mpAudio = MediaPlayer()
        db = CallHistoryDBOpenHelper(this)
        pref = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)
        v = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // Ringing starts before call_type is read below; the ring timer's callback reads call_type
        // only after the ring time has passed, by which point it has been set.
        setCallData()

        val animation1 = AnimationUtils.loadAnimation(this, R.anim.slide_left_infinitive)
        val animation2 = AnimationUtils.loadAnimation(this, R.anim.slide_right_infinitive)
        binding.layoutS10AnswerDeny.arrowRight.startAnimation(animation2)
        binding.layoutS10AnswerDeny.arrowLeft.startAnimation(animation1)

        binding.layoutS10AnswerDeny.fabAnswerCall.setOnClickListener(this)
        binding.layoutS10AnswerDeny.fabDenyCall.setOnClickListener(this)
        binding.layoutSamsungNote9CallExtraActions.fabEndCall.setOnClickListener(this)

        // The "fake_call" extra is required; if it is missing, this line throws.
        call_type = intent.getStringExtra("fake_call")!!

        // Only scheduled calls load stored details; other call types leave the name, number and
        // photo as the layout has them.
        if (call_type == "scheduled") {
            val callId = intent.getStringExtra("call_id")!!
            val sch_call = db.getScheduledCall(callId)

            val contact_number = sch_call.number
            val contact_name = sch_call.name
            val contact_image = sch_call.image
            audioPath = sch_call.audioPath

            binding.tvContactName.text = contact_name
            binding.tvContactNumber.text = contact_number

            // "no_photo" marks a call without a picture, so the image view keeps its layout
            // visibility.
            if (contact_image != "no_photo") {
                binding.imgContactImage.visibility = View.VISIBLE
                Glide.with(this)
                        .load(Uri.parse(contact_image))
                        .thumbnail(0.5f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.imgContactImage)
            }
        }
    }

    private fun setCallData() {
        mp = MediaPlayer()

        val defaultRingtoneUri: Uri? = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE)

        // A saved ringtone preference wins. Without one, the system default ringtone is used, or
        // an empty string if the device has none, which skips both the ringtone and the ring
        // timeout.
        val ringtonePath = if (defaultRingtoneUri != null) pref.getString("pref_call_ring_uri", defaultRingtoneUri.toString())!! else pref.getString("pref_call_ring_uri", "")!!

        if (ringtonePath != "") {
            val callRingTime = pref.getLong("pref_call_ring_time", 15000L)

            val ringVolume = pref.getInt("pref_ring_volume", 5).toFloat()
            // Maps the 0 to 99 volume setting onto a logarithmic gain: 0 gives 1 - ln100/ln100 =
            // 0, the default 5 gives 1 - ln95/ln100 ≈ 0.011, 50 gives about 0.15, and 99 gives 1.
            val volume = (1 - ln((100 - ringVolume).toDouble()) / ln(100.0)).toFloat()
            mp.setVolume(volume, volume)

            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)

            val ring = Uri.parse(ringtonePath)
            // A URI that RingtoneManager cannot resolve, or one that fails to open, falls back to
            // the bundled phobos sound.
            if (RingtoneManager.getRingtone(this, ring) != null) {
                try {
                    mp.setDataSource(this, ring)
                } catch (e: IOException) {
                    mp.setDataSource(this, Uri.parse("android.resource://$packageName/${R.raw.phobos}"))
                }
            } else mp.setDataSource(this, Uri.parse("android.resource://$packageName/${R.raw.phobos}"))

            mp.isLooping = true

            // Disable ringtone sound if user disabled ringtone
            if (!pref.getBoolean("pref_call_option_sound", true)) {
                // The player is muted rather than skipped, so the ring timer below still runs and
                // closes an unanswered call.
                mp.setVolume(0f, 0f)
            }

            // prepare is synchronous, so start can follow directly.
            mp.prepare()
            mp.start()

            // Duration and interval are equal, so only onFinish matters: after callRingTime ms
            // (15000 by default), an unanswered call stops ringing and vibration and closes.
            val timer = object : CountDownTimer(callRingTime, callRingTime) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    if (!call_value) {
                        finishA()
                        mp.stop()

                        if (v.hasVibrator()) {
                            v.cancel()
                        }

                        if (call_type == "scheduled") {
                            WakeLocker.release()
                        }
                    }
                }
            }
            timer.start()
        }

        val vibrateWithCallRing = pref.getBoolean("pref_call_vibrate_sound", false)

        if (vibrateWithCallRing) {
            // Repeat index 0 loops the pattern until cancel is called on answer, deny, timeout or
            // back.
            v.vibrate(longArrayOf(0, 100, 200, 300, 400), 0)
        }
    }

    /**
     * Returns the DATA column of the first row for uri, or null if the query gives no cursor.
     */
    private fun getPath(uri: Uri): Any? {
        val projection = arrayOf(MediaStore.Audio.Media.DATA)
        val cursor = this.contentResolver.query(uri, projection, null, null, null) ?: return null
        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
        cursor.moveToFirst()
        val s = cursor.getString(columnIndex)
        cursor.close()
        return s
    }

    fun OnAttachWindow() {
        // Lets the window extend past the screen bounds, then shows it over the lock screen,
        // dismisses the keyguard, turns the screen on and keeps it on.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)

        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fabAnswerCall -> {
                // Marks the call handled so the pending ring timer does nothing.
                call_value = true
                mp.stop()
                if (this.v.hasVibrator()) {
                    this.v.cancel()
                }

                // The clip plays at 0.1 volume and starts only after asynchronous preparation
                // finishes; a clip that cannot be opened releases the player and sets isReleased,
                // so later code leaves it alone.
                if (audioPath != "none") {
                    try {
                        mpAudio.setDataSource(this@Samung9CallActivity, Uri.parse(audioPath))
                        mpAudio.setVolume(0.1f, 0.1f)
                        mpAudio.prepareAsync()
                        mpAudio.setOnPreparedListener {
                            mpAudio.start()
                            isReleased = false
                        }
                    } catch (e: IOException) {
                        mpAudio.release()
                        isReleased = true
                    } catch (e: IllegalStateException) {
                        mpAudio.reset()
                    }
                }

                binding.incomingCall.visibility = View.GONE
                binding.cardviewSendMessage.visibility = View.GONE
                binding.layoutS10AnswerDeny.rlCallIncomingButtons.visibility = View.INVISIBLE

                binding.layoutSamsungNote9CallExtraActions.rlPhoneAnswering.visibility = View.VISIBLE
                binding.layoutSamsungNote9CallExtraActions.fabEndCall.visibility = View.VISIBLE
                binding.chronometerDuration.visibility = View.VISIBLE

                chronometer = binding.chronometerDuration
                // With the base set to now, the display counts up from 00:00, and
                // onChronometerTick checks each tick.
                chronometer.base = SystemClock.elapsedRealtime()
                chronometer.start()
                chronometer.onChronometerTickListener = this

            }
            R.id.fabDenyCall -> {
                if (this.v.hasVibrator()) {
                    this.v.cancel()
                }
                call_value = true
                mp.stop()

                // Deny closes at once without showing the answered view.
                finishA()

                if (call_type == "scheduled") {
                    WakeLocker.release()
                }
            }
            R.id.fabEndCall -> {
                call_value = true

                // Errors from stopping the ringtone are ignored so that the audio release and
                // finish below still run.
                try {
                    mp.stop()
                } catch (e: Exception) { }

                safeReleaseAudio()

                finishA()

                if (call_type == "scheduled") {
                    WakeLocker.release()
                }
            }
        }
    }

    /**
     * Returns at once if the player is already released; otherwise it swallows stop errors, always
     * attempts release, and sets the flag even if release fails.
     */
    private fun safeReleaseAudio() {
        if (isReleased) return
        try {
            mpAudio.stop()
        } catch (e: Exception) {

        } finally {
            try {
                mpAudio.release()
            } catch (e: Exception) {

            }
            isReleased = true
        }
    }

    /**
     * Ends the call when the displayed time matches the talk-time setting: the default 180 seconds
     * gives 3 minutes, matched as "03:00", and a value under 60 such as 45 is matched as "00:45".
     */
    override fun onChronometerTick(chronometer: Chronometer) {
        // The setting is read on every tick, so a change applies to a call already in progress.
        val callTalkTime = pref.getInt("pref_call_talk_time", 180)

        if (callTalkTime >= 60) {
            val callMinutes = callTalkTime / 60

            if (chronometer.text.toString() == "0$callMinutes:00") {
                // Skips isPlaying and release on a player that is already released.
                if (!isReleased && mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
                finishA()

                if (call_type == "scheduled") {
                    WakeLocker.release()
                }
            }
        } else {
            if (chronometer.text.toString() == "00:$callTalkTime") {
                if (!isReleased && mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
                finishA()

                if (call_type == "scheduled") {
                    WakeLocker.release()
                }
            }
        }
    }

    override fun onBackPressed() {
        mp.stop()
        if (!isReleased && mpAudio.isPlaying) {
            mpAudio.stop()
            mpAudio.release()
            isReleased = true
        }
        if (v.hasVibrator())
            v.cancel()
        super.onBackPressed()
    }

    /**
     * Scheduled calls close the whole task with finishAffinity; other calls close only this
     * screen.
     */
    public fun finishA() {
        if (call_type == "scheduled") {
            finishAffinity()
        } else {
            finish()
        }
    }

}
