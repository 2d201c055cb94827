/*
 * Shows a full-screen simulated incoming call styled after iOS: it wakes and unlocks the display,
 * loops a ringtone and optional vibration chosen from saved preferences, and for scheduled calls
 * fills in the name, photo and recording from the call history database. Answering stops the ring,
 * plays the recording and starts a chronometer that ends the call at the configured talk time.
 * Deny, end and back stop playback and close. The flag call_value keeps the ring timeout from
 * closing a call already acted on, and isReleased keeps the recording player from being touched
 * after release.
 */
package com.ralsanix.fake.call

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
import android.widget.Chronometer
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.databinding.ActivityIosCallBinding
import com.ralsanix.fake.call.model.CallDetails
import java.io.IOException
import android.content.Context
import android.content.SharedPreferences

class iosCallActivity : AppCompatActivity(), View.OnClickListener, Chronometer.OnChronometerTickListener {
    lateinit var v: Vibrator
    lateinit var mp: MediaPlayer
    /**
     * Player for the scheduled call's recording, started only when the call is answered.
     */
    lateinit var mpAudio: MediaPlayer
    /**
     * Set true once mpAudio has been released, so later stop paths skip calling into a released
     * player.
     */
    var isReleased = false
    lateinit var call_type: String
    /**
     * Becomes true on any button press, which turns the ring timeout into a no-op.
     */
    var call_value = false
    /**
     * "none" means no recording is attached, so answering plays nothing.
     */
    var audioPath = "none"
    lateinit var binding: ActivityIosCallBinding
    /**
     * Used as the SharedPreferences file name that every pref lookup below reads from.
     */
    private val VERSION_NUMBER = "fake_data"
    lateinit var db: CallHistoryDBOpenHelper
    lateinit var pref: SharedPreferences
    lateinit var chronometer: Chronometer


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIosCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Window flags are set right after the content view so the call can show over the lock
        // screen.
        OnAttachedWindow()
        mpAudio = MediaPlayer()
        db = CallHistoryDBOpenHelper(this@iosCallActivity)
        pref = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)
        v = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Ringing starts before call_type is read; the timeout only reads call_type when it fires,
        // by which time onCreate has set it.
        setCallData()
        binding.run {
            layoutIosAnswerAndDenyButton.fabAnswerCall.setOnClickListener(this@iosCallActivity)
            layoutIosAnswerAndDenyButton.fabDenyCall.setOnClickListener(this@iosCallActivity)
            layoutIos12CallExtraActions.fabEndCall.setOnClickListener(this@iosCallActivity)
        }

        call_type = intent.getStringExtra("fake_call")!!
        if (call_type == "scheduled") {
            val callId = intent.getStringExtra("call_id")!!
            // Scheduled calls take their name, photo and recording from the row stored under the
            // id passed in the intent.
            val call: CallDetails = db.getScheduledCall(callId)
            val contactName: String = call.name
            val contactImage: String = call.image
            binding.tvContactName.text = contactName
            audioPath = call.audioPath
            // "no_photo" marks a call without an image; the image view and layout shift happen
            // only when a photo exists.
            if (contactImage != "no_photo") {
                setContactImage()
                Glide.with(this@iosCallActivity)
                    .load(Uri.parse(contactImage))
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.imgContactImage)
            }
        }
    }

    private fun setCallData() {
        mp = MediaPlayer()
        val defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(
            this@iosCallActivity, RingtoneManager.TYPE_RINGTONE
        )
        // The saved ringtone URI wins; without one, the system default is used, and if neither
        // exists the empty result skips ringing and the timeout entirely.
        val ringUri = if (defaultRingtoneUri != null) {
            pref.getString("pref_call_ring_uri", defaultRingtoneUri.toString())!!
        } else pref.getString("pref_call_ring_uri", "")!!
        if (ringUri != "") {
            val ringTime: Long =
                pref.getLong("pref_call_ring_time", 15000)
            val volume: Float = pref.getInt("pref_ring_volume", 5).toFloat()
            // Maps the 0–99 preference onto a logarithmic gain: 5 gives 1 − ln95/ln100 ≈ 0.011, 50
            // gives about 0.15, and 0 gives 0.
            val log1: Double = Math.log((100 - volume).toDouble())
            val log2: Double = Math.log(100.0)
            val ringVolume = (1 - log1 / log2).toFloat()
            mp.setVolume(ringVolume, ringVolume)
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            var alert = Uri.parse(ringUri)
            // Falls back to the bundled phobos sound when the URI is not a playable ringtone or
            // cannot be opened.
            if (RingtoneManager.getRingtone(this@iosCallActivity, alert) != null) {
                try {
                    mp.setDataSource(this@iosCallActivity, alert)
                } catch (e: IOException) {
                    alert = Uri.parse("android.resource://" + packageName + "/" + R.raw.phobos)
                    mp.setDataSource(this@iosCallActivity, alert)
                }
            } else mp.setDataSource(this@iosCallActivity, Uri.parse("android.resource://" + packageName + "/" + R.raw.phobos))
            mp.isLooping = true
            // With sound turned off, the player still runs silently, so the timeout below behaves
            // the same.
            if (!pref.getBoolean("pref_call_option_sound", true))
                mp.setVolume(0.0f, 0.0f)
            mp.prepare()
            mp.start()
            // Interval equals total length, so the timer effectively fires onFinish once after
            // ringTime (15000 ms by default).
            object : CountDownTimer(ringTime, ringTime) {
                override fun onTick(l: Long) {}
                override fun onFinish() {
                    // An unanswered call closes itself and silences ring and vibration when the
                    // timeout fires.
                    if (!call_value) {
                        finish()
                        mp.stop()
                        if (v.hasVibrator()) v.cancel()
                        if (call_type == "scheduled") WakeLocker.release()
                    }
                }
            }.start()
        }
        if (pref.getBoolean("pref_call_vibrate_sound", false))
            // Pattern waits 0, vibrates 100, pauses 200, vibrates 300 and pauses 400 ms; repeat
            // index 0 loops it until cancel().
            v.vibrate(longArrayOf(0, 100, 200, 300, 400), 0)
    }

    /**
     * Reads the DATA column from the first row for the given URI, returning null when the query
     * yields no cursor.
     */
    private fun getPath(uri: Uri): Any? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null) ?: return null
        val column_index: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val s: String? = cursor.getString(column_index)
        cursor.close()
        return s
    }


    /**
     * Lets the layout extend under system bars, shows over and dismisses the keyguard, turns the
     * screen on and keeps it on.
     */
    fun OnAttachedWindow() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    /**
     * Reveals the photo and pushes the name and number toward the start by setting their
     * horizontal bias to 0.1.
     */
    private fun setContactImage() {
        binding.imgContactImage.visibility = View.VISIBLE
        val params: ConstraintLayout.LayoutParams =
            binding.tvContactName.layoutParams as ConstraintLayout.LayoutParams
        params.horizontalBias = 0.1f
        binding.tvContactName.layoutParams = params

        val params1: ConstraintLayout.LayoutParams =
            binding.tvContactNumber.layoutParams as ConstraintLayout.LayoutParams
        params1.horizontalBias = (0.1f)
        binding.tvContactNumber.layoutParams = params1

        binding.chronometerDuration.layoutParams = params1
    }

    // Handles the answer, end and deny call buttons
    override fun onClick(view: View) {
        when (view.id) {
            R.id.fabAnswerCall -> {
                call_value = true
                mp.stop()
                if (v.hasVibrator()) v.cancel()
                // The recording is played quietly at 0.1 volume; on IOException the player is
                // released and marked so.
                if (audioPath != "none") {
                    try {
                        mpAudio.setDataSource(this@iosCallActivity, Uri.parse(audioPath))
                        mpAudio.setVolume(0.1F, 0.1F)
                        mpAudio.prepare()
                        mpAudio.start()
                        isReleased = false
                    } catch (e1: IOException) {
                        mpAudio.release()
                        isReleased = true
                        e1.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        mpAudio.reset()
                        mpAudio.release()
                        mpAudio = MediaPlayer()
                        try {
                            mpAudio.setDataSource(this@iosCallActivity, Uri.parse(audioPath))
                            mpAudio.setVolume(0.1F, 0.1F)
                            mpAudio.prepare()
                            mpAudio.start()
                            isReleased = false
                        } catch (ex: IOException) {
                            ex.printStackTrace()
                        }
                    }
                }
                // Swaps the incoming-call buttons for the in-call controls and shows the running
                // duration instead of the number.
                binding.run {
                    layoutIosAnswerAndDenyButton.ltCallIncomingButtons.visibility = View.GONE
                    tvContactNumber.visibility = View.INVISIBLE
                    chronometerDuration.visibility = View.VISIBLE
                    layoutIos12CallExtraActions.ltPhoneAnswering.visibility = View.VISIBLE
                }

                chronometer = binding.chronometerDuration
                // Counting starts from the moment of answering; each tick calls onChronometerTick
                // to check the talk limit.
                chronometer.base = SystemClock.elapsedRealtime()
                chronometer.start()
                chronometer.onChronometerTickListener = this

            }
            R.id.fabEndCall -> {
                call_value = true
                // Stops the recording only if it is still held and playing; an
                // IllegalStateException from a bad player state is logged and ignored.
                if (!isReleased) {
                    try {
                        if (mpAudio.isPlaying) {
                            mpAudio.stop()
                            mpAudio.release()
                            isReleased = true
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
                mp.stop()
                finish()
                // Scheduled calls also call WakeLocker.release() on every closing path.
                if (call_type == "scheduled") WakeLocker.release()
            }
            R.id.fabDenyCall -> {
                call_value = true
                if (v.hasVibrator()) v.cancel()
                mp.stop()
                finish()
                if (call_type == "scheduled") WakeLocker.release()
            }
        }
    }

    /**
     * Back closes the call like deny does, also stopping the recording.
     */
    override fun onBackPressed() {
        mp.stop()
        if (!isReleased) {
            if (mpAudio.isPlaying) {
                mpAudio.stop()
                mpAudio.release()
                isReleased = true
            }
        }
        if (v.hasVibrator()) v.cancel()
        super.onBackPressed()
    }

    override fun onChronometerTick(chronometer: Chronometer) {
        // Ends the call when the chronometer text reaches the talk time, 180 seconds by default.
        val callTime = pref.getInt("pref_call_talk_time", 180)
        // Whole minutes are compared as "0M:00", so 180 becomes mins 3 and matches "03:00".
        if (callTime >= 60) {
            val mins: Int = callTime / 60
            val ch: String = chronometer.text.toString()
            val time: String = "0$mins:00"
            if (ch == time) {
                if (!isReleased) {
                    if (mpAudio.isPlaying) {
                        mpAudio.stop()
                        mpAudio.release()
                        isReleased = true
                    }
                }
                finish()
                if (call_type == "scheduled") WakeLocker.release()
            }
        } else {
            // Under a minute, the seconds are compared directly, so 45 matches "00:45".
            val ch: String = chronometer.text.toString()
            val time: String = "00:$callTime"
            if (ch == time) {
                if (!isReleased) {
                    if (mpAudio.isPlaying) {
                        mpAudio.stop()
                        mpAudio.release()
                        isReleased = true
                    }
                }
                finish()
                if (call_type == "scheduled") WakeLocker.release()
            }
        }
    }

    // function to finish the activity
    fun finishA() {
        // Scheduled calls close every activity in the task with finishAffinity; others close only
        // this screen.
        if (call_type == "scheduled") finishAffinity() else finish()
    }

}
