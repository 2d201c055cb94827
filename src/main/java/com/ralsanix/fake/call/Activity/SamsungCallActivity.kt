/*
 * Shows a full-screen incoming-call screen that rings and optionally vibrates according to saved
 * preferences, then counts talk time once the answer button is pressed. onCreate fills the shared
 * companion-object state (database helper, vibrator, preferences, players) before setCallData
 * reads it, so the order of those assignments matters. For scheduled calls, the name, number,
 * photo and audio path come from the database row named by the intent's call_id. Answering stops
 * the ring, swaps the buttons, starts the chronometer and plays the stored audio. The end, deny
 * and tick paths finish the activity and release WakeLocker for scheduled calls.
 */
package com.ralsanix.fake.call.Activity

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

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.CallHistoryDBOpenHelper
import com.ralsanix.fake.call.R
import com.ralsanix.fake.call.WakeLocker

import kotlinx.android.synthetic.main.activity_s7_marshmallow_incoming_call.*

import java.io.IOException

class SamsungCallActivity : AppCompatActivity(), View.OnClickListener, Chronometer.OnChronometerTickListener {

    /**
     * State here is static, so it outlives a single activity instance. The lateinit fields must be
     * assigned in onCreate before any handler or tick reads them.
     */
    companion object {
        lateinit var v: Vibrator
        lateinit var pref: SharedPreferences
        lateinit var mp: MediaPlayer
        lateinit var mpAudio: MediaPlayer
        lateinit var chronometer: Chronometer
        lateinit var db: CallHistoryDBOpenHelper
        lateinit var call_type: String
        var call_value = false
        /**
         * Guards mpAudio so stop and release run at most once per playback; setChronometer clears
         * it after a successful start.
         */
        var isReleased = false
        /**
         * The sentinel "no_photo" means no contact image; it is replaced only when a scheduled
         * call is loaded.
         */
        var photo = "no_photo"
        /**
         * The sentinel "none" means there is no in-call audio, so setChronometer skips playback.
         */
        var audioPath = "none"
        /**
         * Set true on answer so the looping animation listener stops restarting the arrows; reset
         * to false when the call ends.
         */
        var shouldstoptAnimations: Boolean = false
        /**
         * Names the SharedPreferences file from which all ring, vibration and talk-time settings
         * are read.
         */
        private val VERSION_NUMBER = "fake_data"
        lateinit var mAnimationSet: AnimationSet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_s7_marshmallow_incoming_call)
        db = CallHistoryDBOpenHelper(this)
        v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        pref = getSharedPreferences(VERSION_NUMBER, MODE_PRIVATE)

        // Created here but given a data source only after the call is answered, in setChronometer.
        mpAudio = MediaPlayer()
        OnAttachedToWindow()
        setCallData()

