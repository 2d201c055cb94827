/*
 * Shows a full-screen incoming-call screen that rings and can vibrate, then switches to an in-call
 * view with a running timer once answered. onCreate sets up the layout and window flags, starts
 * ringing through setCallData, wires the three buttons and a vertical drag gesture, and for
 * "scheduled" calls loads name, image and audio path from CallHistoryDBOpenHelper. The flag
 * call_value records that a button was pressed, so the ring timeout leaves the screen open.
 * isReleased records whether mpAudio was released, so later stop attempts skip it. Deny, end,
 * timeout and talk-time exits finish the activity and, for scheduled calls, call
 * WakeLocker.release().
 */
package com.ralsanix.fake.call

import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.os.Vibrator
import android.provider.MediaStore
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer

import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.databinding.ActivityVivoBinding

import java.io.IOException

class VivoActivity : AppCompatActivity(), View.OnClickListener, Chronometer.OnChronometerTickListener {

    /**
     * Name of the SharedPreferences file that every settings read in this activity uses.
     */
    private val VERSION_NUMBER = "fake_data"
    private var dX = 0f
    private var dY = 0f
    private var isAnswered: Boolean = false
    private var isDeclined: Boolean = false
    private var initialX = 0f
    private var initialY = 0f

    lateinit var chronometer: Chronometer
    lateinit var mp: MediaPlayer
    lateinit var mpAudio: MediaPlayer
    lateinit var v: Vibrator
    lateinit var pref: SharedPreferences
    /**
     * Set to true by any of the three buttons; the ring timeout in setCallData closes the screen
     * only while it is still false.
     */
    var call_value: Boolean = false
    lateinit var call_type: String
    lateinit var db: CallHistoryDBOpenHelper

    /**
     * "none" means there is no recording to play on answer; only the scheduled branch in onCreate
     * overwrites it.
     */
    var audioPath = "none"
    /**
     * True once mpAudio has been released, so the end, back and talk-time paths do not call
     * isPlaying or stop on a released player.
     */
    var isReleased: Boolean = false

