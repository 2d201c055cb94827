/*
 * Simulates an incoming phone call screen: it wakes and unlocks the display, starts a looping
 * ringtone and optional vibration, and for scheduled calls fills in the caller's name, number and
 * photo from the call-history database. Answering hides the incoming buttons, starts a talk-time
 * chronometer and may play a stored audio clip. Denying, ending, pressing back, the ring timeout
 * or reaching the configured talk time each stop playback and close the screen. Two MediaPlayers
 * are shared state: mp rings before answering and mpAudio plays afterwards, with isReleased
 * recording whether mpAudio has already been released so later exit paths skip it. call_value
 * records that the user acted, which keeps the ring timer from closing the screen behind them.
 */
package com.ralsanix.fake.call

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
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Chronometer

import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.databinding.ActivityAndroidXiaomi9CallBinding

import java.io.IOException

import kotlin.math.ln

class AndroidXiaomi9CallActivity : AppCompatActivity(), View.OnClickListener, Chronometer.OnChronometerTickListener {
    /**
     * Used as the SharedPreferences file name that every ring, volume, vibration and talk-time
     * setting is read from.
     */
    private val VERSION_NUMBER = "fake_data"
    /**
     * Set true once the call is answered, denied or ended; the ring timeout only closes the screen
     * while it is still false.
     */
    var call_value = false
    lateinit var call_type: String
    /**
     * Tracks whether mpAudio has been released, so the stop and release steps are skipped on later
     * exit paths; a released MediaPlayer can't be used again.
     */
    var isReleased = false
    /**
     * Stays "none" unless a scheduled call supplies a clip; "none" means answering plays no audio.
     */
    var audioPath = "none"
    lateinit var pref: SharedPreferences
    /**
     * Plays the ringtone before the call is answered; created in setCallData.
     */
    lateinit var mp: MediaPlayer
    /**
     * Plays the caller's audio clip after the call is answered.
     */
    lateinit var mpAudio: MediaPlayer

