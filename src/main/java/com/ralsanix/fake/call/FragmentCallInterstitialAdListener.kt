/*
 * When the interstitial is displayed, stores the current time in milliseconds under
 * "ad_shown_time" in FragmentCall.pref; the other callbacks do nothing.
 */
package com.ralsanix.fake.call

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class FragmentCallInterstitialAdListener internal constructor()

    : InterstitialAdListener {
    override fun onAdLoaded(ad: Ad) {
    }


    override fun onError(ad: Ad, adError: AdError) {

    }

    override fun onInterstitialDisplayed(ad: Ad) {

        val ad_shown_time = System.currentTimeMillis()
        val edit = FragmentCall.pref.edit()
        edit.putLong("ad_shown_time", ad_shown_time)

        // apply writes asynchronously, so the stored time may reach disk after this callback
        // returns.
        edit.apply()
    }


    override fun onInterstitialDismissed(ad: Ad) {

    }

    override fun onAdClicked(

        ad: Ad
    ) {
        // Ad clicked callback
    }

    override fun onLoggingImpression(

        ad: Ad
    ) {
        // Ad impression logged callback
    }

}