        fabAnswerCall.setOnClickListener(this)
        fabDenyCall.setOnClickListener(this)
        fabEndCall.setOnClickListener(this)
        fabDenyCallR.setOnClickListener(this)
        setAnimation()
        // The "fake_call" extra is required, since the non-null assertion throws if it is absent.
        // Only the value "scheduled" loads stored caller data; any other value keeps the layout's
        // defaults.
        call_type = intent.getStringExtra("fake_call")!!
        if (call_type == "scheduled") {
            // A scheduled call also needs "call_id" to look up its saved number, name, image and
            // audio path.
            val call_id = intent.getStringExtra("call_id")!!
            val data = db.getScheduledCall(call_id)

            var caller_id = data.number
            var caller_name = data.name
            photo = data.image

            audioPath = data.audioPath
            // A real photo string is parsed as a Uri and loaded through Glide; otherwise the image
            // view is removed from the layout.
            if (photo != "no_photo") {
                imgContactImage.visibility = View.VISIBLE
                Glide.with(this)
                        .load(Uri.parse(photo))
                        .thumbnail(0.5f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgContactImage)
            } else {
                imgContactImage.visibility = View.GONE
            }
            Log.d("Fakedata", "name is $caller_name")
            tvContactName.text = caller_name
            tvContactNumber.text = caller_id
        }

    }

    private fun setCallData() {
        mp = MediaPlayer()
        val context = this@SamsungCallActivity
        // Can be null when the device has no default ringtone, which changes the fallback chosen
        // below.
        val mNotificationSound = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
        lateinit var mCustomUri: String

        if (mNotificationSound != null) {
            // A saved ringtone preference wins; otherwise the device default is used, or an empty
            // string when neither exists.
            mCustomUri = pref.getString("pref_call_ring_uri", mNotificationSound.toString())!!
        } else {
            mCustomUri = pref.getString("pref_call_ring_uri", "")!!
        }
        // With an empty URI nothing rings and the ring timer never starts, though vibration below
        // can still run.
        if (mCustomUri != "") {
            // Ring time defaults to 15000 ms and is handed to SamsungCallRingTimer together with
            // this activity.
            val mduration = pref.getLong("pref_call_ring_time", 15000)
            val volume = pref.getInt("pref_ring_volume", 5).toFloat()
            // Maps the 0–100 preference onto a logarithmic gain. For the default 5: 1 -
            // ln(95)/ln(100) ≈ 1 - 0.989 = 0.011. For 50: 1 - ln(50)/ln(100) ≈ 0.15.
            val volume1 = (1 - (Math.log((100 - volume.toDouble())) / Math.log(100.00))).toFloat()
            mp.setVolume(volume1, volume1)
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            val ringtoneUri = Uri.parse(mCustomUri)
            var ringtone = RingtoneManager.getRingtone(context, ringtoneUri)
            // If the URI does not resolve to a ringtone, or it fails to open with an IOException,
            // the bundled android_default raw resource plays instead.
            if (ringtone != null) {
                try {
                    mp.setDataSource(this, ringtoneUri)
                } catch (ex: IOException) {
                    val uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.android_default)
                    mp.setDataSource(context, uri)
                }
            } else mp.setDataSource(context, Uri.parse("android.resource://" + packageName + "/" + R.raw.android_default))
            mp.isLooping = true
            // With sound turned off the player still loops silently at zero volume, so the timer
            // and stop logic behave the same.
            if (!pref.getBoolean("pref_call_option_sound", true)) {
                mp.setVolume(0f, 0f)
            }
            // prepare blocks until the source is ready; it must come after setDataSource and
            // before start.
            mp.prepare()
            mp.start()
            SamsungCallRingTimer(mduration, this).start()
        }
        if (pref.getBoolean("pref_call_vibrate_sound", false)) {
            val mDelaytime = 0
            val mStarttime: Long = 100
            val mIntervaltime: Long = 200
            val mEndtime: Long = 300
            val mEndtime1: Long = 400

            // The pattern waits 0 ms, vibrates 100 ms, pauses 200 ms, vibrates 300 ms, then pauses
            // 400 ms.
            val pattern = longArrayOf(mDelaytime.toLong(), mStarttime, mIntervaltime, mEndtime, mEndtime1)
            // Repeat index 0 loops the whole pattern until v.cancel() runs in onClick or
            // onBackPressed.
            v!!.vibrate(pattern, 0)
        }
    }

    /**
     * Reads the file-system path from the DATA column of the first row the resolver returns for
     * the uri, and returns null when the query yields no cursor.
     */
    private fun getPath(uri: Uri): Any? {
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null)
                ?: return null
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
        cursor.moveToFirst()
        val path_value = cursor.getString(column_index)
        cursor.close()
        return path_value
    }

    private fun setAnimation() {
        val context = this
        val animSlideUp = AnimationUtils.loadAnimation(context, R.anim.sam_tooltip_enter)
        animSlideUp.setDuration(1000)
        val animSlideDown = AnimationUtils.loadAnimation(context, R.anim.sam_tooltip_exit)
        animSlideDown.setDuration(1000)
        // AnimationSet(false) lets each of the two 1000 ms child animations keep its own
        // interpolator.
        mAnimationSet = android.view.animation.AnimationSet(false)
        mAnimationSet.addAnimation(animSlideUp)
        mAnimationSet.addAnimation(animSlideDown)
        arrow_right1.startAnimation(mAnimationSet)
        arrow_right2.startAnimation(mAnimationSet)
        arrow_right3.startAnimation(mAnimationSet)
        loading1.startAnimation(mAnimationSet)
        loading2.startAnimation(mAnimationSet)
        loading3.startAnimation(mAnimationSet)
        arrow_left1.startAnimation(mAnimationSet)
        arrow_left2.startAnimation(mAnimationSet)
        arrow_left3.startAnimation(mAnimationSet)
        mAnimationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // Only the right arrows and the loading dots are restarted, so the left arrows
                // play the set once.
                if (!shouldstoptAnimations) {
                    arrow_right1.startAnimation(mAnimationSet)
                    arrow_right2.startAnimation(mAnimationSet)
                    arrow_right3.startAnimation(mAnimationSet)
                    loading1.startAnimation(mAnimationSet)
                    loading2.startAnimation(mAnimationSet)
                    loading3.startAnimation(mAnimationSet)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
        })
    }

    // Show the call over the lock screen and keep the display awake
    public fun OnAttachedToWindow() {
        val window = window
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations for a
        // full-screen call look.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    public override fun onClick(view: View) {
        when (view.id) {
            R.id.fabAnswerCall -> {
                // Vibration and ringing must stop first, or they continue under the in-call
                // screen.
                if (v.hasVibrator()) {
                    v.cancel()
                }
                if (mp.isPlaying) {
                    mp.stop()
                }
                call_value = true

                tvIncoming.visibility = View.GONE
                chronometerDuration.visibility = View.VISIBLE

                loading1.visibility = View.INVISIBLE
                loading2.visibility = View.INVISIBLE
                loading3.visibility = View.INVISIBLE
                shouldstoptAnimations = true
                // Cancelling the set while the flag is true keeps the end listener from restarting
                // the animation.
                mAnimationSet.cancel()

                arrow_left1.clearAnimation()
                arrow_left2.clearAnimation()
                arrow_left3.clearAnimation()
                arrow_right3.clearAnimation()
                arrow_right2.clearAnimation()
                arrow_right1.clearAnimation()

                fabEndCall.visibility = View.VISIBLE
                fabAnswerCall.visibility = View.GONE
                fabDenyCall.visibility = View.GONE

                // With a photo shown, the contact block is pinned to the top of its RelativeLayout
                // to make room.
                if (photo != "no_photo") {
                    val params = contact_info.getLayoutParams() as RelativeLayout.LayoutParams
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    contact_info.setLayoutParams(params)
                }

                arrow_right1.visibility = View.GONE
                arrow_right2.visibility = View.GONE
                arrow_right3.visibility = View.GONE
                arrow_left1.visibility = View.GONE
                arrow_left2.visibility = View.GONE
                arrow_left3.visibility = View.GONE



                val slideRight = AnimationUtils.loadAnimation(this, R.anim.slide_right)
                fabEndCall.startAnimation(slideRight)
                // Fill-after holds the slid position until onAnimationEnd clears the animation and
                // the new constraints take over.
                slideRight.setFillAfter(true)
                slideRight.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        fabEndCall.clearAnimation()

                        rlPhoneAnswering.visibility = View.VISIBLE

                        // Re-anchoring the button in the constraint layout replaces the
                        // animation's temporary translation with a lasting position.
                        val constraintLayout = root_contrains_layout
                        val set = ConstraintSet()
                        set.clone(constraintLayout)

                        // Place the button between the two guidelines
                        set.connect(R.id.fabEndCall, ConstraintSet.START, R.id.guideline, ConstraintSet.END, 0)
                        set.connect(R.id.fabEndCall, ConstraintSet.END, R.id.guideline2, ConstraintSet.START, 0)

                        fabEndCall.visibility = View.VISIBLE
                        set.applyTo(constraintLayout)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })


                // Starts counting and in-call audio only after the view changes above have been
                // made.
                setChronometer()
            }
            R.id.fabDenyCall -> {
                // The deny buttons only stop the ringtone and vibration, because in-call audio
                // never starts before an answer.
                call_value = true
                if (mp.isPlaying) {
                    mp.stop()
                }
                if (v.hasVibrator()) {
                    v.cancel()
                }
                finish()
                if (call_type == "scheduled") {
                    WakeLocker.release()
                }
            }
            R.id.fabDenyCallR -> {
                call_value = true
                if (mp.isPlaying) {
                    mp.stop()
                }
                if (v.hasVibrator()) {
                    v.cancel()
                }
                finish()
                if (call_type == "scheduled") {
                    WakeLocker.release()
                }
            }
            R.id.fabEndCall -> {
                call_value = true
                shouldstoptAnimations = false
                if (v.hasVibrator()) {
                    v.cancel()
                }
                // mp was already stopped on answer, so only the in-call audio is stopped and
                // released here.
                if (!isReleased && mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
                call_value = true
                finish()
                if (call_type == "scheduled") {
                    WakeLocker.release()
                }
            }
        }
    }


    private fun setChronometer() {
        chronometer = findViewById(R.id.chronometerDuration)
        // Setting the base to now makes the display count up from 00:00 at the moment of
        // answering.
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.start()
        chronometer.setOnChronometerTickListener(this)
        if (audioPath != "none") {
            try {
                mpAudio.setDataSource(this, Uri.parse(audioPath))
                mpAudio.setVolume(0.1f, 0.1f)
                // An IOException from setDataSource or prepare is swallowed, so the call continues
                // silently.
                mpAudio.prepare()
                mpAudio.start()
                isReleased = false
            } catch (e: IOException) {
            }
        }
    }

    override fun onChronometerTick(chronometer: Chronometer) {

        // Talk time is in seconds, with a default of 180. The check compares the chronometer's
        // "MM:SS" text, so 180 gives "0" + 3 + ":00" = "03:00".
        val duration = pref.getInt("pref_call_talk_time", 180)
        if (duration >= 60) {
            if (chronometer.text.toString() == ("0" + (duration / 60).toString() + ":00")) {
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
            // Under a minute the target text is "00:" followed by the seconds; for example, 45
            // gives "00:45".
            if (chronometer.text.toString() == ("00:" + (duration).toString())) {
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

    public override fun onBackPressed() {
        if (mp.isPlaying) {
            mp.stop()
        }
        // Back stops whatever is still playing or vibrating before the default back handling
        // finishes the activity.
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

}
