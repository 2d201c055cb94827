/*
 * Shows a simulated incoming call over the lock screen. It rings and may vibrate according to
 * stored preferences, then ends by timeout or decline, or is answered, after which an optional
 * audio clip plays while a chronometer counts talk time. onCreate sets the window flags, opens the
 * database and preferences, starts ringing through setCallData, wires the buttons and, for
 * scheduled calls, fills in caller details from the database. Two flags link the paths: call_value
 * stops the ring timeout from closing a call the user already handled, and isReleased keeps later
 * handlers away from the released audio player.
 */
package com.ralsanix.fake.call

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.os.Vibrator
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Chronometer

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.databinding.ActivitySamsungMactivityBinding
import com.ralsanix.fake.call.model.CallDetails

import java.io.IOException

/**
 * Serves as the click listener for all four call buttons and as the tick listener of the talk-time
 * chronometer.
 */
class SamsungMActivity : AppCompatActivity(), View.OnClickListener,
    Chronometer.OnChronometerTickListener {

    lateinit var binding: ActivitySamsungMactivityBinding
    lateinit var chronometer: Chronometer
    lateinit var v: Vibrator
    /**
     * Plays the ringtone; created and started in setCallData and stopped by every way out of the
     * ringing state.
     */
    lateinit var mp: MediaPlayer
    lateinit var db: CallHistoryDBOpenHelper
    /**
     * Plays the call's audio after the call is answered; it is released on teardown, and
     * isReleased records that.
     */
    lateinit var mpAudio: MediaPlayer
    /**
     * Read from the "fake_call" extra; the value "scheduled" turns on the database lookup,
     * finishAffinity and WakeLocker.release.
     */
    lateinit var call_type: String

    /**
     * Name of the SharedPreferences file that holds the ring, vibration and talk-time settings.
     */
    private val VERSION_NUMBER: String = "fake_data"
    lateinit var pref: SharedPreferences
    /**
     * Set to true by any button press, so the ring timeout in setCallData leaves the screen alone
     * once the user has acted.
     */
    var call_value: Boolean = false
    /**
     * "none" means the call has no audio, so answering plays nothing.
     */
    var audioPath: String = "none"
    /**
     * Guards calls on mpAudio, because calling isPlaying or stop on a released MediaPlayer throws
     * IllegalStateException.
     */
    var isReleased = false
    private var presetImage = 0

    @SuppressWarnings("deprecation", "ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySamsungMactivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Window flags go on right after setContentView, so the call can appear over the keyguard
        // and wake the screen.
        OnAttachWindow()
        mpAudio = MediaPlayer()
        db = CallHistoryDBOpenHelper(this@SamsungMActivity)
        pref = this.getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)
        v = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // setCallData needs pref and v, which are assigned just above.
        setCallData()

        binding.layoutSamsungAnswerAndDenyButtonsNormal.fabAnswerCall.setOnClickListener(this)
        binding.layoutSamsungAnswerAndDenyButtonsNormal.fabDenyCall.setOnClickListener(this)
        binding.layoutSamsungmCallExtraActions.fabDenyCallAns.setOnClickListener(this)
        binding.layoutSamsungAnswerAndDenyButtonsNormal.fabEndCall.setOnClickListener(this)



        val shake = AnimationUtils.loadAnimation(this, R.anim.large)
        binding.layoutSamsungAnswerAndDenyButtonsNormal.answerAnimation.startAnimation(shake)
        binding.layoutSamsungAnswerAndDenyButtonsNormal.denyAnimation.startAnimation(shake)

        // The !! makes the activity crash if it is launched without the "fake_call" extra.
        call_type = intent.getStringExtra("fake_call")!!
        if (call_type == "scheduled") {
            val callId = intent.getStringExtra("call_id")!!
            // Scheduled calls take name, number, audio and photo from the stored record with the
            // id given in "call_id".
            val scheduledCall: CallDetails = db.getScheduledCall(callId)
            val callNumber = scheduledCall.number
            val callName = scheduledCall.name
            val callImage = scheduledCall.image

            binding.tvContactName.setText(callName)
            binding.tvContactNum.setText(callNumber)
            audioPath = scheduledCall.audioPath
            // The string "no_photo" marks a record without an image, so the default image in the
            // layout stays.
            if (callImage != "no_photo") {
                Log.d(" samsung123", "photo uri is $callImage")
                Glide.with(this).load(Uri.parse(callImage)).thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.imgContactImage)
            }

        }

    }

    fun OnAttachWindow() {

        // FLAG_LAYOUT_NO_LIMITS lets the layout extend behind the system bars for a full-screen
        // look.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun setCallData() {
        mp = MediaPlayer()


        // The device's default ringtone only serves as the fallback when the user has not saved a
        // ringtone URI.
        var defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(
            this,
            RingtoneManager.TYPE_RINGTONE
        )

        var ringtoneString = if (defaultRingtoneUri != null) {
            pref.getString("pref_call_ring_uri", defaultRingtoneUri.toString())!!
        } else {
            pref.getString("pref_call_ring_uri", "")!!
        }

        // An empty string means there is no ringtone to play, so there is no ringing and no
        // timeout timer, though vibration can still start below.
        if (ringtoneString != "") {
            val duration = pref.getLong("pref_call_ring_time", 15000)
            val volume: Int = pref.getInt("pref_ring_volume", 5)
            // Maps the 0–100 volume setting onto a logarithmic curve, where finalVolume = 1 −
            // ln(100 − volume)/ln(100). For example, 5 gives 1 − 4.554/4.605 ≈ 0.011, and 50 gives
            // 1 − 3.912/4.605 ≈ 0.15.
            val log1 = (Math.log(100 - volume.toDouble())) / Math.log(100.0)
            val finalVolume = (1 - log1).toFloat()
            mp.setVolume(finalVolume, finalVolume)
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            val ring = Uri.parse(ringtoneString)
            // getRingtone returning null means the saved URI cannot be resolved, so the bundled
            // phobos resource is used in its place.
            val ringtone: Ringtone? = RingtoneManager.getRingtone(this, ring)

            if (ringtone != null) {
                try {
                    mp.setDataSource(this, ring)
                } catch (err: IOException) {
                    // Fall back to the bundled ringtone
                    val myUri = Uri.parse("android.resource://" + packageName + "/" + R.raw.phobos)
                    mp.setDataSource(this, myUri)
                }
            } else mp.setDataSource(this, Uri.parse("android.resource://" + packageName + "/" + R.raw.phobos))

            mp.setLooping(true)
            // With sound turned off, the player still runs at zero volume, so the timeout below
            // still closes the screen.
            if (!pref.getBoolean("pref_call_option_sound", true)) mp.setVolume(0f, 0f)
            // prepare is synchronous here, so start can follow at once.
            mp.prepare()
            mp.start()
            // Close the screen when the ring time runs out without an answer
            object : CountDownTimer(duration, duration) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    if (!call_value) {
                        this@SamsungMActivity.finish()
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
            // The pattern waits 0 ms, vibrates 100, pauses 200, vibrates 300 and pauses 400.
            // Repeat index 0 loops it from the start until v.cancel().
            v.vibrate(longArrayOf(0, 100, 200, 300, 400), 0)
        }

    }


    /**
     * Returns the file path in the DATA column of the first row for contentUri, or null when the
     * query returns no cursor.
     */
    private fun getPath(contentUri: Uri): Any? {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(contentUri, proj, null, null, null)
        return if (cursor == null) {
            null
        } else {
            val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            val picturePath = cursor.getString(column_index)
            cursor.close()
            picturePath
        }
    }

    fun OnAttachedWindow() {

        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Shows the contact image and moves the name and number toward the start edge with a
     * horizontal bias of 0.1. The chronometer is given the same layout params object as the
     * number.
     */
    private fun setContactImage() {

        binding.imgContactImage.setVisibility(View.VISIBLE)
        val layoutParams2 = binding.tvContactName.getLayoutParams()
        val parms = layoutParams2 as ConstraintLayout.LayoutParams
        parms.horizontalBias = 0.1f
        binding.tvContactName.setLayoutParams(layoutParams2)
        val layoutParams3 = binding.tvContactNum.getLayoutParams()
        val parms2 = layoutParams3 as ConstraintLayout.LayoutParams
        parms2.horizontalBias = 0.1f
        binding.tvContactNum.setLayoutParams(layoutParams3)
        binding.chronometerDuration.setLayoutParams(layoutParams3)

    }


    override fun onClick(view: View) {
        if (view.getId() == R.id.fabAnswerCall) {
            // Marks the call handled before the ring stops, so the pending timeout will not finish
            // the activity.
            call_value = true

            mp.stop()
            if (v.hasVibrator()) {
                v.cancel()
            }

            if (audioPath != "none") {

                try {
                    mpAudio.setDataSource(this, Uri.parse(audioPath))
                    var finalVolume = 0.1f
                    mpAudio.setVolume(finalVolume, finalVolume)
                    // The audio is prepared asynchronously at volume 0.1 and starts in the
                    // prepared callback.
                    mpAudio.prepareAsync()

                    mpAudio.setOnPreparedListener(MediaPlayer.OnPreparedListener { mp ->
                        mpAudio.start()
                        isReleased = false
                    })

                } catch (e: IOException) {
                    // If the audio source cannot be opened, the player is released and flagged, so
                    // later handlers skip it.
                    mpAudio.release()
                    isReleased = true
                } catch (e: IllegalStateException) {
                    mpAudio.reset()
                }

            }

            binding.tvIncoming.visibility = INVISIBLE
            binding.tvSendMessage.visibility = INVISIBLE
            binding.cardviewSendMessage.setVisibility(INVISIBLE);
            // Swaps the incoming-call controls for the in-call view: hides the answer/decline
            // buttons and shows the timer and extra actions.
            binding.layoutSamsungAnswerAndDenyButtonsNormal.ltCallIncomingButtons.setVisibility(GONE);
            binding.chronometerDuration.visibility = VISIBLE
            binding.layoutSamsungmCallExtraActions.rlPhoneAnswering.visibility = VISIBLE
            chronometer = binding.chronometerDuration
            // Counting starts from now, so the chronometer text begins at 00:00 and
            // onChronometerTick compares against it each second.
            chronometer.base = SystemClock.elapsedRealtime()
            chronometer.start()
            chronometer.onChronometerTickListener = this@SamsungMActivity

        } else if (view.getId() == R.id.fabEndCall) {
            call_value = true

            // The stop and release steps run only if the audio was not yet released and is still
            // playing.
            if (!isReleased && mpAudio.isPlaying) {
                mpAudio.stop()
                mpAudio.release()
                isReleased = true
            }

            mp.stop()
            finishA()
            if (call_type == "scheduled") {
                WakeLocker.release()
            }

        } else if (view.getId() == R.id.fabDenyCallAns) {
            call_value = true
            // Unlike the other buttons, this path also releases audio that is prepared but not
            // playing, and it catches IllegalStateException instead of letting it escape.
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
            try {
                // Stopping mp is wrapped in a try so a player in the wrong state cannot block
                // finishA and WakeLocker.release.
                mp.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            finishA()
            if (call_type == "scheduled") {
                WakeLocker.release()
            }


        } else if (view.getId() == R.id.fabDenyCall) {
            // Declining while it rings must also stop the vibration pattern started in
            // setCallData.
            if (v.hasVibrator()) {
                v.cancel()
            }
            call_value = true
            if (!isReleased && mpAudio.isPlaying) {
                mpAudio.stop()
                mpAudio.release()
                isReleased = true
            }
            mp.stop()
            finishA()
            if (call_type == "scheduled") {
                WakeLocker.release()
            }

        }
    }

    override fun onBackPressed() {


        // Back navigation tears down sound and vibration the same way but closes through the
        // default back handling, not finishA.
        mp.stop()
        if (!isReleased && mpAudio.isPlaying) {

            mpAudio.stop()
            mpAudio.release()
            isReleased = true
        }
        if (v.hasVibrator()) {
            v.cancel()
        }
        super.onBackPressed()

    }

    override fun onChronometerTick(chronometer: Chronometer) {
        // Talk time is stored in seconds (180 by default) and compared against the chronometer's
        // MM:SS text.
        var callDurationValue = pref.getInt("pref_call_talk_time", 180)
        if (callDurationValue >= 60) {

            // For 180 seconds this gives 3, so the call ends when the text reads "03:00".
            callDurationValue /= 60

            if (chronometer.text.toString() == "0" + callDurationValue + ":00") {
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
            // Under a minute the seconds are matched directly; for 45 the call ends at "00:45".
            if (chronometer.text.toString() == "00:"+ callDurationValue) {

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

    /**
     * Scheduled calls use finishAffinity, which also closes the other activities in the task with
     * this affinity. Other calls close only this activity.
     */
    fun finishA() {
        if (call_type == "scheduled") {
            finishAffinity()

        } else {
            finish()
        }
    }
}
