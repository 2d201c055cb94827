/*
 * Shows a full-screen incoming call over the lock screen that rings and vibrates until the slide
 * button is dragged far enough, a deny or end button is pressed, or a ring timeout passes.
 * onCreate sets the window flags, opens the history database and preferences, and starts ringing
 * through setCallData. For scheduled calls it also loads the name, photo and audio path from the
 * database. Dragging past slideWidth switches to the in-call layout, plays the stored audio and
 * starts a chronometer whose ticks end the call at the configured talk time. The shared call_value
 * flag stops the timeout from closing an answered or dismissed call, and isReleased stops mpAudio
 * from being released twice.
 */
package com.ralsanix.fake.call.Activity

import android.annotation.SuppressLint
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
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Chronometer
import android.widget.ImageButton
import android.widget.ImageView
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

import android.content.SharedPreferences

class IosCallSlideActivity : AppCompatActivity(),
    View.OnClickListener,
    Chronometer.OnChronometerTickListener, View.OnTouchListener {

    /**
     * Assigned only when the call is answered in onTouch, so it is not initialised before then.
     */
    lateinit var chronometer : Chronometer
    /**
     * Ringtone player, created and started in setCallData; stopped on answer, deny, back or
     * timeout.
     */
    lateinit var mp : MediaPlayer
    /**
     * Plays the scheduled call's recorded audio after the call is answered; it is reset before its
     * data source is set.
     */
    lateinit var mpAudio: MediaPlayer
    lateinit var v: Vibrator

    lateinit var call_type: String
    /**
     * Stays "none" unless a scheduled call supplies a path, and "none" skips the answered-call
     * audio.
     */
    var audioPath: String ="none"

    lateinit var db: CallHistoryDBOpenHelper
    lateinit var pref: SharedPreferences
    /**
     * Name of the preferences file read for ring, vibration and talk-time settings.
     */
    private val VERSION_NUMBER = "fake_data"

    /**
     * Becomes true once mpAudio is released, so the stop/release pair in onClick, onBackPressed
     * and onChronometerTick runs at most once; it is set back to false when new audio starts.
     */
    var isReleased = false
    /**
     * Set true when the call is answered or dismissed; the ring timer and the slide gesture both
     * check it, so each acts only once.
     */
    var call_value : Boolean = false
    var screenWidth = 0
    var screenHeight = 0
    /**
     * Touch x, in pixels relative to the slide button, that counts as answering; lowered to 400 on
     * screens 800 px wide or narrower.
     */
    var slideWidth = 600 // desired value

    @SuppressLint("ResourceAsColor", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ios_call_slide)
        // Window flags are set first so the call can appear over the lock screen and turn the
        // screen on.
        OnAttachedWindow()

        mpAudio= MediaPlayer()
        db =  CallHistoryDBOpenHelper (this)
        pref = getSharedPreferences(VERSION_NUMBER, MODE_PRIVATE)

        v = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // setCallData reads pref and v, so both must be assigned above; call_type is read only
        // later, inside the timer's onFinish.
        setCallData()

        findViewById<ImageButton>(R.id.fabDenyCall).setOnClickListener(this)
        findViewById<ImageButton>(R.id.fabEndCall).setOnClickListener(this)

        // Throws if the launching intent lacks the fake_call extra.
        call_type=intent.getStringExtra("fake_call")!!

        // Only scheduled calls load their details from the database; other types keep what the
        // layout shows.
        if(call_type=="scheduled") {
            val call_id=intent.getStringExtra("call_id")!!
            val call= db.getScheduledCall(call_id)

            val number=call.number
            val name=call.name
            val image=call.image

            findViewById<TextView>(R.id.tvContactName).text=name
            audioPath=call.audioPath

            // The "no_photo" marker means no image; otherwise the photo is shown and the name and
            // number shift left to make room.
            if (image != "no_photo") {
                setContactImage()

                Glide.with(this)
                    .load(Uri.parse(image))
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(findViewById<CircleImageView>(R.id.imgContactImage) as ImageView)
            }
        }
        // ios swipe
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay
            .getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        screenWidth = displayMetrics.widthPixels

        if (screenWidth <=800){
            slideWidth = 400 // desired value
        }

        findViewById<ImageButton>(R.id.btnSlideToAnswer).setOnTouchListener(this)
    }

    @SuppressLint("Recycle")
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        if (view != null) {
                // Only ACTION_MOVE is handled; other events are consumed by returning true without
                // effect.
                val action = motionEvent?.action
            if(action != null){
                if (action == MotionEvent.ACTION_MOVE){
                    // A zero-duration translation from the touch x to the background's x makes the
                    // button follow the finger on each move.
                    val animation: Animation = TranslateAnimation(motionEvent.x, findViewById<ImageView>(R.id.bg_slide_to_answer).x, 0.0f, 0.0f)
                    animation.duration = 0
                    view.startAnimation(animation)
                    Log.d("ACTION_MOVE", " "+  motionEvent.x.toString())


                    // Crossing slideWidth answers the call once; call_value blocks repeats on
                    // later moves.
                    if (motionEvent.x >= slideWidth && !call_value){
                        view.clearAnimation()

                        call_value = true
                        mp.stop()

                        if (v.hasVibrator()) {
                            v!!.cancel()
                        }


                        // Recorded audio is prepared asynchronously at volume 0.1 and starts in
                        // the prepared callback; an IOException leaves the call silent.
                        if(audioPath!="none") {
                            mpAudio.reset()

                            try {
                                mpAudio.setDataSource(this, Uri.parse(audioPath))
                                mpAudio.setVolume(0.1f, 0.1f)
                                mpAudio.prepareAsync()
                                mpAudio.setOnPreparedListener { mediaPlayer ->
                                    Log.d("prepare123", "on prepare")
                                    mediaPlayer?.start()
                                    isReleased = false
                                }
                            } catch (e: IOException) {
                            }
                        }
                        // Swap the incoming buttons for the answering layout and show the
                        // chronometer in place of the number.
                        findViewById<ConstraintLayout>(R.id.rlCallIncomingButtons).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.ltPhoneAnswering).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvContactNumber).visibility = View.INVISIBLE
                        findViewById<Chronometer>(R.id.chronometerDuration).visibility = View.VISIBLE

                        chronometer = findViewById<Chronometer>(R.id.chronometerDuration)
                        // The base is set to now so the displayed time starts at 00:00, which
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

    /**
     * Prepares and starts the looping ringtone, arms the unanswered-call timeout and starts
     * vibration if it is enabled.
     */
    private fun setCallData() {
        // Set Call Ringtone
        mp = MediaPlayer()
        var ringtone : String = ""
        // A stored ringtone URI wins. Otherwise the system default is used, or an empty string
        // when there is none, and then no ringing or timeout is set up.
        val uriDefaultRing =  RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE)
        if (uriDefaultRing!=null){
            ringtone = pref.getString("pref_call_ring_uri", uriDefaultRing!!.toString())!!
        }
        else {
            ringtone = pref.getString("pref_call_ring_uri", "")!!
        }

        if (ringtone != "") {

                // time and volume
                val call_time = pref.getLong("pref_call_ring_time", 15000)
                val volume_level = pref.getInt("pref_ring_volume", 5)
                val volume = volume_level.toFloat()
                // Maps the 0–100 level to a logarithmic gain: level 50 gives 1 - ln50/ln100 ≈
                // 0.15, and the default 5 gives about 0.011.
                val log1=(Math.log((100-volume).toDouble())/Math.log(100.0)).toFloat()
                mp.setVolume (1 - log1, 1 - log1)
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC)

                // set Ringtone
                val uri: Uri = Uri.parse(ringtone)
                val ring: Ringtone? = RingtoneManager.getRingtone(this, uri)
                // If the URI does not resolve to a ringtone, or setting it as the data source
                // throws, the bundled beep plays instead.
                if (ring != null) {
                    try {
                        mp.setDataSource(this, uri)
                    } catch (e: IOException) {
                        val alarmUri =Uri.parse("android.resource://"+this.packageName+"/"+R.raw.beep)
                        mp.setDataSource(this, alarmUri)
                    }
                } else mp.setDataSource(this, Uri.parse("android.resource://"+this.packageName+"/"+R.raw.beep))
                mp.isLooping = true

                // sound effect
                val sound = pref.getBoolean("pref_call_option_sound", true)
                // With sound off the player still runs, only muted, so the timer and the stop
                // calls behave the same.
                if(!sound) {
                    mp.setVolume(0f, 0f)
                }

                mp.prepare()
                mp.start()


                // The interval equals the total, so only onFinish matters: after call_time ms
                // (default 15000) an unanswered call closes itself and stops ringing and
                // vibration.
                val timer: CountDownTimer = object : CountDownTimer(call_time, call_time) {
                    override fun onTick(millisUntilFinished: Long) {

                    }

                    override fun onFinish() {
                        if(!call_value) {
                            finish()
                            mp.stop()

                            if (v.hasVibrator()) {
                                v!!.cancel()
                            }

                            // Scheduled calls release WakeLocker when they end.
                            if (call_type=="scheduled") {
                                WakeLocker.release()
                            }
                        }
                    }
                }.start()
        }

        val vibrate = pref.getBoolean("pref_call_vibrate_sound", false)
        if(vibrate) {
            // Repeat index 0 loops the pattern until v.cancel() runs on answer, deny, back or
            // timeout.
            v.vibrate(longArrayOf(0, 100, 200, 300, 400), 0)
        }

    }
    /**
     * Returns the MediaStore DATA column of the first row for the URI, or null when the query
     * returns no cursor.
     */
    private fun getPath(uri: Uri): Any? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null) ?: return null
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val s = cursor.getString(column_index)
        cursor.close()
        return s
    }
    fun OnAttachedWindow() {
        val window: Window = window
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    private fun setContactImage() {
        findViewById<CircleImageView>(R.id.imgContactImage).visibility = View.VISIBLE



        // A horizontal bias of 0.1 moves the name and number toward the start side, next to the
        // visible photo.
        var params = findViewById<TextView>(R.id.tvContactName)
            .getLayoutParams() as ConstraintLayout.LayoutParams
        params.horizontalBias=0.1f

        findViewById<TextView>(R.id.tvContactName).setLayoutParams(params)



        params = findViewById<TextView>(R.id.tvContactNumber)
            .getLayoutParams() as ConstraintLayout.LayoutParams
        params.horizontalBias=0.1f
        findViewById<TextView>(R.id.tvContactNumber).setLayoutParams(params)
        // The chronometer receives the same LayoutParams instance as the number, so both take the
        // same position.
        findViewById<Chronometer>(R.id.chronometerDuration).setLayoutParams(params)

    }

    override fun onClick(view: View) {
        // Deny and end both dismiss the call: call_value stops the ring timer from acting, then
        // sound and vibration stop before finishing.
        if (view.id == R.id.fabDenyCall || view.id == R.id.fabEndCall) {
            call_value=true
            if (v.hasVibrator()) {
                v!!.cancel()
            }
            if(!isReleased && mpAudio.isPlaying){
                mpAudio.stop()
                mpAudio.release()
                isReleased = true
            }
            mp.stop()
            finish()

            if (call_type=="scheduled") {
                WakeLocker.release()
            }
        }
    }

    /**
     * Back stops the ringing, the answered-call audio and the vibration before the default back
     * handling closes the screen.
     */
    override fun onBackPressed() {
        mp.stop()
        if(!isReleased && mpAudio.isPlaying){
            mpAudio.stop()
            mpAudio.release()
            isReleased = true
        }

        if (v.hasVibrator()) {
            v!!.cancel()
        }

        super.onBackPressed()
    }



    override fun onChronometerTick(chronometer: Chronometer) {
        // Talk time is in seconds, default 180. From 60 up it becomes whole minutes matched as
        // "0m:00", so 180 ends at "03:00"; below 60 it is matched as "00:ss", so 30 ends at
        // "00:30".
        var duration = pref.getInt("pref_call_talk_time",180)
        if(duration>=60) {
            duration/=60

            val str=chronometer.text.toString()

            if(str=="0"+duration+":00" ) {

                if(!isReleased && mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
                  finish()

                  if (call_type=="scheduled") {
                      WakeLocker.release()
                  }
            }
        }
        else if(chronometer.text.toString()=="00:" + duration ) {
            if (!isReleased && mpAudio.isPlaying) {
                mpAudio.stop()
                mpAudio.release()
                isReleased = true
            }

            finish()

            if (call_type=="scheduled") {
                WakeLocker.release()
            }
        }
    }

    /**
     * Scheduled calls close every activity in the task affinity; other calls close only this
     * screen.
     */
    fun finishA() {
        if(call_type=="scheduled") {
            finishAffinity()
        }
        else {
            finish()
        }
    }
}
