/*
 * Shows a fake incoming-call screen in an Android 7 style. On creation it plays a looping
 * ringtone, may vibrate and pulses a ring animation; for scheduled calls it also loads the
 * caller's name, number, photo and talk audio from the call history database. Swiping the phone
 * icon sideways answers or rejects the call. Answering plays the talk audio and starts a
 * chronometer, and its ticks end the call once the configured talk time is shown. The players,
 * vibrator, preferences and database live in the companion object, so onCreate must set them
 * before setCallData or the touch handlers use them.
 */
package com.ralsanix.fake.call

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.os.Vibrator
import android.provider.MediaStore
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Chronometer
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.databinding.ActivityAndroidNougatCallBinding
import com.ralsanix.fake.call.model.CallDetails

import java.io.IOException

import kotlin.math.abs

class AndroidNougatCallActivity : AppCompatActivity(), View.OnClickListener, View.OnTouchListener, Chronometer.OnChronometerTickListener {


    private lateinit var binding: ActivityAndroidNougatCallBinding
    /**
     * X position recorded on ACTION_DOWN of the phone icon; ACTION_UP compares against it to
     * measure the swipe distance and direction.
     */
    var handleTouch = 0f


    lateinit var ivAnimation: ImageView
    lateinit var ivHoldCall: ImageView
    lateinit var animCallStatusPulse: Animation
    lateinit var chronometer: Chronometer


    /**
     * Shared statics. They outlive any one activity instance and are reassigned by each onCreate,
     * so every handler reads the values of the most recently created call screen.
     */
    companion object {
        private const val VERSION_NUMBER = "fake_data"
        /**
         * Player for the audio heard after answering, separate from the ringtone player mp; it is
         * nulled once stopped and released.
         */
        var mpAudio: MediaPlayer? = null
        lateinit var mp: MediaPlayer
        /**
         * True once mpAudio has been released, so later stop paths don't touch a released player.
         */
        var isReleased = false
        lateinit var v: Vibrator
        var call_value = false
        lateinit var call_type: String
        lateinit var pref: SharedPreferences
        lateinit var db: CallHistoryDBOpenHelper
        /**
         * The string "none" marks that no talk audio is set, and initOnGoingCall then skips
         * playback.
         */
        var audioPath = "none"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAndroidNougatCallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Log.d("AlarmReceiver", "nougat")
        mpAudio = MediaPlayer()
        call_value = false
        // pref and v must be assigned here, before setCallData, because setCallData reads ring
        // settings and may start vibration.
        pref = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)
        v = getSystemService(VIBRATOR_SERVICE) as Vibrator
        OnAttachedToWindow()
        db = CallHistoryDBOpenHelper(this)

        setCallData()
        ivAnimation = binding.ivRingAnimation
        animCallStatusPulse = AnimationUtils.loadAnimation(this, R.anim.call_pulse_anim)
        val animCallStatusPulseBottom =
            AnimationUtils.loadAnimation(this, R.anim.call_anim_in_bottom)
        ivAnimation.startAnimation(animCallStatusPulse)
        // The two animations restart each other on end, so the icon loops pulse then slide-in
        // indefinitely without a repeat count.
        animCallStatusPulse.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                ivAnimation.startAnimation(animCallStatusPulseBottom)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        animCallStatusPulseBottom.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                ivAnimation.startAnimation(animCallStatusPulse)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        binding.ivPhone.setOnClickListener(this)
        binding.btnReject.setOnTouchListener(this)
        binding.btnAnswer.setOnTouchListener(this)
        binding.ivPhone.setOnTouchListener(this)
        binding.fabEndCall.setOnClickListener(this)


