/*
 * Offers fixed delays, each a TextView mapped to an Option, plus a time picker for a custom time
 * of day; the choice is tracked in selectedKey, customHour and customMinute. Done turns the choice
 * into epoch milliseconds and a label, saves the key to pref_schedule_text and sets the result. It
 * then either finishes or, when an interstitial has loaded, shows a dialog whose OK shows the ad.
 * Loading the ad at startup is gated by a daily show count and a minimum gap between shows, both
 * read from preferences.
 */
package com.ralsanix.fake.call

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ralsanix.fake.call.databinding.ActivitySetTimeBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/* When the scheduled call rings: a delay from now, or a time of day (today, or tomorrow once past).
   Done returns to FragmentCall / EditCallActivity (request 3) the extras date_set (String),
   date_set_m (Long, epoch ms) and date_set_text (String); Back returns nothing. */
class SetTimeActivity : AppCompatActivity() {

    companion object {
        /**
         * Name of the preferences file that holds the schedule choice, the ad limits and the ad
         * counters.
         */
        private const val VERSION_NUMBER = "fake_data"
        private const val NOW = "now"       // value that the callers write to pref_schedule_text
        private const val CUSTOM = "custom"
    }

    /**
     * key is what gets stored, label is the string resource used as the result text, and delay is
     * the number of milliseconds added to the current time.
     */
    private class Option(val key: String, val label: Int, val delay: Long)

    lateinit var binding: ActivitySetTimeBinding
    lateinit var pref: SharedPreferences
    var mAdmobInterstitial: InterstitialAd? = null
    var inter_day_limit = 3
    /**
     * One hour (60,000 × 60 = 3,600,000 ms) is the least gap between interstitial loads, unless
     * the stored inter_show_time overrides it.
     */
    private var inter_show_time = (60000 * 60).toLong()

    private lateinit var options: Map<TextView, Option>
    private var selectedKey = NOW
    private var customHour = -1     // time of day picked for CUSTOM, -1 while none was picked here
    private var customMinute = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(R.string.set_time)

        pref = getSharedPreferences(VERSION_NUMBER, MODE_PRIVATE)
        inter_day_limit = pref.getInt("inter_day_limit", 3)
        inter_show_time = pref.getLong("inter_show_time", inter_show_time)

        options = mapOf(
            binding.btnNow to Option(NOW, R.string.now, 3000L), // as the callers' own "Now"
            binding.btnTenSeconds to Option("10s", R.string.ten_seconds, 10_000L),
            binding.btnThirtySeconds to Option("30s", R.string.thirdty_seconds, 30_000L),
            binding.btnOneMinute to Option("1m", R.string.one_minute, 60_000L),
            binding.btnFiveMinutes to Option("5m", R.string.five_minutes, 5 * 60_000L),
            binding.btnFifteenMin to Option("15m", R.string.fifteen_minutes, 15 * 60_000L),
            binding.btnThirtyMin to Option("30m", R.string.thirty_minutes, 30 * 60_000L)
        )
        // Option clicks only change the highlight; nothing is stored until Done.
        options.forEach { (view, option) -> view.setOnClickListener { select(option.key) } }
        binding.btnCustomTime.setOnClickListener { pickTime() }
        binding.btnDone.setOnClickListener { done() }

        select(pref.getString("pref_schedule_text", NOW)!!) // the caller's current choice (its form resets it to "now")

        loadadmobInterstitial()
    }

    private fun select(key: String) {
        selectedKey = key
        options.forEach { (view, option) ->
            view.isSelected = option.key == key
            view.setTypeface(null, if (view.isSelected) Typeface.BOLD else Typeface.NORMAL)
        }
        // The custom button is not in options, so its highlight is set separately.
        binding.btnCustomTime.isSelected = key == CUSTOM
    }

    private fun pickTime() {
        val now = Calendar.getInstance()
        // Only the set callback changes the selection, so cancelling the picker keeps the previous
        // choice.
        TimePickerDialog(this, { _, hour, minute ->
            customHour = hour
            customMinute = minute
            select(CUSTOM)
        }, now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE], DateFormat.is24HourFormat(this)).show()
    }

    /* the picked time of day, today, or tomorrow if it is already past */
    private fun customMoment(): Long {
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = customHour
        cal[Calendar.MINUTE] = customMinute
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        // Example: at 14:30, picking 09:15 gives tomorrow 09:15. Picking 14:30 also goes to
        // tomorrow, since 14:30:00 is not after now. Picking 16:00 stays today.
        if (cal.timeInMillis <= System.currentTimeMillis()) cal.add(Calendar.DAY_OF_YEAR, 1)
        return cal.timeInMillis
    }

    private fun done() {
        if (selectedKey == CUSTOM && customHour < 0) { // custom time chosen before, not changed: the caller keeps it
            finish()
            return
        }
        // CUSTOM matches no option, so option is null and the time comes from customMoment.
        val option = options.values.firstOrNull { it.key == selectedKey }
        // Example: "30s" gives now + 30,000 ms.
        val time = if (option != null) System.currentTimeMillis() + option.delay else customMoment()
        val label = if (option != null) getString(option.label) else DateFormat.getTimeFormat(this).format(Date(time))
        pref.edit().putString("pref_schedule_text", selectedKey).apply()

        val intent = Intent()
        // This is the same pattern that CallHistoryAdapter splits on its space into time and date.
        intent.putExtra("date_set", SimpleDateFormat("HH:mm:ss MM/dd/yyyy").format(Date(time)))
        intent.putExtra("date_set_m", time)
        intent.putExtra("date_set_text", label)
        // The result is set before any dialog, so it reaches the caller however the activity
        // finishes.
        setResult(RESULT_OK, intent)

        // The ad load is asynchronous, so if it has not finished or has failed, Done finishes at
        // once.
        if (mAdmobInterstitial != null) showAdDialog() else finish()
    }

    private fun loadadmobInterstitial() {
        // Example: if the last show was at T with the one-hour gap, a new load is allowed from T +
        // 3,600,000 ms, and only while today's count is under inter_day_limit.
        if (getAdmobInterShowCount() < inter_day_limit) {
            val shownTime = pref.getLong("inter_ad_shown_time", 0)
            if (shownTime == 0L || shownTime + inter_show_time <= System.currentTimeMillis()) {
                InterstitialAd.load(
                    this,
                    resources.getString(R.string.admob_interstitial_id),
                    AdRequest.Builder().build(),
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            mAdmobInterstitial = interstitialAd
                            mAdmobInterstitial?.setFullScreenContentCallback(
                                SetTimeAdmobInterstitialCallback(this@SetTimeActivity)
                            )
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            mAdmobInterstitial = null
                        }
                    })
            }
        }
    }

    /* number of AdMob interstitials shown today; the counter resets on a new day */
    private fun getAdmobInterShowCount(): Int {
        val dayOfYear = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        if (pref.getInt("inter_admob_shown_day", 0) == dayOfYear)
            return pref.getInt("inter_admob_count", 0)
        // A stored day other than today resets the count to 0 and records today.
        pref.edit().putInt("inter_admob_shown_day", dayOfYear).putInt("inter_admob_count", 0).apply()
        return 0
    }

    private fun showAdDialog() {
        val builder = AlertDialog.Builder(this@SetTimeActivity)
        builder.setMessage(R.string.ad_alert_time)
        // The dialog cannot be cancelled, so OK is the only way on, and OK shows the ad before
        // finishing.
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.ok) { dialog, _ ->
            mAdmobInterstitial?.show(this)
            dialog.dismiss()
            finish()
        }
        builder.create().show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
