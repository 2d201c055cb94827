// Stand-in for AppLovin's MAX SDK (not served here): ads never fill.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) { super(context); }

    public MaxNativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Binder ignored here, unlike MAX.
     */
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) { super(context); }
}
