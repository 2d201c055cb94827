/*
 * Drives a screen for setting up a scheduled fake incoming call. It fills name, number, device and
 * photo from launch extras or from saved preferences, then gathers contact, photo, audio, device
 * and time from child activities whose results come back through onActivityResult. The call button
 * saves the call to the database and to the app-wide list, then sets an exact alarm that
 * broadcasts to AlarmReceiver. Alongside this it runs ad waterfalls: an AdMob banner that falls
 * back to a MAX banner, plus AdMob, MAX and Facebook interstitials, each gated by per-day counters
 * and cooldown timestamps kept in the same SharedPreferences. Most state lives in companion fields
 * (pref, db, uri, schedule values and the selection flags), and onCreate must assign pref and db
 * before any other method reads them.
 */
package com.ralsanix.fake.call.Activity

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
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
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.CacheFlag
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ralsanix.fake.call.AlarmReceiver
import com.ralsanix.fake.call.AppData
import com.ralsanix.fake.call.CallHistoryDBOpenHelper
import com.ralsanix.fake.call.R
import com.ralsanix.fake.call.model.CallDetails
import com.ralsanix.fake.call.model.DeviceDetails

import kotlinx.android.synthetic.main.activity_edit_call.*

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Acts as the single click listener for every tappable view, routed by id in onClick, and as the
 * MaxAdListener for the MAX interstitial created in initMaxInterstitial.
 */