        // The "fake_call" extra is required. Only the value "scheduled" triggers the database
        // lookup by "call_id" and the affinity-wide finish in finishA.
        call_type = intent.getStringExtra("fake_call")!!
        if (call_type == "scheduled") {

            val call_id = intent.getStringExtra("call_id")
            val scheduledCallDetail: CallDetails = db.getScheduledCall(call_id!!)
            val number = scheduledCallDetail.number
            val name = scheduledCallDetail.name
            val image = scheduledCallDetail.image
            audioPath = scheduledCallDetail.audioPath
            // "no_photo" is the stored marker for no contact image, in which case the default
            // avatar stays visible.
            if (image != "no_photo") {
                binding.ivDefaultAvatar.visibility = View.INVISIBLE
                binding.imgContactImage.visibility = View.VISIBLE
                Glide.with(this)
                    .load(Uri.parse(image))
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.imgContactImage)
            }
            binding.tvContactName.text = name
            binding.tvContactNumber.text = number
        }

    }

    private fun setCallData() {

        mp = MediaPlayer()
        val defRingtone =
            RingtoneManager.getActualDefaultRingtoneUri(this@AndroidNougatCallActivity, RingtoneManager.TYPE_RINGTONE)
        // A saved ringtone URI wins; otherwise the system default is used. If neither exists the
        // string is empty and no ringtone or ring timer starts, though vibration can still run.
        val str = if (defRingtone != null) {
            pref.getString("pref_call_ring_uri", defRingtone.toString())!!
        } else {
            pref.getString("pref_call_ring_uri", "")!!
        }
        if (str != "") {

            val chosenRingtone = Uri.parse(str)
            val duration = pref.getLong("pref_call_ring_time", 15000L)
            val progress = pref.getInt("pref_ring_volume", 5).toFloat()
            var log1: Float

            // After both lines the volume is 1 - ln(100 - p)/ln(100), for p from 0 to 99. For
            // example, p = 0 gives 0, the default p = 5 gives about 0.011, p = 50 about 0.15 and p
            // = 99 gives 1.
            log1 = 1.toFloat() - (Math.log((100 - progress).toDouble()) / Math.log(100.0)).toFloat()
            log1 = 1 - log1
            mp.setVolume(1 - log1, 1 - log1)
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)

            val checkRingtone = RingtoneManager.getRingtone(this@AndroidNougatCallActivity, chosenRingtone)

            // If the URI no longer resolves to a ringtone, or it fails to load, the bundled raw
            // phobos sound is used instead.
            if (checkRingtone != null) {
                try {
                    mp.setDataSource(this@AndroidNougatCallActivity, chosenRingtone)
                } catch (e: IOException) {
                    val fallbackRingtone =
                        Uri.parse("android.resource://" + this.packageName + "/" + R.raw.phobos)
                    mp.setDataSource(this@AndroidNougatCallActivity, fallbackRingtone)
                }
            } else mp.setDataSource(this@AndroidNougatCallActivity, Uri.parse("android.resource://" + this.packageName + "/" + R.raw.phobos))
            mp.isLooping = true
            // With the sound option off the ringtone still plays muted, so the ring timer and loop
            // behave the same.
            if (!pref.getBoolean("pref_call_option_sound", true)) {
                mp.setVolume(0.0f, 0.0f)
            }
            mp.prepare()
            mp.start()
            // The timer gets the ring duration in milliseconds (default 15000) and this activity.
            val timer = AndroidNougatCallRingTimer(duration, this)
            timer.start()
        }
        if (pref.getBoolean("pref_call_vibrate_sound", false)) {
            // Off/on pairs in ms: wait 0, buzz 100, pause 200, buzz 300, pause 400. A repeat index
            // of 0 loops the whole pattern until v.cancel().
            val pattern = longArrayOf(0, 100, 200, 300, 400)
            v.vibrate(pattern, 0)
        }

    }

    /**
     * Reads the MediaStore DATA column of the first row for the given content URI and returns null
     * if the query yields no cursor.
     */
    private fun getPath(uri: Uri): Any? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor = contentResolver.query(uri, projection, null, null, null) ?: return null
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val s = cursor.getString(column_index)
        cursor.close()
        return s
    }

     /**
      * Lets the call screen appear over the lock screen, wake the display and keep it on, like a
      * real incoming call.
      */
     fun OnAttachedToWindow() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    override fun onClick(view: View) {
        when (view.id) {

            R.id.fabEndCall -> {
                //end call
                if (!isReleased && mpAudio != null) {
                    try {
                        if (mpAudio!!.isPlaying) {
                            mpAudio?.stop()
                            mpAudio?.release()
                            isReleased = true
                            mpAudio = null
                        }
                    } catch (ex: IllegalStateException) {
                        ex.printStackTrace()
                        mpAudio = null
                    }
                }
                if (v.hasVibrator()) {
                    v.cancel()
                }
                finishA()
                if (call_type == "scheduled") {
                    WakeLocker.release()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back stops the ringtone and talk audio and cancels vibration, but unlike the other exits
        // it neither calls finishA nor releases WakeLocker.
        mp.stop()
        if (!isReleased && mpAudio != null) {
            if (mpAudio!!.isPlaying) {
                mpAudio?.stop()
                mpAudio?.release()
                isReleased = true
                mpAudio = null
            }
        }
        if (v.hasVibrator()) {
            v.cancel()
        }
        super.onBackPressed()
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (view.id) {
            R.id.ivPhone -> {
                binding.ivPhone.visibility = View.GONE
                ivAnimation.clearAnimation()
                ivAnimation.visibility = View.GONE
                binding.layoutPhoneActions.visibility = View.VISIBLE
                // Any touch on the icon first swaps it for the answer/reject row. The gesture is
                // judged only on release.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        handleTouch = event.x
                    }

                    MotionEvent.ACTION_UP -> {
                        val newTouch = event.x
                        val xChange = abs(newTouch - handleTouch)
                        // A horizontal move over 150 px counts as a swipe. Right (e.g. down at
                        // 100, up at 400) answers; left rejects. A shorter move restores the icon
                        // and its pulse.
                        if (xChange > 150) {
                            if (v.hasVibrator()) {
                                v.cancel()
                            }
                            call_value = true
                            if (newTouch > handleTouch) {
                                binding.btnAnswer.background = resources
                                    .getDrawable(R.drawable.bg_answer_android7)
                                binding.btnAnswer
                                    .setColorFilter(this.resources.getColor(R.color.colorWhite))
                                mp.stop()
                                initOnGoingCall()
                            } else {
                                binding.btnReject.background = resources
                                    .getDrawable(R.drawable.bg_reject_android7)
                                binding.btnReject
                                    .setColorFilter(this.resources.getColor(R.color.colorWhite))
                                mp.stop()
                                finishA()
                                if (call_type == "scheduled") {
                                    WakeLocker.release()
                                }
                            }
                        } else {
                            binding.ivPhone.visibility = View.VISIBLE
                            binding.layoutPhoneActions.visibility = View.GONE
                            ivAnimation.startAnimation(animCallStatusPulse)
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun initOnGoingCall() {
        // On IOException the player is released and flagged. On IllegalStateException a fresh
        // MediaPlayer replaces it and playback is retried once at the same 0.1 volume.
        if (audioPath != "none") {
            try {
                mpAudio?.setDataSource(this@AndroidNougatCallActivity, Uri.parse(audioPath))
                mpAudio?.setVolume(0.1f, 0.1f)
                mpAudio?.prepare()
                mpAudio?.start()
                isReleased = false
            } catch (e: IOException) {
                mpAudio?.release()
                isReleased = true
                e.printStackTrace()
            } catch (ie: IllegalStateException) {
                ie.printStackTrace()
                mpAudio?.reset()
                mpAudio?.release()
                val player = MediaPlayer()
                mpAudio = player
                try {
                    player.setDataSource(this@AndroidNougatCallActivity, Uri.parse(audioPath))
                    mpAudio?.setVolume(0.1f, 0.1f)
                    mpAudio?.prepare()
                    mpAudio?.start()
                    isReleased = false
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // The UI switches to the in-call state whether or not talk audio started.
        binding.layoutPhoneActions.visibility = View.GONE
        binding.fabEndCall.visibility = View.VISIBLE
        binding.chronometerDuration.visibility = View.VISIBLE
        ivHoldCall = binding.btnHoldCall
        ivHoldCall.visibility = View.VISIBLE
        chronometer = binding.chronometerDuration
        // Setting base to now makes the display count up from 00:00, and the tick listener
        // registered below ends the call.
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.start()
        chronometer.setOnChronometerTickListener(this)
    }

    override fun onChronometerTick(chronometer: Chronometer) {
        val duration = pref.getInt("pref_call_talk_time", 180)
        // Talk time is in seconds (default 180). At 60 or more it is matched as whole minutes,
        // e.g. 180 gives dur 3 and ends when the display reads "03:00". Below 60 it is matched as
        // seconds, e.g. 45 ends at "00:45".
        if (duration >= 60) {
            val dur = duration / 60
            if (chronometer.text.toString() == "0" + dur.toString() + ":00") {
                if (!isReleased && mpAudio != null) {
                    if (mpAudio!!.isPlaying) {
                        mpAudio?.stop()
                        mpAudio?.release()
                        isReleased = true
                        mpAudio = null
                    }
                }
                finishA()
                if (call_type == "scheduled") {
                    WakeLocker.release();
                }
            }
        } else if (chronometer.getText().toString() == "00:" + duration) {
            if (!isReleased && mpAudio != null) {
                if (mpAudio!!.isPlaying) {
                    mpAudio?.stop()
                    mpAudio?.release()
                    isReleased = true
                    mpAudio = null
                }
            }
            finishA()
            if (call_type == "scheduled") {
                WakeLocker.release();
            }
        }
    }

    /**
     * Scheduled calls close every activity in the task with finishAffinity; other calls close only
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
