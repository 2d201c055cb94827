/*
 * Runs the app's main screen: a two-tab pager for placing a call and viewing call history, plus
 * the ad, update, review and cross-promotion logic around it. One SharedPreferences file is the
 * shared state: RedirectInfoFetch fills it with remote limits, suspend/force-update flags and
 * promo settings at most every 12 hours, and later reads in onCreate, reqPlayFabUpdate, getLaunch
 * and showpromo act on those values. Banner choice runs from the consent callback into
 * initAdmobBanner. That method loads an AdMob banner unless today's AdMob load count reached its
 * limit or a recent AdMob click is still cooling down, and otherwise loads an AppLovin MAX banner.
 * A failed MAX load can fall back to AdMob. Because pref is assigned early in onCreate, every
 * later step can read it.
 */
package com.ralsanix.fake.call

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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.Volley
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.bumptech.glide.Glide
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ralsanix.fake.call.databinding.ActivityMainBinding
import com.ralsanix.fake.call.model.CallDetails
import com.ralsanix.fake.call.model.DeviceDetails

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Deprecation warnings are suppressed because the class uses AsyncTask, Handler(), defaultDisplay,
 * PackageInfo.versionCode and onBackPressed. It acts as the click listener for the in-house banner
 * and as the listener for MAX banner events.
 */
@Suppress("DEPRECATION")
class MainActivity : AppCompatActivity(), View.OnClickListener, MaxAdViewAdListener {


    /**
     * The single preferences file, named by VERSION_NUMBER, that holds the daily counters, click
     * timestamps and remotely fetched settings. It is assigned in onCreate before anything reads
     * it.
     */
    lateinit var pref: SharedPreferences
    /**
     * Replaced with a new AdView every time initAdmobBanner runs.
     */
    lateinit var adMobBannerView: AdView
    lateinit var adHolder: LinearLayout
    lateinit var ltAdFragment: LinearLayout
    /**
     * Set to true only inside the Play update success listener, when a flexible update is
     * available. onCreate checks it to decide whether to run reqPlayFabUpdate.
     */
    var reqGoogleUpdate=false
    /**
     * Request code passed by requestPerm when asking for the notification permission.
     */
    private val REQUEST_PERM: Int = 100
    private var adView: LinearLayout? = null
    private var nativeBannerAd: NativeBannerAd? = null
    private var nativeAdLayout: NativeAdLayout? = null
    /**
     * Created in requestGoogleUpdate. It stays nullable so that unregisterInstallStateUpdListener
     * can skip it when no update check was made.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Assigned in loadConsent before either consent callback can run onConsentReady, which reads
     * it.
     */
    private lateinit var consentInformation: ConsentInformation
    /**
     * The indexes match the tab positions, so 0 is the call tab and 1 is the history tab, in the
     * order onCreate adds them.
     */
    val tabIcons = arrayOf(
        R.drawable.ic_phone_call,
        R.drawable.ic_notebook
    )
    var mForceRedirect = false
    /**
     * Maximum number of AdMob banner loads per day before initAdmobBanner switches to MAX. For
     * example, with 10, the eleventh load of a day goes to MAX.
     */
    var banner_day_limit = 10
    var admob_click_day_limit = 2
    var fb_banner_day_limit = 10
    /**
     * Cooldown in milliseconds after an AdMob banner click (3600000 is one hour), during which
     * initAdmobBanner loads MAX instead.
     */
    var banner_click_time: Long = 3600000
    /**
     * These values are 2 hours and 6 hours in milliseconds. Like the fields above, they are
     * overwritten from preferences at the end of onCreate, and the fallbacks used there are the
     * same numbers.
     */
    var fb_banner_click_time: Long = 7200000
    var fb_inter_show_time: Long = 21600000
    lateinit var binding: ActivityMainBinding
    /**
     * Created by initMaxBanner and added to the ad container only after it reports a successful
     * load.
     */
    private var maxAdView: MaxAdView? = null
    /**
     * Request code for the Play update flow, matched again in onActivityResult.
     */
    private val APP_UPDATE_CODE = 21
    private val TAG = "PlayFabUpdate"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar1)
        // This must come before loadConsent, RedirectInfoFetch and getLaunch, because all three
        // read or write these preferences.
        pref = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)
        // Consent is gathered asynchronously, and banner setup waits for onConsentReady instead of
        // running here.
        loadConsent()
        // The network response is delivered by Volley on the main thread, so it cannot arrive
        // before onCreate returns. The update and promo checks below therefore see values stored
        // by an earlier fetch.
        RedirectInfoFetch().execute()
        // Loads saved call history off the main thread into AppData.mCallArrayList.
        Async(CallHistoryDBOpenHelper(this)).execute()
        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        tabLayout.addTab(tabLayout.newTab().setText("Call"))
        tabLayout.addTab(tabLayout.newTab().setText("History"))
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        val tabCount = tabLayout.tabCount

        // The adapter is given tabCount, which is 2 here, so the page count matches the two tabs
        // added above.
        val sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager, tabCount)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = sectionsPagerAdapter
        // setupWithViewPager rebuilds the tabs from the adapter. That is why the icons are applied
        // afterwards in setTabIcons instead of on the tabs created above.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))

        tabLayout.addOnTabSelectedListener(TabSelectedListener(viewPager))
        setTabIcons()
        AudienceNetworkAds.initialize(this)//initialize facebook sdk
        // Reserves banner space before any ad loads. It uses the height that initAdmobBanner
        // stored on an earlier run, or 60 dp.
        setInhouseBannerHeight()
        // Publishes the list of selectable call screen styles to AppData, replacing it on every
        // onCreate.
        getDeviceList()
        initMaxSDK()
        val editor = pref.edit()//////////////////for app rate dialog
        // On the very first launch, only the flag is cleared. From the second launch on, the
        // review flow is requested one second after creation.
        if (pref.getBoolean("firstLaunch", true)) {
            editor.putBoolean("firstLaunch", false)

        } else {
            val handler = Handler()
            handler.postDelayed({
                initReview()
            }, 1000)
        }
        editor.apply()
        /////////////////////////////////////// crosspromotion
        val launch = getLaunch()
        if (pref.getBoolean("showad", false)) {
            if (launch == 1) {
                showpromo()

            }

        }
