/*
 * Shows a full-screen fake incoming call. onCreate sets the window to appear over the lock screen,
 * starts a looping ringtone and optional vibration, and for a "scheduled" intent fills in the
 * name, number, photo and audio path from CallHistoryDBOpenHelper. A CountDownTimer ends the call
 * if nobody answers within the ring time, unless call_value has been set by one of the buttons.
 * Answering stops the ringing, plays the stored audio through mpAudio and starts a chronometer
 * whose ticks end the call at the talk-time preference. The buttons, the timer and the chronometer
 * all close the screen through finishA, and scheduled calls also call WakeLocker.release.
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
import com.ralsanix.fake.call.databinding.ActivityMiuiCallBinding
import java.io.IOException

class MIUICallActivity : AppCompatActivity(), View.OnClickListener,
    Chronometer.OnChronometerTickListener {
    lateinit var binding: ActivityMiuiCallBinding
    lateinit var mp: MediaPlayer
    lateinit var pref: SharedPreferences
    lateinit var v: Vibrator
    lateinit var call_type: String
    /**
     * Set true by each button; the ring timer only ends the call while this is still false, so an
     * answered call is not cut off at the ring time.
     */
    var call_value = false
    /**
     * True once mpAudio has been released, so later stop paths skip stop and release on a player
     * that is already gone.
     */
    var isReleased = false
    lateinit var db: CallHistoryDBOpenHelper
    lateinit var chronometer: Chronometer
    /**
     * Name of the SharedPreferences file that all ring, volume and talk-time settings are read
     * from.
     */
    private val VERSION_NUMBER = "fake_data"
    /**
     * Audio played after answering; "none" skips playback, and scheduled calls replace it with the
     * stored call's path.
     */
    var audioPath = "none"
    lateinit var mpAudio: MediaPlayer
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMiuiCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Window flags are set right after the content view so the call shows over the lock screen
        // and turns the display on.
        OnAttachedWindow()

        mpAudio = MediaPlayer()
        db = CallHistoryDBOpenHelper(this)
        pref = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)
        v = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // pref and v must already be assigned here, because setCallData reads the ring settings
        // and may start vibrating at once.
        setCallData()

        val animSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up)
        val animSlideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        val animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce)
        val animBounceOther = AnimationUtils.loadAnimation(this, R.anim.bounce_other)
        binding.layoutMiuiAnswerAndDenyButton.fabAnswerCall.startAnimation(animBounce)
        binding.layoutMiuiAnswerAndDenyButton.fabDenyCall.startAnimation(animBounce)
        binding.layoutMiuiAnswerAndDenyButton.fabAnswerCall.setOnClickListener(this)
        binding.layoutMiuiAnswerAndDenyButton.fabDenyCall.setOnClickListener(this)
        binding.layoutMiuiCallExtraActions.fabEndCall.setOnClickListener(this)
        binding.layoutMiuiAnswerAndDenyButton.ivArrowUp.startAnimation(animBounceOther)

        // A missing "fake_call" extra throws here. The timer and click handlers read call_type,
        // but they can only run after onCreate returns on the main thread.
        call_type = intent.getStringExtra("fake_call")!!

        if (call_type == "scheduled") {
            // Scheduled calls must carry "call_id"; the row it names supplies the displayed
            // details and audioPath.
            val id = intent.getStringExtra("call_id")!!
            val call = db.getScheduledCall(id)
            val contactName = call.name
            val contactImage = call.image
            val contactNumber = "Mobile " + call.number
            binding.tvContactName.text = contactName
            binding.tvContactNumber.text = contactNumber
            audioPath = call.audioPath

            // "no_photo" keeps the layout's default image; otherwise Glide loads the stored URI,
            // shows a half-size thumbnail first and caches on disk.
            if (contactImage != "no_photo") {
                Glide.with(this).load(Uri.parse(contactImage)).thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(
                        binding.imgContactImage
                    )
            }

        }


    }

    /**
     * Creates the ringtone player, starts it looping at a volume taken from preferences and arms
     * the timer for an unanswered call; vibration is set up separately from the sound.
     */
    private fun setCallData() {
        mp = MediaPlayer()

        // Check if user enabled a sound to notify about a call
        //select sound type, select default sound
        var defaultRingtoneUri =
            RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE)
        // A stored "pref_call_ring_uri" wins. Without one, the system default ringtone is used; if
        // there is none either, the result is empty, and neither ringing nor the timeout timer is
        // set up.
        val ringUri = if (defaultRingtoneUri != null) {
            pref.getString("pref_call_ring_uri", defaultRingtoneUri.toString())!!
        } else {
            pref.getString("pref_call_ring_uri", "")!!
        }

        //check if sound is enabled
        if (ringUri != "") {
            // Total ringing time
            val total_time =
                pref.getLong("pref_call_ring_time", 15000L)
            val max = 100
            val preferenceVolume =
                pref.getInt(
                    "pref_ring_volume",
                    5
                )
            // Maps the 0–100 volume preference to a logarithmic gain of 1 - ln(100 - v)/ln(100).
            // For the default 5, ln95/ln100 ≈ 0.989, so the gain is about 0.011; for 50,
            // ln50/ln100 ≈ 0.849, so the gain is about 0.15.
            val log1 = (Math.log((max - preferenceVolume).toDouble()) / Math.log(max.toDouble())).toFloat()

            //set sound volume
            mp.setVolume(1 - log1, 1 - log1)
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            val ringtoneUri: Uri = Uri.parse(ringUri)
            // A null from getRingtone means the URI cannot be resolved, so the bundled
            // R.raw.phobos is used; an IOException from setDataSource falls back to the same file.
            val ringtone = RingtoneManager.getRingtone(this, ringtoneUri)
            //to avoid soundfiles not found
            if (ringtone != null) {
                try {
                    mp.setDataSource(this, ringtoneUri)
                } catch (e: IOException) {
                    val fallbackRingTone = Uri.parse(
                        "android.resource://"
                                + packageName + "/" + R.raw.phobos
                    )
                    mp.setDataSource(this, fallbackRingTone)
                }
            } else mp.setDataSource(this, Uri.parse("android.resource://" + packageName + "/" + R.raw.phobos))
            mp.isLooping = true
            // With sound turned off the player is only muted; it is still prepared and started, so
            // looping and the timer still run.
            if (!pref.getBoolean(
                    "pref_call_option_sound",
                    true
                )
            ) {
                mp.setVolume(0f, 0f)
            }
            mp.prepare()
            mp.start()
            // The interval equals the total, so onTick fires once at the start and onFinish fires
            // after total_time ms (15000 by default).
            val timer: CountDownTimer = object : CountDownTimer(
                total_time,
                total_time
            ) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    if (!call_value) {
                        finishA()
                        mp.stop()
                        if (v.hasVibrator()) v.cancel()
                        if (call_type == "scheduled") WakeLocker.release()
                    }
                }
            }.start()
        }
        // Pattern values are alternating off and on durations in ms: off 0, on 100, off 200, on
        // 300, off 400. Repeat index 0 loops the pattern until v.cancel().
        if (pref.getBoolean("pref_call_vibrate_sound", false)) {
            val pattern = longArrayOf(0, 100, 200, 300, 400)
            v.vibrate(pattern, 0)
        }
    }

    /**
     * Queries MediaStore's DATA column for the URI and returns the first row's value, or null when
     * the query yields no cursor.
     */
    private fun getPath(uri: Uri): Any? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor? = contentResolver.query(uri, projection, null, null, null)
        cursor ?: return null
        val column_index: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val s: String? = cursor.getString(column_index)
        cursor.close()
        return s
    }


    //set flags to on window attached
    fun OnAttachedWindow() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams
                .FLAG_LAYOUT_NO_LIMITS
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    /**
     * Shows the contact image and shifts the name and number to the left with a horizontal bias of
     * 0.1; the chronometer is given the number's LayoutParams object.
     */
    private fun setContactImage() {
        binding.imgContactImage.visibility = View.VISIBLE
        val paramsName = binding.tvContactName.layoutParams as ConstraintLayout.LayoutParams
        paramsName.horizontalBias = 0.1f
        binding.tvContactName.layoutParams = paramsName

        val paramsNumber = binding.tvContactNumber.layoutParams as ConstraintLayout.LayoutParams
        paramsNumber.horizontalBias = 0.1f
        binding.tvContactNumber.layoutParams = paramsNumber
        binding.chronometerDuration.layoutParams = paramsNumber
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Answer sets call_value so the ring timer does nothing, stops ringing and vibration,
            // then swaps to the in-call layout.
            R.id.fabAnswerCall -> {
                call_value = true
                mp.stop()
                if (v.hasVibrator()) {
                    v.cancel()
                }

                // Plays the stored audio at 0.1 gain. An IOException releases mpAudio and records
                // that; an IllegalStateException discards the player, builds a new one and retries
                // once.
                if (audioPath != "none") {
                    try {
                        mpAudio.setDataSource(this, Uri.parse(audioPath))
                        mpAudio.setVolume(0.1f, 0.1f)
                        mpAudio.prepare()
                        mpAudio.start()
                        isReleased = false
                    } catch (e: IOException) {
                        mpAudio.release()
                        isReleased = true
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                        mpAudio.reset()
                        mpAudio.release()
                        mpAudio = MediaPlayer()
                        try {
                            mpAudio.setDataSource(this, Uri.parse(audioPath))
                            mpAudio.setVolume(0.1f, 0.1f)
                            mpAudio.prepare()
                            mpAudio.start()
                            isReleased = false
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }

                binding.layoutMiuiAnswerAndDenyButton.ltCallIncomingButtons.visibility = View.GONE
                binding.tvIncoming.visibility = View.INVISIBLE
                binding.chronometerDuration.visibility = View.VISIBLE
                binding.layoutMiuiCallExtraActions.rlPhoneAnswering.visibility = View.VISIBLE

                chronometer = binding.chronometerDuration
                // The base is set to the current time so the display starts at 00:00; ticks are
                // delivered to onChronometerTick.
                chronometer.base = SystemClock.elapsedRealtime()
                chronometer.start()
                chronometer.onChronometerTickListener = this


            }

            // mpAudio is stopped and released only when it is playing and not yet released, so a
            // player that never started is left as it is.
            R.id.fabEndCall -> {
                call_value = true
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
                finishA()
                if (call_type == "scheduled") WakeLocker.release()
            }

            // Deny stops ringing and vibration and closes the screen through finishA.
            R.id.fabDenyCall -> {
                call_value = true
                if (v.hasVibrator()) {
                    v.cancel()
                }
                mp.stop()
                finishA()
                if (call_type == "scheduled") WakeLocker.release()
            }

        }
    }

    /**
     * Back stops ringing, audio and vibration, then lets the default back handling close the
     * activity instead of finishA.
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
        if (v.hasVibrator()) {
            v.cancel()
        }
        super.onBackPressed()
    }

    /**
     * Compares the chronometer text with the talk-time preference in seconds (default 180). At 60
     * or more it matches whole minutes, so 180 gives 3 and "03:00"; below 60 it matches seconds,
     * so 45 gives "00:45".
     */
    override fun onChronometerTick(chronometer: Chronometer) {
        //check user talk time
        val user_talk_time = pref.getInt("pref_call_talk_time", 180)
        if (user_talk_time >= 60) {
            // Convert to minutes
            val minutes = user_talk_time / 60

            if (chronometer.text.toString() == "0$minutes:00") {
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
            if (chronometer.text.toString() == "00:$user_talk_time") {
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

    /**
     * Scheduled calls close every activity in the task with finishAffinity; other calls close only
     * this screen.
     */
    fun finishA() {
        if (call_type == "scheduled") {
            finishAffinity()
        } else finish()
    }

}
