/*
 * Shows a full-screen, iOS-style incoming-call screen over the lock screen that rings, and can
 * vibrate, until the user slides a button to answer, taps deny, or the ring time runs out.
 * onCreate sets the window flags, loads preferences and starts the ring through setCallData, and
 * for a "scheduled" call fills in the name, photo and answer audio from the call history database.
 * Sliding far enough in onTouch stops the ring, plays the stored audio, switches to the in-call
 * layout and starts a chronometer whose ticks close the screen after the talk time. The flags
 * call_value and isReleased are shared by these paths, and every exit except back releases
 * WakeLocker for scheduled calls.
 */
package com.ralsanix.fake.call

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnPreparedListener
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.os.Vibrator
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.view.animation.TranslateAnimation

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.databinding.ActivityIosCallSlideBinding
import com.ralsanix.fake.call.model.CallDetails

import java.io.IOException

class IosCallSlideActivity : AppCompatActivity(), View.OnClickListener,
    Chronometer.OnChronometerTickListener, View.OnTouchListener {
    lateinit var binding: ActivityIosCallSlideBinding
    lateinit var pref: SharedPreferences
    lateinit var db: CallHistoryDBOpenHelper
    /**
     * Read from the "fake_call" extra in onCreate, after setCallData has run; the timer in
     * setCallData only reads it when it finishes, so the order is safe.
     */
    lateinit var call_type: String
    /**
     * "none" means no answer audio, and onTouch then skips playback; scheduled calls replace it
     * with the stored audio path.
     */
    var audioPath = "none"
    /**
     * Becomes true once the call is answered or ended, so the slide fires only once and the ring
     * timer does not close an answered call.
     */
    var call_value = false
    lateinit var v: Vibrator
    lateinit var mp: MediaPlayer
    private val VERSION_NUMBER = "fake_data"
    lateinit var mpAudio: MediaPlayer
    /**
     * Tracks whether mpAudio has been released, so the exit paths do not stop or release it again.
     */
    var isReleased = false
    var screenHeight = 0
    var screenWidth = 0
    /**
     * Distance in pixels, measured from the slide button's left edge, that a drag must reach to
     * answer; it drops to 400 on screens at most 800 px wide.
     */
    var slideWidth = 600

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIosCallSlideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Window flags are set before the ring starts, so the screen wakes and shows over the
        // keyguard while it rings.
        OnAttachedWindow()
        mpAudio = MediaPlayer()
        db = CallHistoryDBOpenHelper(this)
        pref = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)
        v = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Needs pref and v from the lines above; it starts ringing at once and arms the auto-close
        // timer.
        setCallData()
        binding.layoutIosSlideToAnswer.fabDenyCall.setOnClickListener(this)
        binding.layoutIos12CallExtraActions.fabEndCall.setOnClickListener(this)
        call_type = intent.getStringExtra("fake_call")!!
        if (call_type == "scheduled") {
            val id = intent.getStringExtra("call_id")!!
            val c: CallDetails = db.getScheduledCall(id)
            val _name = c.name
            val _image = c.image
            binding.tvContactName.text = _name
            audioPath = c.audioPath
            // "no_photo" is the stored marker for a contact without an image; only real images
            // shift the text and load the picture.
            if (_image != "no_photo") {
                setContactImage()
                Glide.with(this).load(Uri.parse(_image)).thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.imgContactImage)
            }
        }
        val displayMetrics = DisplayMetrics()
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        screenWidth = displayMetrics.widthPixels
        if (screenWidth <= 800) {
            slideWidth = 400
        }
        binding.layoutIosSlideToAnswer.btnSlideToAnswer.setOnTouchListener(this)
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view != null && event != null) {
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    // With zero duration, the animation just redraws the button between the touch
                    // x and the track's x on each move, which makes it follow the finger.
                    val anim = TranslateAnimation(
                        event.x,
                        binding.layoutIosSlideToAnswer.bgSlideToAnswer.x,
                        0F,
                        0F
                    )
                    anim.duration = 0
                    view.startAnimation(anim)
                    Log.d("ACTION_MOVE", " " + event.x)
                    // event.x is relative to the button, so with slideWidth 600 a drag must reach
                    // 600 px from the button's own left edge.
                    if (event.x >= slideWidth && !call_value) {
                        view.clearAnimation()
                        call_value = true
                        mp.stop()
                        if (v.hasVibrator()) {
                            v.cancel()
                        }
                        if (audioPath != "none") {
                            try {
                                mpAudio.reset()
                                mpAudio.setDataSource(
                                    this@IosCallSlideActivity,
                                    Uri.parse(audioPath)
                                )
                                mpAudio.setVolume(0.1f, 0.1f)
                                // Playback starts only in the prepared listener, because
                                // prepareAsync returns before the source is ready.
                                mpAudio.prepareAsync()
                                mpAudio.setOnPreparedListener(OnPreparedListener { mp: MediaPlayer? ->
                                    mpAudio.start()
                                    isReleased = false
                                })
                            } catch (e: IllegalStateException) {
                                e.printStackTrace()
                                // On a failed setup the player is released and marked so, and the
                                // exit paths leave it alone.
                                mpAudio.release()
                                isReleased = true
                            } catch (e: IOException) {
                                e.printStackTrace()
                                mpAudio.release()
                                isReleased = true
                            }
                        }
                        binding.layoutIosSlideToAnswer.rlCallIncomingButtons.visibility = View.GONE
                        binding.layoutIos12CallExtraActions.ltPhoneAnswering.visibility =
                            View.VISIBLE
                        binding.tvContactNumber.visibility = View.INVISIBLE
                        binding.chronometerDuration.visibility = View.VISIBLE
                        chronometer = binding.chronometerDuration
                        // Resetting base to now makes the display start at 00:00, which
                        // onChronometerTick compares against.
                        chronometer.base = SystemClock.elapsedRealtime()
                        chronometer.start()
                        chronometer.onChronometerTickListener = this
                    }
                }
            }
        }
        return true
    }

    lateinit var chronometer: Chronometer
    private fun setCallData() {
        mp = MediaPlayer()
        val defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(
            this,
            RingtoneManager.TYPE_RINGTONE
        )
        // A saved ring URI wins; otherwise the system default ringtone is used, or "" if there is
        // none, and then nothing rings and no auto-close timer starts.
        val ringUri: String = if (defaultRingtoneUri != null) {
            pref.getString("pref_call_ring_uri", defaultRingtoneUri.toString())!!
        } else {
            pref.getString("pref_call_ring_uri", "")!!
        }
        if (ringUri != "") {
            val fakeCallTime = pref.getLong("pref_call_ring_time", 15000)
            val vol = 5
            val volume: Float
            val ringVolume = pref.getInt("pref_ring_volume", vol)
            val max = 100
            // Maps the 0–100 preference to a curved gain: the default 5 gives 1 − ln95/ln100 ≈
            // 0.011, and 50 gives 1 − ln50/ln100 ≈ 0.15, so low settings stay very quiet.
            val log1 = Math.log(max - ringVolume.toDouble())
            val log2 = Math.log(max.toDouble())
            volume = (1 - log1 / log2).toFloat()
            mp.setVolume(volume, volume)
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            val ringtoneUri = Uri.parse(ringUri)
            val ringtone = RingtoneManager.getRingtone(this, ringtoneUri)
            // A URI that RingtoneManager cannot resolve, or one that fails to load, falls back to
            // the ringtone bundled as a raw resource.
            if (ringtone != null) {
                try {
                    mp.setDataSource(this, ringtoneUri)
                } catch (e: IOException) {
                    val fallbackRingtone = Uri.parse(
                        "android.resource://" +
                                packageName + "/" + R.raw.phobos
                    )
                    mp.setDataSource(this, fallbackRingtone)
                }
            } else mp.setDataSource(this, Uri.parse("android.resource://" + packageName + "/" + R.raw.phobos))
            mp.isLooping = true
            if (!pref.getBoolean("pref_call_option_sound", true)) {
                // With the sound option off, the player still loops and runs the timer, but at
                // zero volume.
                mp.setVolume(0f, 0f)
            }
            // Synchronous prepare blocks until the ringtone is ready, so start on the next line
            // plays at once.
            mp.prepare()
            mp.start()
            // Closes the screen if the call is not answered within the ring time
            val timer = object : CountDownTimer(fakeCallTime, fakeCallTime) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    if (!call_value) {
                        finishA()
                        mp.stop()
                        if (v.hasVibrator()) v.cancel()
                        if (call_type == "scheduled") {
                            WakeLocker.release()
                        }
                    }
                }
            }
            timer.start()
        }
        if (pref.getBoolean("pref_call_vibrate_sound", false)) {
            // Alternates off and on durations: 0 ms off, 100 on, 200 off, 300 on, 400 off. Repeat
            // index 0 loops it until v.cancel.
            val pattern = longArrayOf(0, 100, 200, 300, 400)
            v.vibrate(pattern, 0)
        }
    }

    private fun getPath(uri: Uri): Any? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null) ?: return null
        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val s = cursor.getString(columnIndex)
        cursor.close()
        return s
    }

    fun OnAttachedWindow() {
        // Lets the layout extend under the system bars for the full-screen call look.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    private fun setContactImage() {
        binding.imgContactImage.visibility = View.VISIBLE
        var params = binding.tvContactName.layoutParams as ConstraintLayout.LayoutParams
        // Shifts the name and number toward the left to make room for the now-visible contact
        // photo.
        params.horizontalBias = 0.1f
        binding.tvContactName.layoutParams = params
        params = binding.tvContactNumber.layoutParams as ConstraintLayout.LayoutParams
        params.horizontalBias = 0.1f
        binding.tvContactNumber.layoutParams = params
        binding.chronometerDuration.layoutParams = params
    }

    override fun onClick(view: View) {
        // Deny while ringing and end during the call share one path: stop vibration, ring and
        // answer audio, then close.
        if (view.id == R.id.fabEndCall || view.id == R.id.fabDenyCall) {
            call_value = true
            if (v.hasVibrator()) v.cancel()
            try {
                // Caught because mp may already be stopped or in a state where stop is not
                // allowed.
                mp.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            if (!isReleased) {
                try {
                    if (mpAudio.isPlaying) {
                        mpAudio.stop()
                    }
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

    override fun onBackPressed() {
        mp.stop()
        // Answer audio is released here only while it is still playing.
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
        // Talk time is in seconds (180 by default); each tick compares the chronometer's mm:ss
        // text with the target.
        val talkTime = pref.getInt("pref_call_talk_time", 180)
        if (talkTime >= 60) {
            val min = talkTime / 60
            // For 180 s, min is 3 and the call ends when the display reads "03:00".
            if (chronometer.text.toString() == "0$min:00") {
                if (!isReleased) {
                    if (mpAudio.isPlaying) {
                        mpAudio.stop()
                        mpAudio.release()
                        isReleased = true
                    }
                }
                finishA()
                if (call_type == "scheduled") WakeLocker.release()
            }
        } else {
            // Under a minute the seconds are matched directly, so 45 closes at "00:45".
            if (chronometer.text.toString() == "00:$talkTime") {
                if (!isReleased) {
                    if (mpAudio.isPlaying) {
                        mpAudio.stop()
                        mpAudio.release()
                        isReleased = true
                    }
                }
                finishA()
                if (call_type == "scheduled") WakeLocker.release()
            }
        }
    }

    fun finishA() {
        // Scheduled calls launched from the background clear the whole task with finishAffinity;
        // otherwise only this screen closes.
        if (call_type == "scheduled") finishAffinity() else finish()
    }
}
