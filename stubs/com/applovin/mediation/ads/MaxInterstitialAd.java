// Stand-in for AppLovin's MAX SDK (not served here): ads never fill.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Context context) { this.adUnitId = adUnitId; }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void loadAd() {
        final MaxAdListener l = listener;
        if (l == null) return;
        final MaxError error = () -> "No fill";
        new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(adUnitId, error));
    }

    /**
     * Always false, as no load succeeds; the SDK reports true once loaded.
     */
    public boolean isReady() { return false; }

    public void showAd() {}

    public void destroy() {}
}
