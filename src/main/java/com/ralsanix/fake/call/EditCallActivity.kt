/*
 * Lets the user set up a fake incoming call (caller name, number, photo, audio, device skin and
 * start time), stores it in the call history database and schedules it as an exact AlarmManager
 * broadcast to AlarmReceiver. A tap goes through onClick, which sets one of the selection flags
 * and calls requestPerm. If the permission is already granted the action runs at once; otherwise
 * onRequestPermissionsResult reads the flags and resumes it. Scheduling runs saveData, then the
 * overlay and notification checks, then setNotification and finally resetCallDetails. The
 * companion object holds preferences, the database, the schedule time, the photo URI and the audio
 * choice. Banner and interstitial loading is capped by per-day counters and timestamps kept in the
 * same preferences.
 */
package com.ralsanix.fake.call

import android.Manifest
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.ads.CacheFlag
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ralsanix.fake.call.databinding.ActivityEditCallBinding
import com.ralsanix.fake.call.model.CallDetails
import com.ralsanix.fake.call.model.DeviceDetails

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * The activity is its own click listener, so every view registered in onCreate is handled by one
 * onClick. It is also the MAX interstitial listener, so a display of that ad is recorded here.
 */
class EditCallActivity : AppCompatActivity(), View.OnClickListener, MaxAdListener {
    /**
     * Number of storage or notification denials within one activity instance after which the
     * settings dialog replaces the rationale dialog; with 2, the second denial opens it.
     */
    private val MAX_DENIALS = 2
    /**
     * Request code sent with the exact-alarm settings screen; no branch of onActivityResult
     * matches it, so scheduling resumes only when the user taps the call button again.
     */
    private val ACTIVITY_ALARM_PERMISSION = 101
    lateinit var adMobBannerView: AdView
    private var maxAdView: MaxAdView? = null
    lateinit var interstitialAd: InterstitialAd
    private var nativeBannerAd: NativeBannerAd? = null
    private var nativeAdLayout: NativeAdLayout? = null
    private var maxinterstitialAd: MaxInterstitialAd? = null
    private var adView: LinearLayout? = null
    lateinit var binding: ActivityEditCallBinding
    lateinit var readAudioPermission: String

    /**
     * Field defaults for the ad caps; onCreate replaces each from preferences using the same
     * fallback, so these initial values apply only to code that runs before that point. Times are
     * in milliseconds: 1 * 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    var banner_day_limit: Int = 8
    var fb_banner_day_limit: Int = 10
    /**
     * After an AdMob banner click, the AdMob banner is skipped for this long and the MAX banner is
     * loaded instead.
     */
    var banner_click_time: Long = 1 * 60 * 60 * 1000
    var fb_banner_click_time: Long = 2 * 60 * 60 * 1000
    var fb_inter_show_time: Long = 6 * 60 * 60 * 1000
    var admob_click_day_limit: Int = 2
    /**
     * Together with inter_show_time this caps loadadmobInterstitial: at most this many loads per
     * day-of-year, and none until this long after the last recorded interstitial display.
     */
    var inter_day_limit: Int = 3
    private var inter_show_time: Long = 1 * 60 * 60 * 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any view access, including the ad callbacks that later
        // swap views in the banner container.
        binding = ActivityEditCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // db and pref live in the companion object and must be assigned here, before
        // loadInterstitial and the other ad helpers read pref; touching the lateinit earlier
        // throws UninitializedPropertyAccessException.
        db = CallHistoryDBOpenHelper(this)
        pref = getSharedPreferences(VERSION_NUMBER, MODE_PRIVATE)
        setSupportActionBar(binding.toolbar)
        loadInterstitial()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The default schedule is three seconds ahead: at time T, scheduleTime becomes T+3000 and
        // scheduleDate the formatted text of that moment, unless SetTimeActivity returns another
        // time.
        scheduleTime = System.currentTimeMillis() + 3000
        scheduleDate = setDate(scheduleTime)
        val bundle = intent.extras
        // Reuses the shared device list if it is already filled; otherwise the deviceList getter
        // builds the fixed list and, as a side effect, stores it in AppData.
        var mDeviceArrayList: ArrayList<DeviceDetails> = if (AppData.mDeviceArrayList.size > 0) {
            AppData.mDeviceArrayList
        } else {
            deviceList
        }

        // Loads the saved limits; each fallback equals the field initializer, so a missing key
        // leaves the default unchanged.
        banner_day_limit = pref.getInt("banner_day_limit", 8)
        admob_click_day_limit = pref.getInt("admob_click_day_limit", 2)
        fb_banner_day_limit = pref.getInt("fb_banner_day_limit", 10)
        banner_click_time = pref.getLong("banner_click_time", 1 * 60 * 60 * 1000)
        fb_banner_click_time = pref.getLong("fb_banner_click_time", 2 * 60 * 60 * 1000)
        fb_inter_show_time = pref.getLong("fb_inter_show_time", 6 * 60 * 60 * 1000)
        inter_day_limit = pref.getInt("inter_day_limit", 3)
        inter_show_time = pref.getLong("inter_show_time", 1 * 60 * 60 * 1000)

