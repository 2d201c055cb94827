/*
 * Keeps at most one Google Mobile Ads app-open ad loaded and shows it on request. loadAd fills
 * appOpenAd and stamps loadTime, skipping while a load is in flight or a fresh ad is held.
 * showAdIfAvailable displays the ad and, when it is dismissed or fails to show, clears it and
 * preloads the next one. The caller's callback runs immediately when no ad is available, or after
 * the shown ad closes or fails.
 */
package com.ralsanix.fake.call

import android.app.Activity
import android.app.Application
import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

class AppOpenAdManager(private val application: Application, private val adUnitId: String) {
    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    private var isShowingAd = false
    private var loadTime: Long = 0
    private val LOG_TAG = "AppOpenAdManager"

    /**
     * An ad counts as available only if one is held and it was loaded less than four hours (4 ×
     * 3,600,000 ms) ago.
     */
    private fun isAdAvailable(): Boolean {
        if (appOpenAd == null) return false
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < 4 * numMilliSecondsPerHour
    }

    fun loadAd(onLoaded: (() -> Unit)? = null) {
        // Prevents overlapping loads; a failed load only clears the loading flag and does not
        // retry.
        if (isLoadingAd || isAdAvailable()) return
        isLoadingAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            application,
            adUnitId,
            request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    loadTime = Date().time
                    onLoaded?.invoke()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false
                }
            }
        )
    }

    fun showAdIfAvailable(activity: Activity, onAdDismissed: (() -> Unit)? = null) {
        if (isShowingAd) {
            Log.d(LOG_TAG, "The app open ad is already showing.")
            return
        }
        // With no usable ad the caller isn't kept waiting: a load starts and the dismissal
        // callback fires straight away.
        if (!isAdAvailable()) {
            Log.d(LOG_TAG, "Ad is not available. Loading a new one.")
            loadAd()
            onAdDismissed?.invoke()
            return
        }
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d(LOG_TAG, "Ad dismissed.")
                // Both dismissal and failure drop the spent ad, so the next show needs a fresh
                // load, which is started right after the callback.
                appOpenAd = null
                isShowingAd = false
                onAdDismissed?.invoke()
                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.e(LOG_TAG, "Ad failed to show: ${adError.message}")
                appOpenAd = null
                isShowingAd = false
                onAdDismissed?.invoke()
                loadAd()
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(LOG_TAG, "Ad showed full screen content.")
                isShowingAd = true
            }
        }
        appOpenAd?.show(activity)
    }
}
