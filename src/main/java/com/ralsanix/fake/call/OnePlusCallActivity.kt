/*
 * Shows a full-screen simulated incoming call that rings and vibrates, can be answered or
 * rejected, then optionally plays a recorded voice while a timer runs. onCreate sets the window
 * flags, reads preferences and starts ringing through setCallData; for "scheduled" calls it also
 * loads the name, number, photo and audio from CallHistoryDBOpenHelper. Answering stops the ring
 * and starts the chronometer, whose ticks close the screen once the configured talk time shows.
 * Rejecting, pressing back or the ring timeout stop the players and the vibrator. The shared
 * call_value flag keeps the timeout from closing a call already handled, and isReleased keeps
 * mpAudio from being stopped or released twice.
 */
package com.ralsanix.fake.call

import android.content.Context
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
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Chronometer

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.databinding.ActivityOnePlusBinding
import com.ralsanix.fake.call.model.CallDetails

import java.io.IOException

class OnePlusCallActivity : AppCompatActivity(), Chronometer.OnChronometerTickListener,
    View.OnClickListener,
    View.OnTouchListener {
    /**
     * Name of the SharedPreferences file that every ring, volume, vibration and talk-time setting
     * below is read from.
     */
    private val VERSION_NUMBER = "fake_data"

    /**
     * Set to true once the call is answered or rejected; the ring timeout in setCallData checks it
     * so that it only ends a call nobody acted on.
     */
    var call_value = false
    lateinit var mp: MediaPlayer
    /**
     * Plays audioPath after the call is answered; it is created empty here and only gets a data
     * source when audioPath is not "none".
     */
    lateinit var mpAudio: MediaPlayer
    /**
     * True once mpAudio has been released; every stop/release path checks it first, because a
     * released MediaPlayer throws on further use.
     */
    var isReleased = false
    lateinit var pref: SharedPreferences
    lateinit var chronometer: Chronometer
    private var presetImage = 0
    /**
     * "none" means there is no voice to play; only a scheduled call replaces it, with the stored
     * audio path.
     */
    var audioPath = "none"
    var device = "none"
    lateinit var binding: ActivityOnePlusBinding
    lateinit var db: CallHistoryDBOpenHelper
    lateinit var v: Vibrator
    lateinit var call_type: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnePlusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        OnAttachedWindow()
        mpAudio = MediaPlayer()
        db = CallHistoryDBOpenHelper(this)
        // pref and v must be assigned before setCallData, because it reads ring settings from pref
        // and may start vibrating with v.
        pref = this.getSharedPreferences(
            VERSION_NUMBER, Context.MODE_PRIVATE
        )
        v = getSystemService(VIBRATOR_SERVICE) as Vibrator
        setCallData()
        val animSlide: Animation = AnimationUtils.loadAnimation(this, R.anim.slide)
        val animFade: Animation = AnimationUtils.loadAnimation(this, R.anim.fade)
        binding.tvSwipeUpToAnswer.startAnimation(animSlide)
        binding.tvSwipeDownToReject.startAnimation(animFade)
        binding.fabAnswerCall.startAnimation(animSlide)
        binding.fabAnswerCall.setOnClickListener(this)
        binding.layoutOneplusExtraActions.fabEndCall.setOnClickListener(this)
        // This extra is required: the `!!` throws if it is missing. "scheduled" selects the
        // database lookup below, and finishA and the WakeLocker release steps branch on it.
        call_type = intent.getStringExtra("fake_call")!!

        device = intent.getStringExtra("device") ?: "none"


        // The "n3" device extra swaps in a blue background, white text and icon tint, and a yellow
        // letter circle; any other value keeps the layout defaults.
        if ("n3" == device) {
            binding.rootLayout
                .setBackgroundColor(resources.getColor(R.color.blue_500))
            binding.layoutOneplusCallInfo.tvCallFrom.setTextColor(resources.getColor(R.color.colorWhite));
            binding.layoutOneplusCallInfo.btnReplyWithMessage.iconTint =
                ContextCompat.getColorStateList(this, R.color.colorWhite)
            binding.layoutOneplusExtraActions.rlPhoneAnswering
                .setBackgroundColor(resources.getColor(R.color.blue_500))
            binding.layoutOneplusExtraActions.ltContactLetter.setBackgroundResource(R.drawable.bg_circle_yellow)

        }
        // These are filled only for scheduled calls; for other call types the views keep whatever
        // the layout defines.
        var number: String?
        var name: String?
        var image: String?
        if (call_type == "scheduled") {
            // A scheduled call must carry a call_id extra; it is the key for getScheduledCall.
            val CallDetails_id = intent.getStringExtra("call_id")!!

            val callDet: CallDetails = db.getScheduledCall(CallDetails_id)
            number = callDet.number
            name = callDet.name
            image = callDet.image
            binding.layoutOneplusCallInfo.tvContactName
                .text = name
            Log.d("GooglePixel ", "photo is $image")

            binding.layoutOneplusCallInfo.tvContactNumber.text = (number)
            binding.layoutOneplusExtraActions.tvContactName2
                .text = name
            audioPath = callDet.audioPath
            // "no_photo" is the stored marker for a contact without a picture. Otherwise the image
            // goes into both image views, and Glide shows the default avatar if loading fails.
            if ("no_photo" != image) {
                binding.layoutOneplusExtraActions.ltContactLetter.visibility = View.INVISIBLE
                binding.layoutOneplusExtraActions.imgContactImage2.visibility = View.VISIBLE
                Glide.with(this)
                    .load(Uri.parse(image))
                    .thumbnail(0.5f)
                    .error(R.drawable.gp_default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.layoutOneplusCallInfo.imgContactImage)
                Glide.with(this).load(image)
                    .thumbnail(0.5f)
                    .error(R.drawable.gp_default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.layoutOneplusExtraActions.imgContactImage2)
            } else {
                binding.layoutOneplusExtraActions.imgContactImage2.visibility =
                    View.INVISIBLE
                binding.layoutOneplusExtraActions.ltContactLetter.visibility = View.VISIBLE
                // The first character of the name becomes the avatar letter, so this branch needs
                // a non-empty name.
                val c = name[0]
                binding.layoutOneplusExtraActions.tvContactLetter.text = c.toString()
            }
        }
        // The answer button has both a click listener and this touch listener; onTouch handles the
        // drag-to-answer and drag-to-reject gestures.
        binding.fabAnswerCall.setOnTouchListener(this)
    }

    /**
     * Picks the ringtone URI: the stored pref_call_ring_uri, falling back to the system default
     * ringtone when one exists. If neither exists the string is empty, so nothing rings and no
     * timeout timer starts; only vibration may run.
     */
    private fun setCallData() {
        mp = MediaPlayer()
        val uri_str =
            if (RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE) != null) {
                pref.getString(
                    "pref_call_ring_uri", RingtoneManager.getActualDefaultRingtoneUri(
                        this, RingtoneManager.TYPE_RINGTONE
                    ).toString()
                )!!
            } else {
                pref.getString("pref_call_ring_uri", "")!!
            }
        if (uri_str != "") {
            // Ring time in milliseconds before the call ends itself; the default is 15 seconds.
            val duration = pref.getLong("pref_call_ring_time", 15000L)
            val input = pref.getInt("pref_ring_volume", 5).toFloat()
            // Maps the 0–100 volume setting onto a log curve: 5 gives ln 95 / ln 100 ≈ 0.989, so
            // volume ≈ 0.011; 50 gives ≈ 0.849, so ≈ 0.151; 0 gives exactly 0.
            val log1 = (Math.log((100 - input).toDouble()) / Math.log(100.0)).toFloat()
            mp.setVolume(1 - log1, 1 - log1)
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            val uriRing = Uri.parse(uri_str)
            // getRingtone returns null when the URI can't be resolved. In that case, or when
            // setDataSource throws IOException, the bundled raw phobos sound is played instead.
            val r = RingtoneManager.getRingtone(this, uriRing)
            if (r != null) {
                try {
                    mp.setDataSource(this, uriRing)
                } catch (e: IOException) {
                    val file_uri =
                        Uri.parse("android.resource://" + this.packageName + "/" + R.raw.phobos)
                    mp.setDataSource(this, file_uri)
                }
            } else mp.setDataSource(this, Uri.parse("android.resource://" + this.packageName + "/" + R.raw.phobos))
            mp.isLooping = true
            // With sound turned off the player still runs, only muted, so the timeout below keeps
            // working.
            if (!pref.getBoolean("pref_call_option_sound", true)) {
                mp.setVolume(0f, 0f)
            }
            mp.prepare()
            mp.start()
            // The tick interval equals the total duration, so only onFinish matters. It fires
            // after the ring time and closes the call unless call_value shows it was answered or
            // rejected.
            object : CountDownTimer(duration, duration) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    if (!call_value) {
                        finishA()
                        mp.stop()
                        if (v.hasVibrator()) {
                            v.cancel()
                        }
                        if (call_type == "scheduled") WakeLocker.release()
                    }
                }
            }.start()
        }
        if (pref.getBoolean("pref_call_vibrate_sound", false)) {
            // Pattern values alternate off and on times in milliseconds: wait 0, buzz 100, pause
            // 200, buzz 300, pause 400. Repeat index 0 loops the whole pattern until v.cancel() is
            // called.
            val pattern = longArrayOf(0, 100, 200, 300, 400)
            v.vibrate(pattern, 0)
        }
    }

    /**
     * Reads the DATA column of the first row for the given content URI. It returns null when the
     * query gives no cursor.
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
     * A scheduled call closes every activity in this task's affinity, so nothing of the app stays
     * behind it. Other calls close only this screen.
     */
    fun finishA() {
        if (call_type.equals("scheduled")) finishAffinity() else finish()
    }

    /**
     * Lets the window draw past the screen limits, show over and dismiss the lock screen, switch
     * the screen on and keep it on for the whole call.
     */
    fun OnAttachedWindow() {
        val w = this.window
        w.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        w.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        w.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }

    /**
     * Shows the contact image and moves the name and number toward the left with a horizontal bias
     * of 0.1.
     */
    private fun setContactImage() {

        binding.layoutOneplusExtraActions.imgContactImage2.visibility = View.VISIBLE

        val layoutParams1 =
            binding.layoutOneplusExtraActions.tvContactName2.layoutParams as ConstraintLayout.LayoutParams
        layoutParams1.horizontalBias = 0.1f
        binding.layoutOneplusExtraActions.tvContactName2.layoutParams = layoutParams1

        val layoutParams2 =
            binding.layoutOneplusCallInfo.tvContactNumber.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.horizontalBias = 0.1f
        binding.layoutOneplusCallInfo.tvContactNumber.layoutParams = layoutParams2
        // The chronometer is given the same LayoutParams object as the number view, so a later
        // change to one applies to both.
        binding.layoutOneplusExtraActions.chronometerDuration.layoutParams = layoutParams2
    }

    /**
     * The answer click and the reject click both set call_value first, which stops the ring
     * timeout from acting later.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.fabAnswerCall -> {
                call_value = true
                mp.stop()
                if (v.hasVibrator()) {
                    v.cancel()
                }
                // The recorded voice is prepared asynchronously and starts from the prepared
                // listener at 10% volume. If setDataSource throws IOException, the call goes on
                // silently.
                if (audioPath != "none") {
                    try {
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
                binding.layoutOneplusCallInfo.tvContactNumber.visibility = View.INVISIBLE
                binding.layoutOneplusExtraActions.chronometerDuration.visibility = View.VISIBLE
                chronometer = binding.layoutOneplusExtraActions.chronometerDuration
                // Setting the base to the current time makes the chronometer count up from 00:00;
                // each tick then goes to onChronometerTick.
                chronometer.base = SystemClock.elapsedRealtime()
                chronometer.start()
                chronometer.setOnChronometerTickListener(this)
            }
            R.id.fabEndCall -> {
                call_value = true
                if (v.hasVibrator()) {
                    v.cancel()
                }
                // Each player is stopped inside its own try block, so an IllegalStateException
                // from one still lets the other stop and the screen close.
                try {
                    if (!isReleased) {
                        if (mpAudio.isPlaying) {
                            mpAudio.stop()
                        }
                        mpAudio.release()
                        isReleased = true
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }

                try {
                    mp.stop()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }

                finishA()
                if (call_type == "scheduled") WakeLocker.release()
            }
        }
    }

    /**
     * Back stops the ring and vibration, and stops and releases the voice only while it is
     * playing, before the default back handling closes the screen.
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
     * Ends the call when the chronometer text matches the talk-time setting, which defaults to 180
     * seconds. For 60 seconds or more only whole minutes count: 180 targets "03:00", and 90
     * targets "01:00". Below 60 the text is compared with "00:" plus the seconds, so 45 targets
     * "00:45".
     */
    override fun onChronometerTick(chronometer: Chronometer) {
        val duration = pref.getInt("pref_call_talk_time", 180)
        if (duration >= 60) {
            var minutes = duration / 60
            if (chronometer.text.toString() == "0" + minutes + ":00") {
                if (!isReleased && mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
                finishA()
                if (call_type == "scheduled") WakeLocker.release()
            }
        } else {
            if (chronometer.text.toString() == "00:$duration") {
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
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)

        // ACTION_DOWN returns true so that the view keeps receiving the MOVE and UP events of the
        // same gesture. The other cases fall through and return false.
        when (event?.action?.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_DOWN -> {
                view!!.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                view!!.y
                Log.d("TAG", "onTouch: MotionEvent.UP")
                val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                // Event coordinates are relative to the touched view. A release more than 200 px
                // to its right answers the call; otherwise a release at or above the view's top
                // edge rejects it.
                if (event.x > 200) {
                    if (v.hasVibrator()) {
                        v.cancel()
                    }
                    call_value = true
                    mp.stop()
                    if (audioPath != "none") {
                        try {
                            mpAudio.setDataSource(this, Uri.parse(audioPath))
                            mpAudio.setVolume(0.1f, 0.1f)
                            mpAudio.prepareAsync()
                            mpAudio.setOnPreparedListener { mp ->
                                mpAudio.start()
                                isReleased = false
                            }
                        } catch (e: IOException) {
                            // If the voice source can't be opened, the player is released and
                            // marked, so later stop paths skip it.
                            mpAudio.release()
                            isReleased = true
                        }
                    }
                    // Answering by swipe also hides the answer button and call info and shows the
                    // answering panel, which the click path does not do.
                    binding.fabAnswerCall.visibility = View.INVISIBLE
                    binding.layoutOneplusCallInfo.callInfo.visibility = View.GONE
                    binding.layoutOneplusExtraActions.rlPhoneAnswering.visibility =
                        View.VISIBLE
                    binding.layoutOneplusCallInfo.tvContactNumber.visibility = View.INVISIBLE
                    binding.layoutOneplusExtraActions.chronometerDuration.visibility = View.VISIBLE
                    chronometer = binding.layoutOneplusExtraActions.chronometerDuration
                    chronometer.base = SystemClock.elapsedRealtime()
                    chronometer.start()
                    chronometer.setOnChronometerTickListener(this)
                } else if (event.y <= 0) {
                    call_value = true
                    if (v.hasVibrator()) {
                        v.cancel()
                    }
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
            // Dragging stops the hint animations and vibration, then moves the view so it follows
            // the finger's screen Y position at once.
            MotionEvent.ACTION_MOVE -> {
                binding.fabAnswerCall.clearAnimation()
                binding.tvSwipeUpToAnswer.clearAnimation()
                binding.tvSwipeDownToReject.clearAnimation()
                binding.tvSwipeDownToReject.visibility = View.GONE
                binding.tvSwipeUpToAnswer.visibility = View.GONE
                if (v.hasVibrator()) {
                    v.cancel()
                }
                Log.d("TAG", "onTouch event y" + event.y + "event.x " + event.x)
                view?.animate()
                    ?.y(event.rawY)
                    ?.setDuration(0)
                    ?.start()

                // While the finger is at or below the view's top edge the button stays white with
                // a transparent filter. Above the edge, where a release would reject, it turns
                // green with a white icon.
                if (event.y >= 0.0) {
                    binding.fabAnswerCall.setCardBackgroundColor(
                        resources.getColor(
                            R.color.colorWhite
                        )
                    )
                    binding.ivPhoneAnswer.setColorFilter(
                        Color.argb(
                            0,
                            255,
                            0,
                            0
                        )
                    )
                } else {
                    binding.fabAnswerCall.setCardBackgroundColor(
                        resources.getColor(
                            R.color.green700
                        )
                    )
                    binding.ivPhoneAnswer.setColorFilter(
                        Color.argb(
                            255,
                            255,
                            255,
                            255
                        )
                    )

                }
            }
        }
        return false
    }
}