class EditCallActivity : AppCompatActivity(),
    View.OnClickListener, MaxAdListener {
    /**
     * Non-null only after an AdMob interstitial has loaded. It is cleared again on dismissal or on
     * load failure, so back and up navigation treat non-null as "ready to show".
     */
    var mAdmobInterstitial: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    private var adView: LinearLayout? = null
    private var nativeAdLayout: NativeAdLayout? = null
    private var nativeBannerAd: NativeBannerAd? = null
    private var maxAdView: MaxAdView? = null
    private var maxinterstitialAd: MaxInterstitialAd? = null
    lateinit var interstitialAd: com.facebook.ads.InterstitialAd
    /**
     * Ad limits and intervals in milliseconds. For example, 60 * 60 * 1000 = 3,600,000 ms, which
     * is one hour, and 360 * 60 * 1000 is six hours. onCreate overwrites these with stored
     * preference values using the same numbers as fallbacks.
     */
    var banner_day_limit = 8
    var fb_banner_day_limit = 10
    var admob_click_day_limit = 2
    var banner_click_time = 60 * 60 * 1000L
    var fb_banner_click_time = 120 * 60 * 1000L
    var fb_inter_show_time = 360 * 60 * 1000L
    var inter_day_limit = 3
    private var inter_show_time = 60 * 60 * 1000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_call)
        // db and pref are companion fields and are assigned here first, because loadInterstitial
        // and every ad gate below read pref.
        db = CallHistoryDBOpenHelper(this)
        pref = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)
        setSupportActionBar(toolbar)
        // Runs before the limits are read from preferences further down, so at this point it sees
        // the initial six-hour fb_inter_show_time.
        loadInterstitial()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Defaults the alarm to three seconds ahead. For example, if now is 1,000,000 ms,
        // scheduleTime becomes 1,003,000 and scheduleDate holds that instant formatted by setDate.
        val currentTimeMilli = System.currentTimeMillis()
        val futureMilliseconds = currentTimeMilli + 3000L
        scheduleTime = futureMilliseconds
        scheduleDate = setDate(scheduleTime)
        val extras: Bundle? = intent.extras
        // Uses the device list cached in AppData when it is non-empty; otherwise the deviceList
        // getter builds the list and caches it.
        val mDeviceArrayList =
            if (AppData.mDeviceArrayList.size > 0) AppData.mDeviceArrayList else deviceList


        // Stored limits replace the field defaults; a missing key falls back to the same default
        // value.
        banner_day_limit = pref.getInt("banner_day_limit",8)
        admob_click_day_limit=pref.getInt("admob_click_day_limit",2)
        fb_banner_day_limit = pref.getInt("fb_banner_day_limit",10)
        banner_click_time = pref.getLong("banner_click_time",60 * 60 * 1000L)
        fb_banner_click_time = pref.getLong("fb_banner_click_time",120 * 60 * 1000L)
        fb_inter_show_time = pref.getLong("fb_inter_show_time",360 * 60 * 1000L)
        inter_day_limit = pref.getInt("inter_day_limit",3)
        inter_show_time = pref.getLong("inter_show_time",60 * 60 * 1000L)
        // uri is a companion field and would otherwise still hold the photo chosen in an earlier
        // instance of this screen.
        uri = null
        // Extras are present when the screen opens for an existing call; that path prefills
        // everything and records the device in preferences.
        if (extras != null) {
            val name: String? = extras.getString("name")
            // The number extra is required, since the !! throws if it is absent.
            val number: String = extras.getString("number")!!
            // getInt yields 0 when the key is missing. The value indexes mDeviceArrayList, so it
            // must lie within 0 to size - 1.
            val device: Int = extras.getInt("device")

            // Saves the device position that setNotification later reads as pref_device_pos, and
            // resets the schedule label to "now".
            val editor = pref.edit()
            editor.putInt("pref_device_pos", device)
            editor.putString("pref_device_name", mDeviceArrayList[device].name)
            editor.putString("pref_schedule_text", "now")
            editor.apply()


            tvSelectedDevice.text = mDeviceArrayList[device].name
            tf_name.setText(name)
            tf_phone_numbers.setText(number)

            val image: String? = extras.getString("image")
            // "no_photo" is the sentinel that setNotification stores when no image was chosen; any
            // other value is parsed as an image URI.
            if (image != "no_photo") {
                uri = Uri.parse(image)
                ivDefaultImage.visibility = View.INVISIBLE
                ivContactImage.visibility = View.VISIBLE
                ivRemoveImage.visibility = View.VISIBLE
                // If the stored URI can no longer be loaded, Glide shows the add-contact drawable
                // instead.
                Glide.with(this)
                    .load(uri)
                    .error(R.drawable.ic_add_contact)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivContactImage)
            } else {
                ivContactImage.visibility = View.INVISIBLE
                ivRemoveImage.visibility = View.INVISIBLE
                ivDefaultImage.visibility = View.VISIBLE
            }

        } else {
            // Without extras, the labels come from the last saved device and audio names, with
            // string resources as fallbacks.
            tvSelectedDevice.text =
                pref.getString("pref_device_name", resources.getString(R.string.nougat))
            tvAudioName.text =
                pref.getString("pref_device_audio_name", resources.getString(R.string.none))
        }

        // Ad loading starts only after the form is filled, so the banner's visibility changes to
        // LtAdQuotes do not depend on the extras path.
        initAdmobBanner()
        loadadmobInterstitial()
        initMaxInterstitial()
        // Every listener is this activity; onClick tells the views apart by id.
        btn_view_contact.setOnClickListener(this)
        LtAddVoice.setOnClickListener(this)
        LtSelectDevice.setOnClickListener(this)
        LtTime.setOnClickListener(this)
        btCall.setOnClickListener(this)
        LtSettings.setOnClickListener(this)
        ivDefaultImage.setOnClickListener(this)
        ivContactImage.setOnClickListener(this)
        LtAdQuotes.setOnClickListener(this)
        ivRemoveImage.setOnClickListener(this)
    }

    /**
     * Prefers a loaded AdMob interstitial and otherwise a ready MAX one. In either case
     * super.onBackPressed runs right after, so leaving the screen never waits on the ad.
     */
    override fun onBackPressed() {
        if(mAdmobInterstitial!=null) {
            mAdmobInterstitial?.show(this)
        }
        else{
            if(maxinterstitialAd!=null) {
                if(maxinterstitialAd!!.isReady)
                    showMaxInterstitial()
            }
        }
        super.onBackPressed()

    }
    override fun onAdLoaded(p0: MaxAd?) {}

    /**
     * Stamps inter_ad_shown_time. Both initMaxInterstitial and loadadmobInterstitial read this key
     * as their cooldown start.
     */
    override fun onAdDisplayed(p0: MaxAd?) {
        val ad_show_time = System.currentTimeMillis()
        val editor = pref.edit()
        editor.putLong("inter_ad_shown_time", ad_show_time)
        editor.apply()
    }

    override fun onAdHidden(p0: MaxAd?) {

    }

    override fun onAdClicked(p0: MaxAd?) {

    }

    override fun onAdLoadFailed(p0: String?, p1: MaxError?) {

    }

    /**
     * Reloads after a failed display so a later back or up press can try again.
     */
    override fun onAdDisplayFailed(p0: MaxAd?, p1: MaxError?) {
        if(maxinterstitialAd!=null)
        maxinterstitialAd!!.loadAd()
    }

    private fun initMaxInterstitial() {
        // Loads only if no interstitial was ever stamped or at least 3,600,000 ms have passed. For
        // example, shown at T, nothing loads at T + 3,599,999 but a load starts at T + 3,600,000.
        if (pref.getLong("inter_ad_shown_time",0) == 0L||(pref.getLong("inter_ad_shown_time",0) + 3600000<=System.currentTimeMillis())) {
            maxinterstitialAd = MaxInterstitialAd(resources.getString(R.string.max_inter_id), this)
            if (maxinterstitialAd != null) {
                maxinterstitialAd!!.setListener(this)
            }
            if (maxinterstitialAd != null) {
                maxinterstitialAd!!.loadAd()
            }
        }
    }

    /**
     * Callers check isReady first; this method itself only guards against null.
     */
    private fun showMaxInterstitial() {
        if (maxinterstitialAd != null) {
            maxinterstitialAd!!.showAd()
        }
    }

    /**
     * Builds the AdMob banner, records its height once per orientation, then chooses between
     * loading it and going straight to MAX, based on the click cooldown and the daily show count.
     */
    private fun initAdmobBanner() {
        adMobBannerView = AdView(this)
        val adSize: AdSize = getAdSize()
        if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
            // The contains check keeps the first measured height per orientation, so later
            // launches never overwrite it.
            if (!pref.contains("banner_height_portrait")) {
                pref.edit().putInt("banner_height_portrait", adSize.height).apply()
            }
        } else {
            if (!pref.contains("banner_height_landscape")) {
                pref.edit().putInt("banner_height_landscape", adSize.height).apply()
            }
        }
        adMobBannerView.setAdSize(adSize)
        adMobBannerView.setAdUnitId(resources.getString(R.string.admob_banner_id))
        val adRequest = AdRequest.Builder().build()

        adMobBannerView.setAdListener(object : AdListener() {
            // On load, the banner replaces whatever LtAddFragment holds, the LtAdQuotes
            // placeholder is hidden, and today's show counter is bumped.
            override fun onAdLoaded() {
                findViewById<View>(R.id.LtAdQuotes).visibility = View.INVISIBLE
                if (findViewById<LinearLayout>(R.id.LtAddFragment) != null) {
                    findViewById<LinearLayout>(R.id.LtAddFragment).removeAllViews()
                    findViewById<LinearLayout>(R.id.LtAddFragment).setBackgroundColor(resources.getColor(R.color.colorWhite))
                    findViewById<LinearLayout>(R.id.LtAddFragment).addView(adMobBannerView)
                }
                // Counters are keyed by DAY_OF_YEAR. For example, a stored day of 45 with today
                // being 46 restarts the count at 1, while a match adds 1 to the stored count.
                val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                val dayPref = pref.getInt("banner_admob_shown_day", 0)
                val editor = pref.edit()
                if (dayPref != today) {
                    editor.putInt("banner_admob_shown_day", today)
                    editor.putInt("banner_admob_count", 1)
                } else {
                    editor.putInt("banner_admob_count", pref.getInt("banner_admob_count", 0) + 1)
                }
                editor.apply()
            }

            // A failed AdMob load hands the slot to the MAX banner.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                initMaxBanner()
                super.onAdFailedToLoad(loadAdError)
            }

            // Records the click time that starts the banner_click_time cooldown and bumps the
            // daily click counter. onAdClicked below repeats the same bookkeeping.
            override fun onAdOpened() {
                val editor = pref.edit()
                val ad_click_time = System.currentTimeMillis()
                Log.d("AdMob","is clicked")
                editor.putLong("banner_admob_click_time", ad_click_time)
                val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                val clickdayPref = pref.getInt("ad_click_day", 0)
                if (clickdayPref != currentDay) {
                    editor.putInt("ad_click_day", currentDay)
                    editor.putInt("ad_click_count", 1)
                } else {
                    editor.putInt("ad_click_count", pref.getInt("ad_click_count", 0) + 1)
                }
                editor.apply()
            }

            override fun onAdClicked() {
                val editor = pref.edit()
                val ad_click_time = System.currentTimeMillis()
                Log.d("AdMob","is clicked")
                    editor.putLong("banner_admob_click_time", ad_click_time)
                val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                val clickdayPref = pref.getInt("ad_click_day", 0)
                if (clickdayPref != currentDay) {
                    editor.putInt("ad_click_day", currentDay)
                    editor.putInt("ad_click_count", 1)
                } else {
                    editor.putInt("ad_click_count", pref.getInt("ad_click_count", 0) + 1)
                }
                editor.apply()
            }
            override fun onAdClosed() {

            }
        })
        // Both helpers reset stale day counters as a side effect. The click count's return value
        // is not used here.
        val showCount = getAdmobShowCount()
        getAdmobClickCount()
        // A click within banner_click_time skips AdMob. For example, with the one-hour default and
        // a click 30 minutes ago, LtAdQuotes is shown and MAX is loaded instead.
        if (pref.getLong("banner_admob_click_time", 0)!=0L&&(pref.getLong("banner_admob_click_time", 0) + banner_click_time > System.currentTimeMillis())) {
            findViewById<View>(R.id.LtAdQuotes).visibility = View.VISIBLE
            initMaxBanner()

        } else {
            // At the default limit of 8, a show count of 7 still loads AdMob, while 8 switches to
            // MAX.
            if (showCount<banner_day_limit) {
                adMobBannerView.loadAd(adRequest)
            }
            else {
                findViewById<View>(R.id.LtAdQuotes).visibility = View.VISIBLE
                initMaxBanner()
            }
        }
    }

    // Anchored adaptive banner sized to the full screen width in dp.
    private fun getAdSize(): AdSize {
        // Converts the real display width to dp. For example, 1080 px at density 2.75 gives 392.7,
        // which truncates to a width of 392.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getRealMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        val adWidth = (widthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * A new MaxAdView is created on every call. Only a successful load changes the UI; failures
     * leave the LtAdQuotes placeholder as it was.
     */
    private fun initMaxBanner() {
        maxAdView = MaxAdView(resources.getString(R.string.max_banner_id), this)
        maxAdView!!.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                // Mirrors the AdMob onAdLoaded: the placeholder is hidden and LtAddFragment's
                // children are replaced by this view.
                findViewById<View>(R.id.LtAdQuotes).visibility = View.INVISIBLE
                if (findViewById<LinearLayout>(R.id.LtAddFragment) != null) {
                    findViewById<LinearLayout>(R.id.LtAddFragment).removeAllViews()
                    findViewById<LinearLayout>(R.id.LtAddFragment).setBackgroundColor(resources.getColor(R.color.colorWhite))
                    findViewById<LinearLayout>(R.id.LtAddFragment).addView(maxAdView)
                }
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

            }

            override fun onAdClicked(ad: MaxAd) {

            }

            override fun onAdExpanded(ad: MaxAd) {

            }

            override fun onAdCollapsed(ad: MaxAd) {

            }

            override fun onAdDisplayed(ad: MaxAd) {

            }

            override fun onAdHidden(ad: MaxAd) {

            }

        })
        // Full width, with the height taken from the bannerHeight dimension rather than the
        // adaptive size used for AdMob.
        val height = resources.getDimensionPixelSize(R.dimen.bannerHeight)

        maxAdView?.setLayoutParams(FrameLayout.LayoutParams(MATCH_PARENT, height))
        maxAdView?.loadAd()
    }

    /**
     * Returns today's click count. On a new day it writes the day and a zero count, and returns 0.
     */
    private fun getAdmobClickCount(): Int {
        val editor = pref.edit()
        var clickCount = 0
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val clickdayPref = pref.getInt("ad_click_day", 0)
        if (currentDay == clickdayPref) {
            clickCount = pref.getInt("ad_click_count", 0)
        } else {
            editor.putInt("ad_click_day", currentDay)
            editor.putInt("ad_click_count", 0)
            editor.apply()
        }
        return clickCount
    }

    /**
     * Same day-rollover pattern as the click count, over the banner_admob_* keys that onAdLoaded
     * increments.
     */
    private fun getAdmobShowCount(): Int {
        val editor = pref.edit()
        var showCount = 0
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val currentDayPref = pref.getInt("banner_admob_shown_day", 0)
        if (currentDay == currentDayPref) {
            showCount = pref.getInt("banner_admob_count", 0)
        } else {
            editor.putInt("banner_admob_shown_day", currentDay)
            editor.putInt("banner_admob_count", 0)
            editor.apply()
        }
        return showCount
    }

    /**
     * Same rollover pattern over the banner_ad_* keys.
     */
    private fun getFacebookShowCount(): Int {
        var showCount = 0
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val currentDayPref = pref.getInt("banner_ad_shown_day", 0)
        val editor = pref.edit()

        if (currentDay == currentDayPref) {
            showCount = pref.getInt("banner_ad_count", 0)

        } else {
            editor.putInt("banner_ad_shown_day", currentDay)
            editor.putInt("banner_ad_count", 0)
            editor.apply()
        }
        return showCount
    }

    /**
     * Builds the fixed list of seven device skins whose ids 0 to 6 equal their list positions.
     * That position is what pref_device_pos and the device extra index.
     */
    private val deviceList: ArrayList<DeviceDetails>
        get() {
            val mDeviceArrayList = ArrayList<DeviceDetails>()
            mDeviceArrayList.add(
                DeviceDetails(
                    0,
                    R.drawable.screenshot_moto,
                    getString(R.string.nougat)
                )
            )
            mDeviceArrayList.add(
                DeviceDetails(
                    1,
                    R.drawable.screenshot_samsung,
                    getString(R.string.samsung_s7)
                )
            )
            mDeviceArrayList.add(
                DeviceDetails(
                    2,
                    R.drawable.xioami_9_screenshot,
                    getString(R.string.xiaomi_9)
                )
            )
            mDeviceArrayList.add(
                DeviceDetails(
                    3,
                    R.drawable.screenshot_ios,
                    getString(R.string.ios)
                )
            )
            mDeviceArrayList.add(
                DeviceDetails(
                    4,
                    R.drawable.screenshot_oppo,
                    getString(R.string.oppo)
                )
            )
            mDeviceArrayList.add(
                DeviceDetails(
                    5,
                    R.drawable.screenshot_s10,
                    getString(R.string.s10)
                )
            )
            // Id 6 reuses the same name string as id 3 but points at a different drawable.
            mDeviceArrayList.add(
                DeviceDetails(
                    6,
                    R.drawable.ios_slide,
                    getString(R.string.ios)
                )
            )
            // Caches the list so onCreate takes the AppData branch next time instead of rebuilding
            // it.
            AppData.mDeviceArrayList = mDeviceArrayList
            return mDeviceArrayList
        }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Same ad choice as onBackPressed, then returns RESULT_OK to the caller and finishes.
            android.R.id.home -> {
                if(mAdmobInterstitial!=null) {
                    mAdmobInterstitial?.show(this)
                }
                else{
                    if(maxinterstitialAd!=null) {
                        if(maxinterstitialAd!!.isReady)
                            showMaxInterstitial()
                    }
                }
                setResult(RESULT_OK)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View) {
        // Each branch that needs a permission sets its selection flag first. When requestPerm has
        // to ask, onRequestPermissionsResult reads the flags to resume the same action.
        when (view.id) {
            R.id.LtTime -> {
                // The chosen date, time and label come back in the REQUEST_DATE_SET branch of
                // onActivityResult.
                startActivityForResult(
                    Intent(this, SetTimeActivity::class.java),
                    REQUEST_DATE_SET
                )
            }
            R.id.LtAdQuotes -> {
                // Opens a store listing through the market scheme; the toast covers devices with
                // no handler for it.
                val uri = Uri.parse("market://details?id=com.ralsanix.whatsappstatussaver")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this," unable to find market app",Toast.LENGTH_LONG).show()

                }

            }

            R.id.LtSelectDevice -> {
                audioSelected = false
                callSelected = false
                settingsSelected = false
                startActivityForResult(
                    Intent(this, SelectDeviceActivity::class.java),
                    REQUEST_DEVICE
                )
            }
            R.id.LtAddVoice -> {
                audioSelected = true
                callSelected = false
                settingsSelected = false
                // Runs immediately only when storage access is already granted; otherwise
                // launchAudioActivity runs from the permission callback.
                if (requestPerm(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_STORAGE))
                    launchAudioActivity()
            }
            R.id.btCall -> {
                callSelected = true
                audioSelected = false
                settingsSelected = false
                // The name is checked before the number, so an empty name is reported first;
                // scheduling proceeds only when both are non-empty.
                if (tf_name.text.toString().isEmpty())
                    Toast.makeText(this, R.string.valid_name, Toast.LENGTH_SHORT).show()
                else if (tf_phone_numbers.text.toString().isEmpty())
                    Toast.makeText(this, R.string.valid_no, Toast.LENGTH_SHORT).show()
                else
                    if (requestPerm(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_STORAGE))
                        saveData()
            }
            R.id.LtSettings -> {
                audioSelected = false
                callSelected = false
                settingsSelected = true
                if (requestPerm(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_STORAGE))
                    startActivity(Intent(this, SettingsActivity::class.java))
            }
            R.id.btn_view_contact -> {
                if (requestPerm(Manifest.permission.READ_CONTACTS, REQUEST_CONTACT))
                    selectContact()
            }
            R.id.ivContactImage, R.id.ivDefaultImage -> {
                // imageSelected is set here but not cleared by the other branches.
                imageSelected = true
                if (requestPerm(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_STORAGE))
                    pickFromGallery()
            }
            R.id.ivRemoveImage -> {
                // Clearing the companion uri makes setNotification store "no_photo" for the next
                // call.
                uri = null
                ivDefaultImage.visibility = View.VISIBLE
                ivContactImage.visibility = View.INVISIBLE
                ivRemoveImage.visibility = View.GONE
            }
        }
    }

    /**
     * Saves the form to preferences, then schedules only when the overlay permission is held. On
     * API 23 and higher without it, the settings screen opens and nothing is scheduled until the
     * call button is tapped again.
     */
    private fun saveData() {
        val editor = pref.edit()
        editor.putString("pref_number", tf_phone_numbers.text.toString())
        editor.putString("pref_name", tf_name.text.toString())
        // A null uri is written as its string form here, while the database record uses the
        // "no_photo" sentinel.
        editor.putString("pref_photo", uri.toString())
        editor.apply()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this))
                startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
            else
                setNotification()
        } else
            setNotification()
    }

    private fun loadInterstitial() {

        // Creates the Facebook interstitial. Its listener reacts to no events, and the load below
        // runs only when ad_shown_time was never set or fb_inter_show_time has passed since it.
        interstitialAd =
            InterstitialAd(this, resources.getString(R.string.facebook_interstitial_id))
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {
            }

            override fun onInterstitialDismissed(ad: Ad?) {
            }

            override fun onError(ad: Ad?, adError: AdError?) {
            }

            override fun onAdLoaded(ad: Ad?) {
            }

            override fun onAdClicked(ad: Ad?) {
            }

            override fun onLoggingImpression(ad: Ad?) {
            }
        }
        if (pref.getLong("ad_shown_time", 0) == 0L||(pref.getLong("ad_shown_time", 0) + fb_inter_show_time <= System.currentTimeMillis())) {
            interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener)
                    .withCacheFlags(CacheFlag.ALL).build()
            )
        }

    }

    private fun showInterstitial() {

        interstitialAd.show()


    }

    /**
     * Non-cancelable confirmation that shows the delay computed in setNotification; the only way
     * out is the OK button.
     */
    private fun showAdDialog(delay: Long) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Call Scheduled. Starts in $delay Seconds")
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.ok) { di, _ ->
            di.dismiss()
        }
        builder.create().show()
    }

    private fun pickFromGallery() {
        // The picked image returns in the RESULT_LOAD_IMG branch of onActivityResult.
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, RESULT_LOAD_IMG)
    }

    /**
     * Shown when storage permission was denied during the call flow. OK asks for it again, which
     * leads back into onRequestPermissionsResult.
     */
    private fun showdialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.fake_sound)
        builder.setPositiveButton(R.string.ok) { di, _ ->
            requestPerm(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_STORAGE)
            di.dismiss()
        }
        builder.setNegativeButton(R.string.cancel) { dailog, _ -> dailog.dismiss() }
        builder.create().show()
    }

    /**
     * Persists the call and arms its alarm. pref_call_count acts as the call id, the PendingIntent
     * request code and the database key, and it is incremented only after a successful save.
     */
    private fun setNotification() {
        val call_count: Int = pref.getInt("pref_call_count", 0)

        val device_pos = pref.getInt("pref_device_pos", 0)
        val context = this
        val intent = Intent(context, AlarmReceiver::class.java)
        val bundle = Bundle()
        // call_id ties the broadcast to the saved record, and pref_device_pos tells the receiver
        // which skin to show.
        bundle.putInt("call_id", call_count)
        bundle.putInt("pref_device_pos", pref.getInt("pref_device_pos", 0))
        intent.putExtras(bundle)
        // "no_photo" is the same sentinel onCreate checks when an existing call is reopened.
        val photo = if (uri != null) uri!!.toString() else "no_photo"
        Log.d(
            "DB1",
            "photo $uri" + "audio " + audioPath + "device pos " + pref.getInt(
                "pref_device_pos",
                0
            ) + " date is " + scheduleDate + "audio " + audioPath
        )

        val id: Long = db.saveData(
            call_count,
            tf_name.text.toString(),
            tf_phone_numbers.text.toString(),
            scheduleDate,
            device_pos,
            photo,
            audioPath
        )
        // Only when saveData returns something other than -1 is the call listed, the alarm set and
        // the count advanced; otherwise nothing changes.
        if (id != -1L) {
            val mDetails = CallDetails(
                call_count,
                tf_name.text.toString(),
                tf_phone_numbers.text.toString(),
                scheduleDate,
                device_pos,
                photo,
                audioPath
            )
            AppData.mCallArrayList.add(mDetails)
            // A distinct request code per call_count keeps each scheduled call's PendingIntent
            // separate, so earlier alarms are not replaced.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(context, call_count, intent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getBroadcast(context, call_count, intent, 0)
            }
            val alarmManager: AlarmManager?
            alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager?
            val currentTimeMilli = Calendar.getInstance().timeInMillis
            // From API 23 setExactAndAllowWhileIdle also fires during idle mode; KitKat uses
            // setExact, and older releases use set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager!!.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    scheduleTime,
                    pendingIntent
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager!!.setExact(AlarmManager.RTC_WAKEUP, scheduleTime, pendingIntent)
            } else {
                alarmManager!!.set(AlarmManager.RTC_WAKEUP, scheduleTime, pendingIntent)
            }
            val countInt = call_count + 1
            val editor = pref.edit()
            editor.putInt("pref_call_count", countInt)
            editor.apply()
            // Integer division floors the delay. For example, scheduleTime 1,003,000 at now
            // 1,000,500 gives a diff of 2,500 and "2 Seconds". A time already past shows 2
            // seconds, and the alarm fires as soon as the system handles it.
            val diff = scheduleTime - System.currentTimeMillis()
            var toast: String
            var seconds: Long?
            Log.d("AlarmReceiver", " call count is $countInt")
            if (diff >= 0) {
                Log.d("Time2", " $diff")
                seconds = diff / 1000
                toast = "Call Starts in $seconds Seconds"
                Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
            } else {
                seconds = 2L
                toast = "Call Starts in 2 Seconds"
                Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
            }

            // Resets the schedule to "now" plus three seconds, so the next tap without choosing a
            // time calls again shortly.
            editor.putString("pref_schedule_text", "now")
            editor.apply()
            tvTimeSet.text = "Now"
            scheduleTime = System.currentTimeMillis() + 3000L
            // A chosen photo stays selected for the next call; only the no-photo state resets the
            // image views.
            if (uri == null) {
                ivDefaultImage.visibility = View.VISIBLE
                ivContactImage.visibility = View.INVISIBLE
                ivRemoveImage.visibility = View.GONE
            }
            showAdDialog(seconds)
        }
    }

    private fun launchAudioActivity() {
        val intent = Intent(this, AudioActivity::class.java)
        // The flag is set on the intent that starts AudioActivity; the selected file path returns
        // in the REQUEST_AUDIO branch.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivityForResult(intent, REQUEST_AUDIO)
    }

    private fun selectContact() {
        // Opens the system contact picker; the chosen contact URI arrives in the PICK_CONTACT
        // branch.
        startActivityForResult(
            Intent(
                Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI
            ),
            PICK_CONTACT
        )
    }

    /**
     * Dispatches on request code. Only the contact and gallery branches check resultCode; the
     * date, audio and device branches act on any non-null intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == PICK_CONTACT) {
            if (resultCode == Activity.RESULT_OK) {
                var name = ""
                var phone = ""
                var contactId: String? = ""
                var columnIndex = -1
                var contactUri: Uri? = null
                var cursor: Cursor? = null
                if (intent != null) {
                    val contactData = intent.data
                    val c = contentResolver?.query(contactData!!, null, null, null, null)
                    // Reads the picked contact's row. contactId is taken only when both the _ID
                    // and HAS_PHONE_NUMBER columns exist; the has-phone value itself is not
                    // examined.
                    if (c != null && c.moveToFirst()) {
                        val id = c.getColumnIndex(ContactsContract.Contacts._ID)
                        val hasPhone = c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                        val index = c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                        if (index != -1) {
                            val tempName = c.getString(index)
                            name = c.getString(index)
                        }
                        if (hasPhone != -1 && id != -1)
                            contactId = c.getString(id)
                        columnIndex = id
                    }
                    c?.close()

                    // Takes the first phone row for that contact; a contact with several numbers
                    // yields only the first one returned.
                    if (columnIndex != -1 && contactId != "") {
                        cursor =
                            contentResolver?.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                arrayOf(contactId),
                                null
                            )
                        if (cursor != null && cursor.moveToFirst()) {
                            val index =
                                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            if (index != -1)
                                phone = cursor.getString(index)
                        }
                        cursor?.close()

                    }

                    if (columnIndex != -1 && contactId != "") {
                        cursor =
                            contentResolver?.query(
                                ContactsContract.Data.CONTENT_URI,
                                null,
                                "contact_id=? AND mimetype='vnd.android.cursor.item/photo'",
                                arrayOf(contactId),
                                null
                            )
                        if (cursor != null && cursor.moveToFirst()) {
                            contactUri = ContentUris.withAppendedId(
                                ContactsContract.Contacts.CONTENT_URI,
                                contactId!!.toLong()
                            )
                            uri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY  )
                        }
                        cursor?.close()

                    }
                }
                // getPhotoUri decides the final uri, returning null when the contact has no photo
                // row.
                uri = getPhotoUri(contactId!!)
                tf_name.setText(name)
                tf_phone_numbers.setText(phone)
                Log.d("URI", "uri $contactUri")

                // A non-null uri shows the photo and the remove button; otherwise the default
                // image returns.
                if (uri != null) {
                    ivDefaultImage.visibility = View.INVISIBLE
                    ivContactImage.visibility = View.VISIBLE
                    ivRemoveImage.visibility = View.VISIBLE
                    Glide.with(this)
                        .load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivContactImage)
                } else {
                    ivContactImage.visibility = View.INVISIBLE
                    ivRemoveImage.visibility = View.INVISIBLE
                    ivDefaultImage.visibility = View.VISIBLE
                }


            }
        } else if (requestCode == REQUEST_DATE_SET) {
            if (intent != null) {
                // The !! requires SetTimeActivity to return date_set and date_set_text. Without
                // date_set_m, the time falls back to 3000 ms after the epoch.
                scheduleDate = intent.getStringExtra("date_set")!!

                scheduleTime = intent.getLongExtra("date_set_m", 3000L)
                scheduleText = intent.getStringExtra("date_set_text")!!
            }
            // Runs even when no intent came back, which redisplays the current scheduleText.
            tvTimeSet.text = scheduleText
        } else if (requestCode == REQUEST_AUDIO) {
            if (intent != null) {
                // audioPath is stored with the next saved call; both extras are required by the
                // !!.
                audioPath = intent.getStringExtra("audio")!!
                audioName = intent.getStringExtra("name")!!
                tvAudioName.text = audioName
            }
        } else if (requestCode == REQUEST_DEVICE) {
            if (intent != null)
                // Only the label changes here; setNotification reads the device position from
                // pref_device_pos instead.
                tvSelectedDevice.text = intent.getStringExtra("device_name")
        } else if (requestCode == RESULT_LOAD_IMG && resultCode == Activity.RESULT_OK && intent != null) {
            // The gallery URI becomes the call photo, decoded at 200 by 200 px for the preview.
            uri = intent.data
            if (uri != null) {
                ivDefaultImage.visibility = View.INVISIBLE
                ivContactImage.visibility = View.VISIBLE
                ivRemoveImage.visibility = View.VISIBLE
                Glide.with(this)
                    .load(uri)
                    .override(200, 200)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivContactImage)

            } else {
                ivContactImage.visibility = View.INVISIBLE
                ivRemoveImage.visibility = View.INVISIBLE
                ivDefaultImage.visibility = View.VISIBLE
            }

        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Returns the contact's photo sub-URI only when a photo data row exists. It returns null when
     * the query yields no cursor or no rows, or when it throws.
     */
    private fun getPhotoUri(contactId: String): Uri? {
        try {
            val cursor = contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                null,
                ContactsContract.Data.CONTACT_ID + "=? AND "
                        + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'",
                arrayOf(contactId), null
            ) ?: return null
            if (!cursor.moveToFirst()) {
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // Builds the contact URI for the numeric id and appends the photo directory. contactId
        // must parse as a Long to reach this point.
        val person = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId.toLong())
        return Uri.withAppendedPath(
            person,
            ContactsContract.Contacts.Photo.CONTENT_DIRECTORY  )
    }

    private fun setDate(time: Long): String {
        // Formats as 24-hour time, then month, day and four-digit year, using the default locale
        // and time zone.
        val sdf = SimpleDateFormat("HH:mm:ss MM/dd/yyyy")
        return sdf.format(Date(time))

    }

    /**
     * Returns true only when the permission is already granted. Otherwise it asks (API 23 and
     * higher) and returns false, and the follow-up runs from onRequestPermissionsResult. Below API
     * 23 no request is made.
     */
    private fun requestPerm(permission: String, req: Int): Boolean {
        hasPermission = false
        if (ActivityCompat.checkSelfPermission(
                this,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(arrayOf(permission), req)
            }
        } else {
            hasPermission = true
        }
        return hasPermission
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // A contacts grant resumes selectContact; an empty result, as from a cancelled
            // request, does nothing.
            REQUEST_CONTACT -> if (grantResults.isEmpty()) {
                return
            } else {
                if (permissions[0] == Manifest.permission.READ_CONTACTS && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true
                    selectContact()
                }
            }
            // A storage grant resumes the first set flag in the order audio, settings, image,
            // call. A denial reacts only for the call flow, by showing showdialog.
            REQUEST_STORAGE -> if (grantResults.isNotEmpty()) {
                if (permissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true
                    if (audioSelected)
                        launchAudioActivity()
                    else if (settingsSelected)
                        startActivity(Intent(this, SettingsActivity::class.java))
                    else if (imageSelected)
                        pickFromGallery()
                    else if (callSelected)
                        saveData()
                } else {
                    if (callSelected)
                        showdialog()
                }
            }
        }
    }

    /**
     * Companion state is shared by every instance and outlives a single activity. Request codes
     * must stay distinct because onActivityResult and onRequestPermissionsResult dispatch on them.
     */
    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"
        private const val PICK_CONTACT = 1
        private const val REQUEST_CONTACT = 2
        private const val REQUEST_DATE_SET = 3
        private const val REQUEST_AUDIO = 4
        private const val REQUEST_DEVICE = 5
        private const val REQUEST_STORAGE = 6
        private const val RESULT_LOAD_IMG = 8
        /**
         * pref and db are assigned in onCreate; reading them before that throws because they are
         * lateinit.
         */
        lateinit var pref: SharedPreferences

        lateinit var db: CallHistoryDBOpenHelper
        private const val VERSION_NUMBER = "fake_data"
        var callSelected = false
        var settingsSelected = false
        var imageSelected = false
        var audioSelected = false
        internal var hasPermission = false
        /**
         * Photo for the call being edited; null means none, which is stored as "no_photo".
         */
        var uri: Uri? = null
        /**
         * Alarm trigger time in epoch milliseconds, set in onCreate, by REQUEST_DATE_SET and after
         * each scheduling.
         */
        var scheduleTime: Long = 0
        lateinit var scheduleDate: String
        /**
         * "none" is the stored audio value when no file was picked.
         */
        var audioPath = "none"
        var audioName = "None"
        var scheduleText = "now"
    }

    /**
     * Assigned in initAdmobBanner, which onCreate calls before anything reads it.
     */
    lateinit var adMobBannerView: AdView

    private fun loadadmobInterstitial() {
        // Loads only while today's count is below inter_day_limit and the inter_ad_shown_time
        // cooldown has passed. For example, with a limit of 3 and count 2, a stamp older than
        // inter_show_time allows a load.
        val showCount = getAdmobInterShowCount()
        Log.d("AdMobInter","Edit Call load ad"+inter_day_limit+"inter shown "+showCount)
        getAdmobClickCount()
        if (showCount<inter_day_limit&&(pref.getLong("inter_ad_shown_time", 0) == 0L||
                    (pref.getLong("inter_ad_shown_time", 0) + inter_show_time <= System.currentTimeMillis()))) {
            val adRequest = AdRequest.Builder().build()
            com.google.android.gms.ads.interstitial.InterstitialAd.load(
                this,
                resources.getString(R.string.admob_interstitial_id),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(mInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mAdmobInterstitial = mInterstitialAd
                        // Clearing the reference on dismissal keeps back and up from showing an ad
                        // that was already used.
                        mAdmobInterstitial?.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                mAdmobInterstitial = null
                            }
                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("ADMOBinter","Edit Call error  " + adError.message)
                        mAdmobInterstitial = null
                    }
                })
        }

    }

    /**
     * Same day-rollover pattern over the inter_admob_* keys, feeding the daily limit in
     * loadadmobInterstitial.
     */
    private fun getAdmobInterShowCount(): Int {
        var showCount = 0
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val currentDayPref = pref.getInt("inter_admob_shown_day",0)
        val editor = pref.edit()

        if (currentDay == currentDayPref) {
            showCount = pref.getInt("inter_admob_count",0)

        } else {
            editor.putInt("inter_admob_shown_day", currentDay)
            editor.putInt("inter_admob_count", 0)
            editor.apply()
        }
        return showCount
    }

}
