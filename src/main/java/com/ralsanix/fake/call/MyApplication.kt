package com.ralsanix.fake.call

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.google.android.gms.ads.MobileAds
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import java.util.concurrent.atomic.AtomicBoolean

class MyApplication : MultiDexApplication(),
    Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    private lateinit var appOpenAdManager: AppOpenAdManager
    private var currentActivity: Activity? = null

    /** Ads stay off until enableAdsAndInitSdk is called */
    @Volatile
    var adsAllowed = false
        /**
         * Only enableAdsAndInitSdk sets this, and nothing here resets it to false.
         */
        private set

    private val initCalled = AtomicBoolean(false)

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/ralsanix/fake/call/MyApplication;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super<MultiDexApplication>.onCreate()

        // Track activities (used to show App Open safely)
        registerActivityLifecycleCallbacks(this)

        // Track app foreground/background
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        appOpenAdManager = AppOpenAdManager(this, getString(R.string.app_open))
    }

    /**
     * Allows ads and initializes the Mobile Ads SDK on the first call
     */
    fun enableAdsAndInitSdk(activity: Activity) {
        // This is set before the once-only check, so every call, repeats included, leaves ads
        // allowed.
        adsAllowed = true

        // Init SDK once
        if (initCalled.getAndSet(true)) {
            // SDK already initialized → show ad immediately if possible
            appOpenAdManager.showAdIfAvailable(activity)
            return
        }

        // loadAd runs in the init completion callback, so the first ad request waits until the SDK
        // is ready, and this first call shows nothing.
        MobileAds.initialize(this) {
            // After init completes, preload
            appOpenAdManager.loadAd()
        }
    }

    /**
     * App comes to FOREGROUND → show App Open ad (if loaded)
     */
    override fun onStart(owner: LifecycleOwner) {
        if (!adsAllowed) return

        val activity = currentActivity
        if (activity != null) {
            appOpenAdManager.showAdIfAvailable(activity)
        }
    }

    // -------------------------
    // Activity Lifecycle
    // -------------------------
    override fun onActivityStarted(activity: Activity) {
        // Updated on both start and resume so onStart gets the latest visible activity.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
