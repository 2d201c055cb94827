// Stand-in for Google's native ad templates (not served here): no ad is ever set.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context) { super(context); }

    public TemplateView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Ignored here; templates render the ad.
     */
    public void setNativeAd(NativeAd nativeAd) {}
}
