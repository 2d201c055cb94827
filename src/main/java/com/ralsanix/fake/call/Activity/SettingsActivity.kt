/*
 * Shows and edits the fake-call settings kept in one SharedPreferences file: ring timeout, talk
 * time, ringtone, sound and vibrate switches, and ring volume. onCreate reads each saved value
 * into the views and routes row taps to onClick. From there the code opens a choice dialog,
 * launches the system ringtone picker (its result comes back through onActivityResult with request
 * code 5), or flips a switch. Each change is written back at once with apply. The two dialog
 * indexes and the current ringtone URI live in companion-object fields. In parallel,
 * initAdmobNative shows an AdMob native template, or falls back to an AppLovin MAX banner placed
 * in the LtAdd container.
 */
package com.ralsanix.fake.call.Activity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.safedk.android.utils.Logger
import com.ralsanix.fake.call.R

import java.util.ArrayList

/**
 * The activity is its own click listener for the settings rows and its own seek-bar listener for
 * the ring volume.
 */
class SettingsActivity : AppCompatActivity(), View.OnClickListener,
    SeekBar.OnSeekBarChangeListener {
    lateinit var adView: LinearLayout
    private var nativeAdContainerView: ViewGroup? = null
    /**
     * Created in initMaxBanner; it is added into LtAdd only after it reports a loaded ad.
     */
    private var maxAdView: MaxAdView? = null
    private var nativeAdLoader: MaxNativeAdLoader? = null
    /**
     * Keeps the last MAX native ad so it can be destroyed when a newer one replaces it in LtAdd.
     */
    private var loadedNativeAd: MaxAd? = null
    lateinit var nativeAd: NativeAd
    lateinit var nativeAdLayout: NativeAdLayout
    lateinit var pref: SharedPreferences
    /**
     * Serves only as the name of the preferences file opened in onCreate; every read and write of
     * settings in this class goes through that file.
     */
    private val VERSION_NUMBER = "fake_data"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setSupportActionBar(findViewById(R.id.toolbar))
        // The home arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        findViewById<View>(R.id.layout_phone_ring_time).setOnClickListener(this)
        findViewById<View>(R.id.layout_change_sound).setOnClickListener(this)
        findViewById<View>(R.id.layout_option_sound).setOnClickListener(this)
        findViewById<View>(R.id.layout_option_vibrate).setOnClickListener(this)
        findViewById<View>(R.id.layout_talk_time).setOnClickListener(this)
        // pref is lateinit, so it must be assigned before initAdmobNative or any click handler
        // runs.
        pref = getSharedPreferences(VERSION_NUMBER, MODE_PRIVATE)
        // The system default ringtone can be null. In that case the saved URI falls back to an
        // empty string, which the check below treats as no ringtone.
        val defaultUri: Uri? =
            RingtoneManager.getActualDefaultRingtoneUri(
                this@SettingsActivity,
                RingtoneManager.TYPE_RINGTONE
            )
        val ringtoneUri: String
        if (defaultUri != null) {
            ringtoneUri =
                pref.getString("pref_call_ring_uri", defaultUri.toString())!!
        } else {
            ringtoneUri = pref.getString("pref_call_ring_uri", "")!!
        }
        var ringtoneName = "none"
        if (ringtoneUri != "") {
            // Stored in the companion so onClick can pass it to the picker as the current
            // selection; with an empty URI it keeps whatever value it already had.
            ringtone_uri = Uri.parse(ringtoneUri)
            val ringtone = RingtoneManager.getRingtone(
                this@SettingsActivity,
                ringtone_uri
            )
            // If no ringtone resolves, the name stays "none". A saved pref_call_ring_title, read
            // next, still takes precedence over the looked-up name.
            if (ringtone != null) ringtoneName =
                ringtone.getTitle(this@SettingsActivity)
        }
        (findViewById<View>(R.id.tv_sound_desc) as TextView).text =
            pref.getString("pref_call_ring_title", ringtoneName)
        // The indexes default to 4 for talk time and 0 for ring time, and they index talk_values
        // and values, so stored orders must be 0..4. For example, the default 4 shows "180s" and
        // the default ring order shows "End Call after 15s".
        checkedItem = pref.getInt("pref_call_talk_order", 4)
        ring_checkedItem = pref.getInt("pref_call_ring_order", 0)
        (findViewById<View>(R.id.tv_talk_time_desc) as TextView).setText(
            talk_values[checkedItem]
        )
        (findViewById<View>(R.id.tv_ring_desc) as TextView).setText(
            "End Call after " + values[ring_checkedItem]
        )
        (findViewById<View>(R.id.cb_option_sound) as SwitchCompat).isChecked =
            pref.getBoolean("pref_call_option_sound", true)
        (findViewById<View>(R.id.cb_option_vibrate) as SwitchCompat).isChecked =
            pref.getBoolean("pref_call_vibrate_sound", false)
        // Called after the switches are restored so the ON/OFF labels match the saved state.
        setOptionSoundText()
        setOptionVibrateText()
        (findViewById<View>(R.id.seekbar) as SeekBar).incrementProgressBy(20)
        // The volume defaults to 2. The listener is attached only after progress is set, so
        // restoring the value does not trigger a preference write.
        val volume = pref.getInt("pref_ring_volume", 2)
        (findViewById<View>(R.id.tv_volume_value) as TextView).text = "" + volume
        (findViewById<View>(R.id.seekbar) as SeekBar).progress = volume
        (findViewById<View>(R.id.seekbar) as SeekBar).setOnSeekBarChangeListener(this)

        // Runs last, after pref is assigned, because initAdmobNative reads the saved ad click time
        // from it.
        initAdmobNative();

    }
    /**
     * Loads a MAX native ad with the loader's own view. When it arrives, any previous ad is
     * destroyed and LtAdd is cleared and given the new view. Load failures and clicks are ignored.
     */
    fun createNativeAd() {
        nativeAdLoader = MaxNativeAdLoader(resources.getString(R.string.max_native_id), this)
        nativeAdLoader!!.setNativeAdListener(object : MaxNativeAdListener() {

            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd?) {
                Log.d("MaxNative2 ", "ad loaded ")
                if (loadedNativeAd != null) {
                    nativeAdLoader!!.destroy(loadedNativeAd)
                }
                loadedNativeAd = ad
                findViewById<LinearLayout>(R.id.LtAdd).removeAllViews()
                findViewById<LinearLayout>(R.id.LtAdd).addView(nativeAdView)
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            }

            override fun onNativeAdClicked(ad: MaxAd) {}
        })
        nativeAdLoader!!.loadAd()
    }
    /**
     * Only assigns the loader; no listener is set and nothing is requested here.
     */
    private fun createNativeAdLoader() {
        nativeAdLoader = MaxNativeAdLoader(resources.getString(R.string.max_native_id), this)
    }

    /**
     * Maps each view ID in max_native_layout to the ad's title, body, advertiser, icon, media,
     * options and call-to-action, so the loader fills that layout.
     */
    private fun createNativeAdView(): MaxNativeAdView {
        val binder = MaxNativeAdViewBinder.Builder(R.layout.max_native_layout)
            .setTitleTextViewId(R.id.title_text_view)
            .setBodyTextViewId(R.id.body_text_view)
            .setAdvertiserTextViewId(R.id.advertiser_textView)
            .setIconImageViewId(R.id.icon_image_view)
            .setMediaContentViewGroupId(R.id.media_view_container)
            .setOptionsContentViewGroupId(R.id.options_view)
            .setCallToActionButtonId(R.id.cta_button)
            .build()
        return MaxNativeAdView(binder, this)
    }
    /**
     * 10800000 ms is three hours. If a click time is saved and is less than three hours old, AdMob
     * is skipped and the MAX banner is loaded. For example, after a click at T, a visit at T+2h
     * shows the banner and a visit at T+4h requests AdMob again. A stored 0 means no click was
     * recorded.
     */
    private fun initAdmobNative() {
        if (!pref.getLong("native_admob_click_time", 0L).equals(0L) &&
            pref.getLong("native_admob_click_time", 0L) + 10800000 > System.currentTimeMillis() ){
            findViewById<TemplateView>(R.id.ad_template).visibility=View.INVISIBLE
            initMaxBanner()
        } else {
            // The loaded ad is shown in the template view with a red main background.
            val adLoader = AdLoader.Builder(this, resources.getString(R.string.admob_native_id))
                .forNativeAd { unifiedNativeAd ->
                    val styles =
                        NativeTemplateStyle.Builder().withMainBackgroundColor(ColorDrawable(resources.getColor(R.color.colorRed))).build()
                    val template = findViewById<TemplateView>(R.id.ad_template)
                    template.visibility=View.VISIBLE
                    template.setNativeAd(unifiedNativeAd)

                } .withAdListener(object : AdListener() {
                    // Clicks and opens both stamp the current time, which starts the three-hour
                    // window checked above.
                    override fun onAdClicked() {
                        val editor: SharedPreferences.Editor = pref.edit()
                        editor.putLong("native_admob_click_time", System.currentTimeMillis())
                        editor.apply()
                    }
                    override fun onAdOpened() {
                        val editor: SharedPreferences.Editor = pref.edit()
                        editor.putLong("native_admob_click_time", System.currentTimeMillis())
                        editor.apply()
                    }
                    // On an AdMob load failure, the template is hidden and the MAX banner is tried
                    // instead.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        findViewById<TemplateView>(R.id.ad_template).visibility=View.INVISIBLE
                        initMaxBanner()

                    }

                })
                .build()
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }
    /**
     * Requests an ad into the custom layout from createNativeAdView, then attaches the listener.
     * The listener line dereferences nativeAdLoader with !!, so the loader must already exist, for
     * example from createNativeAdLoader.
     */
    private fun loadMaxNativeAd() {
        if (nativeAdLoader != null) {
            nativeAdLoader!!.loadAd(createNativeAdView())
        }

        nativeAdLoader!!.setNativeAdListener(
            object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(
                    nativeAdView: MaxNativeAdView?,
                    ad: MaxAd?
                ) {
                    // Clean up any pre-existing native ad to prevent memory leaks.
                    Log.d("MaxNative1 ", "ad loaded ")
                    // Makes LtAdd visible, since it may have been hidden before any ad arrived.
                    findViewById<LinearLayout>(R.id.LtAdd).visibility=View.VISIBLE
                    if (loadedNativeAd != null) {
                        nativeAdLoader!!.destroy(loadedNativeAd)
                    }

                    // Save ad for cleanup.
                    loadedNativeAd = ad

                    // Add ad view to view.
                    findViewById<LinearLayout>(R.id.LtAdd).removeAllViews()
                    findViewById<LinearLayout>(R.id.LtAdd).addView(nativeAdView)
                    super.onNativeAdLoaded(nativeAdView, ad)
                }

                override fun onNativeAdLoadFailed(p0: String?, p1: MaxError?) {
                    Log.d("MaxNative1 ", "ad failed  "+p0)
                    super.onNativeAdLoadFailed(p0, p1)
                }
            }
        )
    }

    /**
     * Each call builds a new banner. Only onAdLoaded acts: it shows LtAdd, clears it, gives it a
     * white background and adds the banner. The other callbacks are empty, so a failure leaves the
     * container unchanged.
     */
    private fun initMaxBanner() {
        maxAdView = MaxAdView(resources.getString(R.string.max_banner_id), this)
        maxAdView!!.setListener(object : MaxAdViewAdListener {
            override fun onAdExpanded(ad: MaxAd?) {
            }

            override fun onAdCollapsed(ad: MaxAd?) {
            }

            override fun onAdHidden(ad: MaxAd?) {
            }

            override fun onAdClicked(ad: MaxAd?) {
            }

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
            }

            override fun onAdDisplayed(ad: MaxAd?) {

            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
            }

            override fun onAdLoaded(ad: MaxAd?) {
                findViewById<LinearLayout>(R.id.LtAdd).visibility=View.VISIBLE
                if (findViewById<LinearLayout>(R.id.LtAdd) != null) {
                    findViewById<LinearLayout>(R.id.LtAdd).removeAllViews()
                    findViewById<LinearLayout>(R.id.LtAdd).setBackgroundColor(resources.getColor(R.color.colorWhite))
                    findViewById<LinearLayout>(R.id.LtAdd).addView(maxAdView)
                }
            }

        })
        // Stretch to the width of the screen
        val heightPx = resources.getDimensionPixelSize(R.dimen.bannerHeight)

        maxAdView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            heightPx
        )
        maxAdView?.loadAd()
    }
    /**
     * Renders an Audience Network NativeAd into native_ad_container. It inflates native_ad_layout,
     * adds the AdChoices view, fills the text fields from the ad and registers the views for
     * clicks.
     */
    private fun inflateAd(nativeAd: NativeAd) {
        // Detaches the ad from any view it was registered with earlier, before it is bound to the
        // new layout.
        nativeAd.unregisterView()

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container)
        val inflater = LayoutInflater.from(this)
        // Inflate the Ad view.
        adView = inflater.inflate(
            R.layout.native_ad_layout,
            nativeAdLayout,
            false
        ) as LinearLayout
        nativeAdLayout.addView(adView)

        // Add the AdChoices icon
        val adChoicesContainer = adView.findViewById<LinearLayout>(R.id.ad_choices_container)
        // The AdChoices view is inserted at index 0 after the container is cleared, so it is the
        // only child.
        val adOptionsView = AdOptionsView(this, nativeAd, nativeAdLayout)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdIcon = adView.findViewById<MediaView>(R.id.native_ad_icon)
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)

        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set the Text.
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.visibility =
            if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation


        // Register the Title and CTA button to listen for clicks.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        // Only the title and the call-to-action button react to clicks; the media and icon views
        // receive the ad's media.
        nativeAd.registerViewForInteraction(
            adView,
            nativeAdMedia,
            nativeAdIcon,
            clickableViews
        )
    }

    /**
     * Sets the label from the switch state, so it must run after every change to the switch.
     */
    private fun setOptionSoundText() {
        if ((findViewById<View>(R.id.cb_option_sound) as SwitchCompat).isChecked) {
            (findViewById<View>(R.id.tv_sound_status) as TextView).text = "ON"
        } else {
            (findViewById<View>(R.id.tv_sound_status) as TextView).text = "OFF"
        }
    }

    private fun setOptionVibrateText() {
        if ((findViewById<View>(R.id.cb_option_vibrate) as SwitchCompat).isChecked) {
            (findViewById<View>(R.id.tv_vibrate_status) as TextView).text = "ON"
        } else {
            (findViewById<View>(R.id.tv_vibrate_status) as TextView).text = "OFF"
        }
    }

    /**
     * Single-choice dialog over talk_values with checkedItem preselected. Each tap updates the
     * label and saves immediately; Done only dismisses. For example, tapping the third row (which
     * = 2) shows 60s and saves pref_call_talk_time = 60 and pref_call_talk_order = 2.
     */
    private fun CreateTalkTimeDialog() {
        // One editor is reused for every tap in the dialog, and apply is called after each tap.
        val editPref = pref.edit()
        val builder = AlertDialog.Builder(this@SettingsActivity)
        builder.setTitle(R.string.talk_time)
        builder.setSingleChoiceItems(
            talk_values, checkedItem
        ) { dialog, which -> // set talk time
            var talkTime: Int

            when (which) {
                0 -> {
                    (findViewById<View>(R.id.tv_talk_time_desc) as TextView).setText(R.string.time_10s)
                    checkedItem = 0
                    talkTime = 10
                }
                1 -> {
                    (findViewById<View>(R.id.tv_talk_time_desc) as TextView).setText(R.string.time_30s)
                    checkedItem = 1
                    talkTime = 30
                }
                2 -> {
                    (findViewById<View>(R.id.tv_talk_time_desc) as TextView).setText(R.string.time_60s)
                    checkedItem = 2
                    talkTime = 60
                }
                3 -> {
                    (findViewById<View>(R.id.tv_talk_time_desc) as TextView).setText(R.string.time_120s)
                    checkedItem = 3
                    talkTime = 120
                }
                4 -> {
                    (findViewById<View>(R.id.tv_talk_time_desc) as TextView).setText(R.string.time_180s)
                    checkedItem = 4
                    talkTime = 180
                }
                else ->
                    talkTime = 180
            }

            // Talk time is saved in seconds as an Int, while the ring time in the other dialog is
            // saved in milliseconds as a Long.
            editPref.putInt("pref_call_talk_time", talkTime)
            editPref.putInt("pref_call_talk_order", checkedItem)
            editPref.apply()
        }


        builder.setPositiveButton("Done") { dialog, which -> dialog.dismiss() }

        val alertDialog = builder.create()

        alertDialog.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home arrow is handled here; other items go to the default handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

/**
 * Same flow as the talk-time dialog, but over values and ring_checkedItem, saving milliseconds
 * under pref_call_ring_time. For example, tapping which = 3 shows the 40s label and saves 40000
 * with order 3. The label comes from string resources here, while onCreate builds it as "End Call
 * after " plus the values entry.
 */
fun CreateAlertDialogWithRadioButtonGroup() {
        val editPref = pref.edit()
        val builder = AlertDialog.Builder(this@SettingsActivity)
        builder.setTitle("Phone call ring time")
        builder.setSingleChoiceItems(
            values, ring_checkedItem
        ) { dialog, which -> // set delay time for ring
            var ringTime: Long
            when (which) {
                0 -> {
                    (findViewById<View>(R.id.tv_ring_desc) as TextView).setText(R.string.end_call_15s)
                    ringTime = 15000
                    ring_checkedItem = 0
                }
                1 -> {
                    (findViewById<View>(R.id.tv_ring_desc) as TextView).setText(R.string.end_call_20s)
                    ringTime = 20000
                    ring_checkedItem = 1
                }
                2 -> {
                    (findViewById<View>(R.id.tv_ring_desc) as TextView).setText(R.string.end_call_30s)
                    ringTime = 30000
                    ring_checkedItem = 2
                }
                3 -> {
                    (findViewById<View>(R.id.tv_ring_desc) as TextView).setText(R.string.end_call_40s)
                    ringTime = 40000
                    ring_checkedItem = 3
                }
                4 -> {
                    (findViewById<View>(R.id.tv_ring_desc) as TextView).setText(R.string.end_call_60s)
                    ringTime = 60000
                    ring_checkedItem = 4
                }
                else ->
                    ringTime = 15000
            }

            editPref.putLong("pref_call_ring_time", ringTime)
            editPref.putInt("pref_call_ring_order", ring_checkedItem)
            editPref.apply()
        }


        builder.setPositiveButton("Done") { dialog, which -> dialog.dismiss() }

        val alertDialog = builder.create()

        alertDialog.show()
    }

    /**
     * Request code 5 matches the ringtone picker launched from onClick; cancelled or empty results
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == 5 && data != null) {
            var uri: Uri? = null
            try {
                // The picked URI can be null, for example when "Silent" is chosen. In that case
                // nothing below is saved or shown.
                uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            } catch (ex: IllegalStateException) {
                // If reading the extra throws IllegalStateException, a fixed android.resource URI
                // inside this package is used instead.
                uri = Uri.parse("android.resource://" + this.packageName + "/2131755009")
            } catch (ex: NullPointerException) {
                // On NullPointerException only a toast is shown; uri stays null, so no setting
                // changes.
                Toast.makeText(this, R.string.picker_ex, Toast.LENGTH_SHORT).show()
            }

            if (uri != null) {
                val ringtone = RingtoneManager.getRingtone(
                    this@SettingsActivity,
                    uri
                )
                // Falls back to "none" when the URI does not resolve to a ringtone. Both title and
                // URI are saved, so onCreate can restore them.
                val ringtoneTitle = if (ringtone != null) ringtone.getTitle(this@SettingsActivity) else "none"
                (findViewById<View>(R.id.tv_sound_desc) as TextView).text = ringtoneTitle
                val editPref = pref.edit()
                editPref.putString("pref_call_ring_title", ringtoneTitle)
                editPref.putString("pref_call_ring_uri", uri.toString())
                editPref.apply()
            }
        }
        // Forwarded to the superclass for every result, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Fires for programmatic changes as well as user drags, since fromUser is not checked. Each
     * step rewrites pref_ring_volume at once.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        (findViewById<View>(R.id.tv_volume_value) as TextView).text = "" + progress

        val editPref = pref.edit()
        editPref.putInt("pref_ring_volume", progress)
        editPref.apply()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    /**
     * Dispatches by the id of the tapped settings row; ids not listed do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_change_sound -> {
                // Opens the system picker limited to ringtones, with ringtone_uri marked as the
                // current choice (null if none was resolved).
                val ringIntent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                ringIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
                ringIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone")
                ringIntent.putExtra(
                    RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                    ringtone_uri
                )
                // Launched through the companion helper, which starts the picker for a result with
                // request code 5.
                SettingsActivity.safedk_SettingsActivity_startActivityForResult_fca67df31157fea017d8e97a0b92f8c0(
                    this, ringIntent, 5
                )
            }

            // The row flips the switch itself, then saves the new state and refreshes the ON/OFF
            // label.
            R.id.layout_option_sound -> {
                (findViewById<View>(R.id.cb_option_sound) as SwitchCompat).isChecked =
                    !(findViewById<View>(R.id.cb_option_sound) as SwitchCompat).isChecked
                val editPref = pref.edit()
                editPref.putBoolean(
                    "pref_call_option_sound",
                    (findViewById<View>(R.id.cb_option_sound) as SwitchCompat).isChecked
                )
                editPref.apply()
                setOptionSoundText()
            }

            // Same toggle-save-relabel sequence for vibration, stored under
            // pref_call_vibrate_sound.
            R.id.layout_option_vibrate -> {
                (findViewById<View>(R.id.cb_option_vibrate) as SwitchCompat).isChecked =
                    !(findViewById<View>(R.id.cb_option_vibrate) as SwitchCompat).isChecked
                val editPref = pref.edit()
                editPref.putBoolean(
                    "pref_call_vibrate_sound",
                    (findViewById<View>(R.id.cb_option_vibrate) as SwitchCompat).isChecked
                )
                editPref.apply()
                setOptionVibrateText()
            }

            // Ring-time row; talk-time row on the next line.
            R.id.layout_phone_ring_time -> CreateAlertDialogWithRadioButtonGroup()
            R.id.layout_talk_time -> CreateTalkTimeDialog()
        }
    }

    /**
     * These fields belong to the class, not to one activity instance. The dialog indexes are
     * reloaded from preferences in every onCreate.
     */
    companion object {
        var ring_checkedItem: Int = 0
        /**
         * The order must match the when branches in CreateAlertDialogWithRadioButtonGroup: index i
         * is the duration saved for branch i.
         */
        var values: Array<CharSequence> = arrayOf("15s", "20s", "30s", "40s", "60s")
        /**
         * Replaced in onCreate by the saved talk order before any dialog reads it.
         */
        var checkedItem: Int = 5
        /**
         * The order must match the branches in CreateTalkTimeDialog, for example index 2 means 60
         * seconds.
         */
        var talk_values: Array<CharSequence> = arrayOf("10s", "30s", "60s", "120s", "180s")
        var ringtone_uri: Uri? = null

        // Logs the call, then starts the activity unless the intent is null
        @JvmStatic
        fun safedk_SettingsActivity_startActivityForResult_fca67df31157fea017d8e97a0b92f8c0(
            activity: SettingsActivity,
            intent: Intent?,
            requestCode: Int
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/ralsanix/fake/call/Activity/SettingsActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            // The result is delivered to this activity's onActivityResult with the given request
            // code.
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
