/*
 * Lets the user pick an audio clip from the device's media library, preview it, or record a new
 * one from the microphone, then hands the choice back to the calling screen through setResult and
 * also stores it in SharedPreferences. onCreate reads the ad limits from preferences, queries the
 * library into the shared audioList, builds the adapter from that list and preloads two
 * interstitials; tapping a row plays it through the shared MediaPlayer and remembers its position.
 * Recording writes to a plain file on API 28 and lower and to a MediaStore row above that, under a
 * dialog whose buttons either keep the take, adding it to the list, or discard it. Ad code keeps
 * per-day counters keyed by day of year, plus last-shown and last-click timestamps, in the same
 * preferences, and these decide whether banners and interstitials load at all. Most state
 * (preferences, player, list, adapter, chosen path and name) lives in the companion object, so it
 * is shared by every instance and outlives any one of them.
 */
package com.ralsanix.fake.call

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ralsanix.fake.call.AudioAdapter
import com.ralsanix.fake.call.R
import com.ralsanix.fake.call.model.Audio

import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar

class AudioActivity : AppCompatActivity(), AudioAdapter.ItemClickLister, MediaPlayer.OnCompletionListener,
    View.OnClickListener, MaxAdListener {
    /**
     * Write descriptor for the MediaStore row of the current recording; it is only assigned on the
     * API 29+ recording path, so reading it before recordAudio has run there throws
     * UninitializedPropertyAccessException.
     */
    lateinit var file: ParcelFileDescriptor
    /**
     * Content URI of the row inserted for the current API 29+ recording; the discard handlers
     * delete it and stopRecordingNew reads size and duration from it, so it must be set before
     * either runs.
     */
    lateinit var newAudioUri: Uri


    /**
     * Stays null unless the hourly gate in initMaxInterstitial passed; onClick and showAdDialog
     * treat null or not-ready as "no MAX ad available".
     */
    private var maxinterstitialAd: MaxInterstitialAd? = null

    /**
     * Non-null only between a successful load and a failed one; onClick uses it to choose between
     * finishing at once and showing the ad dialog.
     */
    var mAdmobInterstitial: InterstitialAd? = null
    lateinit var adMobBannerView:AdView

    private lateinit var adView: LinearLayout

    private lateinit var nativeAdLayout: NativeAdLayout

    private lateinit var nativeBannerAd: NativeBannerAd

    /**
     * These defaults are replaced in onCreate by stored values when present; banner_click_time is
     * 60*1000*60 = 3,600,000 ms (1 hour), inter_click_time 5 hours, inter_show_time 1 hour.
     */
    var banner_day_limit=8
    private var admob_click_day_limit=2

    var inter_day_limit=3
    var fb_banner_day_limit=10
    private var banner_click_time:Long=60*1000*60
    private var inter_click_time:Long=60*1000*300
    private var inter_show_time:Long=60*1000*60


    /**
     * 60*1000*120 = 7,200,000 ms, so after a click the native banner stays hidden for 2 hours
     * unless a stored value overrides it.
     */
    var fb_banner_click_time:Long=60*1000*120
    /**
     * Display name of the latest API 29+ recording; recordAudio sets it and stopRecordingNew uses
     * it as the list entry's name, so the initial text is never shown for a real recording.
     */
    var name="audio"

    /**
     * Order matters: pref must be assigned before initRecycleview and the ad loaders read it, and
     * loadAudio must fill audioList before initRecycleview builds the adapter from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audio)
        val toolbar=findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)




        // pref is a companion lateinit, so it must be assigned here before any other method
        // touches it, or the access throws.
        pref=getSharedPreferences(VERSION_NUMBER,Context.MODE_PRIVATE)



        // Each key falls back to the matching field default when it is absent, so an empty
        // preferences file gives 8 banners, 2 clicks and 3 interstitials a day.
        banner_day_limit=pref.getInt("banner_day_limit",8)
        admob_click_day_limit=pref.getInt("admob_click_day_limit",2)
        inter_day_limit=pref.getInt("inter_day_limit",3)
        banner_click_time=pref.getLong("banner_click_time",60*1000*60)
        inter_click_time=pref.getLong("inter_click_time",60*1000*300)
        inter_show_time=pref.getLong("inter_show_time",60*1000*60)
        fb_banner_day_limit=pref.getInt("fb_banner_day_limit",10)
        fb_banner_click_time=pref.getLong("fb_banner_click_time",60*1000*120)


        Log.d("admobADs","fb limit is $fb_banner_day_limit"+"inter_click_time is  $inter_click_time"+"fb click time is  "+fb_banner_click_time)



        // Replaces the shared audioList with a fresh query result; with the next call swapped, the
        // adapter would be built from the previous instance's list or from null.
        loadAudio()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        initRecycleview()
        val fab = findViewById<FloatingActionButton>(R.id.fab)
        // Recording starts either right here, when permissions are already granted, or later from
        // onRequestPermissionsResult.
        fab.setOnClickListener { getPermissionToRecordAudio() }
        loadadmobInterstitial()
        initMaxInterstitial()
        findViewById<ImageView>(R.id.ivCheck).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivNoAudio).setOnClickListener(this)
        // LtAdQuotes is the in-house placeholder shown where a network banner would otherwise sit;
        // tapping it opens a store listing.
        findViewById<View>(R.id.LtAdQuotes).setOnClickListener(this)

    }



    /**
     * Loads only when no interstitial from either network has been recorded in inter_ad_shown_time
     * within the last hour, a fixed 1000*60*60 rather than inter_show_time. Example: shown at
     * 10:00, a call at 10:30 skips loading, one at 11:00 loads. Both the AdMob show callback and
     * onAdDisplayed write that key, so a display on either network delays loading on both.
     */
    private fun initMaxInterstitial() {

        if (pref.getLong("inter_ad_shown_time", 0) == 0L ||
            pref.getLong("inter_ad_shown_time", 0) + 1000 * 60 * 60 <= System.currentTimeMillis()
        ) {
            maxinterstitialAd = MaxInterstitialAd(resources.getString(R.string.max_inter_id), this)
            maxinterstitialAd?.setListener(this)
            maxinterstitialAd?.loadAd()

        }
    }

    override fun onAdLoaded(ad: MaxAd?) {

    }

    /**
     * Stamps the timestamp that initMaxInterstitial and loadadmobInterstitial both compare
     * against.
     */
    override fun onAdDisplayed(ad: MaxAd?) {

        val lastestTime = System.currentTimeMillis()
        val editor = pref.edit()
        editor.putLong("inter_ad_shown_time", lastestTime)
        editor.apply()
    }

    override fun onAdHidden(ad: MaxAd?) {

    }

    override fun onAdClicked(ad: MaxAd?) {

    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {

    }

    /**
     * Requests a new ad after a display failure so isReady can become true again; a failed load is
     * not retried.
     */
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        maxinterstitialAd?.loadAd()
    }


    /**
     * Loads only when today's show count is below inter_day_limit and the last recorded
     * interstitial is older than inter_show_time. Example with a limit of 3: counts 0, 1 and 2
     * allow a load, 3 blocks it until the day of year changes. getAdmobInterShowCount also resets
     * the stored counter when the day has changed.
     */
    private fun loadadmobInterstitial() {
        Log.d("AdMobInter", "load ad")

        val showCount=getAdmobInterShowCount()

        // The return value is discarded; the call only resets the stored click day and count when
        // the day has changed.
        getAdmobClickCount()

        if (showCount< inter_day_limit &&
            (pref.getLong("inter_ad_shown_time",0)==0L ||
                    pref.getLong("inter_ad_shown_time", 0) + inter_show_time <= System.currentTimeMillis())

        ) {


            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                this,
                resources.getString(R.string.admob_interstitial_id),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    // Stores the ad so onClick sees one is ready; the callback attached next does
                    // the daily bookkeeping once it is actually shown.
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // The mAdmobInterstitial reference will be null until
                        // an ad is loaded.
                        mAdmobInterstitial = interstitialAd
                        mAdmobInterstitial?.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdShowedFullScreenContent() {
                                    // Record when and how often an interstitial was shown today
                                    val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                                    val editor = pref.edit()
                                    editor.putLong("inter_ad_shown_time", System.currentTimeMillis())
                                    // A new day starts the count at 1 because this show is the
                                    // first of that day; otherwise the stored count is increased
                                    // by one.
                                    if (pref.getInt("inter_admob_shown_day", 0) != today) {
                                        editor.putInt("inter_admob_shown_day", today)
                                        editor.putInt("inter_admob_count", 1)
                                    } else {
                                        editor.putInt("inter_admob_count", pref.getInt("inter_admob_count", 0) + 1)
                                    }
                                    editor.apply()
                                }
                            }

                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                        // With no AdMob ad, onClick falls back to a ready MAX ad or finishes
                        // without a dialog.
                        mAdmobInterstitial = null
                    }
                })
        }
    }


    /**
     * Builds an adaptive banner, stores its height per orientation for setInhouseBannerHeight, and
     * loads only when three gates pass: today's clicks below admob_click_day_limit, last click
     * older than banner_click_time, and today's loads at most banner_day_limit. Example with a
     * limit of 2: after the second click of the day the count gate blocks loading until the day
     * changes, whatever the time gate says.
     */
    private fun initAdmobBanner() {

        adMobBannerView = AdView(this)


        val adSize = adSize

        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The height is written only the first time for each orientation and never updated, so
            // later size changes do not reach the placeholder height.
            if (!pref.contains("banner_height_portrait")) {
                // Banner for this orientation is loaded for the first time
                pref.edit().putInt("banner_height_portrait", adSize.getHeight()).apply()
            }
        } else {
            if (!pref.contains("banner_height_landscape")) {
                // Banner for this orientation is loaded for the first time
                pref.edit().putInt("banner_height_landscape", adSize.getHeight()).apply()
            }
        }


        adMobBannerView.adSize=adSize


        adMobBannerView.adUnitId=resources.getString(R.string.admob_banner_id)


        val adRequest = AdRequest.Builder().build()


        adMobBannerView.adListener =object : AdListener() {
            override fun onAdLoaded() {

                // A loaded banner replaces the placeholder; the null check covers a layout without
                // LtAdd, where the banner is counted but never attached.
                findViewById<View>(R.id.LtAdQuotes).visibility = View.INVISIBLE
                if (findViewById<View?>(R.id.LtAdd) != null) {
                    findViewById<LinearLayout>(R.id.LtAdd).removeAllViews()
                    findViewById<LinearLayout>(R.id.LtAdd)
                        .setBackgroundColor(resources.getColor(R.color.colorWhite))
                    findViewById<LinearLayout>(R.id.LtAdd).addView(adMobBannerView)
                }
                // Counts loads per day, not impressions; this is the counter getAdmobShowCount
                // returns and initAdmobBanner compares with banner_day_limit.
                val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                val date = pref.getInt("banner_admob_shown_day", 0)

                val editor = pref.edit()

                if (date != today) {
                    editor.putInt("banner_admob_shown_day", today)
                    editor.putInt("banner_admob_count", 1)
                } else {
                    editor.putInt("banner_admob_count", pref.getInt("banner_admob_count", 0) + 1)
                }

                editor.apply()


            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)

            }

            // Writes the click time read by the banner_click_time gate and bumps the daily click
            // counter, with the same new-day reset as the other counters.
            override fun onAdOpened() {

                val editor = pref.edit()
                val millis = System.currentTimeMillis()
                Log.d("AdMob", "is clicked")
                editor.putLong("banner_admob_click_time", millis)


                val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

                val date = pref.getInt("ad_click_day", 0)

                if (date != today) {
                    editor.putInt("ad_click_day", today)
                    editor.putInt("ad_click_count", 1)
                } else {
                    editor.putInt("ad_click_count", pref.getInt("ad_click_count", 0) + 1)
                }

                editor.apply()

            }

            // Same bookkeeping as onAdOpened, on the same keys.
            override fun onAdClicked() {


                val editor = pref.edit()
                val millis = System.currentTimeMillis()
                Log.d("AdMob", "is clicked")
                editor.putLong("banner_admob_click_time", millis)


                val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

                val date = pref.getInt("ad_click_day", 0)

                if (date != today) {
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


        // Both counters reset themselves on a new day, so the first check of a day always sees 0.
        val showCount = getAdmobShowCount()

        val clickCount = getAdmobClickCount()

        Log.d("admobClickCount2", " is $clickCount")

        if (clickCount < admob_click_day_limit && (
                    pref.getLong("banner_admob_click_time", 0) == 0L || pref.getLong(
                        "banner_admob_click_time",
                        0
                    ) + banner_click_time <= System.currentTimeMillis()) && showCount <= banner_day_limit
        ) {


            adMobBannerView.loadAd(adRequest)


        }


    }

    /**
     * Width in dp is real pixel width divided by density. Example: 1080 px at density 2.75 gives
     * 392.7, truncated to 392 dp, which is passed to the adaptive banner size.
     */
    private val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getRealMetrics(outMetrics)

            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density

            val adWidth = (widthPixels / density).toInt()


            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * Loads the native banner unless it was clicked within fb_banner_click_time, or today's load
     * count is above fb_banner_day_limit; in both blocked cases it clears the ad container and
     * shows the in-house placeholder. Example: clicked at 09:00 with the 2-hour default, so until
     * 11:00 only the placeholder shows.
     */
    private fun initFacebookBanner() {


        nativeBannerAd = NativeBannerAd(
            this,
            resources.getString(R.string.facebook_native_banner_id)
        )


        val nativeAdListener: NativeAdListener = object : NativeAdListener {
            // On an error the banner slot is emptied and the placeholder is shown instead.
            override fun onError(ad: Ad, adError: AdError) {

                findViewById<LinearLayout>(R.id.LtAdd).removeAllViews()

                Log.d("facebookAd", "ad error " + adError.errorMessage)
                findViewById<View>(R.id.LtAdQuotes).visibility = View.VISIBLE
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d("facebookAd", "ad loaded")


                // A callback for any object other than the current nativeBannerAd only brings the
                // placeholder back and is not counted.
                if (nativeBannerAd != ad) {
                    findViewById<View>(R.id.LtAdQuotes).visibility = View.VISIBLE
                    return
                }

                findViewById<View>(R.id.LtAdQuotes).visibility = View.INVISIBLE
                // inflateAd fills the container before the load is counted for today.
                inflateAd()

                val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                val lastShownDay = pref.getInt("banner_ad_shown_day", 0)

                val editor = pref.edit()

                if (lastShownDay != today) {
                    editor.putInt("banner_ad_shown_day", today)
                    editor.putInt("banner_ad_count", 1)
                } else {
                    editor.putInt("banner_ad_count", pref.getInt("banner_ad_count", 0) + 1)
                }

                editor.apply()
            }

            // Only the click time is stored for this network; there is no daily click counter, so
            // the time gate alone limits loads after clicks.
            override fun onAdClicked(ad: Ad) {


                val editor = pref.edit()
                val millis = System.currentTimeMillis()
                Log.d("adcount", "is clicked")
                editor.putLong("banner_ad_click_time", millis)


                editor.apply()
            }

            override fun onLoggingImpression(ad: Ad) {

            }

            override fun onMediaDownloaded(ad: Ad) {

            }


        }


        val showCount = getFacebookShowCount()

        // Reads as: load when no click was ever recorded, or the last click plus
        // fb_banner_click_time is already in the past.
        if (!(pref.getLong("banner_ad_click_time", 0) != 0L && pref.getLong(
                "banner_ad_click_time",
                0
            ) + fb_banner_click_time > System.currentTimeMillis())) {

            if (showCount <= fb_banner_day_limit) {

                nativeBannerAd.loadAd(
                    nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build()
                )
            } else {
                findViewById<View>(R.id.LtAdQuotes).visibility = View.VISIBLE
                findViewById<NativeAdLayout>(R.id.native_banner_ad_container).removeAllViews()
            }

        } else {


            findViewById<NativeAdLayout>(R.id.native_banner_ad_container).removeAllViews()
            findViewById<View>(R.id.LtAdQuotes).visibility = View.VISIBLE
        }

    }

    /**
     * Returns today's banner load count. When the stored day differs from today it writes today
     * with a zero count and returns 0; a stored default of 0 never matches a day of year, which
     * runs 1 to 366, so a first run is always a new day.
     */
    private fun getAdmobShowCount():Int {

        val editor = pref.edit()

        val lastShownDay = pref.getInt("banner_admob_shown_day", 0)

        val calendar = Calendar.getInstance()
        val today = calendar.get(Calendar.DAY_OF_YEAR)

        var cnt=0

        if (today != lastShownDay) {

            editor.putInt("banner_admob_shown_day", today)
            editor.putInt("banner_admob_count", 0)
            editor.apply()

        } else {

            cnt=pref.getInt("banner_admob_count", 0)

        }

        return cnt
    }

    /**
     * Same day-reset scheme as getAdmobShowCount, applied to the banner click counter.
     */
    private fun getAdmobClickCount():Int {

        val editor = pref.edit()

        val lastClickDay = pref.getInt("ad_click_day", 0)

        val calendar = Calendar.getInstance()
        val today = calendar.get(Calendar.DAY_OF_YEAR)

        var cnt=0

        if (today != lastClickDay) {

            editor.putInt("ad_click_day", today)
            editor.putInt("ad_click_count", 0)
            editor.apply()

        } else {
            cnt= pref.getInt("ad_click_count", 0)
        }

        return cnt
    }

    /**
     * Same day-reset scheme, applied to the native banner load counter.
     */
    private fun getFacebookShowCount():Int {

        val editor = pref.edit()

        val lastShownDay = pref.getInt("banner_ad_shown_day", 0)

        val calendar = Calendar.getInstance()
        val today = calendar.get(Calendar.DAY_OF_YEAR)

        var cnt=0

        if (today != lastShownDay) {

            editor.putInt("banner_ad_shown_day", today)
            editor.putInt("banner_ad_count", 0)
            editor.apply()

        } else {

            cnt=pref.getInt("banner_ad_count", 0)

        }

        return cnt
    }

    /**
     * Releases the previous view registration, inflates the banner layout into the container, adds
     * the ad-choices view, fills in the text fields and registers only the call-to-action button
     * as clickable, with the icon passed as the media view.
     */
    private fun inflateAd() {
        nativeBannerAd.unregisterView()

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container)
        val inflater = LayoutInflater.from(this)
        // Inflate the Ad view.
        adView = inflater.inflate(R.layout.native_banner_layout, nativeAdLayout, false) as LinearLayout
        nativeAdLayout.addView(adView)

        // Add the AdOptionsView
        val adChoicesContainer =
            adView.findViewById<RelativeLayout>(R.id.ad_choices_container)
        // AdOptionsView takes both the ad and the NativeAdLayout, so nativeAdLayout must be
        // assigned first, as it is above.
        val adOptionsView = AdOptionsView(this, nativeBannerAd, nativeAdLayout)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdIcon = adView.findViewById<MediaView>(R.id.native_icon_view)
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdTitle.text = nativeBannerAd.advertiserName
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // between ads with and without a call to action.
        nativeAdCallToAction.visibility = if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeBannerAd.adCallToAction
        nativeAdSocialContext.text = nativeBannerAd.adSocialContext
        sponsoredLabel.text = nativeBannerAd.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews: MutableList<View?> = ArrayList<View?>()
        clickableViews.add(nativeAdCallToAction)

        // Register the CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
            adView,
            nativeAdIcon,
            clickableViews
        )
    }








    /**
     * ivCheck confirms the current selection, ivNoAudio clears it, and LtAdQuotes opens a store
     * page.
     */
    override fun onClick(view: View) {


        when (view.id) {
            R.id.ivCheck -> {


                val editor=pref.edit()
                // fileName and filePath come from the last itemClicked; without a tap they are
                // still the companion defaults "None" and "none", the same values ivNoAudio
                // writes.
                editor.putString("pref_device_audio_name", fileName)
                editor.putString("pref_device_audio_path", filePath)
                editor.apply()



                val data = Intent()
                data.putExtra("audio", filePath)
                data.putExtra("name", fileName)
                // REQUEST_AUDIO (4) is passed as the result code, so the caller has to compare
                // resultCode with 4, not with RESULT_OK.
                setResult(REQUEST_AUDIO, data)

                // With no interstitial ready on either network the screen closes at once;
                // otherwise showAdDialog announces the ad first and closes after starting it.
                if (mAdmobInterstitial==null && (maxinterstitialAd==null || !maxinterstitialAd!!.isReady)){
                    finish()
                }
                else showAdDialog()

            }
            R.id.ivNoAudio -> {


                val editor = pref.edit()
                editor.putString("pref_device_audio_name", "None")
                editor.putString("pref_device_audio_path", "none")
                // Position -1 is the value initRecycleview passes to the adapter when nothing is
                // selected.
                editor.putInt("pref_audio_position", -1)
                editor.apply()


                val data = Intent()

                data.putExtra("audio", "none")
                data.putExtra("name", "None")
                setResult(REQUEST_AUDIO, data)
                // Clears the highlight in the shared adapter as well, since it outlives this
                // instance.
                adapter?.setToNone()
                adapter?.notifyDataSetChanged()
                finish()
            }


            R.id.LtAdQuotes->{
                val marketURI = "market://details?id=com.ralsanix.whatsappstatussaver"

                val rateAppIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(marketURI))
                // Without an app that handles the market scheme, startActivity throws
                // ActivityNotFoundException; the catch shows a toast and the screen stays open.
                try {
                    startActivity(rateAppIntent)
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    Toast.makeText(
                        this,
                        " unable to find market app",
                        Toast.LENGTH_LONG
                    ).show()
                }

            }
        }
    }

    /**
     * Not cancelable, so the user must press OK; AdMob is preferred over MAX, and the activity
     * finishes right after the show call whichever ad, if any, was shown.
     */
    private fun showAdDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage(R.string.ad_alert_music)
        alertDialogBuilder.setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, id ->
                if(mAdmobInterstitial!=null){
                    showAdmobInterstial()
                }else {
                    if (maxinterstitialAd!=null && maxinterstitialAd!!.isReady){
                        showMaxInterstitial()
                    }
                }


                dialog.dismiss()
                finish()

            }
        alertDialogBuilder.create().show()
    }

    private fun showAdmobInterstial() {
        if (mAdmobInterstitial != null) {
            mAdmobInterstitial?.show(this)
        }
    }



    /**
     * Same day-reset scheme for the AdMob interstitial counter that the show callback in
     * loadadmobInterstitial increments.
     */
    private fun getAdmobInterShowCount():Int {
        val editor = pref.edit()

        val lastShownDay = pref.getInt("inter_admob_shown_day", 0)

        val calendar = Calendar.getInstance()
        val today = calendar.get(Calendar.DAY_OF_YEAR)

        var cnt=0

        if (today != lastShownDay) {

            editor.putInt("inter_admob_shown_day", today)
            editor.putInt("inter_admob_count", 0)
            editor.apply()

        }
        else {
            cnt=pref.getInt("inter_admob_count", 0)
        }

        return cnt
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows the recording dialog first so its chronometer can be found, then starts recording; if
     * recording started first, chronometer would still point to null or to a previous dialog's
     * view. Negative button and cancel both discard the take, the positive button keeps it.
     */
    private fun recordAudio() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("")
        builder.setCancelable(true)
        builder.setNegativeButton(
            resources.getText(R.string.progress_dialog_cancel)
        ) { dialog, id ->
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ){
                // The file is deleted before stopRecording, whose exists check then skips adding
                // the discarded take to the list.
                if (outFile.exists()) outFile.delete()
                stopRecording()
            }else{
                // The MediaStore row is deleted and the recorder is stopped inline instead of
                // through stopRecordingNew, which would add the deleted take to the list.
                contentResolver.delete(newAudioUri, null, null)

                try {
                    // stop can throw when too little audio was captured, so the exception is
                    // caught and stopping continues.
                    mRecorder?.stop()
                    mRecorder?.reset()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (chronometer != null) {
                    chronometer!!.stop()
                }
                if (chronometer != null) {
                    chronometer!!.base = SystemClock.elapsedRealtime()
                }
            }


        }

        // The keep path; the success toast is shown whether or not stopping produced a usable
        // file.
        builder.setPositiveButton(
            resources.getText(R.string.progress_dialog_stop)
        ) { dialog, id ->
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ){

                stopRecording()
            }else{

                Log.d("Audioact","stop new audio uri $newAudioUri")
                stopRecordingNew()
            }
            Toast.makeText(
                this,
                "Recording saved successfully.",
                Toast.LENGTH_SHORT
            ).show()

        }

        // The dialog's content view must contain chronometerTimer; otherwise chronometer becomes
        // null and the timer calls are skipped.
        builder.setView(layoutInflater.inflate(R.layout.record_audio, null))
        val dialog = builder.show()
        chronometer = dialog.findViewById<Chronometer>(R.id.chronometerTimer)

        // setCancelable(true) lets back or an outside tap close the dialog, so this mirrors the
        // discard button's cleanup.
        dialog.setOnCancelListener { dialog ->

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ){
                if (outFile.exists()) outFile.delete()
                stopRecording()
            }else{
                contentResolver.delete(newAudioUri, null, null)

                try {
                    mRecorder?.stop()
                    mRecorder?.reset()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (chronometer != null) {
                    chronometer!!.stop()
                }
                if (chronometer != null) {
                    chronometer!!.base = SystemClock.elapsedRealtime()
                }
            }

        }


        // On API 28 and lower the take goes to a file in the external storage root named with the
        // current millisecond time, which keeps names unique.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ) {
            fileName = Environment.getExternalStorageDirectory()
                .absolutePath + "/" + "Fake_call_audio_record_" + System.currentTimeMillis() + "." + "mp3"

            outFile = File(fileName)
            startRecording(fileName)
        }else{
            // On API 29+ a row is inserted into the primary external audio collection under
            // Music/Fake Call with IS_PENDING set; the !! throws if the insert returns null.
            val myFileUrl = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            val customPath = File(Environment.DIRECTORY_MUSIC, "Fake Call")
            val dateAdded = System.currentTimeMillis()
            val dateModified = dateAdded
            val values = ContentValues()

            name="Fake_call_audio_record_" + System.currentTimeMillis() + "." + "mp3"
            values.put(MediaStore.Audio.AudioColumns.DISPLAY_NAME, name)
            values.put(MediaStore.Audio.AudioColumns.DATE_ADDED, dateAdded)
            values.put(MediaStore.Audio.AudioColumns.DATE_MODIFIED,dateModified)
            values.put(MediaStore.Audio.AudioColumns.RELATIVE_PATH,customPath.toString() + "/")
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)



            newAudioUri = contentResolver.insert(myFileUrl, values)!!
            Log.d("Audioact","new audio uri $newAudioUri")

            if (newAudioUri != null) {

                // Opened with mode "w" so MediaRecorder can write straight into the row's file
                // through the descriptor.
                file = contentResolver.openFileDescriptor(newAudioUri, "w")!!
                startRecordingNew(file)

                // Clearing IS_PENDING makes the item visible to other apps; here it happens right
                // after recording starts.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                contentResolver.update(newAudioUri, values, null, null)

            }

        }

    }

    /**
     * Stops preview playback first and swaps in a new player, because a released MediaPlayer
     * cannot be used again. MediaRecorder needs source, output format, file, encoder, prepare and
     * start in this order. An IOException from prepare is only logged, and the chronometer still
     * starts.
     */
    private fun startRecording(fileName: String?) {
        if (mp.isPlaying) {
            mp.stop()
            mp.release()
            mp = MediaPlayer()
        }
        try {
            mRecorder = MediaRecorder()
            mRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            mRecorder?.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            mRecorder?.setOutputFile(fileName)
            mRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            mRecorder?.prepare()
            mRecorder?.start()
        } catch (e: IOException) {
            Log.e("tag", "prepare() failed")
            e.printStackTrace()
        }


        chronometer?.base = SystemClock.elapsedRealtime()
        chronometer?.start()


    }

    /**
     * Same sequence as startRecording, but the output is the descriptor of the MediaStore row
     * instead of a path.
     */
    private fun startRecordingNew(fileDescriptor: ParcelFileDescriptor) {
        if (mp.isPlaying) {
            mp.stop()
            mp.release()
            mp = MediaPlayer()
        }
        try {
            Log.d("Audioact","start recording"+fileDescriptor)
            mRecorder = MediaRecorder()
            mRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            mRecorder?.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            mRecorder?.setOutputFile(fileDescriptor.fileDescriptor)
            mRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            mRecorder?.prepare()
            mRecorder?.start()
        } catch (e: IOException) {
            Log.e("tag", "prepare() failed")
            e.printStackTrace()
        }


        chronometer?.base = SystemClock.elapsedRealtime()
        chronometer?.start()


    }



    /**
     * Stops the recorder and chronometer, then, only if the file still exists, asks the media
     * scanner to index it, reads its size and duration and adds it to the shared adapter. The !!
     * on the duration throws when the file has no duration metadata.
     */
    private fun stopRecording() {
        try {
            mRecorder?.stop()
            mRecorder?.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (chronometer != null) {
            chronometer!!.stop()
        }
        if (chronometer != null) {
            chronometer!!.base = SystemClock.elapsedRealtime()
        }

        if (outFile.exists()) {
            val myFileUri = Uri.fromFile(outFile)

            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, myFileUri)
            sendBroadcast(intent)
            // Length is cut to Int before formatting, which matches getFileSize's parameter type.
            val fileSize = getFileSize(outFile.length().toInt())
            val name = outFile.getName()

            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(outFile.getAbsolutePath())
            val durationStr =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!

            val duration = getCorrectDuration(durationStr.toLong())


            val uri = outFile.getAbsolutePath()
            val nAudio = Audio(
                name, duration, fileSize,
                uri
            )
            adapter?.addItem(nAudio)
            // Scrolls to the first row so the list shows its start after the new entry is added.
            findViewById<RecyclerView>(R.id.rcvAudio).smoothScrollToPosition(0)
        }
    }

    /**
     * Same stop sequence as stopRecording, but size comes from the row's SIZE column and duration
     * from the content URI; size stays "0" when the query returns null, the column is missing or
     * there is no row.
     */
    private fun stopRecordingNew() {
        Log.d("Audioact","stop recording")
        try {
            mRecorder?.stop()
            mRecorder?.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (chronometer != null) {
            chronometer!!.stop()
        }
        if (chronometer != null) {
            chronometer!!.base = SystemClock.elapsedRealtime()
        }

        if (newAudioUri != null) {

            sendBroadcast(
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newAudioUri)
            )


            val mmr = MediaMetadataRetriever()


            mmr.setDataSource(this, newAudioUri)
            var fileSize = "0"
            val cursor = contentResolver.query(
                newAudioUri,
                null,
                null,
                null,
                null
            )
            if (cursor != null) {
                val sizeIndex: Int = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)
                Log.d("Audioact","size index  $sizeIndex")
                if (cursor.moveToFirst() && sizeIndex >= 0) {
                    fileSize = getFileSize(cursor.getInt(sizeIndex))
                }
                cursor.close()

            }
            val durationStr =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!

            val duration = getCorrectDuration(durationStr.toLong())

            val nAudio = Audio(
                name, duration, fileSize,
                newAudioUri.toString()
            )
            adapter?.addItem(nAudio)
            findViewById<RecyclerView>(R.id.rcvAudio).smoothScrollToPosition(0)
        }
    }


    /**
     * Creates a new shared player and builds the adapter from audioList with the saved selection,
     * -1 meaning none; the adapter is null only when audioList is null.
     */
    private fun initRecycleview() {
        mp = MediaPlayer()
        val rcvAudio = findViewById<RecyclerView>(R.id.rcvAudio)
        adapter =
            if (audioList == null) null else AudioAdapter(audioList!!, this, pref.getInt("pref_audio_position", -1))
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(
            this
        )
        rcvAudio.layoutManager = mLayoutManager

        rcvAudio.adapter = adapter
    }

    /**
     * position indexes the shared audioList, so the adapter's rows must match that list one to
     * one. The stored path is a file path on API 28 and lower and a content URI string above, and
     * setDataSource is chosen the same way. Playback errors are only logged, but the selection is
     * still stored for ivCheck.
     */
    override fun itemClicked(position: Int) {
        filePath = audioList!![position].path
        val uri = Uri.parse(filePath)
        fileName = audioList!![position].name
        if (mp.isPlaying) {
            mp.stop()
            mp.release()
            mp = MediaPlayer()
        }
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ){
                mp.setDataSource(filePath)
            }else{
                mp.setDataSource(this,uri)

            }
            mp.prepare()
            mp.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mp.setOnCompletionListener(this)
        val editor=pref.edit()
        editor.putInt("pref_audio_position",position)
        editor.apply()
    }

    /**
     * The parameter shadows the companion mp, so the companion is named explicitly to install a
     * fresh player after releasing the finished one.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        mp?.stop()
        mp?.release()
        AudioActivity.mp = MediaPlayer()
    }

    /**
     * Stops any preview and destroys the MAX ad before the activity goes away.
     */
    override fun onDestroy() {
        if (mp.isPlaying) {
            mp.stop()
        }
        if (maxinterstitialAd!=null){
            if (maxinterstitialAd != null) {
                maxinterstitialAd?.destroy()
            }
        }
        super.onDestroy()
    }

    /**
     * Queries every audio item on external storage, newest first by DATE_ADDED, into a fresh list;
     * a null or empty cursor leaves the list empty.
     */
    private fun loadAudio() {
        val audioCursor: Cursor? = contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            null,
            null,
            null,
            MediaStore.Audio.Media.DATE_ADDED + " DESC"
        )
        audioList = ArrayList()
        if (audioCursor != null && audioCursor.count > 0) {
            while (audioCursor.moveToNext()) {
                val fileSize =
                    audioCursor.getInt(audioCursor.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE))
                val name: String =
                    audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE))
                val duration: Long =
                    audioCursor.getLong(audioCursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION))
                val id: String =
                    audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID))
                val size = getFileSize(fileSize)
                val durationStr = getCorrectDuration(duration)
                val path: String

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ){
                    path = audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA))
                }else{
                    // Example: id 42 gives the collection URI with /42 appended, the same form
                    // itemClicked passes to setDataSource on API 29+.
                    val contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,id.toLong())
                    path = contentUri.toString()
                }

                audioList!!.add(Audio(name, durationStr, size, path))
            }
        }
        audioCursor?.close()
    }


    /**
     * Example: 512 gives "512B"; 2048 gives "2 KB", and 1500 gives "1 KB" because of integer
     * division; 3,500,000 gives 3.34 MB, printed as "3.3 MB" by the one-decimal pattern.
     */
    fun getFileSize(size: Int): String {
        val df = DecimalFormat("#.#")
        val kb = 1024
        val mb = kb * kb
        return when {
            (size < kb) -> {
                "${size}B"
            }
            (size >= kb && size < mb) -> {
                "${(size / kb)} KB"
            }
            else -> {
                "${df.format(size.toDouble() / mb)} MB"
            }
        }
    }

    /**
     * Minutes are not wrapped into hours. Examples: 65,400 ms gives 65 s, printed "1:05";
     * 3,700,000 ms gives 3700 s, printed "61:40".
     */
    private fun getCorrectDuration(duration: Long): String {
        val durationInSecond = duration / 1000
        val minute = (durationInSecond / 60)
        val second = durationInSecond % 60
        if (second<10) return "$minute:0"+second
        return "$minute:$second"
    }

    /**
     * Asks for microphone and storage permission whenever either is missing; the JELLY_BEAN check
     * holds on every device that can run this activity.
     */
    private fun requestPerm() {
        var perm = arrayOf<String?>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            perm = arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        if (!hasPermissions(perm)) {
            ActivityCompat.requestPermissions(this, perm, REQUEST)
        }
    }

    private fun hasPermissions(permissions: Array<String?>): Boolean {
        for (perm in permissions) {
            // A null entry counts as not granted, so the array is treated as incomplete.
            if (perm == null || ActivityCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grant array, which the platform delivers when the request is interrupted, is
        // ignored; any denial finishes the activity.
        if (requestCode == REQUEST && grantResults.size != 0) {
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                recordAudio()
                val message = "Record Audio permission granted"
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "You must give permissions", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    fun getPermissionToRecordAudio() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
            // WRITE_EXTERNAL_STORAGE only up to Android 9, where the recording is a file; later it goes to MediaStore
            && (Build.VERSION.SDK_INT > Build.VERSION_CODES.P || ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED)
        ) {

            recordAudio()

            return
        }
        // Only RECORD_AUDIO is requested above API 28, matching the grant check above; the result
        // arrives in onRequestPermissionsResult under REQUEST.
        ActivityCompat.requestPermissions(
            this,
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) else arrayOf(Manifest.permission.RECORD_AUDIO),
            REQUEST
        )
    }

    /**
     * Sizes the in-house placeholder to the banner height stored for the current orientation, 60
     * dp if none was stored, and sets LtAdd's minimum height to match. Example: 50 dp at 440 dpi
     * becomes 137.5, truncated to 137 px.
     */
    fun setInhouseBannerHeight(){
        val height = if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Get the portrait height for the current device
            pref.getInt("banner_height_portrait", 60)

        } else {
            // Get the landscape height for the current device
            pref.getInt("banner_height_landscape", 60);
        }

        if (findViewById<View?>(R.id.LtAdQuotes) != null) {
            val inhouseParams: ViewGroup.LayoutParams? = findViewById<View>(R.id.LtAdQuotes).getLayoutParams()
            if (inhouseParams != null) {
                inhouseParams.height = convertDpToPixel(height.toFloat(), this).toInt()
                findViewById<View>(R.id.LtAdQuotes).setLayoutParams(inhouseParams)
                findViewById<LinearLayout>(R.id.LtAdd).setMinimumHeight(inhouseParams.height)
            }
        }

    }


    /**
     * DENSITY_DEFAULT is 160, so a pixel value is dp times dpi divided by 160; 60 dp at 320 dpi is
     * 120 px.
     */
    fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources: Resources = context.getResources()
        val metrics: DisplayMetrics = resources.getDisplayMetrics()
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    private fun showMaxInterstitial() {
        if (maxinterstitialAd != null ) {
            maxinterstitialAd?.showAd()
        }
    }

    /**
     * These fields are shared by every instance; lateinit ones (pref, mp, outFile) throw if read
     * before being assigned.
     */
    companion object {
        internal var hasPermission = false
        /**
         * Used as the result code in setResult, not as a request code.
         */
        private const val REQUEST_AUDIO = 4
        lateinit var outFile: File
        private var mRecorder: MediaRecorder? =
            null
        private var LOG_TAG: String = "AudioActivity"
        private const val VERSION_NUMBER = "fake_data"
        /**
         * The defaults equal the "none" and "None" values ivNoAudio writes, so confirming without
         * a tap returns the no-audio choice.
         */
        var filePath: String = "none"
        var fileName: String = "None"
        /**
         * Points to the chronometer of the most recent recording dialog; recordAudio replaces it
         * each time.
         */
        var chronometer: Chronometer? = null
        lateinit var mp: MediaPlayer
        /**
         * Request code that onRequestPermissionsResult checks before acting on the grants.
         */
        private const val REQUEST = 12
        /**
         * Rows shown by the adapter; itemClicked indexes it directly by adapter position.
         */
        var audioList: ArrayList<Audio>? =
            null
        var adapter: AudioAdapter? =
            null

        lateinit var pref:SharedPreferences

    }

}
