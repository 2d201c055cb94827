/*
 * Shows a full-screen fake incoming call that rings, and can vibrate, until the user answers or
 * declines or a ring timer closes it. setCallData reads the ring settings from preferences, starts
 * a looping ringtone player and arms that timer. For scheduled calls, onCreate then loads the
 * caller's details from CallHistoryDBOpenHelper. Answering plays the call's recording through a
 * second player and starts a chronometer whose ticks end the call at the configured talk time. The
 * buttons, timer, tick handler and back key share call_value and isReleased to know whether the
 * call was handled and whether that player is already released.
 */
package com.ralsanix.fake.call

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
import android.widget.Chronometer

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralsanix.fake.call.databinding.ActivityOppoF11CallBinding

import java.io.IOException

class OppoCallF11Activity : AppCompatActivity(), View.OnClickListener,
    Chronometer.OnChronometerTickListener {

    /**
     * Ringtone player, created and started in setCallData and stopped by each way the call ends.
     */
    lateinit var mp: MediaPlayer
    /**
     * Name of the SharedPreferences file that holds the ring, volume, vibration and talk-time
     * settings.
     */
    private val VERSION_NUMBER = "fake_data"
    /**
     * Player for the answered call's recording; it only gets a data source when audioPath is not
     * "none".
     */
    lateinit var mpAudio: MediaPlayer
    /**
     * "none" means there is no recording; a scheduled call replaces it with the stored audio path.
     */
    var audioPath = "none"
    /**
     * Set true once the user answers, declines or ends the call, so the ring timer's onFinish then
     * does nothing.
     */
    var call_value = false
    /**
     * Records that mpAudio was released, so exit paths do not stop and release it a second time.
     */
    var isReleased = false
    lateinit var db: CallHistoryDBOpenHelper
    lateinit var binding: ActivityOppoF11CallBinding
    lateinit var chronometer: Chronometer
    lateinit var v: Vibrator
    lateinit var pref: SharedPreferences
    /**
     * Assigned only after setCallData has run; the ring timer reads it later, in onFinish, by
     * which time it is set.
     */
    lateinit var call_type: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOppoF11CallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mpAudio = MediaPlayer()
        // The window flags are set before the ring starts, so the call appears over the lock
        // screen.
        OnAttachWindow()
        db = CallHistoryDBOpenHelper(this)
        pref = getSharedPreferences(VERSION_NUMBER, MODE_PRIVATE)
        v = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // pref and v must already be set here, because setCallData uses both.
        setCallData()
        binding.layoutOppoAnswerAndDenyButtonsNormal.fabAnswerCall.setOnClickListener(this)
        binding.layoutOppoAnswerAndDenyButtonsNormal.fabDenyCall.setOnClickListener(this)
        binding.layoutOppoCallExtraActions.fabEndCall.setOnClickListener(this)
        // The "!!" makes a missing "fake_call" extra fail immediately.
        call_type = intent.getStringExtra("fake_call")!!
        if (call_type=="scheduled"){
            val callId = intent.getStringExtra("call_id")!!
            val scheduledCall = db.getScheduledCall(callId)
            // The stored number is shown with a "Mobile " prefix.
            val number = "Mobile ${scheduledCall.number}"
            val name = scheduledCall.name
            val image = scheduledCall.image
            audioPath = scheduledCall.audioPath
            binding.tvContactName.text = name
            binding.tvContactNumber.text = number
            if (image != "no_photo") {
                binding.imgContactImage.visibility = View.VISIBLE
                // Glide shows a half-size thumbnail first and caches both the original and the
                // resized image on disk.
                Glide.with(this).load(Uri.parse(image)).thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.imgContactImage)
            } else {
                // INVISIBLE keeps the image's space in the layout, so the text stays where it is.
                binding.imgContactImage.visibility = View.INVISIBLE
            }
        }
    }

    private fun setCallData() {
        mp = MediaPlayer()
        val defaultRingtoneUri =
            RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE)
        val ringtoneURI: String
        // A saved "pref_call_ring_uri" takes priority; otherwise the system default ringtone is
        // used, or "" when there is none.
        ringtoneURI =
            if (defaultRingtoneUri != null) {
                pref.getString(
                    "pref_call_ring_uri",
                    defaultRingtoneUri.toString()
                )!!
            } else {
                pref.getString("pref_call_ring_uri", "")!!
            }
        // With an empty URI nothing rings and no ring timer is armed, so the call stays on screen
        // until the user acts; vibration below still applies.
        if (ringtoneURI != "") {
            val ringing_time_milisec: Long = pref.getLong("pref_call_ring_time", 15000L)
            val ringing_volume_percent = pref.getInt("pref_ring_volume", 5).toFloat()
            // Maps the 0–100 volume setting onto a logarithmic curve: the default 5 gives 1 −
            // ln95/ln100 ≈ 0.011, 50 gives about 0.15, and 0 gives 0.
            val log1 = (Math.log((100 - ringing_volume_percent).toDouble()) / Math.log(100.0))
            val ringing_volume = (1 - log1).toFloat()
            mp.setVolume(ringing_volume, ringing_volume)
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            val ringURI: Uri = Uri.parse(ringtoneURI)
            val ringtone = RingtoneManager.getRingtone(this, ringURI)
            // getRingtone returns null for a URI it cannot handle; in that case the bundled
            // R.raw.phobos sound is played instead.
            if (ringtone != null) {
                try {
                    mp.setDataSource(this, ringURI)
                } catch (e: IOException) {
                    // Fall back to the bundled ringtone
                    val path = "android.resource://$packageName/" + R.raw.phobos
                    val phobos: Uri = Uri.parse(path)
                    mp.setDataSource(this, phobos)
                }
            } else mp.setDataSource(this, Uri.parse("android.resource://$packageName/${R.raw.phobos}"))
            // Looping keeps the ringtone going until one of the exit paths calls stop.
            mp.isLooping = true
            // With sound turned off the player still runs, only muted, so the ring timer is armed
            // the same way.
            if (!pref.getBoolean("pref_call_option_sound", true)) {
                mp.setVolume(0f, 0f)
            }
            mp.prepare()
            mp.start()
            // Ends the call if it is still unanswered after the ring time
            object : CountDownTimer(ringing_time_milisec, ringing_time_milisec) {
                // onTick is empty because the interval equals the duration; with the default 15000
                // ms, onFinish runs once after 15 seconds.
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    if (!call_value) {
                        finishA()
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
            // With repeat index 0 the pattern waits 0 ms, vibrates 100, pauses 200, vibrates 300,
            // pauses 400, then starts over until cancel is called.
            val pattern = longArrayOf(0, 100, 200, 300, 400)
            v.vibrate(pattern, 0)
        }
    }

    /**
     * Returns the DATA column of the first row for the given content URI, or null when the query
     * gives no cursor.
     */
    private fun getPath(uri: Uri): Any? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null) ?: return null
        val column_index =
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        val s = cursor.getString(column_index)
        cursor.close()
        return s
    }

    /**
     * Lets the call show over the lock screen, dismiss a non-secure keyguard, turn the screen on
     * and keep it on.
     */
    fun OnAttachWindow() {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    /**
     * Left-aligns the name, number and incoming-call label by setting their horizontal bias to 0,
     * with a 16 px start margin on the name.
     */
    private fun setContactImage() {
        binding.imgContactImage.visibility = View.VISIBLE
        var lp = binding.tvContactName.layoutParams as ConstraintLayout.LayoutParams
        lp.horizontalBias = 0.0f
        lp.marginStart = 16
        binding.tvContactName.layoutParams = lp
        lp = binding.tvContactNumber.layoutParams as ConstraintLayout.LayoutParams
        lp.horizontalBias = 0F
        binding.tvContactNumber.layoutParams = lp
        lp = binding.incomingCall.layoutParams as ConstraintLayout.LayoutParams
        lp.horizontalBias = 0F
        binding.incomingCall.layoutParams = lp
        binding.chronometerDuration.layoutParams = lp
    }

    override fun onClick(view: View) {
        val id = view.id
        // Answer: stops the ring and vibration, plays the recording if there is one, and switches
        // to the in-call layout.
        if (id == R.id.fabAnswerCall) {
            call_value = true
            mp.stop()
            if (v.hasVibrator()) {
                v.cancel()
            }
            if (audioPath != "none") {
                try {
                    mpAudio.setDataSource(this, Uri.parse(audioPath))
                    mpAudio.setVolume(0.1f, 0.1f)
                    // Preparation is asynchronous; playback starts in the prepared listener, which
                    // also marks the player as not released.
                    mpAudio.prepareAsync()
                    mpAudio.setOnPreparedListener {
                        mpAudio.start()
                        isReleased = false
                    }
                } catch (e: IOException) {
                    // If the source cannot be opened, the player is released; later exits call
                    // isPlaying inside try blocks that catch IllegalStateException.
                    mpAudio.release()
                }catch (e:IllegalStateException){
                    // A player in the wrong state is reset to idle instead of being released.
                    mpAudio.reset()
                }
            }
            binding.incomingCall.visibility = View.GONE
            binding.layoutOppoAnswerAndDenyButtonsNormal.ltCallIncomingButtons.visibility = View.GONE
            binding.layoutOppoCallExtraActions.ltPhoneAnswering.visibility = View.VISIBLE
            binding.chronometerDuration.visibility = View.VISIBLE
            chronometer = binding.chronometerDuration
            // Setting the base to the current time makes the chronometer count up from 00:00.
            chronometer.base = SystemClock.elapsedRealtime()
            chronometer.start()
            // Each tick goes to onChronometerTick, which enforces the talk-time limit.
            chronometer.onChronometerTickListener = this
        } else if (id == R.id.fabDenyCall) {
            // Decline: marks the call as handled so the ring timer does nothing, then closes the
            // screen.
            call_value = true
            mp.stop()
            if (v.hasVibrator()) {
                v.cancel()
            }
            finishA()
            if (call_type=="scheduled"){
                WakeLocker.release()
            }
        }else if (id==R.id.fabEndCall){
            // End: stops and releases the recording only if it is still playing and has not been
            // released yet.
            call_value = true
            mp.stop()
            if (!isReleased){
                try {
                    if (mpAudio.isPlaying){
                        mpAudio.stop()
                        mpAudio.release()
                        isReleased = true
                    }
                }catch (e:IllegalStateException){
                    e.printStackTrace()
                }
            }
            finishA()
            if (call_type=="scheduled"){
                WakeLocker.release()
            }
        }
    }

    // Ends the call once the configured talk time is shown on the chronometer
    override fun onChronometerTick(chronometer: Chronometer) {
        // Compares the chronometer text with the target time: 180 s gives min 3 and the target
        // "03:00", while 45 s gives "00:45".
        val talk_time_sec = pref.getInt("pref_call_talk_time", 180)
        if (talk_time_sec >= 60) {
            val min = talk_time_sec / 60
            if (chronometer.text.toString() == "0" + min + ":00" && !isReleased) {
                try {
                    if (mpAudio.isPlaying) {
                        mpAudio.stop()
                        mpAudio.release()
                        isReleased = true
                    }
                }catch (e:IllegalStateException){
                    // A player that is already released is treated as released, so later ticks
                    // skip this block.
                    isReleased = true
                }
                finishA()
                if (call_type=="scheduled"){
                    WakeLocker.release()
                }
            }
        } else {
            if (chronometer.text.toString() == "00:$talk_time_sec") {
                if (!isReleased){
                    try {
                        if (mpAudio.isPlaying) {
                            mpAudio.stop()
                            mpAudio.release()
                            isReleased = true
                        }
                    }catch (e:IllegalStateException){
                        isReleased = true
                    }
                }
                finishA()
                if (call_type=="scheduled"){
                    WakeLocker.release()
                }
            }
        }
    }

    /**
     * Stops the ring, the recording and the vibration before the default back handling closes the
     * screen.
     */
    override fun onBackPressed() {
        mp.stop()
        if (!isReleased){
            try {
                if (mpAudio.isPlaying) {
                    mpAudio.stop()
                    mpAudio.release()
                    isReleased = true
                }
            }catch (e:IllegalStateException){
                e.printStackTrace()
            }
        }
        if (v.hasVibrator()) {
            v.cancel()
        }
        super.onBackPressed()
    }

    /**
     * Scheduled calls close every activity in the task affinity; other calls close only this
     * screen.
     */
    fun finishA(){
        if (call_type=="scheduled"){
            finishAffinity()
        }else{
            finish()
        }
    }
}