    lateinit var binding: ActivityVivoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVivoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created for every call type so onClick and onBackPressed can test mpAudio; when no data
        // source is set it stays idle and isPlaying is false.
        mpAudio = MediaPlayer()
        OnAttachWindow()
        db = CallHistoryDBOpenHelper(this)
        pref = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)
        v = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // Runs after pref and v are assigned, because it reads both. call_type is assigned later,
        // but the timer callback that reads it only fires after onCreate has returned.
        setCallData()

        binding.layoutVivoAnswerDeny.fabAnswerCall.setOnClickListener(this)
        binding.layoutVivoAnswerDeny.fabDenyCall.setOnClickListener(this)
        
        binding.layoutVivoExtra.fabEndCall.setOnClickListener(this)

        // The !! throws if the launching intent has no "fake_call" extra.
        call_type = intent.getStringExtra("fake_call")!!

        // implement gesture detection on answer deny call buttons
        val gestureDetector = GestureDetector(this, GestureListener())

        //detects touch on the ringlayout to allow scrolling
        binding.layoutVivoAnswerDeny.ringContainer.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // Lift or cancel hides the rings that GestureListener shows on touch-down and scroll.
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.layoutVivoAnswerDeny.ring1.visibility = View.INVISIBLE
                    binding.layoutVivoAnswerDeny.ring2.visibility = View.INVISIBLE
                }
            }
            // Returning true consumes every event, so the gesture detector sees the whole sequence
            // from down to up.
            true
        }


        // Animate the ring position over 300 milliseconds
        val animation = ObjectAnimator.ofFloat(
            binding.layoutVivoAnswerDeny.ringContainer,
            "translationY",
            0f,
            -binding.layoutVivoAnswerDeny.ringContainer.height.toFloat()
        )
        animation.duration = 300
        animation.start()

        // Only scheduled calls read stored details; otherwise the layout's default name and
        // background remain.
        if (call_type == "scheduled") {
            val call_id = intent.getStringExtra("call_id")!!
            val callDetails = db.getScheduledCall(call_id)
            val name = callDetails.name
            val number = callDetails.number
            val image = callDetails.image
            audioPath = callDetails.audioPath


            binding.tvContactName.text = name

            // "no_photo" marks a call with no image, which leaves the background unchanged.
            if (image != "no_photo"){
                Glide.with(this).load(image.toUri())
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.bgIncomingCall)
            }

        }

    }

    /**
     * Picks a ringtone URI, plays it looping with a timeout that ends an unanswered call, and
     * starts vibration if that is enabled.
     */
    private fun setCallData() {

        mp = MediaPlayer()

        val default_ringtone: Uri? = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE)
        var ring_uri: String
        if (default_ringtone != null) {
            // A saved URI overrides the system default. With no default and no saved value,
            // ring_uri is empty, so nothing rings and no timeout is set, although vibration can
            // still start.
            ring_uri = pref.getString("pref_call_ring_uri", default_ringtone.toString())!!
        } else {
            ring_uri = pref.getString("pref_call_ring_uri", "")!!
        }

        if (ring_uri != "") {
            // Ring duration in milliseconds, which defaults to 15 seconds.
            val time_out = pref.getLong("pref_call_ring_time", 15000L)

            val volume = pref.getInt("pref_ring_volume", 5).toFloat()
            // Maps the 0–100 setting to a player gain on a log curve: 5 gives 1 − ln95/ln100 ≈
            // 0.011, and 50 gives 1 − ln50/ln100 ≈ 0.15.
            val log1 = (Math.log((100 - volume).toDouble()) / Math.log(100.0)).toFloat()
            mp.setVolume(1 - log1, 1 - log1)
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)

            val ring_parse_uri = ring_uri.toUri()
            // getRingtone returning null is treated as an unusable URI. In that case, or when
            // setDataSource throws IOException, the bundled raw ringtone is used.
            val ringtone = RingtoneManager.getRingtone(this, ring_parse_uri)

            if (ringtone != null) {
                try {
                    mp.setDataSource(this, ring_parse_uri)
                } catch (e: IOException) {
                    mp.setDataSource(this, "android.resource://$packageName/${R.raw.phobos}".toUri())
                }
            } else mp.setDataSource(this, "android.resource://$packageName/${R.raw.phobos}".toUri())
            mp.isLooping = true

            // Muting sets the gain to zero but still plays, so the timeout still runs.
            if (!pref.getBoolean("pref_call_option_sound", true)) {
                mp.setVolume(0f, 0f)
            }

            // Synchronous prepare, so start can follow at once.
            mp.prepare()
            mp.start()
            // The interval equals the total, so only onFinish matters, and it fires once after
            // time_out.
            object : CountDownTimer(time_out, time_out) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    if (!call_value) {
                        this@VivoActivity.finish()
                        mp.stop()
                        if (v.hasVibrator()) {
                            v.cancel()
                        }
                        if (call_type == "scheduled")
                            WakeLocker.release()
                    }
                }
            }.start()
        }

        if (pref.getBoolean("pref_call_vibrate_sound", false)) {
            // Repeat index 0 loops the pattern until v.cancel() is called.
            v.vibrate(longArrayOf(0, 100, 200, 300, 400), 0)
        }
    }

    private fun getPath(uri: Uri): Any? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null) ?: return null
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val s = cursor.getString(column_index)
        cursor.close()
        return s
    }

    /**
     * Lets the call screen appear over the lock screen, turn the display on and keep it on.
     */
    fun OnAttachWindow() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Each button sets call_value first, which stops the pending ring timeout from finishing the
     * activity.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.fabAnswerCall -> {
                call_value = true
                mp.stop()
                if (v.hasVibrator()) {
                    v.cancel()
                }
                if (audioPath != "none") {
                    try {
                        mpAudio.setDataSource(this, audioPath.toUri())
                        mpAudio.setVolume(0.1f, 0.1f)
                        // Preparation is asynchronous, and playback starts only from the prepared
                        // listener.
                        mpAudio.prepareAsync()
                        mpAudio.setOnPreparedListener {
                            it.start()
                            isReleased = false
                        }
                    } catch (e: IOException) {
                        // A failed data source releases the player and sets isReleased, so later
                        // exits skip stopping it.
                        mpAudio.release()
                        isReleased = true
                    } catch (e: IllegalStateException) {
                        // reset returns the player to idle after a call made in the wrong state.
                        mpAudio.reset()
                    }
                }

                binding.layoutVivoAnswerDeny.rlCallIncomingButtons.visibility = View.GONE
                binding.layoutVivoExtra.rlPhoneAnswering.visibility = View.VISIBLE
                binding.chronometerDuration.visibility = View.VISIBLE
                chronometer = binding.chronometerDuration
                // The base is set to now, so the display counts from 00:00.
                chronometer.base = SystemClock.elapsedRealtime()
                chronometer.start()
                // Registers this activity so onChronometerTick checks the talk-time limit on each
                // tick.
                chronometer.onChronometerTickListener = this
            }

            R.id.fabDenyCall -> {
                call_value = true
                mp.stop()
                if (v.hasVibrator()) {
                    v.cancel()
                }

                this.finish()
                if (call_type == "scheduled")
                    WakeLocker.release()
            }

            R.id.fabEndCall -> {
                call_value = true
                mp.stop()
                try {
                    // Only a player that is unreleased and playing is stopped and released. An
                    // idle or still-preparing mpAudio is left as is.
                    if (!isReleased) {
                        if (mpAudio.isPlaying) {
                            mpAudio.stop()
                            mpAudio.release()
                            isReleased = true
                        }
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }

                this.finish()
                if (call_type == "scheduled")
                    WakeLocker.release()
            }
        }
    }

    /**
     * Ends the call when the chronometer text equals a string built from the talk-time setting.
     * 180 gives minutes 3 and matches "03:00", while 150 gives minutes 2 and ends at "02:00".
     * Below 60 it compares against "00:" plus the seconds, so 45 matches "00:45".
     */
    override fun onChronometerTick(chronometer: Chronometer) {
        val talkTime = pref.getInt("pref_call_talk_time", 180)
        var finish = false
        if (talkTime >= 60) {
            val minutes = talkTime / 60
            if (chronometer.text.toString() == "0$minutes:00") {
                finish = true
            }
        } else {
            if (chronometer.text.toString() == "00:$talkTime") {
                finish = true
            }
        }
        if (finish) {
            if (!isReleased) {
                if (mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
            }
            this@VivoActivity.finish()
            if (call_type == "scheduled")
                WakeLocker.release()
        }
    }

    /**
     * Stops the ringtone, any answer audio and vibration before the default back handling closes
     * the activity.
     */
    override fun onBackPressed() {
        mp.stop()

        try {
            if (!isReleased) {
                if (mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        if (v.hasVibrator()) {
            v.cancel()
        }
        super.onBackPressed()
    }


    /**
     * Shows the two ring views while the finger is down and drags the ring container vertically
     * with it.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(motionEvent: MotionEvent): Boolean {
            binding.layoutVivoAnswerDeny.ring1.visibility = View.VISIBLE
            binding.layoutVivoAnswerDeny.ring2.visibility = View.VISIBLE

            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // distanceY is the previous Y minus the current Y, so subtracting it follows the
            // finger: moving down 10 px gives −10 and raises translationY by 10.
            val scrollDistance = distanceY
            val ringContainer = binding.layoutVivoAnswerDeny.ringContainer

            // Move the ring vertically only based on finger movement
            ringContainer.translationY -= scrollDistance

            binding.layoutVivoAnswerDeny.ring1.visibility = View.VISIBLE
            binding.layoutVivoAnswerDeny.ring2.visibility = View.VISIBLE


            return true
        }
    }

}
