/*
 * Lets the user pick one of fourteen call-screen styles from a two-column grid, preview the chosen
 * style and save it, while loading and showing interstitial ads under time and daily limits.
 * onCreate builds the device list and reads the saved position and ad limits from
 * SharedPreferences. It then wires the adapter and buttons and starts loading an AppLovin MAX and
 * an AdMob interstitial. Taps in the grid arrive through deviceSelected and update the shared
 * selectedDevcice index, which both buttons read. Ad pacing depends on the "inter_ad_shown_time"
 * preference written in onAdDisplayed and on per-day counters keyed by day of year.
 */
package com.ralsanix.fake.call

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ralsanix.fake.call.databinding.ActivitySelectDeviceBinding
import com.ralsanix.fake.call.model.DeviceDetails

import java.util.Calendar

@Suppress("DEPRECATION")
class SelectDeviceActivity : AppCompatActivity(), View.OnClickListener, DeviceInterfaceListAdapter.DeviceSelectClickListener,
    MaxAdListener {

    /**
     * Companion members are shared by every instance of the activity, and onCreate reassigns pref,
     * device_interfaces and selectedDevcice each time it runs.
     */
    companion object {

        /**
         * Name of the SharedPreferences file that holds every key read or written in this class.
         */
        private const val VERSION_NUMBER = "fake_data"
        /**
         * Passed to setResult as the result code when Done is pressed, alongside the "device_name"
         * extra.
         */
        private const val REQUEST_DEVICE = 5
        /**
         * Request code for the audio-read permission, matched again in onRequestPermissionsResult.
         */
        private const val REQUEST_STORAGE = 6


        /**
         * Assigned in onCreate before either ad loader runs, since both loaders read it.
         */
        lateinit var pref: SharedPreferences
        /**
         * Index into device_interfaces. Each entry's id equals its list position, and setDevice
         * uses the same numbers, so 0 to 13 are the valid values.
         */
        var selectedDevcice = 0

        internal lateinit var device_interfaces: ArrayList<DeviceDetails>


        lateinit var adView: AdView
        /**
         * Set to false at the start of each requestPerm call and set to true when the permission
         * is granted.
         */
        internal var hasPermission = false

    }

    lateinit var binding:ActivitySelectDeviceBinding
    lateinit var readAudioPermission: String
    lateinit var deviceInterfaceListAdapter: DeviceInterfaceListAdapter
    var devicePosition = 0
    /**
     * Cap on AdMob interstitial loads per day. The default is 3, and the "inter_day_limit"
     * preference can override it.
     */
    var inter_day_limit = 3

    /**
     * Default is 60,000 ms × 300 = 18,000,000 ms, which is five hours. The "inter_click_time"
     * preference can override it.
     */
    private var inter_click_time = (60000 * 300).toLong()
    /**
     * Default is 60,000 ms × 60 = 3,600,000 ms, which is one hour. An AdMob load waits at least
     * this long after the last shown ad.
     */
    private var inter_show_time = (60000 * 60).toLong()
    /**
     * 60,000 ms × 360 = 21,600,000 ms, which is six hours.
     */
    var fb_inter_show_time = (60000 * 360).toLong()
    var admob_click_day_limit = 2

    /**
     * Stays null when initMaxInterstitial's one-hour gate blocks loading, so the show paths check
     * it before use.
     */
    private var maxinterstitialAd: MaxInterstitialAd? = null
    private var mInterstitialAd: InterstitialAd? = null
    lateinit var interstitialAd: InterstitialAd
    /**
     * Set when the AdMob load succeeds and cleared when it fails. A non-null value makes Done show
     * the ad dialog.
     */
    var mAdmobInterstitial: com.google.android.gms.ads.interstitial.InterstitialAd?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The up arrow is handled in onOptionsItemSelected. The !! depends on setSupportActionBar
        // running on the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Must run before the adapter is built, because the adapter receives this list.
        getDeviceList()
        pref = getSharedPreferences(VERSION_NUMBER, Context.MODE_PRIVATE)
        // Defaults to 0, the first entry, when no choice has been saved yet.
        selectedDevcice = pref.getInt("pref_device_pos",0)

        inter_day_limit = pref.getInt("inter_day_limit", 3)
        inter_click_time = pref.getLong("inter_click_time", inter_click_time)
        inter_show_time = pref.getLong("inter_show_time", inter_show_time)
        admob_click_day_limit = pref.getInt("admob_click_day_limit", 2)

        // The adapter gets the list and the starting index. Later taps come back through
        // deviceSelected, because this activity is its DeviceSelectClickListener.
        deviceInterfaceListAdapter = DeviceInterfaceListAdapter(
            this,
            device_interfaces,
            selectedDevcice
        )


        // From Android 13 (API 33) on, audio files need READ_MEDIA_AUDIO instead of
        // READ_EXTERNAL_STORAGE. The chosen string is compared again in
        // onRequestPermissionsResult.
        readAudioPermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
            else Manifest.permission.READ_EXTERNAL_STORAGE


        val gridLayoutManager = GridLayoutManager(this, 2)
        binding.rcvDeviceList.layoutManager = gridLayoutManager
        binding.rcvDeviceList.adapter = deviceInterfaceListAdapter
        binding.btPreview.setOnClickListener(this)
        binding.btDone.setOnClickListener(this)

        // Both loaders apply their own gates, so neither, one or both ads may end up loaded.
        initMaxInterstitial()
        loadadmobInterstitial()

    }

    private fun loadadmobInterstitial()
    {
        Log.d("AdMobInter","load ad")
        // Example: with a limit of 3 and a count of 3 today, no load happens. Also, an ad last
        // shown at time T with the one-hour default blocks loading until T + 3,600,000 ms. A
        // stored time of 0 means no ad was ever recorded, so the load proceeds.
        if (getAdmobInterShowCount() < inter_day_limit) {
            if (pref.getLong(
                    "inter_ad_shown_time",
                    0
                ) == 0L || pref.getLong(
                    "inter_ad_shown_time",
                    0
                ) + inter_show_time <= System.currentTimeMillis()
            ) {
                val adRequest = AdRequest.Builder().build()
                com.google.android.gms.ads.interstitial.InterstitialAd.load(
                    this,
                    resources.getString(R.string.admob_interstitial_id),
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                            mAdmobInterstitial = interstitialAd
                            // The callback object receives this activity, so it can act on
                            // full-screen events of this ad.
                            mAdmobInterstitial?.setFullScreenContentCallback(
                                SelectDeviceAdmobInterstitialCallback(
                                    this@SelectDeviceActivity
                                )
                            )
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            // Clearing the field keeps Done from offering an AdMob ad that never
                            // loaded.
                            mAdmobInterstitial = null
                        }
                    })
            }
        }
    }

    private fun initMaxInterstitial() {
        // Uses the same "inter_ad_shown_time" stamp as the AdMob gate, but with a fixed 1000 × 60
        // × 60 = 3,600,000 ms window. Changing inter_show_time therefore does not affect MAX.
        if (pref.getLong(
                "inter_ad_shown_time",
                0
            ) == 0L || pref.getLong("inter_ad_shown_time", 0) + 1000 * 60 * 60 <= System.currentTimeMillis()
        ) {
            maxinterstitialAd = MaxInterstitialAd(
                resources.getString(R.string.max_inter_id),
                this
            )

            // Registering this activity routes MAX load and display events to the MaxAdListener
            // overrides below.
            maxinterstitialAd!!.setListener(this)
            maxinterstitialAd?.loadAd()
        }
    }

    /**
     * Records when a MAX ad actually appeared. Both load gates measure their waiting time from
     * this stamp.
     */
    override fun onAdDisplayed(maxAd: MaxAd) {
        val systemTime = System.currentTimeMillis()
        val edit = pref.edit()
        edit.putLong("inter_ad_shown_time", systemTime)
        edit.apply()
    }

    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
        // Starts a new load so an ad may be ready again after a failed display.
        maxinterstitialAd?.loadAd()
    }

    override fun onAdHidden(p0: MaxAd) {
    }

    /**
     * Readiness is not checked here, because onClick already required isReady before offering the
     * dialog.
     */
    private fun showMaxInterstitial() {
        if (maxinterstitialAd != null)
            maxinterstitialAd!!.showAd()
    }

    /* number of AdMob interstitials shown today; the counter resets on a new day */
    private fun getAdmobInterShowCount(): Int {
        val sharedprefeditor = pref.edit()
        val storedAdDay = pref.getInt("inter_admob_shown_day", 0)
        val todaysDate = Calendar.getInstance()
        val dayOfYear = todaysDate[Calendar.DAY_OF_YEAR]
        var adcount = 0
        // DAY_OF_YEAR starts at 1, so the stored default of 0 never matches. The first call on any
        // new day stores today, resets the count to 0 and returns 0.
        if (dayOfYear == storedAdDay) {
            adcount = pref.getInt("inter_admob_count", 0)
        } else {
            sharedprefeditor.putInt("inter_admob_shown_day", dayOfYear)
            sharedprefeditor.putInt("inter_admob_count", 0)
            sharedprefeditor.apply()
        }
        return adcount
    }

    /**
     * Follows the same day-reset pattern as getAdmobInterShowCount, using the "ad_click_day" and
     * "ad_click_count" keys.
     */
    private fun getAdmobClickCount(): Int {
        val sharedprefeditor = pref.edit()
        val storedAdDay = pref.getInt("ad_click_day", 0)
        val todaysDate = Calendar.getInstance()
        val dayOfYear = todaysDate[Calendar.DAY_OF_YEAR]
        var adcount = 0
        if (dayOfYear == storedAdDay) {
            adcount = pref.getInt("ad_click_count", 0)
        } else {
            sharedprefeditor.putInt("ad_click_day", dayOfYear)
            sharedprefeditor.putInt("ad_click_count", 0)
            sharedprefeditor.apply()
        }
        return adcount
    }

    /**
     * Insertion order must stay aligned with each entry's id and with the branches of setDevice.
     * Reordering would make Preview open a different screen from the one selected.
     */
    private fun getDeviceList() {
        device_interfaces = ArrayList<DeviceDetails>()
        device_interfaces.add(
            DeviceDetails(
                0,
                R.drawable.screenshot_oppof11,
                getString(R.string.oppo_f11)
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
        // Shares the ios label with entry 3 but uses a different screenshot and opens
        // IosCallSlideActivity.
        device_interfaces.add(
            DeviceDetails(
                6,
                R.drawable.ios_slide,
                getString(R.string.ios)
            )
        )
        device_interfaces.add(
            DeviceDetails(
                7,
                R.drawable.one_plus_screenshot,
                getString(R.string.one_plus)
            )
        )
        device_interfaces.add(
            DeviceDetails(
                8,
                R.drawable.samsung_s20_screenshot,
                getString(R.string.samsungs20)
            )
        )
        device_interfaces.add(
            DeviceDetails(
                9,
                R.drawable.moto_g8,
                getString(R.string.moto_g8)
            )
        )
        device_interfaces.add(
            DeviceDetails(
                10,
                R.drawable.screenshot_moto,
                getString(R.string.nougat)
            )
        )
        device_interfaces.add(
            DeviceDetails(
                11,
                R.drawable.screenshot_miui,
                getString(R.string.miu)
            )
        )
        device_interfaces.add(
            DeviceDetails(
                12,
                R.drawable.screenshot_lg,
                getString(R.string.lg)
            )
        )
        // Preview for this entry opens OnePlusCallActivity with an extra "device" value of "n3".
        device_interfaces.add(
            DeviceDetails(
                13,
                R.drawable.nokia3_screenshot,
                getString(R.string.nokia3)
            )
        )
    }

    override fun onClick(mView: View) {
        when (mView.id) {
            R.id.btPreview -> {
                val devicePos = selectedDevcice
                // Returns true only if the permission is already granted. Otherwise the request is
                // shown, and onRequestPermissionsResult opens the preview after a grant.
                if (requestPerm(readAudioPermission, REQUEST_STORAGE))
                    setDevice(devicePos)

            }
            R.id.btDone -> {
                // Saves the name next to the position, so a reader of the preferences does not
                // need to rebuild the list.
                val editor = pref.edit()
                editor.putInt("pref_device_pos", selectedDevcice)
                editor.putString("pref_device_name", device_interfaces[selectedDevcice].name)
                editor.apply()
                Log.d("Selected1", "device pos  " + selectedDevcice)

                val intent = Intent()
                intent.putExtra("device_name", device_interfaces[selectedDevcice].name)
                // Set before any finish call, so the caller receives the result on both the ad
                // path and the direct path.
                setResult(REQUEST_DEVICE, intent)

                // Offers the dialog if an AdMob ad is loaded or a MAX ad is ready. Otherwise the
                // activity closes at once.
                if (mAdmobInterstitial!=null||(maxinterstitialAd != null && maxinterstitialAd!!.isReady))
                    showAdDialog()
                else
                    finish()



            }
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. AdMob is preferred over MAX, and
     * the activity finishes right after the ad is started.
     */
    private fun showAdDialog()
    {
        var builder: AlertDialog.Builder = AlertDialog.Builder(this@SelectDeviceActivity)
        builder.setMessage(R.string.ad_alert_device)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.ok){ dialog, which ->
            if(mAdmobInterstitial!=null)
                showAdmobInterstial()
            else
                showMaxInterstitial()

            dialog.dismiss()
            finish()
        }
        builder.create().show()
    }

    /**
     * The AdMob show call needs an Activity, so this activity is passed as the host.
     */
    private fun showAdmobInterstial() {
        if (mAdmobInterstitial!=null) {
            mAdmobInterstitial?.show(this)



        }
    }

    /**
     * Resets the flag first so an earlier grant does not leak into this call. It returns false
     * while a request is pending, because the answer arrives later in onRequestPermissionsResult.
     */
    private fun requestPerm(perm: String, permRequestcode: Int): Boolean {
        hasPermission = false
        if (ActivityCompat.checkSelfPermission(this@SelectDeviceActivity, perm) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(perm), permRequestcode)
        } else {
            hasPermission = true
        }
        return hasPermission

    }

    /**
     * The up arrow closes the screen without saving the selection or setting a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the field changes here. Nothing is saved until Done is pressed.
     */
    override fun deviceSelected(position: Int) {
        Log.d("Selected1", "DEvice is $position")
        selectedDevcice = position
    }

    override fun onAdLoaded(maxAd: MaxAd) {
    }

    override fun onAdLoadFailed(p0: String, p1: MaxError) {
    }

    override fun onAdClicked(p0: MaxAd) {
    }

    /**
     * Follows the same day-reset pattern, using the "banner2_ad_shown_day" and "banner2_ad_count"
     * keys.
     */
    fun getAdmobShowCount(): Int {
        val sharedprefeditor = pref.edit()
        val storedAdDay = pref.getInt("banner2_ad_shown_day", 0)
        val todaysDate = Calendar.getInstance()
        val dayOfYear = todaysDate[Calendar.DAY_OF_YEAR]
        var adcount = 0
        if (dayOfYear == storedAdDay) {
            adcount = pref.getInt("banner2_ad_count", 0)
        } else {
            sharedprefeditor.putInt("banner2_ad_shown_day", dayOfYear)
            sharedprefeditor.putInt("banner2_ad_count", 0)
            sharedprefeditor.apply()
        }
        return adcount
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Android passes empty arrays when the request is interrupted, so that case is ignored.
        // Only index 0 is checked, because exactly one permission is requested.
        if (requestCode == REQUEST_STORAGE && grantResults.isNotEmpty()) {
            if (permissions[0] == readAudioPermission && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true
                setDevice(selectedDevcice)
            } else {
                // Example: the first denial makes the count 1, which shows the rationale if the
                // system allows one. The second denial makes it 2, reaching MAX_DENIALS, which
                // offers the settings dialog.
                denialCountStorage++
                if (denialCountStorage >= MAX_DENIALS) {
                    val message: String = resources.getString(R.string.storage_perm)
                    showSettingsDialog(message)
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            readAudioPermission
                        )
                    ) {
                        showdialog()
                    }
                }
            }
        }
    }

    /**
     * Only explains the need for the permission. It does not request it again, so the user must
     * press Preview again.
     */
    private fun showdialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this@SelectDeviceActivity)
        builder.setTitle("Permission Required")
        builder.setMessage(R.string.fake_sound)
        builder.setPositiveButton(R.string.ok) { dialog, which -> dialog.dismiss() }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Settings opens this app's system details page, and Cancel only closes the dialog.
     */
    private fun showSettingsDialog(message: String) {
        var builder = AlertDialog.Builder(this)
        builder.setTitle("Permission Required")
        builder.setMessage(message)

        builder.setPositiveButton("Settings") { dialog, which ->
            openAppSettings()
            dialog.dismiss()
        }

        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.dismiss()
        }

        val dialog = builder.create()
        dialog.show()
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" scheme with this app's package name points the settings screen at this
        // app.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Initialized when the activity is constructed, so the count starts from 0 again whenever the
     * activity is recreated.
     */
    private var denialCountStorage = 0
    private val MAX_DENIALS = 2

    /**
     * Positions outside 0 to 13 match no branch and start nothing. Every branch marks its Intent
     * with "fake_call" = "preview".
     */
    private fun setDevice(devicePos: Int) {

        when (devicePos) {
            0 -> {
                val intent = Intent(this@SelectDeviceActivity, OppoCallF11Activity::class.java)
                intent.putExtra("fake_call", "preview")
                startActivity(intent)
            }
            1 -> {
                val intent = Intent(this@SelectDeviceActivity, SamsungCallActivity::class.java)
                intent.putExtra("fake_call", "preview")
                startActivity(intent)
            }
            2 -> {
                val intent =
                    Intent(this@SelectDeviceActivity, AndroidXiaomi9CallActivity::class.java)
                intent.putExtra("fake_call", "preview")
                startActivity(intent)
            }
            3 -> {
                val intent =
                    Intent(this@SelectDeviceActivity, iosCallActivity::class.java)
                intent.putExtra("fake_call", "preview")
                startActivity(intent)
            }
            4 -> {
                val intent =
                    Intent(this@SelectDeviceActivity, OppoCallActivity::class.java)
                intent.putExtra("fake_call", "preview")
                startActivity(intent)
            }
            5 -> {
                val intent =
                    Intent(this@SelectDeviceActivity, Samung9CallActivity::class.java)
                intent.putExtra("fake_call", "preview")
                startActivity(intent)
            }
            6 -> {
                val intent =
                    Intent(this@SelectDeviceActivity, IosCallSlideActivity::class.java)
                intent.putExtra("fake_call", "preview")
                startActivity(intent)
            }
            7 -> {
                val intent =
                    Intent(this@SelectDeviceActivity, OnePlusCallActivity::class.java)
                intent.putExtra("fake_call", "preview")
                startActivity(intent)
            }
            8 -> {
                val intent =
                    Intent(this@SelectDeviceActivity, SamsungMActivity::class.java)
                intent.putExtra("fake_call", "preview")
                startActivity(intent)
            }
            9 -> {
                val intent =
                    Intent(this@SelectDeviceActivity, MotoCallActivity::class.java)
                intent.putExtra("fake_call", "preview")
                startActivity(intent)
            }
            10 -> {
                val intent =
                    Intent(this@SelectDeviceActivity, AndroidNougatCallActivity::class.java)
                intent.putExtra("fake_call", "preview")
                startActivity(intent)
            }
            11 -> {
                val intent =
                    Intent(this@SelectDeviceActivity, MIUICallActivity::class.java)
                intent.putExtra("fake_call", "preview")
                startActivity(intent)
            }
            12 -> {
                val intent =
                    Intent(this@SelectDeviceActivity, LgActivity::class.java)
                intent.putExtra("fake_call", "preview")
                startActivity(intent)
            }
            // Reuses OnePlusCallActivity and adds "device" = "n3" for the Nokia 3 entry.
            13 -> {
                val intent =
                    Intent(this@SelectDeviceActivity, OnePlusCallActivity::class.java)
                intent.putExtra("fake_call", "preview")
                intent.putExtra("device", "n3")
                startActivity(intent)
            }
        }
    }

}