    lateinit var v: Vibrator
    lateinit var chronometer: Chronometer
    lateinit var binding: ActivityAndroidXiaomi9CallBinding
    lateinit var db: CallHistoryDBOpenHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Initialize View Binding
        binding = ActivityAndroidXiaomi9CallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        mpAudio = MediaPlayer()
        db = CallHistoryDBOpenHelper(this)
        pref = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)
        v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // pref and v must already exist here, because setCallData reads the ring settings and may
        // start vibrating.
        OnAttachedWindow()
        setCallData()

        val animCallStatusUp = AnimationUtils.loadAnimation(this, R.anim.slide_up)
        val animCallStatusDown = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        val animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce)
        val animBounceOther = AnimationUtils.loadAnimation(this, R.anim.bounce_other)

        // The arrow slides up and down indefinitely, because each animation's end listener starts
        // the other one.
        binding.xiaomiIncomingButtons.ivArrowUp.startAnimation(animCallStatusUp)
        binding.xiaomiIncomingButtons.fabAnswerCall.startAnimation(animBounce)
        binding.xiaomiIncomingButtons.fabDenyCall.startAnimation(animBounceOther)
        binding.xiaomiIncomingButtons.fabRemind.startAnimation(animBounceOther)

        // Animation listener for slide up and down
        animCallStatusUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.xiaomiIncomingButtons.ivArrowUp.startAnimation(animCallStatusDown)
            }
        })
        
        animCallStatusDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.xiaomiIncomingButtons.ivArrowUp.startAnimation(animCallStatusUp)
            }
        })

        // Set click listeners using binding
        binding.xiaomiIncomingButtons.fabAnswerCall.setOnClickListener(this)
        binding.xiaomiIncomingButtons.fabDenyCall.setOnClickListener(this)
        binding.phoneAnswering.fabEndCallReceive.setOnClickListener(this)

        // The "fake_call" extra is required, and a missing extra throws here; only the value
        // "scheduled" changes behaviour in this class.
        call_type = intent.getStringExtra("fake_call")!!

        // Scheduled calls load the caller details from the database
        if (call_type == "scheduled") {
            val call_id = intent.getStringExtra("call_id")!!
            // Loads the name, number, photo URI and audio path for this id; the image value
            // "no_photo" marks a call without a picture.
            var fakeCallData = db.getScheduledCall(call_id)
            val number = fakeCallData.number
            val name = fakeCallData.name
            val image = fakeCallData.image
            audioPath = fakeCallData.audioPath
            
            if (image != "no_photo") {
                // Glide shows a half-size thumbnail first and caches both the source data and the
                // decoded image on disk.
                Glide.with(this)
                    .load(image.toUri())
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.imgContactImage)
            }
            Log.d("Fakedata", "name is $name")
            binding.tvContactName.text = name
            binding.tvContactNumber.text = number
        }
    }

    /**
     * The ringtone comes from the saved "pref_call_ring_uri" if present, otherwise the system
     * default ringtone, otherwise an empty path, in which case nothing rings and no timeout is
     * scheduled; vibration is still applied afterwards.
     */
    private fun setCallData() {
        mp = MediaPlayer()
        val defaultRingtoneUri: Uri? = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE)
        val path = if (defaultRingtoneUri != null) {
            pref.getString("pref_call_ring_uri", defaultRingtoneUri.toString())!!
        } else {
            pref.getString("pref_call_ring_uri", "")!!
        }
        
        if (path != "") {
            val ringTime = pref.getLong("pref_call_ring_time", 15 * 1000L)
            val ringVolume = pref.getInt("pref_ring_volume", 5).toFloat()
            // Maps the 0–100 volume setting onto a logarithmic scale, volume = 1 - ln(100 - v) /
            // ln(100): the default 5 gives 1 - 4.554/4.605 ≈ 0.011, and 50 gives 1 - 3.912/4.605 ≈
            // 0.15.
            val log1 = ln((100 - ringVolume).toDouble()).toFloat()
            val log2 = ln(100.0).toFloat()
            val volume = 1 - log1 / log2
            mp.setVolume(volume, volume)
            Log.d("RING1", "is $path")

            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)

            val ringtoneUri = path.toUri()

            // If the URI doesn't resolve to a ringtone, or setting it as the source throws
            // IOException, the bundled phobos raw resource is played instead.
            if (RingtoneManager.getRingtone(this, ringtoneUri) != null) {
                try {
                    mp.setDataSource(this, ringtoneUri)
                } catch (e: IOException) {
                    val altUri = "android.resource://$packageName/${R.raw.phobos}".toUri()
                    mp.setDataSource(this, altUri)
                }
            } else mp.setDataSource(this, "android.resource://$packageName/${R.raw.phobos}".toUri())
            mp.isLooping = true
            val pref_sound = pref.getBoolean("pref_call_option_sound", true)
            // With sound turned off the player still runs, just silenced, so the timeout and stop
            // logic work the same.
            if (!pref_sound) mp.setVolume(0f, 0f)
            mp.prepare()
            mp.start()
            // The interval equals the total time, so this fires once after ringTime (15,000 ms by
            // default) and closes an unanswered screen, stopping ring and vibration and releasing
            // the wake lock for scheduled calls.
            object : CountDownTimer(ringTime, ringTime) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    if (!call_value) {
                        finish()
                        mp.stop()
                        if (v.hasVibrator()) v.cancel()
                        if (call_type == "scheduled") {
                            WakeLocker.release()
                        }
                    }
                }
            }.start()
        }

        val call_option_vibrate = pref.getBoolean("pref_call_vibrate_sound", false)
        if (call_option_vibrate) {
            // The pattern waits 0 ms, vibrates 100, pauses 200, vibrates 300, pauses 400; repeat
            // index 0 loops it until one of the exit paths calls v.cancel().
            v.vibrate(longArrayOf(0, 100, 200, 300, 400), 0)
        }
    }

    /**
     * Reads the MediaStore DATA column of the first row for the given URI; returns null only when
     * the query yields no cursor.
     */
    private fun getPath(uri: Uri): Any? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null)
        if (cursor == null) return null
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val s = cursor.getString(column_index)
        cursor.close()
        return s
    }

    /**
     * Lets the layout extend under the system bars and makes the activity show over the lock
     * screen, dismiss the keyguard, turn the screen on and keep it on.
     */
    fun OnAttachedWindow() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fabAnswerCall -> {
                // Marking the call as handled keeps the pending ring timer from finishing the
                // activity mid-call.
                call_value = true
                mp.stop()
                if (v.hasVibrator()) v.cancel()
                binding.xiaomiIncomingButtons.rlCallIncomingButtons.visibility = View.GONE
                binding.phoneAnswering.rlPhoneAnswering.visibility = View.VISIBLE
                binding.chronometerDuration.visibility = View.VISIBLE
                chronometer = binding.chronometerDuration
                // Setting the base to the current elapsed time makes the display start at 00:00;
                // each tick is then checked against the talk-time limit in onChronometerTick.
                chronometer.base = SystemClock.elapsedRealtime()
                chronometer.start()
                chronometer.onChronometerTickListener = this
                if (audioPath != "none") {
                    try {
                        // Playback starts asynchronously once preparation completes; on
                        // IOException the player is released and flagged so exit paths skip it,
                        // while on IllegalStateException it is only reset.
                        mpAudio.setDataSource(this, audioPath.toUri())
                        mpAudio.setVolume(0.1f, 0.1f)
                        mpAudio.prepareAsync()
                        mpAudio.setOnPreparedListener { mpp ->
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
            }
            R.id.fabEndCallReceive -> {
                if (v.hasVibrator()) v.cancel()
                // Any failure while stopping is logged, and the player is treated as released
                // anyway so no later path touches it.
                try {
                    if (!isReleased) {
                        if (mpAudio.isPlaying()) {
                            mpAudio.stop()
                        }
                        mpAudio.release()
                        isReleased = true
                    }
                } catch (e: Exception) {
                    Log.e("CallActivity", "Error releasing mpAudio: ${e.message}")
                    isReleased = true
                }
                call_value = true
                finishA()
                // For scheduled calls the wake lock is released after the activity is finished.
                if (call_type == "scheduled") WakeLocker.release()
            }
            R.id.fabDenyCall -> {
                // Denying stops the ringtone and vibration before the call has been answered, so
                // mpAudio was never started on this path.
                call_value = true
                mp.stop()
                if (v.hasVibrator()) v.cancel()
                finishA()
                if (call_type == "scheduled") WakeLocker.release()
            }
        }
    }

    // OnChronometerTickListener implementation
    override fun onChronometerTick(chronometer: Chronometer) {
        // Ends the call when the displayed time reaches the configured talk time in seconds
        // (default 180). At 60 or more, whole minutes are compared as "0m:00", so 180 ends at
        // "03:00"; below 60, seconds are compared as "00:s", so 30 ends at "00:30".
        val call_talk_time = pref.getInt("pref_call_talk_time", 3 * 60)
        if (call_talk_time >= 60) {
            val talk_minutes = call_talk_time / 60
            if (chronometer.text.toString() == "0$talk_minutes:00") {
                if (!isReleased && mpAudio.isPlaying()) {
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
            if (chronometer.text.toString() == "00:$call_talk_time") {
                if (!isReleased && mpAudio.isPlaying()) {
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

    /**
     * Stops the ringtone, any playing clip and vibration before the default back handling closes
     * the activity.
     */
    override fun onBackPressed() {
        mp.stop()
        if (!isReleased && mpAudio.isPlaying()) {
            mpAudio.stop()
            mpAudio.release()
            isReleased = true
        }
        if (v.hasVibrator()) v.cancel()
        super.onBackPressed()
    }

    /**
     * Scheduled calls close every activity in the task affinity with finishAffinity; other calls
     * close only this screen.
     */
    fun finishA() {
        if (call_type == "scheduled") {
            finishAffinity()
        } else {
            finish()
        }
    }
}
