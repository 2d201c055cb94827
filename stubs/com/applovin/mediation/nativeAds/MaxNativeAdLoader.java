// Stand-in for AppLovin's MAX SDK (not served here): ads never fill.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) { this.adUnitId = adUnitId; }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void loadAd() { loadAd(null); }

    /**
     * Ignores the view and every load fails, where the SDK requests an ad.
     */
    public void loadAd(MaxNativeAdView view) {
        final MaxNativeAdListener l = listener;
        if (l == null) return;
        final MaxError error = () -> "No fill";
        new Handler(Looper.getMainLooper()).post(() -> l.onNativeAdLoadFailed(adUnitId, error));
    }

    public void destroy(MaxAd ad) {}
}
