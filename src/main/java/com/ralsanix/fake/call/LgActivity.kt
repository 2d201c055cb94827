/*
 * Shows a simulated incoming call screen that rings and can vibrate, then switches to an in-call
 * view with a running timer once answered. onCreate sets up the ringer through setCallData, then
 * reads the "fake_call" extra; for a "scheduled" call it fills the name, number and photo from
 * CallHistoryDBOpenHelper. The answer, deny and end buttons all go through onClick, and an
 * unanswered ring closes itself after the configured ring time. call_value, isReleased and the two
 * MediaPlayers are state shared between the buttons, the ring timer, the chronometer tick and back
 * navigation.
 */
package com.ralsanix.fake.call

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.Chronometer.OnChronometerTickListener
import android.content.SharedPreferences

import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.databinding.ActivityLgBinding

import java.io.IOException

import kotlin.math.ln

class LgActivity : AppCompatActivity(), View.OnClickListener, OnChronometerTickListener {

    /**
     * Name of the SharedPreferences file holding the ring, volume, vibration and talk-time
     * settings read below.
     */
    private val VERSION_NUMBER = "fake_data"
    lateinit var binding: ActivityLgBinding
    /**
     * Set by every button in onClick; the ring timeout closes the screen only while this is still
     * false.
     */
    var call_value: Boolean = false
    lateinit var pref: SharedPreferences
    lateinit var mp: MediaPlayer
    lateinit var db: CallHistoryDBOpenHelper
    lateinit var call_type: String
    lateinit var v: Vibrator
    lateinit var chronometer: Chronometer
    var audioPath = "none"
    lateinit var mpAudio: MediaPlayer
    /**
     * Set to true once mpAudio has been released, so later stop and release paths skip it; a
     * successful prepare sets it back to false.
     */
    var isReleased=false
    @SuppressLint("CutPasteId")
    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        binding = ActivityLgBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created empty here; it only gets a data source when the call is answered and audioPath
        // is set.
        mpAudio = MediaPlayer()

