/*
 * Call settings screen that loads stored choices from a private SharedPreferences file into its
 * views in onCreate, then writes each change back as the user toggles options, moves the volume
 * seek bar, picks from the two single-choice dialogs or returns from the system ringtone picker.
 * The chosen dialog indices and the current ringtone URI also live in companion-object fields, so
 * they are shared by every instance while the process lives. The bottom of the screen shows ads:
 * normally an AdMob native ad, or the promo layout plus a MAX banner for ten minutes after that ad
 * was clicked or opened, or just the banner when the native ad fails to load.
 */
package com.ralsanix.fake.call

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.ralsanix.fake.call.databinding.ActivitySettingsBinding

class SettingsActivity : AppCompatActivity(), View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Name of the SharedPreferences file opened in onCreate; every key this screen reads or writes
     * lives in that one file.
     */
    private val VERSION_NUMBER = "fake_data"
    lateinit var pref: SharedPreferences
    lateinit var binding: ActivitySettingsBinding
    /**
     * Most recent MAX native ad; it is destroyed through nativeAdLoader before a newer one
     * replaces it, so at most one is held.
     */
    private var loadedNativeAd: MaxAd? = null
    private var nativeAdLoader: MaxNativeAdLoader? = null
    /**
     * Banner created by initMaxBanner and put into LtAdd only after it loads.
     */
    private var maxAdView: MaxAdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        // All five rows share onClick, which tells them apart by view id.
        binding.layoutCustomSettings.layoutPhoneRingTime.setOnClickListener(this)
        binding.layoutCustomSettings.layoutChangeSound.setOnClickListener(this)
        binding.layoutCustomSettings.layoutOptionSound.setOnClickListener(this)
        binding.layoutCustomSettings.layoutOptionVibrate.setOnClickListener(this)
        binding.layoutCustomSettings.layoutTalkTime.setOnClickListener(this)
        // pref must be assigned before the reads below and before initAdmobNative, which reads the
        // stored ad click time from it.
        pref = getSharedPreferences(VERSION_NUMBER, MODE_PRIVATE)
        // This may be null when the device has no default ringtone; the lookup order below is
        // stored URI, then this default, then an empty string meaning no ringtone.
        val defaultUri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE)
        var strUri: String
        if (defaultUri != null) {
            strUri = pref.getString("pref_call_ring_uri", defaultUri.toString())!!
        } else {
            strUri = pref.getString("pref_call_ring_uri", "")!!
        }
        var ringtoneTitle = "none"
        // With an empty string the title stays "none" and ringtone_uri keeps whatever value the
        // companion already holds.
        if (strUri != "") {
            ringtone_uri = Uri.parse(strUri)
            val ringtone = RingtoneManager.getRingtone(this@SettingsActivity, ringtone_uri)
            if (ringtone != null) ringtoneTitle = ringtone.getTitle(this@SettingsActivity)
        }
        // A saved title wins; the looked-up title is only the fallback when none has been stored
        // yet.
        binding.layoutCustomSettings.tvSoundDesc.setText(pref.getString("pref_call_ring_title", ringtoneTitle))
        // Overwrites the companion's starting value of 5 with the stored index, default 4 (the
        // 180s entry); both indices point into talk_values and values, 0 to 4.
        checkedItem = pref.getInt("pref_call_talk_order", 4)
        ring_checkedItem = pref.getInt("pref_call_ring_order", 0)
        binding.layoutCustomSettings.tvTalkTimeDesc.setText(talk_values.get(checkedItem))
        // For example, stored ring index 2 shows "End Call after 30s"; the ring dialog later
        // replaces this text with string resources.
        binding.layoutCustomSettings.tvRingDesc.setText("End Call after " + values.get(ring_checkedItem))
        binding.layoutCustomSettings.cbOptionSound.setChecked(pref.getBoolean("pref_call_option_sound", true))
        binding.layoutCustomSettings.cbOptionVibrate.setChecked(pref.getBoolean("pref_call_vibrate_sound", false))
        // Runs after the checkboxes are restored so the ON/OFF labels match them.
        setOptionSoundText()
        setOptionVibrateText()
        binding.layoutCustomSettings.seekbar.incrementProgressBy(20)
        var playerVolume = pref.getInt("pref_ring_volume", 2)
        binding.layoutCustomSettings.tvVolumeValue.setText("" + playerVolume)
        binding.layoutCustomSettings.seekbar.progress = playerVolume
        // The listener is attached after progress is set, so restoring the saved value does not
        // fire onProgressChanged and write the preference again.
        binding.layoutCustomSettings.seekbar.setOnSeekBarChangeListener(this)
        binding.promoLayoutInclude.promoLayout.setOnClickListener { openPromoApp() }
        initAdmobNative()
    }

    fun openPromoApp() {
        try {
            var goToMarket = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.promoapp"))
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(goToMarket)
        } catch (exception: ActivityNotFoundException) {
            var goToMarket = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoapp")
            )
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(goToMarket)
        }
    }

    /**
     * Builds a loader for the MAX native unit and puts each loaded ad view into LtAdd; load
     * failures and clicks are ignored here.
     */
    fun createNativeAd() {
        nativeAdLoader =
            MaxNativeAdLoader(resources.getString(R.string.max_native_id), this@SettingsActivity)
        nativeAdLoader!!.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                Log.d("MaxNative2 ", "ad loaded ")
                // The previous ad is destroyed before the new one is kept, so ads do not pile up.
                if (loadedNativeAd != null) {
                    nativeAdLoader!!.destroy(loadedNativeAd)
                }

                // Save ad for cleanup.
                loadedNativeAd = ad

                // Add ad view to view.
                binding.LtAdd.removeAllViews()
                binding.LtAdd.addView(view)
            }

            override fun onNativeAdLoadFailed(s: String, maxError: MaxError) {}
            override fun onNativeAdClicked(maxAd: MaxAd) {}
        })
        nativeAdLoader!!.loadAd()
    }

    private fun createNativeAdLoader() {
        nativeAdLoader = MaxNativeAdLoader(
            resources.getString(R.string.max_native_id),
            this@SettingsActivity
        )
    }

    /**
     * The binder maps each ad asset to a view id inside max_native_layout; every call builds a
     * fresh view.
     */
    private fun createNativeAdView(): MaxNativeAdView {
        val binder: MaxNativeAdViewBinder = MaxNativeAdViewBinder.Builder(R.layout.max_native_layout)
            .setTitleTextViewId(R.id.title_text_view)
            .setBodyTextViewId(R.id.body_text_view)
            .setAdvertiserTextViewId(R.id.advertiser_textView)
            .setIconImageViewId(R.id.icon_image_view)
            .setMediaContentViewGroupId(R.id.media_view_container)
            .setOptionsContentViewGroupId(R.id.ad_options_view)
            .setCallToActionButtonId(R.id.cta_button)
            .build()
        return MaxNativeAdView(binder, this)
    }

    /**
     * Chooses the ad source from the stored click time: the window is 10 * 60 * 1000 = 600000 ms,
     * so a click saved at time T keeps the promo-plus-banner branch until T + 600000, while a
     * stored 0 means no click was recorded and the AdMob native ad is requested.
     */
    private fun initAdmobNative() {
        // For ten minutes after a click on the AdMob ad, show the promo and a MAX banner instead
        if (pref.getLong("native_admob_click_time", 0) != 0L && pref.getLong(
                "native_admob_click_time",
                0
            ) + 10 * 60 * 1000 > System.currentTimeMillis()
        ) {
            binding.adTemplate.setVisibility(View.INVISIBLE)
            binding.promoLayoutInclude.promoLayout.visibility = View.VISIBLE
            initMaxBanner()
        } else {
            val adLoader: AdLoader =
                AdLoader.Builder(this@SettingsActivity, resources.getString(R.string.admob_native_id))
                    .withAdListener(object : AdListener() {
                        // On failure the template is hidden and the MAX banner takes over; the
                        // promo layout's visibility is left as it was.
                        override fun onAdFailedToLoad(p0: LoadAdError) {
                            super.onAdFailedToLoad(p0)
                            binding.adTemplate.setVisibility(View.INVISIBLE)
                            initMaxBanner()
                        }

                        // Click and open both record the current time, which starts the ten-minute
                        // window the next time initAdmobNative runs.
                        override fun onAdClicked() {
                            super.onAdClicked()
                            val editor = pref.edit()
                            editor.putLong("native_admob_click_time", System.currentTimeMillis())
                            editor.apply()
                        }

                        override fun onAdOpened() {
                            super.onAdOpened()
                            val editor = pref.edit()
                            editor.putLong("native_admob_click_time", System.currentTimeMillis())
                            editor.apply()
                        }
                    }).forNativeAd { unifiedNativeAd ->
                        binding.promoLayoutInclude.promoLayout.visibility = View.INVISIBLE
                        // Background color handed to the native template style.
                        val colorDrawable =
                            ColorDrawable(resources.getColor(R.color.colorRed))
                        val styles =
                            NativeTemplateStyle.Builder()
                                .withMainBackgroundColor(colorDrawable)
                                .build()
                        // Same view as binding.adTemplate; it becomes visible only once an ad has
                        // arrived.
                        val template: TemplateView = findViewById(R.id.ad_template)
                        template.visibility = View.VISIBLE
                        template.setNativeAd(unifiedNativeAd)
                    }.build()
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Loads into a fresh view from createNativeAdView and registers a listener that shows LtAdd,
     * swaps in the new ad and destroys the old one; nativeAdLoader must already be set, for
     * example by createNativeAdLoader, because the listener line dereferences it with !!.
     */
    private fun loadMaxNativeAd() {
        if (nativeAdLoader != null) {
            nativeAdLoader!!.loadAd(createNativeAdView())
        }
        nativeAdLoader!!.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, nativeAd: MaxAd) {
                Log.d("MaxNative1 ", "ad loaded ")
                binding.LtAdd.visibility = View.VISIBLE
                if (loadedNativeAd != null) {
                    nativeAdLoader!!.destroy(loadedNativeAd)
                }
                loadedNativeAd = nativeAd
                binding.LtAdd.removeAllViews()
                binding.LtAdd.addView(nativeAdView)
                super.onNativeAdLoaded(nativeAdView, nativeAd)
            }

            override fun onNativeAdLoadFailed(s: String, maxError: MaxError) {
                Log.d("MaxNative1 ", "ad failed  " + s)
                super.onNativeAdLoadFailed(s, maxError)
            }
        })
    }

    private fun initMaxBanner() {
        // Each call creates a new banner view for the MAX banner unit.
        maxAdView = MaxAdView(resources.getString(R.string.max_banner_id), this@SettingsActivity)
        maxAdView!!.setListener(object : MaxAdViewAdListener {

            override fun onAdLoaded(ad: MaxAd) {
                // removeAllViews clears whatever the container held and detaches maxAdView if
                // onAdLoaded runs again, since a view that already has a parent cannot be added a
                // second time.
                binding.LtAdd.visibility = View.VISIBLE
                binding.LtAdd.removeAllViews()
                binding.LtAdd.setBackgroundColor(resources.getColor(R.color.colorWhite))
                binding.LtAdd.addView(maxAdView)
            }

            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

            override fun onAdExpanded(ad: MaxAd) {}

            override fun onAdCollapsed(ad: MaxAd) {}
        })
        // Width fills the container; height comes from the bannerHeight dimension.
        val heightPx = resources.getDimensionPixelSize(R.dimen.bannerHeight)
        maxAdView!!.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx))

        // Load the ad.
        if (maxAdView != null) {
            maxAdView!!.loadAd()
        }
    }

    /**
     * The label mirrors the checkbox, so it has to be called after every change to it.
     */
    private fun setOptionSoundText() {
        if (binding.layoutCustomSettings.cbOptionSound.isChecked) binding.layoutCustomSettings.tvSoundStatus.setText("ON") else binding.layoutCustomSettings.tvSoundStatus.setText(
            "OFF"
        )
    }

    private fun setOptionVibrateText() {
        if (binding.layoutCustomSettings.cbOptionVibrate.isChecked) binding.layoutCustomSettings.tvVibrateStatus.setText("ON") else binding.layoutCustomSettings.tvVibrateStatus.setText(
            "OFF"
        )
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Saves on every change, including programmatic ones, since fromUser is not checked; the
     * allowed range is whatever max the layout gives the seek bar.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        binding.layoutCustomSettings.tvVolumeValue.setText("" + progress)
        val editor = pref.edit()
        editor.putInt("pref_ring_volume", progress)
        editor.apply()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.layout_phone_ring_time) {
            CreateAlertDialogWithRadioButtonGroup()
        } else if (id == R.id.layout_change_sound) {
            // Request code 5 is matched in onActivityResult; passing the existing URI lets the
            // picker preselect the current tone.
            val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
            intent.putExtra(
                RingtoneManager.EXTRA_RINGTONE_TITLE,
                "Select Tone"
            )
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, ringtone_uri)
            startActivityForResult(intent, 5)
        } else if (id == R.id.layout_option_sound) {
            // Flip the checkbox first, then persist its new state, then refresh the label.
            binding.layoutCustomSettings.cbOptionSound.setChecked(!binding.layoutCustomSettings.cbOptionSound.isChecked)
            val editor = pref.edit()
            editor.putBoolean("pref_call_option_sound", binding.layoutCustomSettings.cbOptionSound.isChecked)
            editor.apply()
            setOptionSoundText()
        } else if (id == R.id.layout_option_vibrate) {
            binding.layoutCustomSettings.cbOptionVibrate.setChecked(!binding.layoutCustomSettings.cbOptionVibrate.isChecked)
            val editor = pref.edit()
            editor.putBoolean("pref_call_vibrate_sound", binding.layoutCustomSettings.cbOptionVibrate.isChecked)
            editor.apply()
            setOptionVibrateText()
        } else if (id == R.id.layout_talk_time) {
            CreateTalkTimeDialog()
        }
    }

    /**
     * One editor serves every tap; each selection is applied at once, and Done only dismisses the
     * dialog.
     */
    private fun CreateTalkTimeDialog() {
        val editor = pref.edit()
        var time = 180
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.talk_time)
        // The tapped position picks the branch: tapping 3 shows 120s, saves pref_call_talk_time =
        // 120 (seconds) and pref_call_talk_order = 3.
        builder.setSingleChoiceItems(talk_values, checkedItem) { dialog, which ->
            when (which) {
                0 -> {
                    binding.layoutCustomSettings.tvTalkTimeDesc.setText(R.string.time_10s)
                    checkedItem = 0
                    time = 10
                }
                1 -> {
                    binding.layoutCustomSettings.tvTalkTimeDesc.setText(R.string.time_30s)
                    checkedItem = 1
                    time = 30
                }
                2 -> {
                    binding.layoutCustomSettings.tvTalkTimeDesc.setText(R.string.time_60s)
                    checkedItem = 2
                    time = 60
                }
                3 -> {
                    binding.layoutCustomSettings.tvTalkTimeDesc.setText(R.string.time_120s)
                    checkedItem = 3
                    time = 120
                }
                4 -> {
                    binding.layoutCustomSettings.tvTalkTimeDesc.setText(R.string.time_180s)
                    checkedItem = 4
                    time = 180
                }
            }
            // The index is saved next to the value so onCreate can restore both the label and the
            // dialog's checked item.
            editor.putInt("pref_call_talk_time", time)
            editor.putInt("pref_call_talk_order", checkedItem)
            editor.apply()
        }
        builder.setPositiveButton("Done") { dialog, which -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    fun CreateAlertDialogWithRadioButtonGroup() {
        val editor = pref.edit()
        // Ring time is in milliseconds and saved as a Long: tapping 1 stores 20000 and ring order
        // 1.
        var time: Long = 15000
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Phone call ring time")
        builder.setSingleChoiceItems(values, ring_checkedItem) { dialog, which ->
            when (which) {
                0 -> {
                    binding.layoutCustomSettings.tvRingDesc.setText(R.string.end_call_15s)
                    time = 15000
                    ring_checkedItem = 0
                }
                1 -> {
                    binding.layoutCustomSettings.tvRingDesc.setText(R.string.end_call_20s)
                    time = 20000
                    ring_checkedItem = 1
                }
                2 -> {
                    binding.layoutCustomSettings.tvRingDesc.setText(R.string.end_call_30s)
                    time = 30000
                    ring_checkedItem = 2
                }
                3 -> {
                    binding.layoutCustomSettings.tvRingDesc.setText(R.string.end_call_40s)
                    time = 40000
                    ring_checkedItem = 3
                }
                4 -> {
                    binding.layoutCustomSettings.tvRingDesc.setText(R.string.end_call_60s)
                    time = 60000
                    ring_checkedItem = 4
                }
            }
            // Like the talk dialog, each tap is saved right away rather than on Done.
            editor.putLong("pref_call_ring_time", time)
            editor.putInt("pref_call_ring_order", ring_checkedItem)
            editor.apply()
        }
        builder.setPositiveButton("Done") { dialog, which -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only an OK result from the ringtone picker started with request code 5 is handled.
        if (resultCode == RESULT_OK && requestCode == 5 && intent != null) {
            var uri: Uri? = null
            try {
                uri = intent
                    .getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            } catch (e: IllegalStateException) {
                // If reading the extra throws IllegalStateException, the bundled raw resource in
                // this package is used as the tone.
                uri = Uri.parse(
                    "android.resource://" + packageName + "/"
                            + R.raw.phobos
                )
            } catch (e: NullPointerException) {
                // A NullPointerException only shows a toast; uri stays null, so nothing is saved.
                Toast.makeText(this@SettingsActivity, R.string.picker_ex, Toast.LENGTH_SHORT)
                    .show()
            }
            // A null URI, including when the picker returns none, leaves the label and the stored
            // values unchanged.
            if (uri != null) {
                val ringtone = RingtoneManager.getRingtone(this@SettingsActivity, uri)
                // Falls back to "none" when no Ringtone can be made from the URI.
                val title = if (ringtone != null) ringtone.getTitle(this@SettingsActivity) else "none"
                binding.layoutCustomSettings.tvSoundDesc.setText(title)
                val editor = pref.edit()
                editor.putString("pref_call_ring_title", title)
                // Saving the title with the URI lets onCreate show it without looking up the
                // ringtone again.
                editor.putString("pref_call_ring_uri", uri.toString())
                editor.apply()
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Companion fields are shared by every instance and last as long as the process; onCreate
     * refreshes the indices from pref.
     */
    companion object {
        /**
         * Entry order matches the branches in the two dialogs, so position n here is index n
         * there.
         */
        var values = arrayOf<CharSequence?>("15s", "20s", "30s", "40s", "60s")
        var talk_values = arrayOf<CharSequence?>("10s", "30s", "60s", "120s", "180s")
        var checkedItem = 5
        var ring_checkedItem = 0
        var ringtone_uri: Uri? = null
    }
}
