/*
 * Runs the app's main screen: a two-tab pager, a banner ad slot, remote settings, and update,
 * suspend and review prompts. onCreate starts two background tasks: one loads call history into
 * AppData, and RedirectInfoFetch pulls ad limits and redirect flags into SharedPreferences. It
 * then builds the tabs, initialises the ad SDKs and reads those limits back. The banner is tried
 * first through AppLovin MAX, and a failed MAX load falls through to an AdMob adaptive banner. The
 * AdMob banner is gated by per-day show and click counters and a click cooldown, all kept in the
 * same preference file. Update handling asks Play Core for a flexible update, and reqPlayFabUpdate
 * acts on the suspended and forceupdate flags the fetch stored earlier.
 */
package com.ralsanix.fake.call.Activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.ralsanix.fake.call.AppData
import com.ralsanix.fake.call.CallHistoryDBOpenHelper
import com.ralsanix.fake.call.R
import com.ralsanix.fake.call.SectionsPagerAdapter
import com.ralsanix.fake.call.model.CallDetails
import com.ralsanix.fake.call.model.DeviceDetails

import java.util.ArrayList
import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is its own click listener, for the LtAdQ placeholder, and its own MAX banner
 * listener, so the MAX callbacks below are the methods of this class.
 */
class MainActivity : AppCompatActivity(), View.OnClickListener, MaxAdViewAdListener {
    lateinit var adHolder: LinearLayout
    lateinit var ltAdFragment: LinearLayout
    /**
     * Assigned only in initAdmobBanner, which runs only after a MAX load failure, so it must not
     * be read before that path has run.
     */
    lateinit var adMobBannerView: AdView
    lateinit var nativeContainer: NativeAdLayout

    lateinit var pref: SharedPreferences
    /**
     * Neither nativeBannerAd nor adView is assigned anywhere in this class, so both stay null.
     */
    private var nativeBannerAd: NativeBannerAd? = null
    private var nativeAdLayout: NativeAdLayout? = null
    private var adView: LinearLayout? = null

    //Max
    private var maxAdView: MaxAdView? = null

    /**
     * Indexed by tab position, so entry 0 goes to the Call tab and entry 1 to the History tab, in
     * the order onCreate adds them.
     */
    val tabIcons = arrayOf(
        R.drawable.ic_phone_call,
        R.drawable.ic_notebook
    )

    var mForceRedirect = false

    /**
     * These in-class defaults are replaced in onCreate by the values stored in preferences, which
     * RedirectInfoFetch keeps up to date.
     */
    var banner_day_limit:Int=9
    var admob_click_day_limit=2
    var fb_banner_day_limit=10
    /**
     * Times are in milliseconds: 60*60*1000 is 3,600,000 ms, or one hour, and the two below are 2
     * and 6 hours.
     */
    var banner_click_time:Long = 60*60*1000
    var fb_banner_click_time:Long = 2*60*60*1000
    var fb_inter_show_time:Long = 6*60*60*1000

