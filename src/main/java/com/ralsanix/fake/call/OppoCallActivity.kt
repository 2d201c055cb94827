/*
 * Shows a simulated incoming-call screen over the lock screen, which rings through a looping
 * MediaPlayer and can vibrate until the user answers or declines, or until a ring timeout fires.
 * onCreate wires the buttons and starts the ring through setCallData. For a "scheduled" call it
 * also loads the name, number, photo and audio path from CallHistoryDBOpenHelper. Answering stops
 * the ring, plays the stored audio through mpAudio and starts a chronometer whose ticks end the
 * call at the configured talk time. The click handlers and the ring timer share the call_value
 * flag, and isReleased guards mpAudio; every exit goes through finishA.
 */
package com.ralsanix.fake.call

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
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

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.databinding.ActivityOppoCallBinding
import com.ralsanix.fake.call.model.CallDetails

import java.io.IOException

import kotlin.math.ln

class OppoCallActivity : AppCompatActivity(), View.OnClickListener,
    Chronometer.OnChronometerTickListener {

    /**
     * Name of the SharedPreferences file that holds every ring, volume, vibration and talk-time
     * setting read below.
     */
    private val VERSION_NUMBER = "fake_data"

    lateinit var call_type: String
    lateinit var v: Vibrator
    lateinit var mp: MediaPlayer
    lateinit var mpAudio: MediaPlayer
    lateinit var db: CallHistoryDBOpenHelper
    /**
     * "none" means there is no audio to play on answer; only a scheduled call replaces it with the
     * stored path.
     */
    var audioPath = "none"
    /**
     * Becomes true once mpAudio has been released, and every stop/release path checks it first so
     * a released player is not touched again.
     */
    var isReleased = false
    lateinit var chronometer: Chronometer
    /**
     * Set by answer, decline and end, so the pending ring timer knows the user has already acted
     * and must not close the screen.
     */
    var call_value = false
    lateinit var pref: SharedPreferences
    lateinit var binding: ActivityOppoCallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOppoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created up front so that onClick, onChronometerTick and onBackPressed can reference
        // mpAudio even when no audio path is ever set.
        mpAudio = MediaPlayer()
        OnAttachWindow()
        db = CallHistoryDBOpenHelper(this)
        pref = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)
        v = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // The ring starts before call_type is assigned below; the ring timer reads call_type only
        // in onFinish, after the ring duration has elapsed.
        setCallData()
        val myanim1 = AnimationUtils.loadAnimation(
            this, R.anim.bounce
        )
        val myanim2 = AnimationUtils.loadAnimation(this, R.anim.bounce_other)
        binding.layoutOppoAnswerAndDenyButtonsNormal.fabAnswerCall.startAnimation(myanim1)
        binding.layoutOppoAnswerAndDenyButtonsNormal.fabDenyCall.startAnimation(myanim2)
        binding.layoutOppoAnswerAndDenyButtonsNormal.fabRemind.startAnimation(myanim2)
        binding.layoutOppoAnswerAndDenyButtonsNormal.fabAnswerCall.setOnClickListener(this)
        binding.layoutOppoAnswerAndDenyButtonsNormal.fabDenyCall.setOnClickListener(this)
        binding.layoutOppoCallExtraActions.fabEndCall.setOnClickListener(this)
        // The launching intent must carry "fake_call"; without it the non-null assertion throws
        // and the activity fails to start.
        call_type = intent.getStringExtra("fake_call")!!
        if (call_type == "scheduled") {
            val id: String = intent.getStringExtra("call_id")!!
            val callInfo: CallDetails = db.getScheduledCall(id)
            val number: String = "Mobile " + callInfo.number
            val name: String? = callInfo.name
            val photo: String? = callInfo.image
            audioPath = callInfo.audioPath
            binding.tvContactName.text = name
            binding.tvContactNumber.text = number
            // The "no_photo" value hides the image view; otherwise setContactImage left-aligns the
            // texts and Glide loads the photo URI into the view.
            if (photo != "no_photo") {
                setContactImage()
                Glide.with(this)
                    .load(Uri.parse(photo))
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.imgContactImage)
            } else {
                binding.imgContactImage.visibility = View.GONE
            }
        }
    }

    private fun setCallData() {

        mp = MediaPlayer()
        // With no stored URI and no system default ringtone the path stays empty; when a default
        // exists it becomes the fallback, and a stored preference still takes precedence.
        var path = pref.getString("pref_call_ring_uri", "")
        val defaultRingtoneUri =
            RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE)
        if (defaultRingtoneUri != null) {
            path = pref.getString("pref_call_ring_uri", defaultRingtoneUri.toString())
        }
        // An empty path skips both the ring and the timeout timer, while vibration below can still
        // start.
        if (!path!!.isEmpty()) {
            val duration = pref.getLong("pref_call_ring_time", 15000L)
            val value = pref.getInt("pref_ring_volume", 5).toFloat()
            // Logarithmic volume curve: a setting of 5 gives ln(95)/ln(100) ≈ 0.989, so volume ≈
            // 0.011; a setting of 50 gives ≈ 0.849, so volume ≈ 0.151; a setting of 0 gives volume
            // 0.
            val log1 = (ln((100 - value).toDouble()) / ln(100.0)).toFloat()
            mp.setVolume(1 - log1, 1 - log1)
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            val uriSound = Uri.parse(path)
            // A URI that RingtoneManager cannot resolve, or one whose setDataSource throws
            // IOException, falls back to the bundled raw resource phobos.
            if (RingtoneManager.getRingtone(this, uriSound) != null) {
                try {
                    mp.setDataSource(this, uriSound)
                } catch (e: IOException) {
                    val uri =
                        Uri.parse("android.resource://" + this.packageName + "/" + R.raw.phobos)
                    mp.setDataSource(this, uri)
                }
            } else mp.setDataSource(this, Uri.parse("android.resource://$packageName/${R.raw.phobos}"))
            mp.isLooping = true
            // With sound turned off the player is muted but still prepared and looping, so the
            // timer and stop calls behave the same.
            if (!pref.getBoolean("pref_call_option_sound", true)) {
                mp.setVolume(0f, 0f)
            }
            // prepare is synchronous, so start can follow straight away.
            mp.prepare()
            mp.start()
            // Single-shot timer, because the interval equals the duration; after it (15000 ms by
            // default) the screen closes unless call_value has been set.
            object : CountDownTimer(duration, duration) {
                override fun onTick(millisUntilFinished: Long) {}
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
            }.start()
        }
        if (pref.getBoolean("pref_call_vibrate_sound", false)) {
            // Repeat index 0 loops the whole pattern until cancel: wait 0, vibrate 100 ms, pause
            // 200, vibrate 300, pause 400.
            v.vibrate(longArrayOf(0, 100, 200, 300, 400), 0)
        }
    }

    /**
     * Queries the DATA column for the URI and returns the first row's value, or null when the
     * resolver returns no cursor.
     */
    private fun getPath(
        uri: Uri
    ): Any? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor = contentResolver.query(uri, projection, null, null, null) ?: return null
        val column_index: Int =
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val s: String? = cursor.getString(column_index)
        cursor.close()
        return s
    }

    /**
     * These flags let the screen appear over the keyguard, wake the display and keep it on while
     * the call is shown.
     */
    fun OnAttachWindow() {
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun setContactImage() {
        binding.imgContactImage.visibility = View.VISIBLE
        var llp: ConstraintLayout.LayoutParams =
            binding.tvContactName.layoutParams as ConstraintLayout.LayoutParams
        llp.horizontalBias = 0f
        llp.marginStart = 16
        binding.tvContactName.layoutParams = llp
        llp =
            binding.tvContactNumber.layoutParams as ConstraintLayout.LayoutParams
        llp.horizontalBias = 0f
        binding.tvContactNumber.layoutParams = llp
        llp =
            binding.incomingCall.layoutParams as ConstraintLayout.LayoutParams
        llp.horizontalBias = 0f
        binding.incomingCall.layoutParams = llp
        // the chronometer takes the same layout params as the incoming-call label
        binding.chronometerDuration.layoutParams = llp
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fabAnswerCall -> {
                // Set before anything else so the ring timer's onFinish does not close a call that
                // has been answered.
                call_value = true
                mp.stop()
                if (v.hasVibrator()) {
                    v.cancel()
                }
                if (audioPath != "none") {
                    try {
                        // Preparation runs asynchronously and playback starts in the prepared
                        // listener; an IOException releases the player and sets isReleased, so
                        // later exits skip it.
                        mpAudio.setDataSource(this, Uri.parse(audioPath))
                        mpAudio.setVolume(0.1f, 0.1f)
                        mpAudio.prepareAsync()
                        mpAudio.setOnPreparedListener {
                            mpAudio.start()
                            isReleased = false
                        }
                    } catch (e: IOException) {
                        mpAudio.release()
                        isReleased = true
                    }
                }
                binding.incomingCall.visibility = View.GONE
                binding.layoutOppoAnswerAndDenyButtonsNormal.ltCallIncomingButtons.visibility = View.GONE
                binding.layoutOppoCallExtraActions.ltPhoneAnswering.visibility = View.VISIBLE
                binding.chronometerDuration.visibility = View.VISIBLE
                // The chronometer is bound and started only on answer, so ticks, and with them the
                // talk-time limit, begin here.
                chronometer = binding.chronometerDuration
                chronometer.base = SystemClock.elapsedRealtime()
                chronometer.start()
                chronometer.onChronometerTickListener = this
            }
            R.id.fabDenyCall -> {
                call_value = true
                mp.stop()
                if (v.hasVibrator()) {
                    v.cancel()
                }
                finishA()
                if (call_type == "scheduled") {
                    WakeLocker.release()
                }
            }
            R.id.fabEndCall -> {
                call_value = true
                // stop is wrapped because the ring player may be in a state where isPlaying or
                // stop throws IllegalStateException; it is only logged.
                try {
                    if (mp.isPlaying) mp.stop()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                if (!isReleased) {
                    try {
                        if (mpAudio.isPlaying) mpAudio.stop()
                        mpAudio.release()
                        isReleased = true
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
                finishA()
                if (call_type == "scheduled") {
                    WakeLocker.release()
                }
            }
        }
    }

    override fun onChronometerTick(chronometer: Chronometer) {
        // Talk time in seconds, default 180. At 60 or more only whole minutes count: 180 gives 3,
        // matching "03:00", while 90 gives 1 and ends at "01:00". Below 60, 45 matches "00:45".
        val timer = pref.getInt("pref_call_talk_time", 180)
        if (timer >= 60) {
            val finalTimer = timer / 60
            if (chronometer.text.toString() == "0$finalTimer:00") {
                // mpAudio is stopped and released only if it is still playing; otherwise it is
                // left as is and isReleased stays false.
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
        } else {
            if (chronometer.text.toString() == "00:$timer") {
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
    }

    /**
     * Stops the ring, any answer audio and the vibration before default back handling closes the
     * screen.
     */
    public override fun onBackPressed() {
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

    /**
     * A scheduled call finishes every activity in the task affinity; any other call finishes only
     * this screen.
     */
    fun finishA() {
        if (call_type == "scheduled") {
            finishAffinity()
        } else {
            finish()
        }
    }

}
