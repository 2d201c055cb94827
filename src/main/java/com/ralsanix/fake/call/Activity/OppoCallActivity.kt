/*
 * Shows a full-screen incoming-call screen over the lock screen that rings, optionally vibrates,
 * and closes itself if nobody answers within the configured ring time. onCreate sets the window
 * flags, opens the call-history database and preferences, and starts ringing through setCallData.
 * For scheduled calls it then fills in the caller details from the database. Each exit stops
 * playback and finishes the activity: the buttons, the back key, the talk-time limit and the ring
 * timer. Every button sets call_value, which keeps the ring timer from closing the screen
 * afterwards.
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
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Chronometer
import android.widget.Chronometer.OnChronometerTickListener
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.CallHistoryDBOpenHelper
import com.ralsanix.fake.call.R
import com.ralsanix.fake.call.WakeLocker
import com.ralsanix.fake.call.model.CallDetails

import de.hdodenhof.circleimageview.CircleImageView

import java.io.IOException

class OppoCallActivity : AppCompatActivity(),
        View.OnClickListener, OnChronometerTickListener {



    lateinit var chronometer: Chronometer

    //Declared db object
    lateinit var db: CallHistoryDBOpenHelper

    /**
     * Plays the ringtone. It is created in setCallData and stopped by the buttons, the back key
     * and the ring timer, but it is only prepared when a ringtone URI was found.
     */
    lateinit var mp: MediaPlayer
    /**
     * Plays the recording stored with a scheduled call after the call is answered; isReleased
     * records whether this player has already been released.
     */
    lateinit var mpAudio: MediaPlayer

    /**
     * Read from the "fake_call" extra after setCallData has run; the ring timer reads it only in
     * onFinish, and by then it has been assigned.
     */
    lateinit var call_type: String

    /**
     * Set to true by any button so the ring timer's onFinish does not finish the activity or stop
     * playback a second time.
     */
    var call_value: Boolean = false


    lateinit var v: Vibrator

    private val VERSION_NUMBER = "fake_data"
    /**
     * "none" means there is no recorded audio; only the scheduled branch of onCreate replaces it.
     */
    var audioPath: String = "none"
    lateinit var pref: SharedPreferences
    /**
     * Checked together with isPlaying so the end button, the talk-time limit and the back key stop
     * and release mpAudio at most once.
     */
    var isReleased: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oppo_call)


        //Initialized MediaPlayer
        mpAudio = MediaPlayer()

        // Applied before ringing starts so the call screen can appear over the lock screen and
        // turn the display on.
        OnAttachWindow()

        //Open Database
        db = CallHistoryDBOpenHelper(this)

        // Create shared pref
        pref = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)

        //  Setup the vibrator
        v = this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator


        //Start ringtone and vibration
        setCallData()


        val myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce)
        val myAnimReverse = AnimationUtils.loadAnimation(this, R.anim.bounce_other)

        findViewById<ImageButton>(R.id.fabAnswerCall).startAnimation(myAnim)
        findViewById<ImageButton>(R.id.fabDenyCall).startAnimation(myAnimReverse)
        findViewById<ImageButton>(R.id.fabRemind).startAnimation(myAnimReverse)

        findViewById<ImageButton>(R.id.fabAnswerCall).setOnClickListener(this)
        findViewById<ImageButton>(R.id.fabDenyCall).setOnClickListener(this)
        findViewById<ImageButton>(R.id.fabEndCall).setOnClickListener(this)


        //Get Call_Type
        call_type = intent.getStringExtra("fake_call")!!


        //Get Data and perform actions
        if (call_type == "scheduled") {

            // Both this extra and "fake_call" are required; if either is missing, the !! throws.
            val call_id = intent.getStringExtra("call_id")!!

            //Load the scheduled call
            val calls: CallDetails = db.getScheduledCall(call_id)

            //Assign Values
            val number = "Mobile " + calls.number
            val name = calls.name
            val image = calls.image
            audioPath = calls.audioPath


            findViewById<TextView>(R.id.tvContactName).text = name
            findViewById<TextView>(R.id.tvContactNumber).text = number

            //Check if contact have Image or Not
            if (image != "no_photo") {
                // Moves the text to the start side to make room for the photo before Glide loads
                // it.
                setContactImage()
                //Set Contact Photo
                Glide.with(this).load(Uri.parse(image)).thumbnail(0.5f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(findViewById<CircleImageView>(R.id.imgContactImage))

            } else {
                findViewById<CircleImageView>(R.id.imgContactImage).visibility = View.GONE
            }
        }

    }


    /**
     * Picks a ringtone, starts it looping, arms a one-shot timer that ends an unanswered call, and
     * starts vibration if it is enabled; vibration does not depend on whether a ringtone was
     * found.
     */
    private fun setCallData() {

        mp = MediaPlayer()

        //----------Sets the Ringtone RingTimer Volume started

        //Check if RingTone Valid or Not
        val defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(this,
                RingtoneManager.TYPE_RINGTONE)
        val ringtone: String
        // A saved "pref_call_ring_uri" overrides the system default ringtone; with no default and
        // no saved value the result is empty.
        if (defaultRingtoneUri != null) {
            ringtone = pref.getString("pref_call_ring_uri", defaultRingtoneUri.toString())!!
        } else {
            ringtone = pref.getString("pref_call_ring_uri", "")!!
        }


        // An empty URI skips both the ringtone and the ring timer, so the screen stays open until
        // a button or the back key is pressed.
        if (ringtone != "") {
            //Set the duration/time in milliseconds
            val ring_time = pref.getLong("pref_call_ring_time", 15000)

            //Sets the Ringtone Volume
            val volume = (pref.getInt("pref_ring_volume", 5)).toFloat()
            // Maps the 0–100 volume logarithmically as scale = 1 - ln(100 - volume) / ln(100); for
            // example, the default 5 gives 1 - 4.554/4.605 ≈ 0.011, 50 gives about 0.15, and 99
            // gives 1.
            val log1 = (Math.log((100 - volume).toDouble())).toFloat()
            val log2 = (Math.log(100.0)).toFloat()

            mp.setVolume(1 - log1 / log2, 1 - log1 / log2)


            //Sets the Ringtone in mp and Play
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            val soundURI = Uri.parse(ringtone)
            val notification = RingtoneManager.getRingtone(this, soundURI)
            // A null Ringtone for the URI, or an IOException from setDataSource, falls back to a
            // fixed android.resource URI in this package.
            if (notification != null) {
                try {
                    mp.setDataSource(this, soundURI)
                } catch (e: IOException) {
                    val defaultRingtoneUris = Uri.parse("android.resource://" + packageName + "/2131755009")
                    mp.setDataSource(this, defaultRingtoneUris)
                }

            } else mp.setDataSource(this, Uri.parse("android.resource://" + packageName + "/2131755009"))

            mp.isLooping = true
            // With sound turned off the ringtone is muted, but the player and the ring timer still
            // start.
            if (!pref.getBoolean("pref_call_option_sound", true)) {
                mp.setVolume(0f, 0f)
            }


            mp.prepare()
            mp.start()


            //Countdown completed in specific time
            object : CountDownTimer(ring_time, ring_time) {

                // The interval equals the total time, so this fires once after ring_time ms (15000
                // by default). If no button was pressed, it closes the screen and stops ringing
                // and vibration.
                override fun onFinish() {
                    if (!call_value) {
                        finish()//finishing activity
                        mp.stop()
                        if (v.hasVibrator()) {
                            v.cancel()
                        }
                        if (call_type == "scheduled") {
                            WakeLocker.release()
                        }
                    }
                }

                override fun onTick(millisUntilFinished: Long) {

                }
            }.start()
        }//Ringtone Empty check
        //----------Sets the Ringtone RingTimer Volume finished

        //----------Starts the Vibration if Vibration option is turned on
        if (pref.getBoolean("pref_call_vibrate_sound", false)) {
            // The pattern alternates off and on: wait 0, buzz 100, wait 200, buzz 300, wait 400
            // ms. Repeat index 0 loops it until v.cancel() is called.
            v.vibrate(longArrayOf(0, 100, 200, 300, 400), 0)
        }
        //----------Vibration END
    }


    /**
     * Reads the MediaStore DATA column of the first row for a content URI; returns null when the
     * query gives no cursor.
     */
    private fun getPath(uri: Uri): Any? {
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null)
                ?: return null
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
        cursor.moveToFirst()
        val s = cursor.getString(column_index)
        cursor.close()
        return s
    }

    /**
     * Shows the activity over the keyguard, dismisses the keyguard, turns the screen on and keeps
     * it on.
     */
    fun OnAttachWindow() {
        val wind = this.window
        wind.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        wind.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Shows the photo and sets horizontal bias 0 on the name, the number and the incoming label so
     * they sit at the start side.
     */
    private fun setContactImage() {
        findViewById<CircleImageView>(R.id.imgContactImage).visibility = View.VISIBLE

        var params:ConstraintLayout.LayoutParams = findViewById<TextView>(R.id.tvContactName).layoutParams as ConstraintLayout.LayoutParams
        params.horizontalBias = 0f
        params.marginStart = 16
        findViewById<TextView>(R.id.tvContactName).layoutParams = params

        params = findViewById<TextView>(R.id.tvContactNumber).layoutParams as ConstraintLayout.LayoutParams
        params.horizontalBias = 0f
        findViewById<TextView>(R.id.tvContactNumber).layoutParams = params

        params = findViewById<TextView>(R.id.incoming_call).layoutParams as ConstraintLayout.LayoutParams
        params.horizontalBias = 0f
        findViewById<TextView>(R.id.incoming_call).layoutParams = params
        // The chronometer gets the same params object as the incoming label, so both take that
        // position; the label is hidden and the chronometer shown once the call is answered.
        findViewById<Chronometer>(R.id.chronometerDuration).layoutParams = params

    }


    override fun onClick(view: View) {
        when (view.id) {
            // Deny stops ringing and vibration and closes the screen; it leaves mpAudio alone,
            // since that player only plays after answering.
            R.id.fabDenyCall -> {
                call_value = true
                mp.stop()
                if (this.v.hasVibrator()) {
                    this.v.cancel()
                }
                finish()
                if (call_type == "scheduled") {
                    WakeLocker.release()
                }
            }

            R.id.fabAnswerCall -> {
                call_value = true
                mp.stop()
                if (this.v.hasVibrator()) {
                    this.v.cancel()
                }

                //Setting up the audio path for the recorded audio

                if (audioPath != "none") {
                    val soundURI: Uri
                    soundURI = Uri.parse(audioPath)

                    // A recording that fails to load is ignored, and the answered call continues
                    // without audio.
                    try {
                        mpAudio.setDataSource(this, soundURI)

                        mpAudio.setVolume(0.1f, 0.1f)
                        mpAudio.prepare()
                        mpAudio.start() // this plays the audio
                        isReleased = false
                    } catch (e: IOException) {
                    }
                }

                findViewById<TextView>(R.id.incoming_call).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.ltCallIncomingButtons).visibility = View.GONE

                findViewById<ConstraintLayout>(R.id.ltPhoneAnswering).visibility = View.VISIBLE
                findViewById<Chronometer>(R.id.chronometerDuration).visibility = View.VISIBLE


                chronometer = findViewById<View>(R.id.chronometerDuration) as Chronometer
                chronometer.base = SystemClock.elapsedRealtime()
                chronometer.start()
                chronometer.onChronometerTickListener = this
            }

            R.id.fabEndCall -> {
                call_value = true
                mp.stop()

                if (!isReleased && mpAudio.isPlaying) {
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
     * Ends the call when the displayed time equals "pref_call_talk_time" seconds (180 by default),
     * built in the format the chronometer shows.
     */
    override fun onChronometerTick(chronometer: Chronometer) {
        //Check if call finish

        val timer = pref.getInt("pref_call_talk_time", 180)

        if (timer >= 60) {
            // For whole minutes, 180 gives "0" + 3 + ":00" = "03:00".
            if (chronometer.text.toString() == "0" + timer / 60 + ":00") {
                if (!isReleased && mpAudio.isPlaying) {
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
            // Under a minute the seconds are appended as they are, so 45 gives "00:45".
            if (chronometer.text.toString() == "00:" + timer) {
                if (!isReleased && mpAudio.isPlaying) {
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
     * Stops ringing, recorded audio and vibration before the default back handling closes the
     * screen.
     */
    override fun onBackPressed() {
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

    /**
     * For scheduled calls this closes every activity of the task's affinity; for other calls it
     * closes only this screen.
     */
    fun finishA() {
        if (call_type == "scheduled") {
            finishAffinity()
        } else {
            finish()
        }

    }

}
