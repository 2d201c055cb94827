/*
 * Shows a simulated incoming call screen that rings and vibrates, then acts like an answered call
 * with a running timer. onCreate sets the window flags and starts the ringtone and optional
 * vibration through setCallData. For "scheduled" calls it also fills in the name, number and photo
 * from the CallHistoryDBOpenHelper record. Tapping or dragging the answer button (onClick,
 * onTouch) stops the ringing, optionally plays the audio at audioPath through mpAudio and starts
 * the chronometer, and onChronometerTick ends the call once the configured talk time is shown. The
 * shared flags call_value and isReleased coordinate the ring timeout and the release of mpAudio
 * across the exit paths, and each of those paths releases WakeLocker for scheduled calls.
 */
package com.ralsanix.fake.call

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Point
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
import android.view.animation.AnimationUtils
import android.widget.Chronometer

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.databinding.ActivityMotoCallBinding

import java.io.IOException

class MotoCallActivity : AppCompatActivity(), Chronometer.OnChronometerTickListener, View.OnClickListener,
    View.OnTouchListener {

    /**
     * Set to true as soon as the user answers or ends the call; the ring timeout in setCallData
     * checks it so that a call already handled is not closed a second time.
     */
    var call_value = false
    /**
     * The value "none" means nothing is played on answer; scheduled calls replace it with the
     * stored record's audio path.
     */
    var audioPath = "none"

    private var presetImage = 0
    private val VERSION_NUMBER = "fake_data"

    lateinit var pref: SharedPreferences
    lateinit var mp: MediaPlayer
    lateinit var mpAudio: MediaPlayer
    lateinit var v: Vibrator
    lateinit var db: CallHistoryDBOpenHelper
    lateinit var call_type: String
    lateinit var chronometer: Chronometer
    lateinit var binding: ActivityMotoCallBinding
    /**
     * Guards mpAudio so that each exit path stops and releases it at most once; it goes back to
     * false whenever playback starts again.
     */
    var isReleased = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMotoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        OnAttachedWindow()
        mpAudio = MediaPlayer()
        db = CallHistoryDBOpenHelper(this)
        pref = getSharedPreferences(VERSION_NUMBER, MODE_PRIVATE)
        v = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Must run after pref and v are assigned on the two lines above, because setCallData reads
        // both.
        setCallData()
        val slide = AnimationUtils.loadAnimation(this, R.anim.slide)
        val fade = AnimationUtils.loadAnimation(this, R.anim.fade)
        binding.tvSwipeUpToAnswer.startAnimation(slide)
        binding.tvSwipeDownToReject.startAnimation(fade)
        binding.fabAnswerCall.startAnimation(slide)
        binding.fabAnswerCall.setOnClickListener(this)
        binding.layoutMotoExtra.fabEndCall.setOnClickListener(this)
        // The "fake_call" extra is required, and the !! throws if the launching intent lacks it;
        // call_type is read again later by finishA and by the exit paths.
        call_type = intent.getStringExtra("fake_call")!!
        if (call_type == "scheduled") {
            val call_id = intent.getStringExtra("call_id")
            // Loads the scheduled record by the "call_id" extra, which must be present for
            // scheduled calls.
            val m = db.getScheduledCall(call_id!!)
            val number = m.number
            val name = m.name
            val photo = m.image
            binding.layoutMotoCallInfo.tvContactName.text = name
            Log.d("GooglePixel ", "photo is $photo")
            binding.layoutMotoCallInfo.tvContactNumber.text = number
            binding.layoutMotoExtra.tvContactName2.text = name
            audioPath = m.audioPath
            // The value "no_photo" selects a letter avatar instead of an image, and that avatar
            // reads name[0], so the name must not be empty.
            if (photo != "no_photo") {
                binding.layoutMotoExtra.ltContactLetter.visibility = View.INVISIBLE
                binding.layoutMotoExtra.imgContactImage2.visibility = View.VISIBLE
                Glide.with(this).load(Uri.parse(photo)).thumbnail(0.5f)
                    .error(R.drawable.gp_default_avatar).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    ).into(binding.layoutMotoCallInfo.imgContactImage)
                Glide.with(this).load(photo).thumbnail(0.5f)
                    .error(R.drawable.gp_default_avatar).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    ).into(binding.layoutMotoExtra.imgContactImage2)
            } else {
                binding.layoutMotoExtra.imgContactImage2.visibility = View.INVISIBLE
                binding.layoutMotoExtra.ltContactLetter.visibility = View.VISIBLE
                val letter = name[0]
                binding.layoutMotoExtra.tvContactLetter.text = letter.toString()
            }
        }
        // The answer button has both a click and a touch listener; onTouch consumes ACTION_DOWN,
        // so the drag gesture drives most interactions.
        binding.fabAnswerCall.setOnTouchListener(this)
    }

    private fun setCallData() {
        mp = MediaPlayer()
        val phoneDefaultUri = RingtoneManager.getActualDefaultRingtoneUri(
            this,
            RingtoneManager.TYPE_RINGTONE
        )
        val ringtone_uri: String
        if (phoneDefaultUri != null) {
            // A saved "pref_call_ring_uri" overrides the system default ringtone; with no default
            // ringtone the fallback is an empty string.
            ringtone_uri = pref.getString("pref_call_ring_uri", phoneDefaultUri.toString())!!
        } else ringtone_uri = pref.getString("pref_call_ring_uri", "")!!
        // When the ringtone URI is empty, nothing rings and the auto-end timer never starts, but
        // vibration below still applies.
        if (ringtone_uri != "") {
            val ringTimeMillis = pref.getLong("pref_call_ring_time", 15000)
            val volume = pref.getInt("pref_ring_volume", 5).toFloat()
            // Maps the 0–100 preference to a logarithmic gain: volume 5 gives ln95/ln100 ≈ 0.989,
            // so gain ≈ 0.011, and volume 50 gives a gain of about 0.15.
            val log1 = (Math.log((100 - volume).toDouble()) / Math.log(100.0)).toFloat()
            mp.setVolume(1 - log1, 1 - log1)
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            val ringtoneUri = Uri.parse(ringtone_uri)
            val r = RingtoneManager.getRingtone(this, ringtoneUri)
            // The bundled R.raw.phobos is played both when RingtoneManager cannot resolve the URI
            // and when setDataSource throws an IOException.
            if (r != null) try {
                mp.setDataSource(this, ringtoneUri)
            } catch (e: IOException) {
                // Fall back to the bundled ringtone
                val fallbackRingtone = Uri.parse(
                    "android.resource://" + packageName + "/"
                            + R.raw.phobos
                )
                mp.setDataSource(this, fallbackRingtone)
            } else mp.setDataSource(this, Uri.parse("android.resource://" + packageName + "/" + R.raw.phobos))
            mp.isLooping = true
            val sound = pref.getBoolean("pref_call_option_sound", true)
            // With sound disabled, the ringtone still loops silently, so the timeout below still
            // runs.
            if (!sound) {
                mp.setVolume(0f, 0f)
            }
            mp.prepare()
            mp.start()
            // Ends the call if it is not picked up within the ring time
            object : CountDownTimer(ringTimeMillis, ringTimeMillis) {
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
        val vibrate = pref.getBoolean("pref_call_vibrate_sound", false)
        if (vibrate) {
            // Waits 0 ms, vibrates 100 ms, pauses 200 ms, vibrates 300 ms and pauses 400 ms,
            // repeating from index 0 until v.cancel() is called.
            v.vibrate(longArrayOf(0, 100, 200, 300, 400), 0)
        }
    }

    /**
     * Resolves a content URI to its MediaStore DATA column from the first row, and returns null
     * when the query itself returns null.
     */
    private fun getPath(uri: Uri): Any? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null)
            ?: return null
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val s = cursor.getString(column_index)
        cursor.close()
        return s
    }

    fun OnAttachedWindow() {
        // Lets the layout extend past the screen insets, show over the lock screen, turn the
        // screen on and keep it awake while the fake call is shown.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    private fun setContactImage() {
        binding.layoutMotoExtra.imgContactImage2.visibility = View.VISIBLE
        var params: ConstraintLayout.LayoutParams
        params = binding.layoutMotoExtra.tvContactName2.layoutParams as ConstraintLayout.LayoutParams
        params.horizontalBias = 0.1f
        binding.layoutMotoExtra.tvContactName2.layoutParams = params
        params =
            binding.layoutMotoCallInfo.tvContactNumber.layoutParams as ConstraintLayout.LayoutParams
        params.horizontalBias = 0.1f
        binding.layoutMotoCallInfo.tvContactNumber.layoutParams = params
        binding.layoutMotoExtra.chronometerDuration.layoutParams = params
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Answers the call by tapping; unlike the drag path in onTouch, it leaves the answer
            // button and call info visible.
            R.id.fabAnswerCall -> {
                call_value = true
                mp.stop()
                if (this.v.hasVibrator()) this.v.cancel()
                if (audioPath != "none") {
                    try {
                        // mpAudio is prepared asynchronously, and the listener starts playback
                        // only once preparation is done.
                        mpAudio.setDataSource(this, Uri.parse(audioPath))
                        mpAudio.setVolume(0.1f, 0.1f)
                        mpAudio.prepareAsync()
                        mpAudio.setOnPreparedListener { mp ->
                            mpAudio.start()
                            isReleased = false
                        }
                    } catch (e: IOException) {
                    }
                }
                binding.layoutMotoCallInfo.tvContactNumber.visibility = View.INVISIBLE
                binding.layoutMotoExtra.chronometerDuration.visibility = View.VISIBLE
                chronometer = binding.layoutMotoExtra.chronometerDuration
                // Setting the base to the current elapsed time makes the display count up from
                // 00:00 for onChronometerTick to compare.
                chronometer.base = SystemClock.elapsedRealtime()
                chronometer.start()
                chronometer.setOnChronometerTickListener(this)
            }
            R.id.fabEndCall -> {
                call_value = true
                // The isPlaying check comes after !isReleased, so it is never called on a player
                // that has already been released here.
                if (!isReleased && mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
                mp.stop()
                finishA()
                if (call_type == "scheduled") WakeLocker.release()
            }
        }
    }

    override fun onBackPressed() {
        // Back stops the ringtone, any answer audio and vibration before the activity closes.
        mp.stop()
        if (!isReleased && mpAudio.isPlaying) {
            mpAudio.stop()
            mpAudio.release()
            isReleased = true
        }
        if (v.hasVibrator()) v.cancel()
        super.onBackPressed()
    }

    override fun onChronometerTick(chronometer: Chronometer) {
        // Compares the chronometer text with the talk time, for example the default of 180 gives
        // mins = 3 and the target "03:00".
        val talkTime = pref.getInt("pref_call_talk_time", 180)
        if (talkTime >= 60) {
            val mins = talkTime / 60
            val timeChecker = "0$mins:00"
            if (chronometer.text.toString() == timeChecker) {
                if (!isReleased && mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
                finishA()
                if (call_type == "scheduled") WakeLocker.release()
            }
        } else {
            // For talk times under a minute the target is seconds only, so 30 gives "00:30".
            val timeChecker: String = "00:" + talkTime
            if (chronometer.text.toString() == timeChecker) {
                if (!isReleased && mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
                finishA()
                if (call_type == "scheduled") WakeLocker.release()
            }
        }
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Handle touch events here...
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        // Masking removes the pointer index bits, so the action can be compared with the plain
        // MotionEvent constants.
        val action = event?.action?.and(MotionEvent.ACTION_MASK)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val y_cord = view!!.y
                // Consume the down event so the following move/up events arrive
                return true
            }
            MotionEvent.ACTION_UP -> {
                val y_cord = view!!.y
                Log.d("TAG", "onTouch: MotionEvent.UP")
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                // event.x is relative to the button, so a release more than 200 px to the right of
                // its left edge counts as answering.
                if (event.x > 200) {

                    call_value = true
                    mp.stop()
                    if (v.hasVibrator()) v.cancel()
                    if (audioPath != "none") {
                        // reset returns a player that may already hold a data source to its idle
                        // state, so that setDataSource is accepted.
                        mpAudio.reset()
                        try {
                            mpAudio.setDataSource(this@MotoCallActivity, Uri.parse(audioPath))
                            mpAudio.setVolume(0.1f, 0.1f)
                            mpAudio.prepare()
                            mpAudio.start()
                            isReleased = false
                        } catch (e: IOException) {
                            // On IOException the player is released and isReleased is set, so
                            // later exit paths skip stop and release.
                            mpAudio.release()
                            isReleased = true
                        } catch (e: IllegalStateException) {
                            mpAudio.reset()
                        }
                    }
                    binding.fabAnswerCall.visibility = View.INVISIBLE
                    binding.layoutMotoCallInfo.callInfo.visibility = View.GONE
                    binding.layoutMotoExtra.rlPhoneAnswering.visibility = View.VISIBLE
                    binding.layoutMotoCallInfo.tvContactNumber.visibility =
                        View.INVISIBLE
                    binding.layoutMotoExtra.chronometerDuration.visibility =
                        View.VISIBLE
                    chronometer = binding.layoutMotoExtra.chronometerDuration
                    chronometer.base = SystemClock.elapsedRealtime()
                    chronometer.start()
                    chronometer.setOnChronometerTickListener(this)
                } else if (event.y <= 0) {

                    call_value = true
                    if (v.hasVibrator()) v.cancel()
                    if (!isReleased && mpAudio.isPlaying) {
                        mpAudio.stop()
                        mpAudio.release()
                        isReleased = true
                    }
                    mp.stop()
                    finishA()
                    if (call_type == "scheduled") WakeLocker.release()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                binding.fabAnswerCall.clearAnimation()
                binding.tvSwipeUpToAnswer.clearAnimation()
                binding.tvSwipeDownToReject.clearAnimation()
                binding.tvSwipeDownToReject.visibility = View.GONE
                binding.tvSwipeUpToAnswer.visibility = View.GONE
                Log.d("TAG", "onTouch event y" + event.y + "event.x " + event.x)
                // Moves the button to the finger's screen y at once, because a duration of 0 skips
                // animation.
                view?.animate()?.y(0f + event.rawY)?.setDuration(0)?.start()
                // A finger at or below the button's top edge shows a white card with a fully
                // transparent filter; above it, the card turns green700 and the icon is tinted
                // white.
                if (event.y >= 0) {
                    binding.fabAnswerCall.setCardBackgroundColor(
                        resources.getColor(
                            R.color.colorWhite
                        )
                    )
                    binding.ivPhoneAnswer.setColorFilter(Color.argb(0, 255, 0, 0))
                } else {
                    binding.fabAnswerCall.setCardBackgroundColor(
                        resources.getColor(
                            R.color.green700
                        )
                    )
                    binding.ivPhoneAnswer.setColorFilter(Color.argb(255, 255, 255, 255))
                }
            }
        }
        // Only ACTION_DOWN returns true; UP and MOVE return false after handling.
        return false
    }

    fun finishA() {

        // Scheduled calls close the whole task affinity with finishAffinity, while other calls
        // close only this activity.
        if (call_type == "scheduled") finishAffinity() else finish()
    }
}
