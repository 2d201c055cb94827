/*
 * Lets the user pick one of seven incoming-call screen styles from a two-column grid, preview the
 * chosen style, and save it as the default. onCreate builds the style list, reads the stored
 * position and ad limits from the "fake_data" preferences, wires the adapter and buttons, then
 * starts loading a MAX and an AdMob interstitial. The adapter reports taps through deviceSelected,
 * which updates the companion field selectedDevcice. Done saves that index and its name, sets a
 * result, and may show an interstitial behind a confirmation dialog before finishing. Preview
 * first checks storage read permission and launches the matching call screen either at once or
 * from onRequestPermissionsResult once permission is granted.
 */
package com.ralsanix.fake.call.Activity

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd as FacebookInterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.safedk.android.utils.Logger
import com.ralsanix.fake.call.DeviceInterfaceListAdapter
import com.ralsanix.fake.call.R
import com.ralsanix.fake.call.model.DeviceDetails
import java.util.Calendar

class SelectDeviceActivity : AppCompatActivity(), View.OnClickListener,
    DeviceInterfaceListAdapter.DeviceSelectClickListener, MaxAdListener {
    lateinit var deviceInterfaceListAdapter: DeviceInterfaceListAdapter
    var devicePosition = 0
    var mAdmobInterstitial: InterstitialAd? = null
    private var mInterstitialAd: FacebookInterstitialAd? = null
    private var maxinterstitialAd: MaxInterstitialAd? = null
    lateinit var interstitialAd: FacebookInterstitialAd

    /**
     * Default cap of interstitial loads per day; onCreate replaces it from the "inter_day_limit"
     * preference, and loadadmobInterstitial compares it with getAdmobInterShowCount.
     */
    var inter_day_limit = 3
    /**
     * 18,000,000 ms is five hours; onCreate overrides it from the "inter_click_time" preference.
     */
    private var inter_click_time = 18000000L
    /**
     * 3,600,000 ms is one hour, the minimum gap after the last recorded interstitial before
     * loadadmobInterstitial requests another AdMob ad.
     */
    private var inter_show_time = 3600000L
    /**
     * 6 * 60 * 60 * 1000 = 21,600,000 ms, which is six hours.
     */
    var fb_inter_show_time = 6 * 60 * 60 * 1000L
    var admob_click_day_limit = 2

    /**
     * Companion state is shared by every instance; pref and device_interfaces are lateinit and
     * throw UninitializedPropertyAccessException if read before onCreate assigns them.
     */
    companion object {
        private const val VERSION_NUMBER = "fake_data"
        /**
         * Passed to setResult as the result code, not used as a request code.
         */
        private const val REQUEST_DEVICE = 5
        lateinit var adView: AdView
        /**
         * Request code that onRequestPermissionsResult matches to know the storage request came
         * from Preview.
         */
        private const val REQUEST_STORAGE = 6
        internal lateinit var device_interfaces: ArrayList<DeviceDetails>
        internal var hasPermission = false
        lateinit var pref: SharedPreferences
        /**
         * Index into device_interfaces, seeded from "pref_device_pos" and changed by
         * deviceSelected.
         */
        var selectedDevcice = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_device)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Must run before the adapter is built, because the adapter receives device_interfaces.
        getDeviceList()
        // pref has to be assigned before the reads below and before both ad loaders, which also
        // read it.
        pref = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)
        // With nothing saved the default 0 selects the first entry.
        selectedDevcice = pref.getInt("pref_device_pos", 0)
        inter_day_limit = pref.getInt("inter_day_limit", 3)
        inter_click_time = pref.getLong("inter_click_time", 18000000L)
        inter_show_time = pref.getLong("inter_show_time", 3600000L)

        admob_click_day_limit = pref.getInt("admob_click_day_limit", 2)

        // The adapter gets the saved position so it can start with that entry selected.
        deviceInterfaceListAdapter =
            DeviceInterfaceListAdapter(this, device_interfaces, selectedDevcice)
        val gridLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rcvDeviceList).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.rcvDeviceList).adapter = deviceInterfaceListAdapter
        findViewById<Button>(R.id.btPreview).setOnClickListener(this)
        findViewById<Button>(R.id.btDone).setOnClickListener(this)

        initMaxInterstitial()
        loadadmobInterstitial()

    }


    /**
     * Loads only when today's count is below inter_day_limit and either no display time is
     * recorded (0) or inter_show_time has passed since it. Example: shown at time T with a
     * one-hour gap, a load is allowed from T + 3,600,000 on. A loaded ad is kept in
     * mAdmobInterstitial and cleared on failure, and onClick checks that field.
     */
    private fun loadadmobInterstitial() {

        Log.d("AdMobInter", "load ad")
        if (getAdmobInterShowCount() < inter_day_limit) {
            // "inter_ad_shown_time" is written by onAdDisplayed, so the MAX ad's display also
            // delays the AdMob load.
            if (pref.getLong("inter_ad_shown_time", 0) == 0L || pref.getLong(
                    "inter_ad_shown_time",
                    0
                ) + inter_show_time <= System.currentTimeMillis()
            ) {

                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    this, resources.getString(R.string.admob_interstitial_id), adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            mAdmobInterstitial = interstitialAd
                            mAdmobInterstitial?.fullScreenContentCallback =
                                object : FullScreenContentCallback() {}
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            mAdmobInterstitial = null
                        }
                    })
            }
        }
    }




    /**
     * Uses the same shared timestamp but a fixed one-hour gap rather than inter_show_time. If the
     * gap has not passed, maxinterstitialAd stays null and Done goes straight to finish.
     */
    private fun initMaxInterstitial() {

        if (pref.getLong("inter_ad_shown_time", 0) == 0L
            || pref.getLong("inter_ad_shown_time", 0) + 3600000 <= System.currentTimeMillis()
        ) {
            maxinterstitialAd =
                MaxInterstitialAd(resources.getString(R.string.max_inter_id), this)

            maxinterstitialAd?.setListener(this)
            maxinterstitialAd?.loadAd() // Load interstitial ad on activity start
        }
    }

    /**
     * Records when the MAX ad appeared; both loaders check this timestamp on their next start.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        val currentTimeMillis = System.currentTimeMillis()
        var editor = pref.edit()
        editor.putLong("inter_ad_shown_time", currentTimeMillis)
        editor.apply()
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    /**
     * Requests a fresh ad after a failed display so a later ready check can succeed.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        if (maxinterstitialAd != null) {
            maxinterstitialAd?.loadAd()
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
    }

    private fun showMaxInterstitial() {
        if (maxinterstitialAd != null) {
            maxinterstitialAd?.showAd()
        }
    }


    /**
     * Returns today's count and resets it when the day changes. Example: stored day 45, today 46,
     * so it writes 46, sets the count to 0 and returns 0. The stored default 0 never matches
     * DAY_OF_YEAR, which runs 1 to 366, so the first call always resets.
     */
    private fun getAdmobInterShowCount(): Int {
        val editor = pref.edit()
        val last_inter_day = pref.getInt("inter_admob_shown_day", 0)

        val ad_inter_day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (ad_inter_day != last_inter_day) {
            editor.putInt("inter_admob_shown_day", ad_inter_day)
            editor.putInt("inter_admob_count", 0)
            editor.apply()
            return 0
        }
        return pref.getInt("inter_admob_count", 0)
    }

    /**
     * Same daily reset pattern as getAdmobInterShowCount, on the "ad_click_day" and
     * "ad_click_count" keys.
     */
    private fun getAdmobClickCount(): Int {
        val editor = pref.edit()
        val last_inter_day = pref.getInt("ad_click_day", 0)

        val ad_inter_day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (ad_inter_day != last_inter_day) {
            editor.putInt("ad_click_day", ad_inter_day)
            editor.putInt("ad_click_count", 0)
            editor.apply()
            return 0
        }
        return pref.getInt("ad_click_count", 0)
    }

    /**
     * List order matters: each entry's index equals its id and the branch chosen in setDevice.
     * Entries 3 and 6 share the same label string but differ in screenshot and call screen.
     */
    private fun getDeviceList() {
        device_interfaces = ArrayList()
        device_interfaces.add(
            DeviceDetails(
                0,
                R.drawable.screenshot_moto,
                getString(R.string.nougat)
            )
        )
        device_interfaces.add(
            DeviceDetails(
                1,
                R.drawable.screenshot_samsung,
                getString(R.string.samsung_s7)
            )
        )
        device_interfaces.add(
            DeviceDetails(
                2,
                R.drawable.xioami_9_screenshot,
                getString(R.string.xiaomi_9)
            )
        )
        device_interfaces.add(
            DeviceDetails(
                3,
                R.drawable.screenshot_ios,
                getString(R.string.ios)
            )
        )
        device_interfaces.add(
            DeviceDetails(
                4,
                R.drawable.screenshot_oppo,
                getString(R.string.oppo)
            )
        )
        device_interfaces.add(
            DeviceDetails(
                5,
                R.drawable.screenshot_s10,
                getString(R.string.s10)
            )
        )
        device_interfaces.add(
            DeviceDetails(
                6,
                R.drawable.ios_slide,
                getString(R.string.ios)
            )
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btDone -> {
                val editor = pref.edit()
                editor.putInt("pref_device_pos", selectedDevcice)
                // The name is stored beside the index so it can be read back from preferences
                // without rebuilding the list.
                editor.putString("pref_device_name", device_interfaces[selectedDevcice].name)
                editor.apply()
                Log.d("Selected1", "device pos  $selectedDevcice")
                val returnIntent = Intent()
                returnIntent.putExtra(
                    "device_name",
                    device_interfaces[selectedDevcice].name
                )
                // The chosen name travels back to the caller in the "device_name" extra.
                setResult(REQUEST_DEVICE, returnIntent)
                // AdMob is preferred; MAX is used only when loaded and ready, otherwise the screen
                // closes at once.
                if (mAdmobInterstitial != null) {
                    showAdDialog()
                } else if (maxinterstitialAd != null) {
                    if(maxinterstitialAd!!.isReady) {
                        showAdDialog()
                    }else{
                        finish()
                    }
                } else {
                    finish()
                }
            }
            // requestPerm returns false when permission is not yet held, and then the preview
            // starts from onRequestPermissionsResult instead.
            R.id.btPreview -> if (requestPerm(
                    READ_EXTERNAL_STORAGE,
                    REQUEST_STORAGE
                )
            ) {
                setDevice(selectedDevcice)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK; OK shows whichever ad is
     * available, then dismisses the dialog and finishes right after the show call.
     */
    private fun showAdDialog() {

        val builder = AlertDialog.Builder(this@SelectDeviceActivity)
        builder.setMessage(R.string.ad_alert_device)
        builder.setCancelable(false)
        builder.setPositiveButton(
            R.string.ok
        ) { di, arg1 ->
            if (mAdmobInterstitial != null) {
                showAdmobInterstial()
            } else if (maxinterstitialAd != null) {
                if (maxinterstitialAd!!.isReady) {
                    showMaxInterstitial()
                }
            }
            di.dismiss()
            finish()
        }

        builder.create().show()
    }

    private fun showAdmobInterstial() {
        if (mAdmobInterstitial != null) {
            mAdmobInterstitial!!.show(this@SelectDeviceActivity)
        }
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it requests it on API 23
     * and above and returns false; below 23 nothing is requested. hasPermission is reset first so
     * a stale true cannot leak through.
     */
    private fun requestPerm(permission: String, request: Int): Boolean {
        hasPermission = false
        if (ActivityCompat.checkSelfPermission(
                this,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(arrayOf(permission), request)
            }
        } else {
            hasPermission = true
        }
        return hasPermission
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
     * Called by the adapter on a tap; only the index changes here, and it is not saved until Done.
     */
    override fun deviceSelected(position: Int) {
        Log.d("Selected1", "DEvice is $position")
        selectedDevcice = position
    }


    /**
     * Same daily reset pattern, on the "banner2_ad_shown_day" and "banner2_ad_count" keys.
     */
    fun getAdmobShowCount(): Int {
        val editor = pref.edit()
        val last_banner_day = pref.getInt("banner2_ad_shown_day", 0)

        val ad_banner_day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (ad_banner_day != last_banner_day) {
            editor.putInt("banner2_ad_shown_day", ad_banner_day)
            editor.putInt("banner2_ad_count", 0)
            editor.apply()
            return 0
        }
        return pref.getInt("banner2_ad_count", 0)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults can be empty when the request is interrupted, so the size is checked before
        // indexing.
        if (requestCode == REQUEST_STORAGE && grantResults.size > 0) {
            // 0 is the value of PackageManager.PERMISSION_GRANTED.
            if (grantResults[0] == 0 && permissions[0] == READ_EXTERNAL_STORAGE && grantResults[0] == 0) {
                hasPermission = true
                setDevice(selectedDevcice)
            }
        }
    }

    /**
     * Opens the call screen for the index in preview mode via the "fake_call" extra; an index
     * outside 0 to 6 matches no branch and starts nothing.
     */
    private fun setDevice(devicePos: Int) {
        when (devicePos) {
            0 -> {
                val intent = Intent(this@SelectDeviceActivity, AndroidNougatCallActivity::class.java)
                intent.putExtra("fake_call", "preview")
                startActivitySafely(intent)
            }
            1 -> {
                val intent1 = Intent(this@SelectDeviceActivity, SamsungCallActivity::class.java)
                intent1.putExtra("fake_call", "preview")
                startActivitySafely(intent1)
            }
            2 -> {
                val intent3 =
                    Intent(this@SelectDeviceActivity, AndroidXiaomi9CallActivity::class.java)
                intent3.putExtra("fake_call", "preview")
                startActivitySafely(intent3)
            }
            3 -> {
                val intent4 = Intent(this@SelectDeviceActivity, iosCallActivity::class.java)
                intent4.putExtra("fake_call", "preview")
                startActivitySafely(intent4)
            }
            4 -> {
                val intent5 = Intent(this@SelectDeviceActivity, OppoCallActivity::class.java)
                intent5.putExtra("fake_call", "preview")
                startActivitySafely(intent5)
            }
            5 -> {
                val intent7 =
                    Intent(this@SelectDeviceActivity, Samung9CallActivity::class.java)
                intent7.putExtra("fake_call", "preview")
                startActivitySafely(intent7)
            }
            6 -> {
                val intent8 =
                    Intent(this@SelectDeviceActivity, IosCallSlideActivity::class.java)
                intent8.putExtra("fake_call", "preview")
                startActivitySafely(intent8)
            }
        }
    }

    // Logs the launch through SafeDK and ignores a null intent
    private fun startActivitySafely(intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/ralsanix/fake/call/Activity/SelectDeviceActivity;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        startActivity(intent)
    }
}
