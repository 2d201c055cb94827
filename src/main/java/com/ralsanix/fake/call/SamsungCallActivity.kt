/*
 * Shows a full-screen simulated incoming call that wakes and unlocks the screen, rings with a
 * looping ringtone and optional vibration chosen from shared preferences, and animates swipe
 * arrows until the user acts. For "scheduled" calls, onCreate fills name, number and photo from
 * CallHistoryDBOpenHelper and remembers a recorded audio path. Answering stops the ring, swaps the
 * buttons, starts a chronometer and may play that clip through a second MediaPlayer. The call ends
 * on a button press, a back press, or when the chronometer text reaches the preferred talk time.
 * All state sits in companion-object fields shared by every instance, so onCreate must assign
 * pref, v, db and mpAudio before any click or tick handler touches them.
 */
package com.ralsanix.fake.call

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.os.Vibrator
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.Chronometer
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.net.toUri

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.databinding.ActivityS7MarshmallowIncomingCallBinding

import java.io.IOException

class SamsungCallActivity : AppCompatActivity(), View.OnClickListener,
    Chronometer.OnChronometerTickListener {

    lateinit var binding: ActivityS7MarshmallowIncomingCallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setAnimation and the click wiring below, which reach
        // views through it.
        binding = ActivityS7MarshmallowIncomingCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // These companion fields are assigned first because setCallData, called a few lines later,
        // already reads pref and v.
        db = CallHistoryDBOpenHelper(this@SamsungCallActivity)
        v = getSystemService(VIBRATOR_SERVICE) as Vibrator
        pref = getSharedPreferences(
            VERSION_NUMBER, MODE_PRIVATE
        )
        mpAudio = MediaPlayer()
        // Reset on each launch because companion values outlive the previous activity instance.
        call_value = false
        OnAttachedToWindow()
        setCallData()
        binding.layoutS7PhoneActionsNormal.fabAnswerCall.setOnClickListener(this@SamsungCallActivity)
        binding.layoutS7PhoneActionsNormal.fabDenyCall.setOnClickListener(this@SamsungCallActivity)
        binding.layoutS7PhoneActionsNormal.fabEndCall.setOnClickListener(this@SamsungCallActivity)
        binding.layoutS7PhoneExtraActions.fabDenyCallR.setOnClickListener(this@SamsungCallActivity)
        setAnimation()
        // The `!!` throws NullPointerException if the launching intent has no "fake_call" extra;
        // call_type is later read by finishA and every end-of-call path.
        call_type = intent.getStringExtra("fake_call")!!
        if (call_type == "scheduled") {
            val callId = intent.getStringExtra("call_id")
            val details = db.getScheduledCall(callId!!)
            val number = details.number
            val name = details.name
            // photo and audioPath stay in the companion for the answer handler and setChronometer;
            // for non-scheduled calls they keep whatever value an earlier instance left, starting
            // as "no_photo" and "none".
            photo = details.image
            audioPath = details.audioPath
            if (photo != "no_photo") {
                binding.imgContactImage.visibility=View.VISIBLE
                Glide.with(this).load(photo.toUri())
                    .thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.imgContactImage)
            } else {
                binding.imgContactImage.visibility=View.GONE
            }
            Log.d("Fakedata", "name is $name")
            binding.tvContactName.text = name
            binding.tvContactNumber.text = number
        }
    }

    private fun setCallData() {
        mp = MediaPlayer()
        val context: Context = this@SamsungCallActivity
        // Null when the device has no default ringtone, which changes the preference fallback
        // below.
        var uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
        val uriDefText = uri?.toString()
        // With a system default the saved preference falls back to it; without one it falls back
        // to "", which skips the ring sound and the ring timer entirely.
        val uriText = if (uri != null) pref.getString("pref_call_ring_uri", uriDefText)!! else pref
            .getString("pref_call_ring_uri", "")!!
        if (uriText != "") {
            val callDur = pref.getLong("pref_call_ring_time", 15000)
            val volume = pref.getInt("pref_ring_volume", 5)
                .toFloat()
            // Maps the 0–99 volume preference onto a logarithmic gain: 5 gives 1 - ln95/ln100 ≈
            // 0.011, 50 gives ≈ 0.15, 99 gives 1.0.
            val currVolume = (1 - Math.log(100 - volume.toDouble()) / Math.log(100.0)).toFloat()
            mp.setVolume(currVolume, currVolume)
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            uri = uriText.toUri()
            // getRingtone returns null when the uri cannot be resolved, in which case the bundled
            // R.raw.phobos sound is used instead.
            val ringtone = RingtoneManager.getRingtone(context, uri)
            if (ringtone != null) {
                try {
                    mp.setDataSource(this@SamsungCallActivity, uri)
                } catch (e: IOException) {
                    val raw = "android.resource://$packageName/" + R.raw.phobos
                    uri = raw.toUri()
                    mp.setDataSource(context, uri)
                }
            } else mp.setDataSource(context, "android.resource://$packageName/${R.raw.phobos}".toUri())
            mp.isLooping = true
            // Muting only zeroes the gain, so the player and the ring timer still run as if sound
            // were on.
            if (!pref.getBoolean("pref_call_option_sound", true)) {
                mp.setVolume(0f, 0f)
            }
            // prepare is synchronous, so start can follow directly.
            mp.prepare()
            mp.start()
            // Runs for callDur milliseconds, 15000 by default, and receives this activity.
            val callTimer = SamsungCallRingTimer(callDur, this@SamsungCallActivity)
            callTimer.start()
        }
        // Vibration is independent of the ringtone branch; the pattern waits 0 ms, vibrates 100,
        // pauses 200, vibrates 300, pauses 400, and repeat index 0 loops it until v.cancel().
        if (pref.getBoolean("pref_call_vibrate_sound", false)) {
            val pattern = longArrayOf(0, 100, 200, 300, 400)
            v.vibrate(pattern, 0)
        }
    }

    /**
     * Queries the DATA column for the given content uri and returns the first row's value, or null
     * when the resolver returns no cursor.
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
     * The enter and exit tooltip animations, 1000 ms each, are grouped without a shared
     * interpolator, and one set instance drives all nine views.
     */
    private fun setAnimation() {
        val animationRightToLeft =
            AnimationUtils.loadAnimation(this@SamsungCallActivity, R.anim.sam_tooltip_enter)
        animationRightToLeft.duration = 1000
        val animationLeftToRight =
            AnimationUtils.loadAnimation(this@SamsungCallActivity, R.anim.sam_tooltip_exit)
        animationLeftToRight.duration = 1000
        mAnimationSet = AnimationSet(false)
        mAnimationSet.addAnimation(animationRightToLeft)
        mAnimationSet.addAnimation(animationLeftToRight)
        binding.layoutS7PhoneActionsNormal.arrowRight1.startAnimation(mAnimationSet)
        binding.layoutS7PhoneActionsNormal.arrowRight2.startAnimation(mAnimationSet)
        binding.layoutS7PhoneActionsNormal.arrowRight3.startAnimation(mAnimationSet)
        binding.loading1.startAnimation(mAnimationSet)
        binding.loading2.startAnimation(mAnimationSet)
        binding.loading3.startAnimation(mAnimationSet)
        binding.layoutS7PhoneActionsNormal.arrowLeft1.startAnimation(mAnimationSet)
        binding.layoutS7PhoneActionsNormal.arrowLeft2.startAnimation(mAnimationSet)
        binding.layoutS7PhoneActionsNormal.arrowLeft3.startAnimation(mAnimationSet)
        // On each end the set is restarted on the right arrows and loading dots unless answering
        // has set shouldstoptAnimations; the left arrows get only the first run.
        mAnimationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (!shouldstoptAnimations) {
                    binding.layoutS7PhoneActionsNormal.arrowRight1.startAnimation(mAnimationSet)
                    binding.layoutS7PhoneActionsNormal.arrowRight2.startAnimation(mAnimationSet)
                    binding.layoutS7PhoneActionsNormal.arrowRight3.startAnimation(mAnimationSet)
                    binding.loading1.startAnimation(mAnimationSet)
                    binding.loading2.startAnimation(mAnimationSet)
                    binding.loading3.startAnimation(mAnimationSet)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * The window flags let the call screen extend behind the system bars, appear over the lock
     * screen, turn the display on and keep it on while ringing.
     */
    fun OnAttachedToWindow() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Dispatches the four call buttons; every path that ends the call stops vibration, finishes
     * through finishA and, for scheduled calls, releases WakeLocker.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.fabDenyCall) {
            call_value = true
            if (mp.isPlaying) {
                mp.stop()
            }
            if (v.hasVibrator()) {
                v.cancel()
            }
            finishA()
            if (call_type == "scheduled") {
                WakeLocker.release()
            }
        } else if (view.id == R.id.fabDenyCallR) {
            call_value = true
            shouldstoptAnimations = false
            if (v.hasVibrator()) {
                v.cancel()
            }
            // isReleased keeps mpAudio from being stopped and released twice across this handler,
            // fabEndCall, the chronometer and back.
            if (!isReleased) {
                if (mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
            }
            finishA()
            if (call_type == "scheduled") {
                WakeLocker.release()
            }
        } else if (view.id == R.id.fabAnswerCall) {
            if (v.hasVibrator()) {
                v.cancel()
            }
            if (mp.isPlaying) {
                mp.stop()
            }
            call_value = true
            binding.tvIncoming.visibility=View.GONE
            binding.chronometerDuration.visibility=View.VISIBLE
            binding.loading1.visibility=View.INVISIBLE
            binding.loading2.visibility=View.INVISIBLE
            binding.loading3.visibility=View.INVISIBLE
            // Must be set before cancel so the set's onAnimationEnd listener does not restart the
            // arrows.
            shouldstoptAnimations = true
            mAnimationSet.cancel()
            binding.layoutS7PhoneActionsNormal.arrowLeft1.clearAnimation()
            binding.layoutS7PhoneActionsNormal.arrowLeft2.clearAnimation()
            binding.layoutS7PhoneActionsNormal.arrowLeft3.clearAnimation()
            binding.layoutS7PhoneActionsNormal.arrowRight3.clearAnimation()
            binding.layoutS7PhoneActionsNormal.arrowRight2.clearAnimation()
            binding.layoutS7PhoneActionsNormal.arrowRight1.clearAnimation()
            binding.layoutS7PhoneActionsNormal.fabEndCall.visibility=View.VISIBLE
            binding.layoutS7PhoneActionsNormal.fabAnswerCall.visibility=View.GONE
            binding.layoutS7PhoneActionsNormal.fabDenyCall.visibility=View.GONE
            // With a photo shown, the contact details move to the top of the screen to make room
            // for it.
            if (photo != "no_photo") {
                val relativeParams = binding.contactInfo.layoutParams as RelativeLayout.LayoutParams
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                binding.contactInfo.layoutParams = relativeParams
            }
            binding.layoutS7PhoneActionsNormal.arrowRight1.visibility=View.GONE
            binding.layoutS7PhoneActionsNormal.arrowRight2.visibility=View.GONE
            binding.layoutS7PhoneActionsNormal.arrowRight3.visibility=View.GONE
            binding.layoutS7PhoneActionsNormal.arrowLeft1.visibility=View.GONE
            binding.layoutS7PhoneActionsNormal.arrowLeft2.visibility=View.GONE
            binding.layoutS7PhoneActionsNormal.arrowLeft3.visibility=View.GONE
            val animSlide = AnimationUtils.loadAnimation(this, R.anim.slide_right)
            binding.layoutS7PhoneActionsNormal.fabEndCall.startAnimation(animSlide)
            animSlide.fillAfter = true
            animSlide.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                // After the slide finishes, the answering actions appear and fabEndCall is
                // re-constrained between guideline and guideline2.
                override fun onAnimationEnd(animation: Animation) {
                    binding.layoutS7PhoneActionsNormal.fabEndCall.clearAnimation()
                    binding.layoutS7PhoneExtraActions.rlPhoneAnswering.visibility=View.VISIBLE
                    val set = ConstraintSet()
                    val layout = binding.rootContrainsLayout
                    set.clone(layout)
                    set.connect(R.id.fabEndCall, ConstraintSet.START, R.id.guideline, ConstraintSet.END, 0)
                    set.connect(R.id.fabEndCall, ConstraintSet.END, R.id.guideline2, ConstraintSet.START, 0)
                    binding.layoutS7PhoneActionsNormal.fabEndCall.visibility=View.VISIBLE
                    set.applyTo(layout)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            setChronometer()
        } else if (view.id == R.id.fabEndCall) {
            call_value = true
            // Cleared so a later instance, which shares this companion flag, starts with its arrow
            // loop enabled.
            shouldstoptAnimations = false
            if (v.hasVibrator()) {
                v.cancel()
            }
            if (!isReleased) {
                if (mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
            }
            finishA()
            if (call_type == "scheduled") {
                WakeLocker.release()
            }
        }
    }

    /**
     * Setting base to the current elapsed time makes the display start at 00:00.
     */
    private fun setChronometer() {
        chronometer=binding.chronometerDuration
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.start()
        chronometer.onChronometerTickListener = this@SamsungCallActivity
        // "none" means no recorded clip; playback starts only once async preparation completes, at
        // low 0.1 gain.
        if (audioPath != "none") {
            try {
                mpAudio.setDataSource(this@SamsungCallActivity, audioPath.toUri())
                mpAudio.setVolume(0.1f, 0.1f)
                mpAudio.prepareAsync()
                mpAudio.setOnPreparedListener {
                    mpAudio.start()
                    isReleased = false
                }
            } catch (e: IOException) {
            }
        }
    }

    /**
     * Compares the chronometer's text with the talk-time preference in seconds, 180 by default and
     * read on every tick: 180 gives minutes 3 and ends at "03:00", 45 ends at "00:45", and 90 ends
     * at "01:00" because only whole minutes are matched.
     */
    override fun onChronometerTick(chronometer: Chronometer) {
        val talkTime = pref.getInt("pref_call_talk_time", 180)
        if (talkTime >= 60) {
            val minutes = talkTime / 60
            if (chronometer.text.toString() == "0$minutes:00") {
                if (!isReleased) {
                    if (mpAudio.isPlaying) {
                        mpAudio.stop()
                        mpAudio.release()
                        isReleased = true
                    }
                }
                finishA()
                if (call_type == "scheduled") {
                    WakeLocker.release()
                }
            }
        } else {
            if (chronometer.text.toString() == "00:$talkTime") {
                if (!isReleased) {
                    if (mpAudio.isPlaying) {
                        mpAudio.stop()
                        mpAudio.release()
                        isReleased = true
                    }
                }
                finishA()
                if (call_type == "scheduled") {
                    WakeLocker.release()
                }
            }
        }
    }

    /**
     * Stops the ring, the recorded clip and vibration before the default back handling closes the
     * screen.
     */
    public override fun onBackPressed() {
        if (mp.isPlaying) {
            mp.stop()
        }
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
     * Scheduled calls close every activity in the task's affinity; other calls close only this
     * screen.
     */
    fun finishA() {
        if (call_type == "scheduled") {
            finishAffinity()
        } else {
            finish()
        }
    }

    companion object {
        /**
         * Name of the private SharedPreferences file holding all call settings.
         */
        private const val VERSION_NUMBER = "fake_data"
        lateinit var pref: SharedPreferences
        lateinit var mp: MediaPlayer
        lateinit var mpAudio: MediaPlayer
        /**
         * True only after answering; stops the arrow animation loop.
         */
        var shouldstoptAnimations = false
        lateinit var mAnimationSet: AnimationSet
        /**
         * Set true once any button has handled the call.
         */
        var call_value = false
        lateinit var v: Vibrator
        lateinit var db: CallHistoryDBOpenHelper
        lateinit var call_type: String
        lateinit var chronometer: Chronometer
        /**
         * True after mpAudio has been released; set back to false when a clip starts playing.
         */
        var isReleased = false
        var audioPath = "none"
        var photo="no_photo"
    }
}
