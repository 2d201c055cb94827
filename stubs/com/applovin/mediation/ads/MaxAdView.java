// Stand-in for AppLovin's MAX SDK (not served here): ads never fill.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(Context context) { super(context); }

    public MaxAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    /**
     * Always posts a "No fill" failure, whereas the real SDK requests a banner.
     */
    public void loadAd() {
        final MaxAdViewAdListener l = listener;
        if (l == null) return;
        final MaxError error = () -> "No fill";
        new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(adUnitId, error));
    }
}
