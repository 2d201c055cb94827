/*
 * Shows a full-screen fake incoming call, rings and vibrates according to saved preferences, and
 * then plays out the answered call. onCreate sets the window flags and starts the ringtone and its
 * timeout through setCallData. It then wires the touch and click handlers and, for scheduled
 * calls, fills in the name, number and photo from the call history database. Swiping the phone
 * icon right answers through initOnGoingCall, which plays optional recorded audio and starts a
 * chronometer whose ticks end the call at the talk-time limit. Swiping left, pressing back or
 * pressing the end button close the screen instead. Player, vibrator, preferences and call flags
 * sit in the companion object, so every instance of the activity shares them.
 */
package com.ralsanix.fake.call.Activity

import android.annotation.SuppressLint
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
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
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

import java.io.IOException
import kotlin.math.abs
import kotlin.math.ln

class AndroidNougatCallActivity : AppCompatActivity(), View.OnClickListener, View.OnTouchListener,
    Chronometer.OnChronometerTickListener {

    lateinit var ivAnimation: ImageView
    lateinit var animCallStatusPulse: Animation
    lateinit var chronometer: Chronometer
    lateinit var ivHoldCall: ImageView
    /**
     * X position recorded on ACTION_DOWN over the phone icon; the swipe distance on ACTION_UP is
     * measured from it.
     */
    var handleTouch = 0f

    companion object {
        private val VERSION_NUMBER = "fake_data"
        /**
         * Value of the "fake_call" extra. "scheduled" makes each end path also release WakeLocker,
         * and makes the ring timeout close the whole task through finishAffinity.
         */
        lateinit var call_type: String
        /**
         * Set true once a swipe passes the threshold, so the ring timeout does not finish a call
         * that was already answered or rejected.
         */
        var call_value: Boolean = false
        lateinit var db: CallHistoryDBOpenHelper
        /**
         * Guards mpAudio against a second stop and release; each end path sets it after releasing,
         * and the prepared listener clears it.
         */
        var isReleased: Boolean = false
        /**
         * Ringtone player, created fresh in each setCallData call.
         */
        lateinit var mp: MediaPlayer
        var mpAudio: MediaPlayer? = null
        lateinit var pref: SharedPreferences
        lateinit var v: Vibrator
        /**
         * "none" means the scheduled call has no recorded audio to play once answered.
         */
        var audioPath: String = "none"
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_android_nougat_call)
        Log.d("AlarmReceiver", "nougat")
        mpAudio = MediaPlayer()
        call_value = false
        // Must be loaded before setCallData, which reads the ring, volume and vibrate preferences
        // from it.
        pref = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)
        v = getSystemService(VIBRATOR_SERVICE) as Vibrator

        OnAttachedToWindow()
        db = CallHistoryDBOpenHelper(this)
        // Runs before call_type is assigned below; the timer only reads call_type through finishA
        // when its countdown ends.
        setCallData()

        ivAnimation = findViewById<ImageView>(R.id.ivRingAnimation)
        animCallStatusPulse = AnimationUtils.loadAnimation(this, R.anim.call_pulse_anim)
        val animCallStatusPulseBottom = AnimationUtils.loadAnimation(this, R.anim.call_anim_in_bottom)

        ivAnimation.startAnimation(animCallStatusPulse)

        // The pulse and slide-in animations start each other when they end, so they alternate
        // until clearAnimation stops them.
        animCallStatusPulse.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationEnd(animation: Animation) {
                ivAnimation.startAnimation(animCallStatusPulseBottom)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {

            }
        })

        animCallStatusPulseBottom.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationEnd(animation: Animation) {
                ivAnimation.startAnimation(animCallStatusPulse)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationStart(animation: Animation) {

            }
        })

        findViewById<ImageView>(R.id.ivPhone).setOnClickListener(this)
        // Touch listeners go on three views, but onTouch only acts on ivPhone.
        findViewById<ImageView>(R.id.btnReject).setOnTouchListener(this)
        findViewById<ImageView>(R.id.btnAnswer).setOnTouchListener(this)
        findViewById<ImageView>(R.id.ivPhone).setOnTouchListener(this)
        findViewById<ImageButton>(R.id.fabEndCall).setOnClickListener(this)


        // The extra is required; the !! throws if the launching intent lacks it.
        call_type = intent.getStringExtra("fake_call")!!

        if (call_type == "scheduled") {
            val sCallID = intent.getStringExtra("call_id")!!

            val scheduledCall = db.getScheduledCall(sCallID)

            val number = scheduledCall.number
            val name = scheduledCall.name
            val image = scheduledCall.image
            audioPath = scheduledCall.audioPath

            // "no_photo" keeps the default avatar visible and skips loading an image.
            if (image != "no_photo") {
                findViewById<ImageView>(R.id.ivDefaultAvatar).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.imgContactImage).visibility = View.VISIBLE

                Glide.with(this).load(Uri.parse(image)).thumbnail(0.5f).diskCacheStrategy(
                    DiskCacheStrategy.ALL
                ).into(findViewById<ImageView>(R.id.imgContactImage))
            }

            findViewById<TextView>(R.id.tvContactName).text = name
            findViewById<TextView>(R.id.tvContactNumber).text = number
        }

    }

    /**
     * Picks and starts the ringtone, arms a timer that ends an unanswered call, and starts
     * vibration if enabled.
     */
    private fun setCallData() {

        mp = MediaPlayer()
        val defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE)
        val contactRingTone: String
        // A saved URI wins. Otherwise it falls back to the system default ringtone, or to an empty
        // string when the device has none.
        if (defaultRingtoneUri != null) contactRingTone = pref.getString("pref_call_ring_uri", defaultRingtoneUri.toString())!!
        else contactRingTone = pref.getString("pref_call_ring_uri", "")!!
        // An empty ringtone means no ringing and no timeout timer; vibration below still runs.
        if (contactRingTone != "") {
            var interval = pref.getLong("pref_call_ring_time", 15000)
            val volume = pref.getInt("pref_ring_volume", 5).toFloat()
            val invertedVolume = 100 - volume
            // Maps the 0–100 setting onto a logarithmic curve. The default 5 gives 1 −
            // ln(95)/ln(100) ≈ 0.011, and 50 gives about 0.15.
            val ring_vol = 1 - ln(invertedVolume.toDouble()) / ln(100.0)
            mp.setVolume(ring_vol.toFloat(), ring_vol.toFloat())
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            val ringToneUri = Uri.parse(contactRingTone)
            // A URI that RingtoneManager cannot open falls back to the bundled ringtone resource.
            val checkObj = RingtoneManager.getRingtone(this, ringToneUri)
            if (checkObj != null) {
                try {
                    mp.setDataSource(this, ringToneUri)
                } catch (ex: IOException) {
                    val default_ringtone =
                        Uri.parse("android.resource://" + this.packageName + "/" + R.raw.google_ringtone)
                    mp.setDataSource(this, default_ringtone)
                }

            } else mp.setDataSource(this, Uri.parse("android.resource://" + this.packageName + "/" + R.raw.google_ringtone))
            mp.isLooping = true
            val playSound = pref.getBoolean("pref_call_option_sound", true)
            // With sound off the player still runs at zero volume, so the timeout timer below is
            // still armed.
            if (!playSound) {
                mp.setVolume(0f, 0f)
            }
            mp.prepare()
            mp.start()
            // Stops ringing once the configured ring time has elapsed
            val timer = object : CountDownTimer(interval, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                // After an answer or rejection, call_value is true and the timeout does nothing.
                override fun onFinish() {
                    if (call_value) return
                    mp.stop()
                    if (v.hasVibrator()) {
                        v.cancel()
                    }
                    finishA()
                }
            }
            timer.start()
        }


        val vibrateSound = pref.getBoolean("pref_call_vibrate_sound", false)
        if (vibrateSound) {
            // The pattern alternates off and on durations: 0 ms off, 100 on, 200 off, 300 on, 400
            // off. Repeat index 0 loops it until v.cancel().
            var mVibratePattern = longArrayOf(0, 100, 200, 300, 400)
            v.vibrate(mVibratePattern, 0)
        }

    }

    /**
     * Reads the DATA column of the first row the content resolver returns for the URI. It returns
     * null when the query itself returns null.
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


    /**
     * A plain method called from onCreate, not the framework callback. It sets its flags before
     * the layout's views are used.
     */
    fun OnAttachedToWindow() {

        //Let the window extend outside the screen bounds
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        //supposed to show on top of lock screen
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )

        //wake the screen and keep it on
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

    }

    /**
     * The end-call button stops and releases any playing recorded audio, stops vibration and
     * closes this activity only.
     */
    override fun onClick(view: View) {
        when {
            view.id == R.id.fabEndCall -> {
                if (!isReleased) {
                    if (mpAudio?.isPlaying == true) {
                        mpAudio?.stop()
                        mpAudio?.release()
                        isReleased = true
                        mpAudio = null
                    }
                }

                if (v.hasVibrator()) {
                    v.cancel()
                }
                finish()

                if (call_type == "scheduled")
                    WakeLocker.release()
            }
        }
    }

    /**
     * Stops ringing and any playing recorded audio and vibration before the default back handling
     * closes the screen.
     */
    override fun onBackPressed() {
        mp.stop()

        if (!isReleased) {
            if (mpAudio?.isPlaying == true) {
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

    /**
     * Handles only the phone icon. The horizontal distance between press and release decides
     * between answering, rejecting or restoring the idle state.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (view.id) {
            R.id.ivPhone -> {
                // Any event on the icon, including the initial press, swaps it for the action
                // layout and stops the pulse animation.
                findViewById<ImageView>(R.id.ivPhone).visibility = View.GONE
                ivAnimation.clearAnimation()
                ivAnimation.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.layoutPhoneActions).visibility = View.VISIBLE
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        handleTouch = event.x
                    }

                    MotionEvent.ACTION_UP -> {
                        // Swiping far enough to the right answers, to the left rejects
                        val xDiff = event.x - handleTouch
                        // Example: pressing at x = 100 and releasing at x = 300 gives xDiff = 200,
                        // which answers. Releasing at x = −100 gives −200, which rejects.
                        // Releasing at x = 200 gives 100, which restores the icon.
                        if (abs(xDiff) > 150) {
                            if (v.hasVibrator()) {
                                v.cancel()
                            }
                            call_value = true
                            if (xDiff > 0) {
                                findViewById<ImageView>(R.id.btnAnswer).background =
                                    this.resources.getDrawable(R.drawable.bg_answer_android7)
                                findViewById<ImageView>(R.id.btnAnswer).setColorFilter(this.resources.getColor(R.color.colorWhite))
                                mp.stop()
                                initOnGoingCall()
                            } else {
                                findViewById<ImageView>(R.id.btnReject).background =
                                    this.resources.getDrawable(R.drawable.bg_reject_android7)
                                findViewById<ImageView>(R.id.btnReject).setColorFilter(this.resources.getColor(R.color.colorWhite))
                                mp.stop()
                                finish()

                                if (call_type == "scheduled")
                                    WakeLocker.release()
                            }
                        } else {
                            // A short swipe puts back the icon and restarts the animation loop, so
                            // the user can try again.
                            findViewById<ImageView>(R.id.ivPhone).visibility = View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.layoutPhoneActions).visibility = View.GONE
                            ivAnimation.startAnimation(animCallStatusPulse)
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Switches the screen to an ongoing call, optionally playing recorded audio quietly, and
     * starts the duration chronometer that drives the talk-time limit.
     */
    private fun initOnGoingCall() {

        if (audioPath != "none") {

            try {
                // IOException drops the player, so the later null-safe calls do nothing.
                // IllegalStateException resets the player and sets the source again.
                mpAudio?.setDataSource(this, Uri.parse(audioPath))
            } catch (e: IOException) {
                mpAudio?.release()
                mpAudio = null
            } catch (e: IllegalStateException) {
                mpAudio?.reset()
                mpAudio?.setDataSource(this, Uri.parse(audioPath))
            }

            mpAudio?.setVolume(0.1f, 0.1f)
            // Preparation is asynchronous; playback starts in the prepared listener, which also
            // marks the player as not released.
            mpAudio?.prepareAsync()

            mpAudio?.setOnPreparedListener {
                it?.start()
                isReleased = false
            }
        }
        findViewById<ConstraintLayout>(R.id.layoutPhoneActions).visibility = View.GONE
        findViewById<ImageButton>(R.id.fabEndCall).visibility = View.VISIBLE
        findViewById<Chronometer>(R.id.chronometerDuration).visibility = View.VISIBLE
        ivHoldCall = findViewById<ImageView>(R.id.btnHoldCall) as ImageView
        ivHoldCall.visibility = View.VISIBLE
        chronometer = findViewById<Chronometer>(R.id.chronometerDuration)
        // Starts counting from zero at the moment of answering; onChronometerTick compares the
        // displayed text against the limit.
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.start()
        chronometer.onChronometerTickListener = this

    }

    /**
     * Ends the call when the displayed duration equals the talk-time preference. For example, the
     * default 180 seconds gives minutes = 3, so the call ends when the text reads "03:00".
     */
    override fun onChronometerTick(chronometer: Chronometer) {

        val max_talk_time = pref.getInt("pref_call_talk_time", 180)
        if (max_talk_time >= 60) {
            val minutes = max_talk_time / 60
            if (chronometer.text.toString() == "0$minutes:00") {

                if (!isReleased) {
                    if (mpAudio?.isPlaying == true) {
                        mpAudio?.stop()
                        mpAudio?.release()
                        isReleased = true
                        mpAudio = null
                    }
                }

                finish()
                if (call_type == "scheduled")
                    WakeLocker.release()
            }
        } else {
            // Limits under a minute compare against seconds; for example, 30 ends the call at
            // "00:30".
            if (chronometer.text.toString() == "00:$max_talk_time") {

                if (!isReleased) {
                    if (mpAudio?.isPlaying == true) {
                        mpAudio?.stop()
                        mpAudio?.release()
                        isReleased = true
                        mpAudio = null
                    }
                }
                finish()
                if (call_type == "scheduled")
                    WakeLocker.release()
            }
        }
    }

    /**
     * Called when the ring times out. Scheduled calls close every activity in the task; other
     * calls close only this one.
     */
    fun finishA() {

        if (call_type == "scheduled")
            finishAffinity()
        else
            finish()
    }

}
