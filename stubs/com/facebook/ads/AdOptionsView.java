// Stand-in for Meta's Audience Network SDK (not served here): ads never fill.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context) { super(context); }

    public AdOptionsView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout layout) { super(context); }
}