        OnAttachWindow()
        db = CallHistoryDBOpenHelper(this)
        pref = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)
        v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Must run after pref and v are assigned, since it reads both; its timer reads call_type
        // only when it fires, after the assignment below.
        setCallData()


        // The extra is required: the !! throws if it is missing.
        call_type = intent.getStringExtra("fake_call")!!

        if (call_type == "scheduled") {
            val call_id = intent.getStringExtra("call_id")!!
            val call = db.getScheduledCall(call_id)


            val ph: String = "Mobile ${call.number}"
            val name: String = call.name
            val img: String = call.image
            audioPath = call.audioPath
            binding.tvContactName.text = name
            binding.tvContactNumber.text = ph
            // "no_photo" marks a call without an image; INVISIBLE hides the view but keeps its
            // layout space.
            if (img != "no_photo") {
                binding.imgContactImage.visibility = View.VISIBLE
                Glide.with(this).load(img.toUri()).thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.imgContactImage)
            } else {
                binding.imgContactImage.visibility = View.INVISIBLE

            }
        }

        binding.layoutLgAnswerDeny.fabAnswerCall.setOnClickListener(this)
        binding.layoutLgAnswerDeny.fabDenyCall.setOnClickListener(this)
        binding.layoutLGExtra.fabEndCall.setOnClickListener(this)

        binding.layoutLgAnswerDeny.rippleAnswer.startRippleAnimation()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.fabAnswerCall) {
            if (binding.layoutLgAnswerDeny.rippleAnswer.isRippleAnimationRunning) {
                binding.layoutLgAnswerDeny.rippleAnswer.stopRippleAnimation()
            }
            call_value = true
            mp.stop()
            if (v.hasVibrator()) {
                v.cancel()
            }

            // "none" is the default, so recorded audio plays only when a scheduled call supplied a
            // path.
            if (audioPath != "none") {
                try {
                    mpAudio.setDataSource(this, audioPath.toUri())
                    mpAudio.setVolume(0.1f, 0.1f)
                    // Preparation is asynchronous, so playback starts in the prepared callback
                    // rather than here.
                    mpAudio.prepareAsync()

                    mpAudio.setOnPreparedListener { mpAudio.start() ; isReleased = false }
                } catch (e: IOException) {
                    // After an IOException the player is released and flagged; an
                    // IllegalStateException only resets it, leaving isReleased unchanged.
                    mpAudio.release()
                    isReleased = true
                } catch (e: IllegalStateException) {
                    mpAudio.reset()
                }
            }

            binding.layoutLgAnswerDeny.ltCallIncomingButtons.visibility = View.INVISIBLE
            binding.layoutLGExtra.rlPhoneAnswering.visibility = View.VISIBLE
            binding.tvIncomingCall.visibility = View.INVISIBLE
            binding.chronometerDuration.visibility = View.VISIBLE

            chronometer = binding.chronometerDuration
            // Setting base to now makes the display count from 00:00; the tick listener then
            // drives the automatic hang-up.
            chronometer.base = SystemClock.elapsedRealtime()
            chronometer.start()
            chronometer.onChronometerTickListener = this


        } else if (view.id == R.id.fabDenyCall) {
            call_value = true
            mp.stop()
            if (v.hasVibrator()) {
                v.cancel()
            }
            finishA()
            if (call_type == "scheduled") {
                WakeLocker.release()
            }
        } else if (view.id == R.id.fabEndCall) {
            call_value = true
            mp.stop()
            try {
                if (!isReleased) {
                    // The player is released only while it is playing, so a player that never
                    // started is not released here.
                    if (mpAudio.isPlaying) {
                        mpAudio.stop()
                        mpAudio.release()
                        isReleased = true
                    }
                }

            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            finishA()
            if (call_type == "scheduled") {
                WakeLocker.release()
            }
        }
    }


    private fun setCallData() {
        mp = MediaPlayer()

        // When a system default ringtone exists, it becomes the fallback if the preference is
        // unset.
        var uri: Uri? = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE)

        val uriStr: String

        // With no default ringtone and no saved preference, uriStr is empty: nothing rings and no
        // timeout is started.
        uriStr = if (uri != null) {
            pref.getString("pref_call_ring_uri", "$uri")!!;

        } else {
            pref.getString("pref_call_ring_uri", "")!!
        }
        if (uriStr != "") {
            val call_duration =
                pref.getLong("pref_call_ring_time", 15000L)
            val call_sound = pref.getInt("pref_ring_volume", 5).toFloat()

            // Maps the 0–100 preference onto a logarithmic gain: 5 gives 1 − ln95/ln100 ≈ 1 −
            // 0.989 ≈ 0.011, while 50 gives 1 − ln50/ln100 ≈ 0.151.
            val volume = (1 - ln((100 - call_sound).toDouble()) / ln(100.0)).toFloat()
            mp.setVolume(volume, volume)
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)

            uri = uriStr.toUri()
            // If the URI does not resolve to a ringtone, or setting the source fails with an
            // IOException, the bundled R.raw.phobos sound is used instead.
            if (RingtoneManager.getRingtone(this, uri) != null) {

                try {
                    mp.setDataSource(this, uri)
                } catch (e: IOException) {
                    uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.phobos)
                    mp.setDataSource(this, uri)
                }
            } else mp.setDataSource(this, Uri.parse("android.resource://" + packageName + "/" + R.raw.phobos))

            mp.isLooping = true
            // Turning sound off mutes the player but keeps it looping, so the ring timeout below
            // still runs.
            if (!pref.getBoolean("pref_call_option_sound", true)) {
                mp.setVolume(0f, 0f)
            }
            // Prepared synchronously, so start can follow at once.
            mp.prepare()
            mp.start()

            // Tick interval equals the duration, so only onFinish matters; with the default 15000
            // it fires once after 15 seconds.
            object : CountDownTimer(call_duration, call_duration) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    // end the call if it was never answered or denied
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
            }.start()

        }
        if (pref.getBoolean("pref_call_vibrate_sound", false)) {
            // Repeat index 0 loops the pattern until v.cancel is called by a button, the timeout
            // or back navigation.
            v.vibrate(longArrayOf(0, 100, 200, 300, 400), 0)
        }

    }

    fun OnAttachWindow() {
        // Lets the screen appear over the lock screen and wake the display, as an incoming call
        // would.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun finishA() {
        // A scheduled call closes every activity in the task; other calls close only this screen.
        if (call_type == "scheduled") {
            finishAffinity()
        } else {
            finish()
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onChronometerTick(chronometer: Chronometer) {
        // Talk time is in seconds, compared against the chronometer's MM:SS text on each tick.
        val talk_time = pref.getInt("pref_call_talk_time", 180)
        if (talk_time >= 60) {
            // Whole minutes only: 180 gives 3 and matches "03:00"; 150 also gives 2, ending at
            // "02:00" and dropping the 30 seconds.
            val time = talk_time / 60
            if (chronometer.text.toString() == "0${time}:00") {
                if (!isReleased) {
                    if (mpAudio.isPlaying) {
                        mpAudio.stop()
                        mpAudio.release()
                        isReleased = true
                    }
                }

                finishA()
                if (call_type == "scheduled") {
                    WakeLocker.release()

                }
            }
        } else if (chronometer.text.toString() == "00:$talk_time") {
            if (!isReleased) {
                if (mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
            }
            finishA()
            if (call_type == "scheduled") {
                WakeLocker.release()
            }
        }
    }

    override fun onBackPressed() {
        // Stops the ringtone, any playing recorded audio and vibration before the default back
        // handling closes the screen.
        mp.stop()
        if (!isReleased) {
            if (mpAudio.isPlaying) {
                mpAudio.stop()
                mpAudio.release()
                isReleased = true
            }
        }


        if (v.hasVibrator()) {
            v.cancel()
        }

        super.onBackPressed()
    }


}