        // From API 33 audio files need READ_MEDIA_AUDIO, and older releases use the broad storage
        // permission. The audio, settings and call actions all request this one string.
        readAudioPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        // uri is a companion field that outlives the activity, so a photo chosen on an earlier
        // visit is cleared before this screen decides what to show.
        uri = null
        // Extras mean an existing call is being edited. The fields are filled from them, and the
        // chosen device is saved as the current one. "number" must be present or the !! throws,
        // and "device" must be a valid index into the device list.
        if (bundle != null) {
            val name = bundle.getString("name")
            val number = bundle.getString("number")!!
            val device_pos = bundle.getInt("device")
            val editor = pref.edit()
            editor.putInt("pref_device_pos", device_pos)
            editor.putString("pref_device_name", mDeviceArrayList[device_pos].name)
            // Editing always restarts with an immediate schedule label.
            editor.putString("pref_schedule_text", "now")
            editor.apply()
            binding.LtTest.tvSelectedDevice.text = mDeviceArrayList[device_pos].name
            binding.LtEdit.layout2.tfName.setText(name)
            binding.LtEdit.layout2.tfPhoneNumbers.setText(number)
            val imagePath = bundle.getString("image")
            // "no_photo" is the sentinel that saveData and setNotification store when there is no
            // photo. Any other value is parsed as a URI and loaded, falling back to the
            // add-contact drawable if Glide fails.
            if (imagePath != "no_photo") {
                uri = Uri.parse(imagePath)
                binding.LtEdit.ivDefaultImage.setVisibility(View.INVISIBLE)
                binding.LtEdit.ivContactImage.setVisibility(View.VISIBLE)
                binding.LtEdit.ivRemoveImage.setVisibility(View.VISIBLE)
                Glide.with(this).load(uri).error(R.drawable.ic_add_contact)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.LtEdit.ivContactImage)
            } else {
                binding.LtEdit.ivContactImage.setVisibility(View.INVISIBLE)
                binding.LtEdit.ivRemoveImage.setVisibility(View.INVISIBLE)
                binding.LtEdit.ivDefaultImage.setVisibility(View.VISIBLE)
            }
        } else {
            // Without extras, the last saved device name and audio name are shown, with string
            // resources as fallbacks.
            binding.LtTest.tvSelectedDevice.text = pref.getString("pref_device_name", resources.getString(R.string.nougat))
            binding.layoutVoice.tvAudioName.text = pref.getString("pref_device_audio_name", resources.getString(R.string.none))
        }
        // The banner and both interstitial loaders each check their own caps and may load nothing
        // at all.
        initAdmobBanner()
        loadadmobInterstitial()

        initMaxInterstitial()

        // All of these views route to onClick, which dispatches on the view id.
        binding.LtEdit.layout2.btnViewContact.setOnClickListener(this)
        binding.layoutVoice.LtAddVoice.setOnClickListener(this)
        binding.LtTest.LtSelectDevice.setOnClickListener(this)
        binding.LtTime.setOnClickListener(this)
        binding.btCall.setOnClickListener(this)
        binding.layoutSettings.LtSettings.setOnClickListener(this)
        binding.LtEdit.ivDefaultImage.setOnClickListener(this)
        binding.LtEdit.ivContactImage.setOnClickListener(this)
        binding.LtAdQuotes.LtAdC.setOnClickListener(this)
        binding.LtEdit.ivRemoveImage.setOnClickListener(this)
    }

    /**
     * An AdMob interstitial that is already loaded takes priority; only when there is none is the
     * MAX one shown, and only if it reports ready. Back navigation then continues without waiting
     * for the ad to close.
     */
    override fun onBackPressed() {
        if (mAdmobInterstitial != null) {
            if (mAdmobInterstitial != null) {
                mAdmobInterstitial!!.show(this)
            }
        } else {
            if (maxinterstitialAd != null) {
                if (maxinterstitialAd!!.isReady) {
                    showMaxInterstitial()
                }
            }
        }
        // RESULT_OK is returned whether or not an ad was shown.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Set only by the load callback in loadadmobInterstitial and cleared when loading fails. It
     * stays null when the daily or time cap skipped loading, which makes back and home fall
     * through to MAX.
     */
    var mAdmobInterstitial: com.google.android.gms.ads.interstitial.InterstitialAd? =
        null

    /**
     * Creates and loads the MAX interstitial only if no display time is stored, or at least one
     * fixed hour has passed since inter_ad_shown_time. Example: a display recorded at T and the
     * screen opened at T+30 min gives T+3,600,000 > now, so nothing loads and maxinterstitialAd
     * stays null.
     */
    private fun initMaxInterstitial() {
        if (pref.getLong("inter_ad_shown_time", 0) == 0L || (pref.getLong(
                "inter_ad_shown_time",
                0
            ) + 1 * 60 * 60 * 1000) <= System.currentTimeMillis()
        ) {
            maxinterstitialAd =
                MaxInterstitialAd(resources.getString(R.string.max_inter_id), this)
            // The listener is registered before loadAd so that onAdDisplayed below can record the
            // display time.
            maxinterstitialAd!!.setListener(this)
            if (maxinterstitialAd != null) {
                maxinterstitialAd!!.loadAd()
            }
        }
    }

    override fun onAdLoaded(ad: MaxAd) {

    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

    }

    /**
     * Writes the timestamp that both initMaxInterstitial and loadadmobInterstitial compare
     * against, so one MAX display also delays the next AdMob interstitial load.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        var currentTimeMillis = System.currentTimeMillis()
        var editor = pref.edit()
        editor.putLong("inter_ad_shown_time", currentTimeMillis)
        editor.apply()
    }

    override fun onAdHidden(ad: MaxAd) {

    }

    override fun onAdClicked(ad: MaxAd) {

    }

    /**
     * Requests a fresh ad after a failed display so that a later back or home press has one ready.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

        if (maxinterstitialAd != null) {
            maxinterstitialAd!!.loadAd()
        }
    }

    private fun showMaxInterstitial() {
        if (maxinterstitialAd != null) {
            maxinterstitialAd!!.showAd()
        }
    }

    /**
     * Builds the AdMob banner, then picks between AdMob and the MAX fallback using the click
     * cool-down and the daily show count kept in preferences.
     */
    private fun initAdmobBanner() {
        adMobBannerView = AdView(this)
        // The adaptive size is computed from the full screen width in dp.
        val adSize: AdSize = getAdSize()
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Banner height is stored once per orientation, on the first run in that orientation;
            // later runs never overwrite it.
            if (!pref.contains("banner_height_portrait")) {
                pref.edit().putInt("banner_height_portrait", adSize.height).apply()
            }
        } else {
            if (!pref.contains("banner_height_landscape")) {
                pref.edit().putInt("banner_height_landscape", adSize.height).apply()
            }
        }

        adMobBannerView.setAdSize(adSize)
        adMobBannerView.adUnitId = resources.getString(R.string.admob_banner_id)

        val adRequest: AdRequest = AdRequest.Builder().build()

        adMobBannerView.adListener = object : com.google.android.gms.ads.AdListener() {
            // On load, hides the promo placeholder and swaps the container's content for the
            // banner. It then counts today's shows: a new day-of-year restarts the count at 1,
            // otherwise the count goes up by one. Example: stored day 40 with count 5 and today 40
            // gives 6; today 41 stores day 41 with count 1.
            override fun onAdLoaded() {
                binding.LtAdQuotes.LtAdC.setVisibility(View.INVISIBLE)
                binding.LtAddFragment.removeAllViews()
                binding.LtAddFragment.setBackgroundColor(resources.getColor(R.color.colorWhite))
                binding.LtAddFragment.addView(adMobBannerView)
                val editor = pref.edit()
                val today: Int = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

                if (today != pref.getInt("banner_admob_shown_day", 0)) {
                    editor.putInt("banner_admob_shown_day", today)
                    editor.putInt("banner_admob_count", 1)
                } else {
                    editor.putInt("banner_admob_count", pref.getInt("banner_admob_count", 0) + 1)
                }
                editor.apply()
            }

            // A failed AdMob load falls back to a MAX banner in the same container.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                initMaxBanner()
                super.onAdFailedToLoad(adError)
            }

            // Records the click time and today's click count. The click time drives the
            // banner_click_time cool-down checked further down, and a new day-of-year restarts the
            // count at 1.
            override fun onAdOpened() {
                val editor = pref.edit()
                var currentTimeMillis = System.currentTimeMillis()
                Log.d("AdMob", "is clicked")
                editor.putLong("banner_admob_click_time", currentTimeMillis)
                var today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                if (today != pref.getInt("ad_click_day", 0)) {
                    editor.putInt("ad_click_day", today)
                    editor.putInt("ad_click_count", 1)

                } else {
                    editor.putInt("ad_click_count", pref.getInt("ad_click_count", 0) + 1)
                }
                editor.apply()
            }

            override fun onAdClicked() {
                val editor = pref.edit()
                var currentTimeMillis = System.currentTimeMillis()
                Log.d("AdMob", "is clicked")
                editor.putLong("banner_admob_click_time", currentTimeMillis)
                var today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                if (today != pref.getInt("ad_click_day", 0)) {
                    editor.putInt("ad_click_day", today)
                    editor.putInt("ad_click_count", 1)

                } else {
                    editor.putInt("ad_click_count", pref.getInt("ad_click_count", 0) + 1)
                }
                editor.apply()
            }

            override fun onAdClosed() {
            }
        }
        // These getters also rewrite the stored day and zero the counter when the day-of-year has
        // changed, so the first check on a new day reads 0.
        var adCount = getAdmobShowCount()
        var clickCount = getAdmobClickCount()
        // A click within banner_click_time forces MAX. Otherwise AdMob loads while today's shows
        // are below banner_day_limit, and MAX loads once the limit is reached. Example with
        // defaults: a click 30 min ago gives MAX; a click 2 h ago with 7 shows today gives AdMob,
        // and with 8 shows gives MAX.
        if (pref.getLong("banner_admob_click_time", 0) != 0L) {
            if ((pref.getLong(
                    "banner_admob_click_time",
                    0
                ) + banner_click_time) > System.currentTimeMillis()
            ) {
                // The promo placeholder stays visible until the MAX banner loads and hides it.
                binding.LtAdQuotes.LtAdC.setVisibility(View.VISIBLE)
                initMaxBanner()
            } else {
                if (adCount < banner_day_limit) {
                    adMobBannerView.loadAd(adRequest)

                } else {
                    binding.LtAdQuotes.LtAdC.setVisibility(View.VISIBLE)
                    initMaxBanner()
                }
            }
        } else {
            if (adCount < banner_day_limit) {
                adMobBannerView.loadAd(adRequest)
            } else {
                binding.LtAdQuotes.LtAdC.setVisibility(View.VISIBLE)
                initMaxBanner()

            }
        }
    }

    /**
     * Converts the screen width from pixels to dp, since the adaptive banner API expects dp.
     * Example: 1080 px at density 2.75 gives 392.7, truncated to 392. getRealMetrics measures the
     * whole display, including system bar areas.
     */
    private fun getAdSize(): AdSize {

        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getRealMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = outMetrics.widthPixels.toFloat()
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Creates a new MaxAdView on each call, replacing any earlier reference. The view joins the
     * container only once it has loaded.
     */
    private fun initMaxBanner() {
        maxAdView =
            MaxAdView(resources.getString(R.string.max_banner_id), this)
        maxAdView!!.setListener(object : MaxAdViewAdListener {
            override fun onAdExpanded(ad: MaxAd) {

            }

            override fun onAdCollapsed(ad: MaxAd) {

            }

            // Same container swap as the AdMob path, but no daily count is kept for MAX banners.
            override fun onAdLoaded(ad: MaxAd) {
                binding.LtAdQuotes.LtAdC.setVisibility(View.INVISIBLE)
                binding.LtAddFragment.removeAllViews()
                binding.LtAddFragment.setBackgroundColor(resources.getColor(R.color.colorWhite))
                binding.LtAddFragment.addView(maxAdView)
            }

            override fun onAdDisplayed(ad: MaxAd) {

            }

            override fun onAdHidden(ad: MaxAd) {

            }

            override fun onAdClicked(ad: MaxAd) {

            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

            }
        })
        // Height comes from the bannerHeight dimen, and the width fills the parent frame.
        val height = resources.getDimensionPixelSize(R.dimen.bannerHeight)
        maxAdView?.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height))
        if (maxAdView != null) {
            maxAdView!!.loadAd()
        }
    }

    /**
     * Returns today's AdMob click count. If the stored day differs from today, it first writes
     * today with a count of 0 and returns 0, so this read has a write side effect.
     */
    private fun getAdmobClickCount(): Int {
        val editor = pref.edit()
        var count = 0
        var lastShownDay = pref.getInt("ad_click_day", 0)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (today != lastShownDay) {
            editor.putInt("ad_click_day", today)
            editor.putInt("ad_click_count", 0)
            editor.apply()
        } else {
            count = pref.getInt("ad_click_count", 0)
        }
        return count
    }

    /**
     * Same day-of-year reset pattern, applied to the banner show counter that the AdMob onAdLoaded
     * callback increments.
     */
    private fun getAdmobShowCount(): Int {
        val editor = pref.edit()
        var count = 0
        var lastShownDay = pref.getInt("banner_admob_shown_day", 0)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (today != lastShownDay) {
            editor.putInt("banner_admob_shown_day", today)
            editor.putInt("banner_admob_count", 0)
            editor.apply()
        } else {
            count = pref.getInt("banner_admob_count", 0)
        }
        return count
    }

    /**
     * Same day-of-year reset pattern, applied to the banner_ad_shown_day and banner_ad_count keys.
     */
    private fun getFacebookShowCount(): Int {
        val editor = pref.edit()
        var count = 0
        var lastShownDay = pref.getInt("banner_ad_shown_day", 0)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (today != lastShownDay) {
            editor.putInt("banner_ad_shown_day", today)
            editor.putInt("banner_ad_count", 0)
            editor.apply()
        } else {
            count = pref.getInt("banner_ad_count", 0)
        }
        return count
    }

    /**
     * Builds a new list on every access. Ids 0 to 13 equal their positions, so a stored
     * pref_device_pos indexes the list directly. Each access also replaces
     * AppData.mDeviceArrayList. Entries 3 and 6 share a label but use different screenshots.
     */
    private val deviceList: ArrayList<DeviceDetails>
        get() {
            val deviceList = ArrayList<DeviceDetails>()
            deviceList.add(
                DeviceDetails(
                    0,
                    R.drawable.screenshot_oppof11,
                    getString(R.string.oppo_f11)
                )
            )
            deviceList.add(
                DeviceDetails(
                    1,
                    R.drawable.screenshot_samsung,
                    getString(R.string.samsung_s7)
                )
            )
            deviceList.add(
                DeviceDetails(
                    2,
                    R.drawable.xioami_9_screenshot,
                    getString(R.string.xiaomi_9)
                )
            )
            deviceList.add(
                DeviceDetails(
                    3,
                    R.drawable.screenshot_ios,
                    getString(R.string.ios)
                )
            )
            deviceList.add(
                DeviceDetails(
                    4,
                    R.drawable.screenshot_oppo,
                    getString(R.string.oppo)
                )
            )
            deviceList.add(
                DeviceDetails(
                    5,
                    R.drawable.screenshot_s10,
                    getString(R.string.s10)
                )
            )
            deviceList.add(DeviceDetails(6, R.drawable.ios_slide, getString(R.string.ios)))
            deviceList.add(
                DeviceDetails(
                    7,
                    R.drawable.one_plus_screenshot,
                    getString(R.string.one_plus)
                )
            )
            deviceList.add(
                DeviceDetails(
                    8,
                    R.drawable.samsung_s20_screenshot,
                    getString(R.string.samsungs20)
                )
            )
            deviceList.add(DeviceDetails(9, R.drawable.moto_g8, getString(R.string.moto_g8)))
            deviceList.add(
                DeviceDetails(
                    10,
                    R.drawable.screenshot_moto,
                    getString(R.string.nougat)
                )
            )
            deviceList.add(
                DeviceDetails(
                    11,
                    R.drawable.screenshot_miui,
                    getString(R.string.miu)
                )
            )
            deviceList.add(
                DeviceDetails(
                    12,
                    R.drawable.screenshot_lg,
                    getString(R.string.lg)
                )
            )
            deviceList.add(
                DeviceDetails(
                    13,
                    R.drawable.nokia3_screenshot,
                    getString(R.string.nokia3)
                )
            )
            AppData.mDeviceArrayList = deviceList
            return deviceList
        }

    /**
     * The toolbar up arrow makes the same ad choice as onBackPressed and then finishes. Every
     * other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (mAdmobInterstitial != null) {
                if (mAdmobInterstitial != null) {
                    mAdmobInterstitial!!.show(this)
                }
            } else {
                if (maxinterstitialAd != null) {
                    if (maxinterstitialAd!!.isReady) {
                        showMaxInterstitial()
                    }
                }
            }
            setResult(RESULT_OK)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Several actions may wait on a runtime permission. requestPerm returns false while it asks,
     * so the selection flags record which action onRequestPermissionsResult should resume.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_view_contact -> {
                if (requestPerm(
                        Manifest.permission.READ_CONTACTS,
                        REQUEST_CONTACT
                    )
                ) selectContact()
            }
            // Only audioSelected is set, so a later storage grant opens the audio picker rather
            // than settings or scheduling.
            R.id.LtAddVoice -> {
                audioSelected = true
                callSelected = false
                settingsSelected = false
                if (requestPerm(readAudioPermission, REQUEST_STORAGE)) launchAudioActivity()
            }
            // Choosing a device needs no permission. All flags are cleared so that a late storage
            // grant resumes nothing.
            R.id.LtSelectDevice -> {
                audioSelected = false
                callSelected = false
                settingsSelected = false
                startActivityForResult(
                    Intent(this@EditCallActivity, SelectDeviceActivity::class.java),
                    REQUEST_DEVICE
                )
            }
            // Picking a time leaves the flags untouched, and the result arrives under
            // REQUEST_DATE_SET.
            R.id.LtTime -> startActivityForResult(
                Intent(
                    this@EditCallActivity,
                    SetTimeActivity::class.java
                ), REQUEST_DATE_SET
            )
            R.id.LtSettings -> {
                audioSelected = false
                callSelected = false
                settingsSelected = true
                if (requestPerm(readAudioPermission, REQUEST_STORAGE)) startActivity(
                    Intent(
                        this@EditCallActivity,
                        SettingsActivity::class.java
                    )
                )
            }
            // Both the placeholder and the current photo open the gallery; the result is handled
            // under RESULT_LOAD_IMG.
            R.id.ivDefaultImage, R.id.ivContactImage -> {
                imageSelected = true
                pickFromGallery()
            }
            // The name is validated first, then the number; only when both are non-empty does the
            // permission check run. Only the length is tested, so whitespace alone passes.
            R.id.btCall -> {
                callSelected = true
                audioSelected = false
                settingsSelected = false
                if (binding.LtEdit.layout2.tfName.text.toString().length == 0) {
                    Toast.makeText(this@EditCallActivity, R.string.valid_name, Toast.LENGTH_SHORT)
                        .show()
                } else if (binding.LtEdit.layout2.tfPhoneNumbers.text.toString().length == 0) {
                    Toast.makeText(this@EditCallActivity, R.string.valid_no, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    if (requestPerm(readAudioPermission, REQUEST_STORAGE)) saveData()
                }
            }
            // Clearing uri makes the next save store "no_photo".
            R.id.ivRemoveImage -> {
                uri = null
                binding.LtEdit.ivDefaultImage.setVisibility(View.VISIBLE)
                binding.LtEdit.ivContactImage.setVisibility(View.INVISIBLE)
                binding.LtEdit.ivRemoveImage.setVisibility(View.GONE)
            }
            // Opens the promo page with ACTION_VIEW, and shows a toast if no installed app can
            // handle it.
            R.id.LtAdQuotes -> {
                val url =
                    "https://promo.example?utm_source=fakecall&utm_medium=app&utm_campaign=app_promo"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Name, number and photo are saved before any permission gate, so they persist even if
     * scheduling stops here. Without overlay permission only the dialog appears and nothing is
     * scheduled until call is tapped again. On API 33+ the notification permission is also
     * required, and its grant callback re-enters this method.
     */
    private fun saveData() {
        val editor = pref.edit()
        editor.putString(
            "pref_number",
            binding.LtEdit.layout2.tfPhoneNumbers.text.toString()
        )
        editor.putString("pref_name", binding.LtEdit.layout2.tfName.text.toString())
        editor.putString("pref_photo", if (uri != null) uri.toString() else "no_photo")
        editor.apply()
        if (!Settings.canDrawOverlays(this)) {
            showOverlayDialog()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (requestPerm(Manifest.permission.POST_NOTIFICATIONS, REQUEST_NOTIFY)) {
                    setNotification()
                }
            } else {
                setNotification()
            }
        }
    }

    /**
     * Sends the user to the system overlay screen for this package; nothing resumes automatically
     * on return.
     */
    private fun showOverlayDialog() {
        AlertDialog.Builder(this)
            .setTitle("Draw Overlay Permission")
            .setMessage("We need permission to display on top of other apps to work properly ")
            .setPositiveButton(
                "Allow"
            ) { dialog, which ->
                startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse(
                            "package:" + packageName
                        )
                    )
                )
                dialog.dismiss()
            }
            .setNegativeButton(
                "Cancel"
            ) { dialog, which ->
                dialog.dismiss()
            }.create().show()
    }

    /**
     * The Audience Network interstitial object is created on every call, so the lateinit field is
     * set even when no ad is requested. Loading happens only if ad_shown_time was never set or
     * fb_inter_show_time has passed since it.
     */
    private fun loadInterstitial() {
        interstitialAd =
            InterstitialAd(this, resources.getString(R.string.facebook_interstitial_id))
        val interstitialAdListener = EditCallInterstitialAdListener()
        if (pref.getLong("ad_shown_time", 0) == 0L || (pref.getLong(
                "ad_shown_time",
                0
            ) + fb_inter_show_time) <= System.currentTimeMillis()
        ) {
            val loadAdConfig =
                interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener)
                    .withCacheFlags(CacheFlag.ALL).build()
            interstitialAd.loadAd(loadAdConfig)
        }
    }

    private fun showInterstitial() {
        interstitialAd.show()
    }

    /**
     * time is the seconds value from resetCallDetails. The dialog is not cancelable, so only OK
     * closes it.
     */
    private fun showAdDialog(time: Long) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Call Scheduled. Starts in " + time + " Seconds")
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.ok) { dialog, which ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * The picked image comes back through onActivityResult under RESULT_LOAD_IMG.
     */
    private fun pickFromGallery() {
        //Create an Intent with action as ACTION_PICK
        val intent = Intent(Intent.ACTION_PICK)
        // Sets the type as image/*. This ensures only components of type image are selected
        intent.type = "image/*"
        // Launching the Intent
        startActivityForResult(intent, RESULT_LOAD_IMG)
    }

    /**
     * Rationale dialog shown after a first denial; OK asks again for READ_EXTERNAL_STORAGE.
     */
    private fun showdialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.fake_sound)
        builder.setPositiveButton(R.string.ok) { dialog, which ->
            requestPerm(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                REQUEST_STORAGE
            )
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
        builder.create().show()
    }

    /**
     * The stored call count serves as the call id, the database key and the PendingIntent request
     * code, and it is advanced only after a successful save.
     */
    private fun setNotification() {
        //Set Notification
        var call_count = pref.getInt("pref_call_count", 0)
        var device_pos = pref.getInt("pref_device_pos", 0)
        // The broadcast carries only the call id and device position. The receiver gets the rest
        // from the call it was scheduled for.
        val intent = Intent(this@EditCallActivity, AlarmReceiver::class.java)
        val bundle = Bundle()
        bundle.putInt("call_id", call_count)
        bundle.putInt("pref_device_pos", pref.getInt("pref_device_pos", 0))
        intent.putExtras(bundle)
        // Uses the same "no_photo" sentinel as saveData.
        val image_uri = if (uri != null) uri.toString() else "no_photo"
        Log.d(
            "DB1", "photo " + uri + "audio " + audioPath + "device pos " + pref.getInt(
                "pref_device_pos",
                0
            ) + " date is " + scheduleDate + "audio " + audioPath
        )

        // Without exact-alarm access nothing is saved or scheduled; on API 31+ the grant dialog
        // appears. Below API 31 canScheduleAlarms always returns true, so this branch is reached
        // only on newer releases.
        if (!canScheduleAlarms()) {
            Log.d("canScheduleAlarms", "false")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                showReminderDialog()
            }
        } else {
            Log.d("canScheduleAlarms", "true")
            // The row is written before the alarm. A status of -1 skips the alarm and leaves the
            // call count unchanged.
            val status = db.saveData(call_count,
                binding.LtEdit.layout2.tfName.text.toString(), binding.LtEdit.layout2.tfPhoneNumbers.text.toString(),
                scheduleDate, device_pos, image_uri, audioPath
            )
            if (status != -1L) {
                val callDetails = CallDetails(
                    call_count,
                    binding.LtEdit.layout2.tfName.text.toString(), binding.LtEdit.layout2.tfPhoneNumbers.text.toString(),
                    scheduleDate, device_pos, image_uri, audioPath
                )
                AppData.mCallArrayList.add(callDetails)
                // Using call_count as the request code gives each scheduled call its own
                // PendingIntent. An equal PendingIntent would make AlarmManager replace the
                // earlier alarm, and FLAG_UPDATE_CURRENT would overwrite its extras.
                val pendingIntent = PendingIntent.getBroadcast(
                    this@EditCallActivity, call_count,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val alarmManager =
                    getSystemService(ALARM_SERVICE) as AlarmManager
                // RTC_WAKEUP uses wall-clock milliseconds, matching scheduleTime built from
                // System.currentTimeMillis. setExactAndAllowWhileIdle lets the alarm fire in Doze.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    scheduleTime,
                    pendingIntent
                )
                // Example: a stored count of 4 schedules call id 4, and resetCallDetails saves 5
                // for the next call.
                call_count++
                resetCallDetails(call_count)
            }
        }
    }

    /**
     * Saves the next call id and shows the seconds left. Example: with the default 3000 ms ahead
     * and 700 ms already elapsed, 2300 / 1000 = 2. A time already past shows 2. The schedule is
     * then reset to three seconds from now with the label "Now".
     */
    private fun resetCallDetails(call_count: Int) {
        var seconds: Long = 0
        val editor = pref.edit()
        editor.putInt("pref_call_count", call_count)
        editor.apply()
        val differenceTime = scheduleTime - System.currentTimeMillis()
        Log.d("AlarmReceiver", " call count is " + call_count)
        if (differenceTime >= 0) {
            Log.d("Time2", " $differenceTime")
            seconds = differenceTime / 1000
            Toast.makeText(
                this@EditCallActivity,
                "Call Starts in " + seconds + " Seconds",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(this@EditCallActivity, "Call Starts in 2 Seconds", Toast.LENGTH_SHORT)
                .show()
            seconds = 2L
        }
        editor.putString("pref_schedule_text", "now")
        editor.apply()
        binding.layoutTime.tvTimeSet.text = "Now"
        scheduleTime = System.currentTimeMillis() + 3000
        scheduleDate = setDate(scheduleTime)
        // A chosen photo stays for the next call; only when there is none are the placeholder
        // views restored.
        if (uri == null) {
            binding.LtEdit.ivDefaultImage.setVisibility(View.VISIBLE)
            binding.LtEdit.ivContactImage.setVisibility(View.INVISIBLE)
            binding.LtEdit.ivRemoveImage.setVisibility(View.GONE)
        }
        showAdDialog(seconds)
    }

    /**
     * Reached only on API 31+ when AlarmManager refuses exact alarms.
     */
    fun showReminderDialog() {
        AlertDialog.Builder(this)
            .setTitle("Permission Required")
            .setMessage("Fake Call App requires permission to schedule calls \n\nPlease grant the permissions in  following settings screen")
            .setPositiveButton(
                "Grant Now"
            ) { dialog, which ->
                launchReminderPermission()
                dialog.dismiss()
            }
            .setNegativeButton(
                "Cancel"
            ) { dialog, which ->
                dialog.dismiss()
            }.create().show()
    }

    /**
     * Opens the system exact-alarm access screen for this package.
     */
    fun launchReminderPermission() {
        val intent = Intent(
            Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
            Uri.parse("package:" + packageName)
        )
        startActivityForResult(intent, ACTIVITY_ALARM_PERMISSION)
    }

    /**
     * On API 31+ the answer comes from AlarmManager.canScheduleExactAlarms; below that exact
     * alarms need no grant, so the result is true.
     */
    private fun canScheduleAlarms(): Boolean {
        val canScheduleAlarms: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d("canScheduleAlarms", "version greater than S")
            val alarmManager =
                getSystemService(ALARM_SERVICE) as AlarmManager
            canScheduleAlarms = alarmManager.canScheduleExactAlarms()
        } else {
            Log.d("canScheduleAlarms", "version lower than S")
            canScheduleAlarms = true
        }
        return canScheduleAlarms
    }

    /**
     * The audio path and name come back under REQUEST_AUDIO.
     */
    private fun launchAudioActivity() {
        val intent = Intent(this@EditCallActivity, AudioActivity::class.java)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivityForResult(intent, REQUEST_AUDIO)
    }

    /**
     * The picker returns a contact URI under PICK_CONTACT.
     */
    private fun selectContact() {
        val intent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.Contacts.CONTENT_URI
        )
        startActivityForResult(intent, PICK_CONTACT)
    }

    /**
     * Results are routed by request code. Only PICK_CONTACT and RESULT_LOAD_IMG check resultCode;
     * the time, audio and device branches act whenever data is non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PICK_CONTACT) {
            if (resultCode == RESULT_OK) {
                var name = ""
                var number = ""
                var contactId = ""
                var idCol = -1
                var currentContactUri: Uri? = null
                if (data != null) {
                    val contactData = data.data
                    // The first row of the picked contact supplies the id and display name.
                    // HAS_PHONE_NUMBER is checked only for the column's presence, not its value.
                    val c = getContentResolver()?.query(contactData!!, null, null, null, null)
                    if (c != null) {
                        if (c.moveToFirst()) {
                            idCol = c.getColumnIndex(ContactsContract.Contacts._ID)
                            val hasPhone =
                                c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                            val nameCol =
                                c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                            name = if (nameCol != -1) {
                                c.getString(nameCol)
                            } else {
                                ""
                            }
                            // If the id or phone column is missing, contactId stays empty, which
                            // skips the phone and photo lookups below.
                            contactId = if (hasPhone != -1 && idCol != -1) {
                                c.getString(idCol)
                            } else {
                                ""
                            }
                        }
                        c.close()
                    }
                    // Queries the phone table by contact id and keeps the number from the first
                    // row only, so a contact with several numbers yields whichever row comes
                    // first.
                    number = if (idCol != -1 && contactId != "") {
                        val cursorPhone = getContentResolver()?.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            arrayOf(contactId), null
                        )
                        var phoneNumber = ""
                        if (cursorPhone != null && cursorPhone.moveToFirst()) {
                            val numberCol =
                                cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            if (numberCol != -1) {
                                phoneNumber = cursorPhone.getString(numberCol)
                            }
                        }
                        cursorPhone?.close()
                        phoneNumber
                    } else {
                        ""
                    }
                    // A Data row with the photo MIME type means the contact has a photo, and the
                    // URI becomes the contact's URI with the photo directory appended.
                    if (idCol != -1 && contactId != "") {
                        val cursor = getContentResolver()?.query(
                            ContactsContract.Data.CONTENT_URI,
                            null,
                            ContactsContract.Data.CONTACT_ID + "=? AND "
                                    + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'",
                            arrayOf(contactId), null
                        )
                        if (cursor != null && cursor.moveToFirst()) {
                            currentContactUri =
                                ContentUris.withAppendedId(
                                    ContactsContract.Contacts.CONTENT_URI,
                                    contactId.toLong()
                                )
                            uri = Uri.withAppendedPath(
                                currentContactUri,
                                ContactsContract.Contacts.Photo.CONTENT_DIRECTORY
                            )
                        }
                        cursor?.close()
                    }
                }
                // getPhotoUri repeats this lookup, and its result replaces uri, so the photo shown
                // always comes from that method.
                uri = getPhotoUri(contactId)
                binding.LtEdit.layout2.tfName.setText(name)
                binding.LtEdit.layout2.tfPhoneNumbers.setText(number)
                Log.d("URI", "uri $currentContactUri")
                if (uri != null) {
                    binding.LtEdit.ivDefaultImage.setVisibility(View.INVISIBLE)
                    binding.LtEdit.ivContactImage.setVisibility(View.VISIBLE)
                    binding.LtEdit.ivRemoveImage.setVisibility(View.VISIBLE)
                    Glide.with(this@EditCallActivity).load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.LtEdit.ivContactImage)
                } else {
                    binding.LtEdit.ivContactImage.setVisibility(View.INVISIBLE)
                    binding.LtEdit.ivRemoveImage.setVisibility(View.INVISIBLE)
                    binding.LtEdit.ivDefaultImage.setVisibility(View.VISIBLE)
                }
            }
        } else if (requestCode == REQUEST_DATE_SET) {
            if (data != null) {
                scheduleDate = data.getStringExtra("date_set")!!
                scheduleTime = data.getLongExtra("date_set_m", 3000)
                scheduleText = data.getStringExtra("date_set_text")!!
                binding.layoutTime.tvTimeSet.text = scheduleText
            }
        } else if (requestCode == REQUEST_AUDIO) {
            if (data != null) {
                audioPath = data.getStringExtra("audio")!!

                audioName = data.getStringExtra("name")!!

                binding.layoutVoice.tvAudioName.text = audioName
            }
        } else if (requestCode == REQUEST_DEVICE) {
            if (data != null) {
                binding.LtTest.tvSelectedDevice.text = data.getStringExtra("device_name")
            }
        } else if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK && null != data) {
            uri = data.data
            if (uri != null) {
                binding.LtEdit.ivDefaultImage.setVisibility(View.INVISIBLE)
                binding.LtEdit.ivContactImage.setVisibility(View.VISIBLE)
                binding.LtEdit.ivRemoveImage.setVisibility(View.VISIBLE)
                Glide.with(this@EditCallActivity).load(uri).override(200, 200)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.LtEdit.ivContactImage)
            } else {
                binding.LtEdit.ivContactImage.setVisibility(View.INVISIBLE)
                binding.LtEdit.ivRemoveImage.setVisibility(View.INVISIBLE)
                binding.LtEdit.ivDefaultImage.setVisibility(View.VISIBLE)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns the contact's photo URI, or null if no photo row exists, the query returns no
     * cursor, or the query throws. Example: contact id 42 gives the Contacts content URI with 42
     * appended and then the photo directory.
     */
    private fun getPhotoUri(contactId: String): Uri? {
        try {
            val cursor = getContentResolver().query(
                ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID
                        + "=?"
                        + " AND "
                        + ContactsContract.Data.MIMETYPE
                        + "='"
                        + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'", arrayOf(contactId), null
            ) ?: return null
            if (!cursor.moveToFirst()) {
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // toLong needs a numeric id. It is reached only after a row matched the given contact id.
        val currentContactUri = ContentUris.withAppendedId(
            ContactsContract.Contacts.CONTENT_URI,
            contactId.toLong()
        )
        return Uri.withAppendedPath(
            currentContactUri,
            ContactsContract.Contacts.Photo.CONTENT_DIRECTORY
        )
    }

    /**
     * The pattern gives 24-hour time then month/day/year, in the default locale and time zone.
     */
    private fun setDate(scheduleTime: Long): String {
        val sdf = SimpleDateFormat("HH:mm:ss MM/dd/yyyy")
        val resultdate = Date(scheduleTime)
        return sdf.format(resultdate)
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it starts the asynchronous
     * request and returns false, and onRequestPermissionsResult finishes the action.
     */
    private fun requestPerm(perm: String, req: Int): Boolean {
        hasPermission = false
        if (ActivityCompat.checkSelfPermission(
                this,
                perm
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(perm), req)
        } else {
            hasPermission = true
        }
        return hasPermission
    }

    /**
     * Opens this app's details page in system settings, where a permission can be granted by hand.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    /**
     * Denial counters belong to this instance and start again from 0 when the activity is
     * recreated.
     */
    private var denialCountStorage = 0
    private var denialCountNotification = 0
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array arrives when the request is interrupted, and nothing is resumed.
        if (grantResults.size == 0) {
            return
        }
        if (requestCode == REQUEST_CONTACT) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true
                selectContact()
            } else {
                hasPermission = false
            }
        } else if (requestCode == REQUEST_STORAGE) {
            // On a storage grant the flags pick what to resume, in the order audio, settings, then
            // call.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true
                if (audioSelected) {
                    launchAudioActivity()
                } else if (settingsSelected) {
                    startActivity(Intent(this@EditCallActivity, SettingsActivity::class.java))
                } else if (callSelected) {
                    saveData()
                }
            } else {
                hasPermission = false
                // Example: the first denial gives 1 < 2 and shows the rationale only if the system
                // asks for one; the second reaches 2 and opens the settings dialog, as does every
                // later denial.
                denialCountStorage++
                if (denialCountStorage >= MAX_DENIALS) {
                    var perm_string = resources.getString(R.string.storage_perm)
                    showSettingsDialog(perm_string)
                } else {
                    var permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_AUDIO
                    } else {
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    }
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        showdialog()
                    }
                }
            }
        } else if (requestCode == REQUEST_NOTIFY) {
            // The grant re-enters saveData, which checks the overlay permission again before
            // scheduling.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true
                if (callSelected) {
                    saveData()
                }
            } else {
                hasPermission = false
                denialCountNotification++
                if (callSelected) {
                    if (denialCountNotification >= MAX_DENIALS) {
                        var perm_string = resources.getString(R.string.notify_perm)
                        showSettingsDialog(perm_string)
                    } else {
                        var permission = Manifest.permission.POST_NOTIFICATIONS
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            showdialog()
                        }
                    }
                }
            }
        }
    }


    /**
     * Offers the app settings page after repeated denials; perm is the message text.
     */
    private fun showSettingsDialog(perm: String) {
        AlertDialog.Builder(this)
            .setTitle("Permission Required")
            .setMessage(perm)
            .setPositiveButton(
                "Settings"
            ) { dialog, which ->
                openAppSettings()
                dialog.dismiss()
            }
            .setNegativeButton(
                "Cancel"
            ) { dialog, which ->
                dialog.dismiss()
            }.create().show()
    }

    /**
     * Loads an AdMob interstitial only while today's count is below inter_day_limit and
     * inter_show_time has passed since inter_ad_shown_time. Example: limit 3 with count 3 loads
     * nothing; count 1 with the last display 40 minutes ago and a one-hour gap also loads nothing.
     */
    private fun loadadmobInterstitial() {
        val adCount = getAdmobInterShowCount()
        Log.d("AdMobInter", "Edit Call load ad" + inter_day_limit + "inter shown " + adCount)
        val clickCount = getAdmobClickCount()
        if (adCount < inter_day_limit) {
            if (pref.getLong("inter_ad_shown_time", 0) == 0L || (pref.getLong(
                    "inter_ad_shown_time",
                    0
                ) + inter_show_time) <= System.currentTimeMillis()
            ) {
                val adRequest: AdRequest = AdRequest.Builder().build()
                com.google.android.gms.ads.interstitial.InterstitialAd.load(
                    this,
                    resources.getString(R.string.admob_interstitial_id),
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        // The loaded ad is kept for back and home presses, and its full-screen
                        // events go to EditCallAdmobInterstitialCallback.
                        override fun onAdLoaded(interstitial: com.google.android.gms.ads.interstitial.InterstitialAd) {
                            mAdmobInterstitial = interstitial
                            if (mAdmobInterstitial != null) {
                                mAdmobInterstitial!!.fullScreenContentCallback =
                                    EditCallAdmobInterstitialCallback(this@EditCallActivity)
                            }
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            Log.d("ADMOBinter", "Edit Call error  " + loadAdError.message)
                            mAdmobInterstitial = null
                        }
                    })
            }
        }
    }

    /**
     * Same day-of-year reset pattern, applied to the AdMob interstitial counter.
     */
    private fun getAdmobInterShowCount(): Int {
        val editor = pref.edit()
        var count = 0
        var lastShownDay = pref.getInt("inter_admob_shown_day", 0)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (today != lastShownDay) {
            editor.putInt("inter_admob_shown_day", today)
            editor.putInt("inter_admob_count", 0)
            editor.apply()
        } else {
            count = pref.getInt("inter_admob_count", 0)
        }
        return count
    }

    /**
     * Companion members are shared by all instances and outlive recreation of the activity within
     * the process. pref and db are lateinit and are assigned in onCreate.
     */
    companion object {
        private const val VERSION_NUMBER = "fake_data"
        private const val PICK_CONTACT = 1
        /**
         * Points to the preferences file named by VERSION_NUMBER, which holds the call fields, the
         * call counter and all ad caps.
         */
        lateinit var pref: SharedPreferences
        internal var hasPermission = false
        /**
         * scheduleTime is wall-clock milliseconds for the next call, and scheduleDate is its text
         * from setDate.
         */
        var scheduleTime: Long = 0
        lateinit var scheduleDate: String
        private const val ARG_SECTION_NUMBER = "section_number"
        private const val REQUEST_CONTACT = 2
        private const val REQUEST_DATE_SET = 3
        private const val REQUEST_AUDIO = 4
        private const val REQUEST_DEVICE = 5
        private const val REQUEST_STORAGE = 6


        private const val RESULT_LOAD_IMG = 8
        /**
         * The photo for the call being edited; null is saved as "no_photo".
         */
        var uri: Uri? = null
        lateinit var db: CallHistoryDBOpenHelper
        var imageSelected = false
        /**
         * Exactly one of these is set by the action that last asked for the storage permission;
         * onRequestPermissionsResult reads them to resume it.
         */
        var callSelected = false
        var audioSelected = false
        var settingsSelected = false
        /**
         * "none" is saved with a call when no audio was picked.
         */
        var audioPath = "none"
        var scheduleText = "now"
        var audioName = "None"
    }

    /**
     * The notification request code, kept distinct from the other request codes so its result
     * takes its own branch.
     */
    private val REQUEST_NOTIFY = 10
}