//////////////////////////////////update
        requestGoogleUpdate()
        // reqGoogleUpdate only becomes true inside an asynchronous listener. This check reads
        // whatever value it has at this moment.
        if (!reqGoogleUpdate)//for google update
            reqPlayFabUpdate()
        // Clicks on the in-house banner are routed to onClick.
        binding.LtAdQ.LtAdC.setOnClickListener(this)
        // These limits come from the adlimit section that RedirectInfoFetch stored. The fallbacks
        // match the field initializers, so nothing changes until a fetch has succeeded.
        admob_click_day_limit = pref.getInt("admob_click_day_limit", 2)
        fb_banner_day_limit = pref.getInt("fb_banner_day_limit", 10)
        banner_day_limit = pref.getInt("banner_day_limit", 10)
        banner_click_time = pref.getLong("banner_click_time", 3600000)
        fb_banner_click_time = pref.getLong("fb_banner_click_time", 7200000)
        fb_inter_show_time = pref.getLong("fb_inter_show_time", 21600000)

    }

    /**
     * Guards initializeMobileAdsSdk so that the SDK initialization and its banner request happen
     * at most once per activity instance.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller sees false and continues.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Initialize the Google Mobile Ads SDK on a background thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on an IO thread. initAdmobBanner below runs right away on the calling thread
            // and does not wait for this initialization to finish.
            MobileAds.initialize(this@MainActivity) {}
        }
        initAdmobBanner() ///for admob banner
    }

    /**
     * Requests a consent status update and shows the consent form only when one is required. Every
     * outcome ends in onConsentReady: success, form error and request error alike. Whether ads may
     * load is then decided there by canRequestAds alone.
     */
    private fun loadConsent() {
        val params = ConsentRequestParameters
            .Builder()
            .build()

        // Request an update to the consent information.
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this
                ) { loadAndShowError ->
                    if (loadAndShowError != null) {
                        // Consent not obtained in current session.
                        Log.w(
                            TAG, "${loadAndShowError.errorCode}: ${loadAndShowError.message}")
                    }

                    onConsentReady()
                }
            },
            { requestConsentError ->
                // Consent gathering failed.
                Log.w(
                    TAG, "${requestConsentError.errorCode}: ${requestConsentError.message}")
                onConsentReady()
            })
    }

    /**
     * Runs after consent gathering succeeds or fails. If ads may be requested, it enables the
     * app-wide ad SDKs through MyApplication and then starts the banner selection. Otherwise no
     * banner is requested, and the in-house banner stays as it is.
     */
    private fun onConsentReady() {
        if (consentInformation.canRequestAds()) {
            // Consent granted.
            (application as MyApplication).enableAdsAndInitSdk(this)
            initAdmobBanner()
        } else {
            Log.d(TAG, "Consent not available to show ads.")
        }
    }








    //PLAY IN APP UPDATE
    private fun requestGoogleUpdate() {
        // Asks Play for update info. The listener below runs later, asynchronously, only when the
        // request succeeds.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            Log.d(TAG, "appUpdateInfo")
            // Acts only when an update is available and the flexible type is allowed. Immediate
            // updates are never started here.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                try {
                    reqGoogleUpdate=true
                    // Once the download finishes, an indefinite snackbar is shown. Its RESTART
                    // action calls completeUpdate to install the update and restart the app.
                    listener =
                        InstallStateUpdatedListener { state: InstallState ->
                            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                                // After the update is downloaded, show a notification
                                // and request user confirmation to restart the app.
                                val snackbar = Snackbar.make(
                                    findViewById(R.id.activity_main_layout),
                                    "An update has just been downloaded.",
                                    BaseTransientBottomBar.LENGTH_INDEFINITE
                                )
                                snackbar.setAction("RESTART") { view: View? -> appUpdateManager?.completeUpdate() }
                                snackbar.setActionTextColor(resources.getColor(R.color.colorWhite))
                                snackbar.show()
                            }
                        }
                    // The listener is registered before the flow starts so that no install state
                    // change is missed. It stays registered unless onActivityResult removes it.
                    appUpdateManager?.registerListener(listener!!)
                    // The user's answer comes back through onActivityResult with APP_UPDATE_CODE.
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

    /**
     * Kept as a field so the same instance can later be passed to unregisterListener.
     */
    var listener: InstallStateUpdatedListener? = null

    private fun unregisterInstallStateUpdListener() {
        if (appUpdateManager != null && listener != null) {
            appUpdateManager?.unregisterListener(listener!!)
        }
    }


    /////////////////AppLovin MAX SDK
    private fun initMaxSDK() {


        // The mediation provider is set before initializeSdk is called.
        AppLovinSdk.getInstance(this).setMediationProvider("max")
        AppLovinSdk.initializeSdk(this) {

        }
    }
    private fun initMaxBanner() {
        // A new MAX banner view is created on every call. It is attached to the layout only in
        // onAdLoaded.
        maxAdView = MaxAdView(resources.getString(R.string.max_banner_id), this)
        maxAdView!!.setListener(this)
        // Stretch to the width of the screen for banners to be fully functional
        val heightPx = resources.getDimensionPixelSize(R.dimen.bannerHeight)
        // Full width, with the height taken from the bannerHeight dimension resource.
        maxAdView?.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , heightPx), )
        maxAdView?.loadAd()

    }

    override fun onAdDisplayed(ad: com.applovin.mediation.MaxAd) {
        Log.d("MaxBanner","ad loaded ")
    }

    override fun onAdHidden(ad: com.applovin.mediation.MaxAd) {
    }

    override fun onAdClicked(ad: com.applovin.mediation.MaxAd) {
    }

    /**
     * MAX failed, so the code falls back to AdMob, but only if today's AdMob load count is below
     * banner_day_limit and the click cooldown has passed. With no click recorded, the stored time
     * is 0, and 0 + 3600000 is always in the past.
     */
    override fun onAdLoadFailed(adUnitId: String, error: com.applovin.mediation.MaxError) {
        Log.d("MaxBanner","ad failed "+error.message)
        if (admobShowCount < banner_day_limit && pref.getLong("banner_admob_click_time", 0) + banner_click_time <= System.currentTimeMillis())
            initAdmobBanner()

    }

    override fun onAdLoaded(ad: com.applovin.mediation.MaxAd) {
        // INVISIBLE, not GONE, so the in-house banner keeps its space while the real ad covers the
        // container.
        binding.LtAdQ.LtAdC.setVisibility(View.INVISIBLE)

        // Clears whatever banner was shown before, so only one ad view sits in the container.
        binding.LtAddFragment.removeAllViews()
        binding.LtAddFragment.setBackgroundColor(resources.getColor(R.color.colorWhite))
        binding.LtAddFragment.addView(maxAdView)


    }

    override fun onAdCollapsed(ad: com.applovin.mediation.MaxAd) {

    }

    override fun onAdExpanded(ad: com.applovin.mediation.MaxAd) {
    }

    override fun onAdDisplayFailed(ad: com.applovin.mediation.MaxAd, error: com.applovin.mediation.MaxError) {
    }
    /////////////////AppLovin MAX SDK///

    //////////////////////Admob banner
    private fun initAdmobBanner() {//////////////for admob banner
        // A new AdView is created for every call, so listeners and load state never carry over
        // from a previous banner.
        adMobBannerView = AdView(this)
        val adSize = adSize
        // The adaptive height in dp is saved once per orientation and never overwritten.
        // setInhouseBannerHeight reads it on later launches to reserve matching space.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) { // portrait
            if (!pref.contains("banner_height_portrait")) pref.edit()
                .putInt("banner_height_portrait", adSize.height)
                .apply()
        } else { // landscape
            if (!pref.contains("banner_height_landscape")) pref.edit()
                .putInt("banner_height_landscape", adSize.height)
                .apply()
        }
        adMobBannerView.setAdSize(adSize)
        adMobBannerView.setAdUnitId(resources.getString(R.string.admob_banner_id))
        val adRequest = AdRequest.Builder().build()
        adMobBannerView.setAdListener(  object : AdListener(){
            override fun onAdClosed() {
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            }

            // Records the click time that starts the cooldown checked at the bottom of
            // initAdmobBanner. It also keeps a per-day click count keyed by day of year: with 45
            // stored and today being day 45, the count goes up by one; on day 46 it restarts at 1.
            // Only the day of year is stored, not the year.
            override fun onAdOpened() {
                val editor = pref.edit()
                val timeinmillsec = System.currentTimeMillis()
                Log.d("AdMob", "is clicked")
                editor.putLong("banner_admob_click_time", timeinmillsec)
                val cal = Calendar.getInstance()
                val todaydate = cal.get(Calendar.DAY_OF_YEAR)
                val savedday = pref.getInt("ad_click_day", 0)
                if (todaydate != savedday) {
                    editor.putInt("ad_click_day", todaydate)
                    editor.putInt("ad_click_count", 1)

                } else {
                    var currentCount = pref.getInt("ad_click_count", 0)
                    currentCount += 1
                    editor.putInt("ad_click_count", currentCount)
                }
                editor.apply()

            }

            // Runs the same updates as onAdOpened: the click timestamp and the per-day click count
            // under ad_click_day and ad_click_count.
            override fun onAdClicked() {
                val editor = pref.edit()
                val timeinmillsec = System.currentTimeMillis()
                Log.d("AdMob", "is clicked")
                editor.putLong("banner_admob_click_time", timeinmillsec)
                val cal = Calendar.getInstance()
                val todaydate = cal.get(Calendar.DAY_OF_YEAR)
                val savedday = pref.getInt("ad_click_day", 0)
                if (todaydate != savedday) {
                    editor.putInt("ad_click_day", todaydate)
                    editor.putInt("ad_click_count", 1)

                } else {
                    var currentCount = pref.getInt("ad_click_count", 0)
                    currentCount += 1
                    editor.putInt("ad_click_count", currentCount)
                }
                editor.apply()

            }

            // Shows the AdMob banner in place of the in-house one and counts one more load for
            // today. admobShowCount reads this count, and it limits AdMob loads through
            // banner_day_limit.
            override fun onAdLoaded() {
                binding.LtAdQ.LtAdC.setVisibility(View.INVISIBLE)
                binding.LtAddFragment.removeAllViews()
                binding.LtAddFragment.setBackgroundColor(resources.getColor(R.color.colorWhite))
                binding.LtAddFragment.addView(adMobBannerView)

                // Count AdMob banner loads per day
                val cal = Calendar.getInstance()
                val todaydate = cal.get(Calendar.DAY_OF_YEAR)
                val savedday = pref.getInt("banner_admob_shown_day", 0)
                val editor = pref.edit()
                if (todaydate != savedday) {
                    editor.putInt("banner_admob_shown_day", todaydate)
                    editor.putInt("banner_admob_count", 1)
                } else {
                    var currentCount = pref.getInt("banner_admob_count", 0)
                    currentCount += 1
                    editor.putInt("banner_admob_count", currentCount)
                }
                editor.apply()
            }
        })        // Check admobclick require refresh or not
        // Read before any branch, so a new day resets the stored count here first.
        val admobshownedCount = admobShowCount
        // A recorded click within banner_click_time forces MAX. Example: click at time T with a
        // limit of 3600000. At T + 1800000 MAX loads. From T + 3600000 on, the daily count
        // decides.
        if (pref.getLong("banner_admob_click_time",0) != 0L && pref.getLong("banner_admob_click_time",0) + banner_click_time > System.currentTimeMillis()) {
            initMaxBanner()
        } else {
            // Example with a limit of 10: after 9 loads today AdMob loads again; after 10, MAX is
            // used for the rest of the day.
            if (admobshownedCount < banner_day_limit) {
                adMobBannerView.loadAd(adRequest)
            } else {
                initMaxBanner()
            }
        }
    }

    /**
     * The width is computed in dp from the real display metrics, for example 1080 px / 2.625
     * density = 411 dp. The adaptive anchored size is then requested for the current orientation.
     */
    private val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getRealMetrics(outMetrics)
            val density = outMetrics.density
            val adWidth = (outMetrics.widthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    //get the count to identify particular click per day
    private val admobClickCount: Int
        get() {
            // Returns today's AdMob click count. On a new day it writes the new day with a count
            // of 0 and returns 0, so reading this value can change the stored preferences.
            val editor = pref.edit()
            val cal = Calendar.getInstance()
            val todaydate = cal.get(Calendar.DAY_OF_YEAR)
            val savedday = pref.getInt("ad_click_day", 0)
            var currentCount = 0
            if (todaydate != savedday) {
                editor.putInt("ad_click_day", todaydate)
                editor.putInt("ad_click_count", 0)
                editor.apply()
            } else {
                currentCount = pref.getInt("ad_click_count", 0)
            }
            return currentCount
        }
    /**
     * Same day-reset pattern as admobClickCount, applied to banner loads. The first read on a new
     * day resets banner_admob_count to 0, and onAdLoaded then counts from 1.
     */
    private val admobShowCount: Int
        get() {
            val editor = pref.edit()
            val cal = Calendar.getInstance()
            val todaydate = cal.get(Calendar.DAY_OF_YEAR)
            val savedday = pref.getInt("banner_admob_shown_day", 0)
            var currentCount = 0
            if (todaydate != savedday) {
                editor.putInt("banner_admob_shown_day", todaydate)
                editor.putInt("banner_admob_count", 0)
                editor.apply()
            } else {
                currentCount = pref.getInt("banner_admob_count", 0)
            }
            return currentCount
        }
    /**
     * Same day-reset pattern as above, over the banner_ad_shown_day and banner_ad_count keys.
     */
    private val facebookShowCount: Int
        get() {
            val editor = pref.edit()
            val cal = Calendar.getInstance()
            val todaydate = cal.get(Calendar.DAY_OF_YEAR)
            val savedday = pref.getInt("banner_ad_shown_day", 0)
            var currentCount = 0
            if (todaydate != savedday) {
                editor.putInt("banner_ad_shown_day", todaydate)
                editor.putInt("banner_ad_count", 0)
                editor.apply()
            } else {
                currentCount = pref.getInt("banner_ad_count", 0)
            }
            return currentCount
        }


    //// Play app Update
    private fun reqPlayFabUpdate() {
        // The values come from the appredirectconfig section stored by RedirectInfoFetch.
        // Suspension is checked first and takes precedence over a force update.
        val suspend = pref.getBoolean("suspended", false)
        val force = pref.getBoolean("forceupdate", false)
        val version = pref.getInt("version", 0)
        if (suspend) {
            supendDialog()
        } else if (force) {
            // If the package lookup fails, versionCode becomes 0. That is never below the default
            // stored version of 0, so no dialog appears then.
            var versionCode: Long
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                versionCode = packageInfo.versionCode.toLong()
            } catch (e: PackageManager.NameNotFoundException) {
                versionCode = 0
                e.printStackTrace()
            }
            // Example: installed version 12 and stored version 15 show the update dialog. A stored
            // version of 12 or lower shows nothing.
            if (versionCode < version.toLong()) {
                updateDialog()
            }
        }
    }

    /**
     * OK opens the store page. Cancel only dismisses the dialog, and the activity keeps running.
     */
    private fun updateDialog() { //for version update
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.update_title)
        builder.setMessage(R.string.update_message)
        builder.setPositiveButton(R.string.ok
        ) { dialog, _ ->
            launchMarket()
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.cancel
        ) { dialog, _ -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Both buttons finish the activity, so a suspended app closes whatever the user chooses. OK
     * also opens the store page first.
     */
    private fun supendDialog() { //for suspend dialog
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.suspend_title)
        builder.setMessage(R.string.suspend_message)
        builder.setPositiveButton(R.string.ok
        ) { dialog, _ ->
            launchMarket()
            finish()
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.cancel
        ) { dialog, _ ->
            finish()
            dialog.dismiss()
        }
        val alert = builder.create()
        alert.show()
    }

    private fun initReview() { // function to implement inapp review

        // Requests review info and launches the flow only if that request succeeds. Failures are
        // dropped silently.
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                }
            }
        }
    }

    /**
     * Shows a non-cancelable dialog built from the stored crosspromo settings. Both the image and
     * the VISIT APP button open androidappurl; only CANCEL or VISIT APP close it. Both stored
     * strings default to "none" when no promo has been fetched.
     */
    private fun showpromo() { /////inapp cross promotion
        val dialogBuilder = AlertDialog.Builder(this, R.style.AppThemeMaterial)
        val layoutView = layoutInflater.inflate(R.layout.layout_crosspromo, null)
        val promoImage = layoutView.findViewById<ImageView>(R.id.ivCrossPromo)
        val picUrl = pref.getString("picurl", "none")
        val androidapp = pref.getString("androidappurl", "none")
        promoImage.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(androidapp))
            try {
                startActivity(intent)
            } catch (a: ActivityNotFoundException) {
                Toast.makeText(this@MainActivity, " unable to find market app", Toast.LENGTH_LONG)
                    .show()
            }
        }
        Log.d("CROSSPROMO", "picurl is $picUrl")
        // Glide loads the promo image asynchronously into the view, which may still be empty when
        // the dialog first appears.
        Glide.with(this).load(picUrl).into(promoImage)
        //set alert dialog
        val dialog = dialogBuilder.create()
        dialog.setView(layoutView)
        dialog.setCancelable(false)
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "VISIT APP") { _, _ ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(androidapp))
            try {
                startActivity(intent)
            } catch (a: ActivityNotFoundException) {
                Toast.makeText(this@MainActivity, " unable to find market app", Toast.LENGTH_LONG)
                    .show()
            }
        }
        dialog.setButton(
            AlertDialog.BUTTON_NEUTRAL, "CANCEL"
        ) { dialogInterface, _ -> dialog.dismiss() }
