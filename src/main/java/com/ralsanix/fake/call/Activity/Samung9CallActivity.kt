/*
 * Shows a full-screen incoming-call screen that rings and may vibrate. Unless answered it closes
 * after a set ring time; once answered it runs a call timer and closes when a set talk time is
 * reached. onCreate wakes the window, reads preferences and starts ringing through setCallData,
 * then for scheduled calls fills in the name, number, photo and audio path from the database
 * helper. onClick handles the three buttons: answering stops the ring, plays the stored audio and
 * starts the chronometer, whose ticks go to onChronometerTick. call_value keeps the ring timer
 * from closing a call the user already handled, and isReleased keeps the audio player from being
 * stopped or released twice; for scheduled calls the button, ring-timer and talk-time exits also
 * call WakeLocker.release.
 */
package com.ralsanix.fake.call.Activity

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
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Chronometer
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.CallHistoryDBOpenHelper
import com.ralsanix.fake.call.R
import com.ralsanix.fake.call.WakeLocker

import de.hdodenhof.circleimageview.CircleImageView

import java.io.IOException

class Samung9CallActivity : AppCompatActivity(), View.OnClickListener,
    Chronometer.OnChronometerTickListener {
    /**
     * Name of the private SharedPreferences file that holds every call setting read below.
     */
    private val VERSION_NUMBER = "fake_data"
    /**
     * Set true by any of the three buttons; the ring timer's onFinish checks it so it leaves an
     * answered or dismissed call alone.
     */
    var call_value = false
    /**
     * Guards mpAudio: once it is released, calling isPlaying on it would throw, so each stop path
     * tests this flag first and relies on && short-circuiting.
     */
    var isReleased = false
    lateinit var mp: MediaPlayer
    lateinit var v: Vibrator
    lateinit var call_type: String
    lateinit var mpAudio: MediaPlayer
    /**
     * "none" means nothing is played on answer; only scheduled calls replace it with a stored
     * path.
     */
    var audioPath = "none"
    lateinit var chronometer: Chronometer
    lateinit var db: CallHistoryDBOpenHelper
    lateinit var pref: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout3)
        // The window flags are set right after the layout so the screen appears over the lock
        // screen and switches on.
        this.OnAttachWindow()
        mpAudio = MediaPlayer()
        db = CallHistoryDBOpenHelper(this)
        pref = this.getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)
        v = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // Must run after pref and v are assigned, since it reads preferences and may start
        // vibrating. call_type is set only later, which works because the ring timer reads it only
        // when it finishes.
        setCallData()

        val anim: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_left_infinitive)
        val anim2: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_right_infinitive)
        findViewById<ImageView>(R.id.arrow_right).startAnimation(anim2)
        findViewById<ImageView>(R.id.arrow_left).startAnimation(anim)

        findViewById<ImageButton>(R.id.fabAnswerCall).setOnClickListener(this)
        findViewById<ImageButton>(R.id.fabDenyCall).setOnClickListener(this)
        findViewById<ImageButton>(R.id.fabEndCall).setOnClickListener(this)

        // !! throws if the launching intent has no "fake_call" extra; any value other than
        // "scheduled" skips the database lookup below.
        call_type = intent.getStringExtra("fake_call")!!

        if (call_type == "scheduled") {

            val id: String = intent.getStringExtra("call_id")!!

            val scheduledCallDetails = db.getScheduledCall(id)

            val number = scheduledCallDetails.number
            val name = scheduledCallDetails.name
            val image = scheduledCallDetails.image
            audioPath = scheduledCallDetails.audioPath

            findViewById<TextView>(R.id.tvContactName).text = name
            findViewById<TextView>(R.id.tvContactNumber).text = number

            // "no_photo" leaves the image view with its layout visibility; any other value is
            // parsed as a URI and loaded by Glide, with a half-size thumbnail shown first.
            if (image != "no_photo") {
                findViewById<CircleImageView>(R.id.imgContactImage).visibility = View.VISIBLE
                Glide.with(this).load(Uri.parse(image)).thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(findViewById<CircleImageView>(R.id.imgContactImage))
            }

        }
    }

    private fun setCallData() {
        mp = MediaPlayer()

        val defaultRingtone: Uri? = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE)
        // A stored preference wins and the system default ringtone is only the fallback. With
        // neither, no URI is found and the whole ringing block is skipped, though vibration can
        // still start.
        val currentRingtone: String = if (defaultRingtone != null) {
            pref.getString("pref_call_ring_uri", defaultRingtone.toString())!!

        } else {
            pref.getString("pref_call_ring_uri", "")!!
        }

        if (currentRingtone != "") {
            val ring_time = pref.getLong("pref_call_ring_time", 15000)
            val volume: Float = pref.getInt("pref_ring_volume", 5).toFloat()
            // Maps the 0–100 setting onto a log curve: 0 gives 0, the default 5 gives 1 −
            // ln95/ln100 ≈ 0.011, and 50 gives about 0.15.
            val ringVolume = (1 - Math.log((100 - volume).toDouble()) / Math.log(100.0)).toFloat()
            mp.setVolume(ringVolume, ringVolume)
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            val myUri: Uri = Uri.parse(currentRingtone)
            // If the URI does not resolve to a ringtone, or setting it throws IOException, the
            // packaged fallback resource is played instead.
            if (RingtoneManager.getRingtone(this, myUri) != null) {
                try {
                    mp.setDataSource(this, myUri)
                } catch (e: IOException) {
                    val uri: Uri = Uri.parse("android.resource://$packageName/2131755009")
                    mp.setDataSource(this, uri)
                }
            } else mp.setDataSource(this, Uri.parse("android.resource://$packageName/2131755009"))

            mp.isLooping = true
            // With sound turned off the player still starts, only muted, so the ring timer below
            // is still created and still ends the call.
            if (!pref.getBoolean("pref_call_option_sound", true)) {
                mp.setVolume(0f, 0f)
            }
            mp.prepare()
            mp.start()

            // Ends the unanswered call once the ring time has passed
            object : CountDownTimer(ring_time, ring_time) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    if (!call_value) {
                        finish()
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
            // The pattern starts at once: vibrate 100 ms, pause 200, vibrate 300, pause 400.
            // Repeat index 0 loops it until v.cancel runs from a button, the ring timer or back.
            v.vibrate(longArrayOf(0, 100, 200, 300, 400), 0)
        }
    }

    private fun getPath(uri: Uri): Any? {
        val projection = arrayOf<String>(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null) ?: return null
        val column_index: Int =
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val s = cursor.getString(column_index)
        cursor.close()
        return s
    }

    fun OnAttachWindow() {
        val window: Window = this.window
        // FLAG_LAYOUT_NO_LIMITS lets the layout reach past the screen decorations; the flags below
        // dismiss the keyguard, show over the lock screen, turn the screen on and keep it on.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Answering does not close the screen: it swaps the incoming controls for the in-call
            // view and leaves closing to the end button or onChronometerTick.
            R.id.fabAnswerCall -> {
                call_value=true
                mp.stop()
                if (this.v.hasVibrator()) {
                    this.v.cancel()
                }
                // An IOException while loading the audio is caught, so the in-call view still
                // appears, just without sound.
                if (audioPath != "none") {
                    try {
                        mpAudio.setDataSource(this, Uri.parse(audioPath))
                        mpAudio.setVolume(0.1f, 0.1f)
                        mpAudio.prepare()
                        mpAudio.start()
                        isReleased=false
                    } catch (e: IOException) {

                    }
                }
                findViewById<TextView>(R.id.incoming_call).visibility=View.GONE
                findViewById<TextView>(R.id.cardview_send_message).visibility=View.GONE
                findViewById<ConstraintLayout>(R.id.rlCallIncomingButtons).visibility=View.INVISIBLE
                findViewById<RelativeLayout>(R.id.rlPhoneAnswering).visibility=View.VISIBLE
                findViewById<ImageButton>(R.id.fabEndCall).visibility=View.VISIBLE
                findViewById<Chronometer>(R.id.chronometerDuration).visibility=View.VISIBLE

                chronometer = findViewById(R.id.chronometerDuration)
                // The base is reset to now so the text counts up from 00:00, which is the form
                // onChronometerTick compares against.
                chronometer.base = SystemClock.elapsedRealtime()
                chronometer.start()
                chronometer.onChronometerTickListener = this
            }
            R.id.fabEndCall -> {
                call_value=true
                mp.stop()
                // Stop and release happen at most once; isReleased is tested before isPlaying so a
                // released player is never queried.
                if (!this.isReleased && mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
                finish()
                if (call_type=="scheduled") {
                    WakeLocker.release()
                }
            }
            // Deny stops vibration and ringing but leaves mpAudio alone, since it is started only
            // on answer.
            R.id.fabDenyCall -> {
                if (this.v.hasVibrator()) {
                    this.v.cancel()
                }
                call_value=true
                mp.stop()
                finish()
                if (call_type == "scheduled") {
                    WakeLocker.release()
                }

            }
        }
    }

    override fun onChronometerTick(chronometer: Chronometer) {
        // Talk time is in seconds, default 180. At 60 or more only whole minutes count: 180 gives
        // 3 and matches "03:00", and 90 gives 1 and ends at "01:00".
        val receiver_duration_time = pref.getInt("pref_call_talk_time", 180)
        if (receiver_duration_time >= 60) {
            val duration_in_minutes = receiver_duration_time / 60
            if (chronometer.text.toString() == "0$duration_in_minutes:00") {
                if (!this.isReleased && mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
                finish()
                if (call_type == "scheduled") {
                    WakeLocker.release()
                }
            }
        } else {
            // Under a minute the seconds are matched as they are, e.g. 45 ends the call at
            // "00:45".
            if (chronometer.text.toString() == "00:" + receiver_duration_time) {
                if (!this.isReleased && mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
                finish()
                if (call_type == "scheduled") {
                    WakeLocker.release()
                }
            }
        }
    }

    /**
     * Back stops ringing, audio and vibration before the default handling, but does not call
     * WakeLocker.release, unlike the button and timer exits.
     */
    override fun onBackPressed() {
        mp.stop()
        if (!this.isReleased && mpAudio.isPlaying) {
            mpAudio.stop()
            mpAudio.release()
            isReleased = true
        }
        if (this.v.hasVibrator()) {
            this.v.cancel()
        }
        super.onBackPressed()
    }

    fun finishA(){
        if(call_type=="scheduled") {
            finishAffinity()
        }
        else{
            finish()
        }
    }
}