    /**
     * Passed to startUpdateFlowForResult and matched again in onActivityResult to recognise the
     * update flow's result.
     */
    private val APP_UPDATE_CODE = 21
    private val TAG = "PlayFabUpdate"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<View>(R.id.toolbar1) as Toolbar)
        MobileAds.initialize(this) { }
        // Every counter, limit and remote flag in this class is stored in this one private
        // preference file, named by VERSION_NUMBER, so it must be opened before anything else
        // reads pref.
        pref = getSharedPreferences(VERSION_NUMBER, MODE_PRIVATE)
        // Runs asynchronously, so the preference values read further down in onCreate are the ones
        // stored by an earlier fetch, not by this one.
        RedirectInfoFetch().execute()
        val db = CallHistoryDBOpenHelper(this@MainActivity)
        // Loads call history off the main thread and publishes it through AppData.mCallArrayList
        // for the pager's fragments.
        val async = Async(db)
        async.execute()
        val tabLayout = findViewById<View>(R.id.tabs) as TabLayout
        tabLayout.addTab(tabLayout.newTab().setText("Call"))
        tabLayout.addTab(tabLayout.newTab().setText("History"))
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        val fragmentManager = supportFragmentManager
        // The tab count is read after both tabs are added, so the adapter is built for 2 pages.
        val adapter = SectionsPagerAdapter(this, fragmentManager, tabLayout.tabCount)
        val viewPager = findViewById<View>(R.id.view_pager) as ViewPager
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        // The two listeners keep the pager and the tabs in step in both directions: swiping
        // selects the tab, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(TabSelectedListener(viewPager))
        setTabIcons()
        AudienceNetworkAds.initialize(this)
        // Depends on pref already being opened, because it reads the banner height that earlier
        // launches stored.
        setInhouseBannerHeight()

        getDeviceList()
        //init maxSDK
        initMaxSDK()

        val editor = pref.edit()
        // The review prompt is skipped on the very first launch, and on every later launch it is
        // requested one second after creation.
        if (pref.getBoolean("firstLaunch", true)) {
            editor.putBoolean("firstLaunch", false)
        } else {
            Handler().postDelayed({ initReview() }, 1000)
        }
        editor.apply()

        requestGoogleUpdate()
        // reqPlayFabUpdate runs only when reqGoogleUpdate is false at this moment; that flag is
        // set only inside requestGoogleUpdate's asynchronous success listener.
        if (!reqGoogleUpdate) reqPlayFabUpdate()

        findViewById<View>(R.id.LtAdQ).setOnClickListener(this)

        nativeContainer =
            findViewById<View>(R.id.native_banner_ad_container) as NativeAdLayout

        // Reads back the limits stored by RedirectInfoFetch, falling back to the listed defaults
        // when no fetch has succeeded yet.
        admob_click_day_limit = pref.getInt("admob_click_day_limit",2)
        fb_banner_day_limit=pref.getInt("fb_banner_day_limit",10)
        banner_day_limit=pref.getInt("banner_day_limit",10)
        banner_click_time=pref.getLong("banner_click_time",60*60*1000)
        fb_banner_click_time=pref.getLong("fb_banner_click_time",2*60*60*1000)
        fb_inter_show_time=pref.getLong("fb_inter_show_time",6*60*60*1000)

    }

    /**
     * Requests review info and launches the review flow only when the request succeeds; a failure
     * is dropped without any message to the user.
     */
    private fun initReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { }
            }
        }
    }

    //Google Updates
    private var appUpdateManager: AppUpdateManager? = null
    var reqGoogleUpdate = false
    /**
     * Queries Play for update info, and when an update is available and a flexible update is
     * allowed, registers an install listener and then starts the flexible update flow.
     */
    private fun requestGoogleUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        if (appUpdateInfoTask != null) {
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                Log.d(TAG, "appUpdateInfo")
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    try {
                        reqGoogleUpdate = true
                        // offer a restart once the update has been downloaded
                        listener = InstallStateUpdatedListener { state ->
                            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                                // Shown only once the download has finished; the indefinite
                                // snackbar stays on screen until RESTART calls completeUpdate to
                                // install the update.
                                val snackbar = Snackbar.make(
                                    findViewById(R.id.activity_main_layout),
                                    "An update has just been downloaded.",
                                    Snackbar.LENGTH_INDEFINITE
                                )
                                snackbar.setAction("RESTART") {
                                    appUpdateManager?.completeUpdate()
                                }
                                snackbar.setActionTextColor(resources.getColor(R.color.colorWhite))
                                snackbar.show()
                            }
                        }
                        // The listener is registered before the flow starts, so a DOWNLOADED state
                        // reported during the flow still reaches it.
                        appUpdateManager?.registerListener((listener!!))
                        appUpdateManager?.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            this,
                            APP_UPDATE_CODE
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Both null checks are needed because appUpdateManager is set only after requestGoogleUpdate
     * runs, and listener only once an update is offered.
     */
    private fun unregisterInstallStateUpdListener() {
        if (appUpdateManager != null && listener != null) {
            appUpdateManager?.unregisterListener(listener!!)
        }
    }

    /**
     * Holds the install listener registered in requestGoogleUpdate so that
     * unregisterInstallStateUpdListener can remove the same instance.
     */
    var listener: InstallStateUpdatedListener? = null

    /**
     * The mediation provider is set before initialisation, and the banner is created only inside
     * the initialisation callback, so no ad is requested before the SDK is ready.
     */
    private fun initMaxSDK() {
        AppLovinSdk.getInstance(this).mediationProvider = "max"
        AppLovinSdk.initializeSdk(this) { configuration: AppLovinSdkConfiguration ->
            // AppLovin SDK is initialized, start loading ads
            initMaxBanner()
        }

    }

    /**
     * Creates the MAX banner with this activity as its listener; the view is added to the screen
     * only later, when onAdLoaded fires.
     */
    private fun initMaxBanner() {
        var heightdensity: Int=60
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            heightdensity = pref.getInt("banner_height_portrait", 60)
        }else{
            heightdensity = pref.getInt("banner_height_landscape", 60)
        }

        maxAdView = MaxAdView(resources.getString(R.string.max_banner_id), this)
        maxAdView?.setListener(this)

        val width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height comes from the bannerHeight dimension resource; heightdensity, read from
        // preferences above, is not used when sizing the view.
        val heightPx = resources.getDimensionPixelSize(R.dimen.bannerHeight)

        maxAdView?.setLayoutParams(FrameLayout.LayoutParams(width, heightPx))


        // Load the ad
        maxAdView?.loadAd()

    }

    /**
     * Hides the LtAdQ placeholder and replaces whatever is in LtAddFragment with the loaded MAX
     * banner, on a white background.
     */
    override fun onAdLoaded(ad: MaxAd?) {
        findViewById<View>(R.id.LtAdQ).visibility = View.INVISIBLE

        if ((findViewById<View>(R.id.LtAddFragment) as LinearLayout?) != null) {
            (findViewById<View>(R.id.LtAddFragment) as LinearLayout).removeAllViews()
            (findViewById<View>(R.id.LtAddFragment) as LinearLayout).setBackgroundColor(
                resources.getColor(
                    R.color.colorWhite
                )
            )
            (findViewById<View>(R.id.LtAddFragment) as LinearLayout).addView(maxAdView)
        }
    }

    /**
     * A MAX failure is the only route to initAdmobBanner, so AdMob is tried only after MAX has
     * failed to fill.
     */
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        Log.d("MaxBanner","ad failed ${error?.message}")
        initAdmobBanner()
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {

    }

    override fun onAdDisplayed(ad: MaxAd?) {
        Log.d("MaxBanner","ad loaded ")
    }

    override fun onAdHidden(ad: MaxAd?) {
    }

    override fun onAdClicked(ad: MaxAd?) {
    }

    override fun onAdExpanded(ad: MaxAd?) {

    }

    override fun onAdCollapsed(ad: MaxAd?) {

    }



    /**
     * Builds an adaptive AdMob banner, stores its height for later layout, counts shows and clicks
     * per day, and loads it only when the cooldown and daily limit allow.
     */
    private fun initAdmobBanner() {
        adMobBannerView = AdView(this)
        val adSize=getAdSize()

        // The height is written only if the key is missing, so the first adaptive height seen in
        // each orientation is kept and reused by setInhouseBannerHeight on later launches.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if(!pref.contains("banner_height_portrait")){
                pref.edit().putInt("banner_height_portrait",adSize.getHeight()).apply();
            }
        }else{
            if(!pref.contains("banner_height_landscape")) {
                pref.edit().putInt("banner_height_landscape", adSize.getHeight()).apply();
            }

        }


        adMobBannerView.setAdSize(adSize)
        adMobBannerView.setAdUnitId(resources.getString(R.string.admob_banner_id))

        val adRequest = AdRequest.Builder().build()
        // The load, open and click callbacks below all update the same preference counters that
        // getAdmobShowCount and the load check further down read.
        adMobBannerView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                findViewById<View>(R.id.LtAdQ).visibility = View.INVISIBLE

                if ((findViewById<View>(R.id.LtAddFragment) as LinearLayout?) != null) {
                    (findViewById<View>(R.id.LtAddFragment) as LinearLayout).removeAllViews()
                    (findViewById<View>(R.id.LtAddFragment) as LinearLayout).setBackgroundColor(
                        resources.getColor(
                            R.color.colorWhite
                        )
                    )
                    (findViewById<View>(R.id.LtAddFragment) as LinearLayout).addView(adMobBannerView)
                }

                // Counts shows per day of the year. If the stored day is 45 and today is 46, the
                // count restarts at 1; on day 46 again, 1 becomes 2.
                val today = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
                val day = pref.getInt("banner_admob_shown_day", 0)
                val editor = pref!!.edit()
                if (day != today) {
                    editor.putInt("banner_admob_shown_day", today)
                    editor.putInt("banner_admob_count", 1)
                } else {
                    val count = pref.getInt("banner_admob_count", 0) + 1
                    editor.putInt("banner_admob_count", count)
                }

                editor.apply()

            }

            // Records the click time, which starts the cooldown checked before loading, and bumps
            // the per-day click count in the same way as the show counter.
            override fun onAdOpened() {
                val editor = pref!!.edit()
                val time = System.currentTimeMillis()
                Log.d("AdMob", "is clicked")
                editor.putLong("banner_admob_click_time", time)
                val today = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
                val day = pref!!.getInt("ad_click_day", 0)
                if (day != today) {
                    editor.putInt("ad_click_day", today)
                    editor.putInt("ad_click_count", 1)
                } else {
                    val count = pref!!.getInt("ad_click_count", 0) + 1
                    editor.putInt("ad_click_count", count)
                }
                editor.apply()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.

            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            // Repeats the onAdOpened bookkeeping, so a single interaction that fires both
            // callbacks is counted twice in ad_click_count.
            override fun onAdClicked() {
                val editor = pref!!.edit()
                val time = System.currentTimeMillis()
                Log.d("AdMob", "is clicked")
                editor.putLong("banner_admob_click_time", time)
                val today = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
                val day = pref!!.getInt("ad_click_day", 0)
                if (day != today) {
                    editor.putInt("ad_click_day", today)
                    editor.putInt("ad_click_count", 1)
                } else {
                    val count = pref!!.getInt("ad_click_count", 0) + 1
                    editor.putInt("ad_click_count", count)
                }
                editor.apply()
            }
        })

        // Both getters also reset their counter to 0 when the stored day is not today, so stale
        // counts from an earlier day never block a load.
        val admobshowcount = getAdmobShowCount()
        val admobclickcount = getAdmobClickCount()
        // Loads only if there has never been a click, or the cooldown has passed, and today's
        // shows are under banner_day_limit. For example, a click at time T with a one-hour
        // cooldown allows loads again from T + 3,600,000 ms.
        if((pref.getLong("banner_admob_click_time",0)==0L ||pref.getLong("banner_admob_click_time",0)+banner_click_time<=System.currentTimeMillis()) && (admobshowcount<banner_day_limit) ){
            adMobBannerView.loadAd(adRequest)
        }


    }

    /**
     * Uses the full display width in dp. For example, 1080 px at density 2.75 gives 392.7,
     * truncated to 392 dp, which is passed to the anchored adaptive banner size for the current
     * orientation.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getRealMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        val adWidth = (widthPixels / density).toInt()
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * The stored day defaults to 0, which never equals a Calendar DAY_OF_YEAR (1 to 366), so the
     * first call on a fresh install resets the count and returns 0.
     */
    private fun getAdmobClickCount():Int {
        var editor = pref!!.edit()
        val day = pref!!.getInt("ad_click_day", 0)
        val today = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        if (today != day) {
            editor.putInt("ad_click_day", today)
            editor.putInt("ad_click_count", 0)
            editor.apply();
            return 0
        } else {
            return pref!!.getInt("ad_click_count", 0)
        }
    }
    /**
     * Works the same way as getAdmobClickCount, over the banner_admob_shown_day and
     * banner_admob_count keys that the AdMob onAdLoaded callback writes.
     */
    private fun getAdmobShowCount():Int {
        var editor = pref!!.edit()
        val day = pref!!.getInt("banner_admob_shown_day", 0)
        val today = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        if (today != day) {
            editor.putInt("banner_admob_shown_day", today)
            editor.putInt("banner_admob_count", 0)
            editor.apply();
            return 0
        } else {
            return pref!!.getInt("banner_admob_count", 0)
        }
    }

    /**
     * Follows the same day-reset pattern over the banner_ad_shown_day and banner_ad_count keys;
     * nothing in this class calls it.
     */
    private fun getFacebookShowCount():Int {
        var editor = pref!!.edit()
        val day = pref!!.getInt("banner_ad_shown_day", 0)
        val today = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        if (today != day) {
            editor.putInt("banner_ad_shown_day", today)
            editor.putInt("banner_ad_count", 0)
            editor.apply();
            return 0
        } else {
            return pref!!.getInt("banner_ad_count", 0)
        }
    }

    /**
     * Reads only flags that an earlier RedirectInfoFetch stored, and suspension is checked before
     * a forced update.
     */
    private fun reqPlayFabUpdate() {
        //this is fetched by RedirectInfoFetch and stored in preferences
        val suspended = pref.getBoolean("suspended", false)
        val forceUpdate = pref.getBoolean("forceupdate", false)
        val gotVersion = pref.getInt("version", 0)
        if (suspended) {
            supendDialog()
        } else if (forceUpdate) {
            // If the package lookup fails, currentVersion stays 0, so any positive stored version
            // triggers the update dialog.
            var currentVersion = 0
            try {
                currentVersion =
                    packageManager.getPackageInfo(packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // For example, installed versionCode 12 and stored version 14 show the dialog; 14 and
            // 14 do not.
            if (currentVersion < gotVersion) {
                updateDialog()
            }
        }
    }

    /**
     * OK opens the store listing; Cancel only closes the dialog, so the user can keep using the
     * app.
     */
    private fun updateDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.update_title)
        builder.setMessage(R.string.update_message)
        builder.setPositiveButton(R.string.ok) { arg0, arg1 ->
            launchMarket()
            arg0.dismiss()
        }
        builder.setNegativeButton(R.string.cancel) { arg0, arg1 -> arg0.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Both buttons call finish, so a suspended app always closes; OK also opens the store listing
     * first.
     */
    private fun supendDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.suspend_title)
        builder.setMessage(R.string.suspend_message)
        builder.setPositiveButton(R.string.ok) { arg0, arg1 ->
            launchMarket()
            finish()
            arg0.dismiss()
        }
        builder.setNegativeButton(R.string.cancel) { arg0, arg1 -> finish()
        arg0.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Runs after setupWithViewPager, which can recreate the tabs, so the icons are set on the
     * final tab objects.
     */
    private fun setTabIcons() {
        val callTab = findViewById<TabLayout>(R.id.tabs).getTabAt(0)
        callTab?.setIcon(tabIcons[0])
        val historyTab = findViewById<TabLayout>(R.id.tabs).getTabAt(1)
        historyTab?.setIcon(tabIcons[1])
    }

    /**
     * Each entry's first argument equals its list index, 0 to 6, and entries 3 and 6 share the
     * same ios label; the list is published through AppData.mDeviceArrayList.
     */
    private fun getDeviceList() {
        val callArrayList = ArrayList<DeviceDetails>()
        callArrayList.add(DeviceDetails(0, R.drawable.screenshot_moto, getString(R.string.nougat)))
        callArrayList.add(DeviceDetails(1, R.drawable.screenshot_samsung, getString(R.string.samsung_s7)))
        callArrayList.add(DeviceDetails(2, R.drawable.xioami_9_screenshot, getString(R.string.xiaomi_9)))
        callArrayList.add(DeviceDetails(3, R.drawable.screenshot_ios, getString(R.string.ios)))
        callArrayList.add(DeviceDetails(4, R.drawable.screenshot_oppo, getString(R.string.oppo)))
        callArrayList.add(DeviceDetails(5, R.drawable.screenshot_s10, getString(R.string.s10)))
        callArrayList.add(DeviceDetails(6, R.drawable.ios_slide, getString(R.string.ios)))
        AppData.mDeviceArrayList = callArrayList
    }

    /**
     * Back does not close the activity directly; it shows the exit confirmation, which calls
     * finish only on Yes.
     */
    override fun onBackPressed() {
        showdialog()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun showdialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.exit)
        builder.setPositiveButton(R.string.yes) {
            dialog, which -> finish()
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.no) { dialog, which -> dialog.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Each handled item starts an activity, and the result of super is still returned for every
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        val id = item.itemId


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_privacy_policy) {
            // Opens the privacy policy page in whatever app handles ACTION_VIEW; there is no catch
            // here, unlike in launchMarket.
            val policyIntent = Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://app-policy.example/privacy-policy.html"))
            startActivity(policyIntent)
        } else if (id == R.id.action_rate) {
            launchMarket()
        } else if (id == R.id.action_share) {
            shareApp()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Shares a plain-text store link built from this app's package name, through the system
     * chooser.
     */
    private fun shareApp() {
        val shareSubMsg = getString(R.string.app_name)
        val packageName = packageName
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_SUBJECT, shareSubMsg)
        share.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + packageName)
        startActivity(Intent.createChooser(share, "Share via"))
    }

    /**
     * AsyncTask whose doInBackground stores the history in AppData from the background thread;
     * onPostExecute adds nothing beyond the super call.
     */
    class Async(val db:CallHistoryDBOpenHelper):AsyncTask<Void,Void,ArrayList<CallDetails>>() {
        override fun doInBackground(vararg params: Void?): ArrayList<CallDetails> {
            val callDetailsArrayList= db.getCallHistory()
            AppData.mCallArrayList = callDetailsArrayList
            return callDetailsArrayList

        }

        override fun onPostExecute(result: ArrayList<CallDetails>?) {
            super.onPostExecute(result)

        }

    }


    /**
     * Opens this app's store page with the market scheme, and shows a toast instead of crashing
     * when no app can handle it.
     */
    private fun launchMarket() {
        val uri = Uri.parse("market://details?id=$packageName")
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(myAppLinkToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Requests contacts and storage read access only if any of them is not yet granted; below
     * Jelly Bean the array stays empty, so nothing is requested.
     */
    private fun requestPerm() {
        var permissions = arrayOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            permissions = arrayOf(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        if (!hasPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST)
        }
    }

    /**
     * A null entry counts as not granted, and an empty array returns true.
     */
    private fun hasPermissions(permissions: Array<out String?>): Boolean {
        for (permission in permissions) {
            if (permission == null || ActivityCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Empty results end the activity; otherwise only the first result is checked, and a
            // grant is just logged.
            REQUEST -> if (grantResults.size != 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("MainActivity", "@@@ PERMISSIONS grant")
                }
            } else {
                finish()
            }
        }
    }

    /**
     * A result other than RESULT_OK for the update flow removes the install listener, so no
     * restart snackbar appears for an update the user declined.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == APP_UPDATE_CODE) {
            if (resultCode != RESULT_OK) {
                unregisterInstallStateUpdListener()
            }
        }
    }

    /**
     * A tap on the LtAdQ placeholder opens a fixed package's store page, with the same toast
     * fallback as launchMarket.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.LtAdQ){
            val uri = Uri.parse("market://details?id=com.ralsanix.whatsappstatussaver")
            val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(myAppLinkToMarket)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Sizes the LtAdQ placeholder to the stored banner height for the current orientation,
     * defaulting to 60 dp, and gives LtAddFragment the same minimum height so the slot keeps its
     * height before any ad is added.
     */
    fun setInhouseBannerHeight() {
        //get banner height and apply in places if necessary
        val banner_height: Int
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            banner_height = pref.getInt("banner_height_portrait", 60)
        }else{
            banner_height = pref.getInt("banner_height_landscape", 60);
        }

        if (findViewById<View>(R.id.LtAdQ) != null) {
            val bParams = findViewById<View>(R.id.LtAdQ).getLayoutParams()
            // The stored height is in dp, so it is converted to pixels before being set as a
            // layout height.
            bParams.height =convertDpToPixel(banner_height.toFloat(),this@MainActivity).toInt()
            findViewById<View>(R.id.LtAdQ).layoutParams = bParams;

            findViewById<LinearLayout>(R.id.LtAddFragment).minimumHeight=bParams.height
        }
    }

    /**
     * Scales by densityDpi over 160 (DENSITY_DEFAULT). For example, 60 dp at 480 dpi gives 60 × 3
     * = 180 px.
     */
    private fun convertDpToPixel(dp: Float, context: Context): Float {
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Fetches remote title data at most once every 12 hours, counted from lastfetch_info, and
     * stores ad limits and redirect flags in preferences for later launches.
     */
    inner class RedirectInfoFetch :
        AsyncTask<Int?, Int?, Int?>() {
        override fun doInBackground(vararg params: Int?): Int? {
            // fetch at most once every 12 hours
            if(System.currentTimeMillis()-pref.getLong("lastfetch_info",0L)>12*60*60*1000){
                // doInBackground only queues the request; Volley performs it and delivers the
                // listeners on the main thread.
                val queue = Volley.newRequestQueue(this@MainActivity)
                val listener = Response.Listener<String> { response ->
                    val obj = try { JSONObject(response) } catch (e: JSONException) { return@Listener }
                    // The fetch time is stamped once the reply parses as JSON, even when the code
                    // is not 200, so such a reply also starts a new 12-hour wait; an unparsable
                    // reply or a network error leaves the stamp unchanged, so the next launch
                    // tries again.
                    pref.edit().putLong("lastfetch_info",System.currentTimeMillis()).commit()

                    if (obj.has("code") && obj.getInt("code") == 200) {
                        try {
                            Log.d("plafabfetch","RedirectInfoFetch adlimit")
                            // adlimit holds a JSON string, not an object, so it is parsed again;
                            // every key below is required, and a missing one throws before the
                            // editor is created, so none of the values are stored.
                            var data=obj.getJSONObject("data").getJSONObject("Data")
                            if(data.has("adlimit")){
                                var adlimit=data.getString("adlimit")
                                var jObj=JSONObject(adlimit)
                                val banner_day_limit = jObj.getInt("banner_day_limit")
                                val admob_click_day_limit = jObj.getInt("admob_click_day_limit")
                                val fb_banner_day_limit = jObj.getInt("fb_banner_day_limit")
                                val banner_click_time = jObj.getLong("banner_click_time")
                                val fb_banner_click_time = jObj.getLong("fb_banner_click_time")
                                val inter_day_limit =jObj.getInt("inter_day_limit")
                                val inter_click_time = jObj.getLong("inter_click_time")
                                val fb_inter_click_time= jObj.getLong("fb_inter_click_time")
                                val inter_show_time = jObj.getLong("inter_show_time")
                                val fb_inter_show_time = jObj.getLong("fb_inter_show_time")

                                val editor = pref.edit()
                                editor.putInt("banner_day_limit", banner_day_limit)
                                editor.putInt("admob_click_day_limit", admob_click_day_limit)
                                editor.putInt("fb_banner_day_limit", fb_banner_day_limit)
                                editor.putLong("banner_click_time", banner_click_time)
                                editor.putLong("fb_banner_click_time", fb_banner_click_time)
                                editor.putInt("inter_day_limit", inter_day_limit)
                                editor.putLong("inter_click_time", inter_click_time)
                                editor.putLong("fb_inter_click_time", fb_inter_click_time)
                                editor.putLong("inter_show_time", inter_show_time)
                                editor.putLong("fb_inter_show_time", fb_inter_show_time)
                                editor.commit()
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        // The redirect block has its own try, so a failure in the adlimit block
                        // does not stop these flags from being stored, and the reverse holds too.
                        try {
                            var data = obj.getJSONObject("data").getJSONObject("Data")
                            if(data.has("appredirectconfig")
                            ) {
                                Log.d("plafabfetch","appredirectconfig")
                                var targetApp: String
                                var suspended: Boolean
                                var forceupdate: Boolean
                                var g_versioncode: Int
                                var data = data.getString("appredirectconfig")
                                var jObj = JSONObject(data)
                                targetApp = jObj.getString("targetapp")
                                suspended = jObj.getBoolean("suspended")
                                forceupdate = jObj.getBoolean("forceupdate")
                                g_versioncode = jObj.getInt("versioncode")
                                // These four values are what reqPlayFabUpdate reads on the next
                                // launch to choose between the suspend dialog and the update
                                // dialog.
                                val editor = pref.edit()
                                editor.putBoolean("forceupdate", forceupdate)
                                editor.putBoolean("suspended", suspended)
                                editor.putString("targetApp", targetApp)
                                editor.putInt("version", g_versioncode)
                                editor.apply()
                            }
                        }
                        catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                }

                // Errors are ignored, and lastfetch_info is not updated, so the fetch is retried
                // on the next onCreate.
                val errorListener = Response.ErrorListener {
                }
                // TitleDataRequest is built with the title-data endpoint and the two listeners
                // above.
                val postRequest: StringRequest = TitleDataRequest(
                    "https://YOUR_TITLE_ID.playfabapi.com/Server/GetTitleData", listener, errorListener
                )
                // Adding request to request queue
                queue.add(postRequest)
            }
            // The return value is not used; the results reach the app only through the preference
            // writes in the listener.
            return 0
        }

    }

    /**
     * REQUEST is the permission request code checked in onRequestPermissionsResult, and
     * VERSION_NUMBER names the preference file opened in onCreate.
     */
    companion object {
        private const val REQUEST = 2
        val VERSION_NUMBER = "fake_data"
    }

}