//now we can display the alert dialog
        dialog.show()
    }


    /**
     * Cycles the stored launch counter through 1..frequency and returns the new value. Example
     * with frequency 3: 1 becomes 2, 2 becomes 3, 3 becomes 1, so it returns 1 once every three
     * launches. With a frequency of 1 or less it returns 1 every time.
     */
    fun getLaunch(): Int { ////////frequency for crosspromotion
        var launch = pref.getInt("launch", 1)
        val frequency = pref.getInt("frequency", 2)
        val editor = pref.edit()
        if (launch < frequency) {
            launch = launch + 1
        } else {
            launch = 1
        }
        editor.putInt("launch", launch)
        editor.apply()
        return launch
    }

    ///////////for adding tabs
    private fun setTabIcons() {
        // The positions match the order in which tabs were added. A missing tab is skipped by the
        // safe call.
        binding.tabs.getTabAt(0)?.setIcon(tabIcons[0])
        binding.tabs.getTabAt(1)?.setIcon(tabIcons[1])
    }


    /**
     * Builds fourteen entries whose ids 0 to 13 equal their list positions, each with a screenshot
     * drawable and a display name. Entries 3 and 6 share the same name resource. The finished list
     * replaces AppData.mDeviceArrayList.
     */
    private fun getDeviceList() {
        val deviceDetailsList = ArrayList<DeviceDetails>()
        deviceDetailsList.add(DeviceDetails(0, R.drawable.screenshot_oppof11, getString(R.string.oppo_f11)))
        deviceDetailsList.add(DeviceDetails(1, R.drawable.screenshot_samsung, getString(R.string.samsung_s7)))
        deviceDetailsList.add(DeviceDetails(2, R.drawable.xioami_9_screenshot, getString(R.string.xiaomi_9)))
        deviceDetailsList.add(DeviceDetails(3, R.drawable.screenshot_ios, getString(R.string.ios)))
        deviceDetailsList.add(DeviceDetails(4, R.drawable.screenshot_oppo, getString(R.string.oppo)))
        deviceDetailsList.add(DeviceDetails(5, R.drawable.screenshot_s10, getString(R.string.s10)))
        deviceDetailsList.add(DeviceDetails(6, R.drawable.ios_slide, getString(R.string.ios)))
        deviceDetailsList.add(DeviceDetails(7, R.drawable.one_plus_screenshot, getString(R.string.one_plus)))
        deviceDetailsList.add(DeviceDetails(8, R.drawable.samsung_s20_screenshot, getString(R.string.samsungs20)))
        deviceDetailsList.add(DeviceDetails(9, R.drawable.moto_g8, getString(R.string.moto_g8)))
        deviceDetailsList.add(DeviceDetails(10, R.drawable.screenshot_moto, getString(R.string.nougat)))
        deviceDetailsList.add(DeviceDetails(11, R.drawable.screenshot_miui, getString(R.string.miu)))
        deviceDetailsList.add(DeviceDetails(12, R.drawable.screenshot_lg, getString(R.string.lg)))
        deviceDetailsList.add(DeviceDetails(13, R.drawable.nokia3_screenshot, getString(R.string.nokia3)))
        AppData.mDeviceArrayList = deviceDetailsList

    }

    /**
     * Back asks for confirmation through showdialog instead of closing the activity directly.
     */
    override fun onBackPressed() {
        showdialog()
    }

    ///for exit dialog
    private fun showdialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.exit)
        builder.setPositiveButton(R.string.yes
        ) { dialog, which ->
            finish()
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.no
        ) { dialog, which -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }



    /**
     * A nested class without a reference to the activity. It reads db.callHistory on a background
     * thread and assigns the result to AppData.mCallArrayList from that thread; onPostExecute adds
     * nothing.
     */
    class Async(val db: CallHistoryDBOpenHelper) : AsyncTask<Void?, Void?, ArrayList<CallDetails?>?>() {
        override fun doInBackground(vararg voids: Void?): ArrayList<CallDetails?>? {
            val callDetailsArrayList = db.callHistory
            AppData.mCallArrayList = callDetailsArrayList
            return callDetailsArrayList
        }

        override fun onPostExecute(result: ArrayList<CallDetails?>?) {
            super.onPostExecute(result)

        }

    }

    /**
     * An inner class so it can use pref and the activity context. doInBackground only decides
     * whether to fetch and enqueues a Volley request; Volley then does the network work on its own
     * threads. The returned 0 is not used.
     */
    inner class RedirectInfoFetch : AsyncTask<Int?, Int?, Int?>() {
        override fun doInBackground(vararg voids: Int?): Int? {
            // The default of 0 means a fetch is always made on the first run.
            val dt = pref.getLong("lastfetch_info", 0)

            // If more than 12 hrs passed since the last fetch, fetch the title data again
            if (System.currentTimeMillis() - dt > 12 * 60 * 60 * 1000) {
                val httpRequest: RequestQueue =
                    Volley.newRequestQueue(this@MainActivity)
                val listener = object : Response.Listener<String> {
                    override fun onResponse(response: String?) {
                        // An unparsable body returns before the timestamp is saved, so the next
                        // launch retries. Network errors go to the empty error listener and also
                        // leave the timestamp unchanged.
                        val jo = try { JSONObject(response) } catch (e: JSONException) { return } // get the fetched json from string response
                        // Committed synchronously as soon as any valid JSON arrives, even when
                        // code is not 200. Such a response therefore blocks refetching for 12
                        // hours.
                        pref.edit().putLong("lastfetch_info", System.currentTimeMillis())
                            .commit()
                        // The adlimit, appredirectconfig and crosspromo sections are parsed in
                        // separate try blocks, so a failure in one does not skip the others. Each
                        // section holds a JSON string that has to be parsed a second time.
                        if (jo.has("code") && jo.getInt("code") == 200) {
                            try {
                                Log.d("plafabfetch", "RedirectInfoFetch adlimit")
                                // All ten limit keys are required. A missing one throws before the
                                // editor is committed, so none of this section's values are saved.
                                val titleData = jo.getJSONObject("data").getJSONObject("Data")
                                if (titleData.has("adlimit")) {
                                    val adlimitval = titleData.getString("adlimit")
                                    val jsonObject = JSONObject(adlimitval)
                                    val bannerdaylimit = jsonObject.getInt("banner_day_limit")
                                    val admobclickdaylimit =
                                        jsonObject.getInt("admob_click_day_limit")
                                    val fbbannerdaylimit =
                                        jsonObject.getInt("fb_banner_day_limit")
                                    val bannerclicktime =
                                        jsonObject.getLong("banner_click_time")
                                    val fbbannerclicktime =
                                        jsonObject.getLong("fb_banner_click_time")
                                    val interdaylimit = jsonObject.getInt("inter_day_limit")
                                    val interclicktime = jsonObject.getLong("inter_click_time")
                                    val fbinterclicktime =
                                        jsonObject.getLong("fb_inter_click_time")
                                    val intershowtime = jsonObject.getLong("inter_show_time")
                                    val fbintershowtime =
                                        jsonObject.getLong("fb_inter_show_time")
                                    val editor = pref.edit()
                                    editor.putInt("banner_day_limit", bannerdaylimit)
                                    editor.putInt("admob_click_day_limit", admobclickdaylimit)
                                    editor.putInt("fb_banner_day_limit", fbbannerdaylimit)
                                    editor.putLong("banner_click_time", bannerclicktime)
                                    editor.putLong("fb_banner_click_time", fbbannerclicktime)
                                    editor.putInt("inter_day_limit", interdaylimit)
                                    editor.putLong("inter_click_time", interclicktime)
                                    editor.putLong("fb_inter_click_time", fbinterclicktime)
                                    editor.putLong("inter_show_time", intershowtime)
                                    editor.putLong("fb_inter_show_time", fbintershowtime)
                                    editor.commit()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                val titleData =
                                    jo.getJSONObject("data").getJSONObject("Data")
                                // All four keys are required, or nothing from this section is
                                // stored. reqPlayFabUpdate reads the stored forceupdate, suspended
                                // and version values on later launches.
                                if (titleData.has("appredirectconfig")) {
                                    Log.d(
                                        "plafabfetch",
                                        "appredirectconfig"
                                    )
                                    val redirectconfig =
                                        titleData.getString("appredirectconfig")
                                    val jo2 = JSONObject(redirectconfig)
                                    val targetapp = jo2.getString("targetapp")
                                    val suspended = jo2.getBoolean("suspended")
                                    val forceupdate = jo2.getBoolean("forceupdate")
                                    val versioncode = jo2.getInt("versioncode")
                                    val editor = pref.edit()
                                    editor.putBoolean("forceupdate", forceupdate)
                                    editor.putBoolean("suspended", suspended)
                                    editor.putString("targetApp", targetapp)
                                    editor.putInt("version", versioncode)
                                    editor.apply()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                val titleData = jo.getJSONObject("data").getJSONObject("Data")
                                // These values drive showpromo and getLaunch on later launches.
                                // Any missing key throws, and the whole section is then skipped.
                                if (titleData.has("crosspromo")) {
                                    val crosspromo = titleData.getString("crosspromo")
                                    val jo2 = JSONObject(crosspromo)
                                    val showadinfo = jo2.getBoolean("showad")
                                    val freq = jo2.getInt("frequency")
                                    val picurl = jo2.getString("picurl")
                                    val titlepromo = jo2.getString("title")
                                    val packge = jo2.getString("package")
                                    val androidappurl = jo2.getString("androidappurl")
                                    val editor = pref.edit()
                                    editor.putInt("frequency", freq)
                                    editor.putBoolean("showad", showadinfo)
                                    editor.putString("androidappurl", androidappurl)
                                    editor.putString("picurl", picurl)
                                    editor.putString("title", titlepromo)
                                    editor.putString("promo_package", packge)
                                    editor.apply()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                val errorlistener = Response.ErrorListener { }
                // The endpoint comes from the playfab_url preference, with a built-in fallback
                // address when that key is absent.
                val stringRequest = TitleDataRequest(
                    pref.getString("playfab_url", "https://YOUR_TITLE_ID.playfabapi.com/Server/GetTitleData")!!,
                    listener,
                    errorlistener
                )
                // Adding the request to the queue starts it.
                httpRequest.add(stringRequest)
            }
            return 0
        }

    }

    ///for menu Functions
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Starts the matching action, then always hands the item to super and returns its result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.action_rate -> {
                launchMarket()
            }
            R.id.action_share -> {
                shareApp()
            }
            R.id.action_privacy_policy -> startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri
                        .parse("https://policy.example/privacy-policy.html")
                )
            )
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shares a plain-text store link built from this app's package name through the system
     * chooser.
     */
    private fun shareApp() { ////to share our app
        val appName = getString(R.string.app_name)
        val appPackage = packageName
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appName)
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT, "Check out the App at: https://play" +
                    ".google.com/store/apps/details?id=" + appPackage
        )
        this.startActivity(Intent.createChooser(sharingIntent, "Share via"))
    }

    /**
     * Asks for notification posting only on API 33 and above, and only when it is not already
     * granted.
     */
    private fun requestPerm() {
        // Notification permission is only requested on Android 13 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val perms: Array<String?> = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            if (!hasPermissions(perms)) {
                ActivityCompat.requestPermissions(this, perms, REQUEST_PERM)
            }
        }
    }

    /**
     * A null entry counts as not granted. An empty array returns true.
     */
    private fun hasPermissions(perms: Array<String?>): Boolean {
        for (s in perms.indices) {
            if (perms[s] == null || ActivityCompat.checkSelfPermission(this, perms[s]!!) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Acts only on request code REQUEST. An empty result array finishes the activity, a granted
     * first result is logged, and a denial does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST) {
            if (grantResults.size > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("MainActivity", "@@@ PERMISSIONS grant")
                }
            } else {
                finish()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // if the update flow did not finish with RESULT_OK,
        // stop listening for install state updates
        if (requestCode == APP_UPDATE_CODE && resultCode != RESULT_OK) {
            unregisterInstallStateUpdListener()
        }
    }

    /**
     * Opens this app's page through the market scheme. A toast is shown when no app can handle it.
     */
    private fun launchMarket() { ///to open our app in the play store
        val uri = Uri.parse("market://details?id=" + packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Opens the promotion link when the clicked view's id is R.id.LtAdQ, with a toast when nothing
     * can open it.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.LtAdQ){ //my app promotion
            val marketUri =
                Uri.parse("https://promo.example?utm_source=fakecall&utm_medium=app&utm_campaign=app_promo")
            val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
            try {
                startActivity(marketIntent)
            } catch (a: ActivityNotFoundException) {
                Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show()
            }

        }

    }

    /**
     * Sizes the in-house banner to the adaptive banner height stored by initAdmobBanner for the
     * current orientation, or 60 dp. The same pixel height becomes the container's minimum height.
     * Example: 60 dp at 420 dpi gives 157.5, truncated to 157 px.
     */
    fun setInhouseBannerHeight() { ///set setbannervalue
        val bannerHeight = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            pref.getInt("banner_height_portrait", 60)
        } else {
            pref.getInt("banner_height_landscape", 60)
        }
        val params =
            binding.LtAdQ.LtAdC.getLayoutParams()
        params.height = convertDpToPixel(bannerHeight.toFloat(), this).toInt()
        binding.LtAdQ.LtAdC.setLayoutParams(params)
        binding.LtAddFragment.setMinimumHeight(params.height)
    }

    private fun convertDpToPixel(
        dp: Float,
        context: Context
    ): Float { // method to get pixel value for a appliction
        val resources = context.resources
        val metrics = resources.displayMetrics
        // DENSITY_DEFAULT is 160, so 1 dp equals 1 px at 160 dpi and 2.625 px at 420 dpi.
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    companion object {
        /**
         * Used as the preferences file name. Changing it would start the app from an empty file,
         * losing counters and fetched settings.
         */
        val VERSION_NUMBER = "fake_data"///for version storing.
        /**
         * The request code that onRequestPermissionsResult compares against.
         */
        private const val REQUEST = 2
    }
}
