// Stand-in for Meta's Audience Network SDK (not served here): ads never fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.List;

public class NativeBannerAd implements Ad {
    public NativeBannerAd(Context context, String placementId) {}

    public NativeAdLoadConfigBuilder buildLoadAdConfig() { return new NativeAdLoadConfigBuilder(); }

    /**
     * Every load fails with "No fill", whereas the SDK requests an ad.
     */
    public void loadAd(NativeLoadAdConfig config) {
        final NativeAdListener listener = config == null ? null : config.listener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, new AdError("No fill")));
    }

    public void unregisterView() {}

    /**
     * These getters give empty text, whereas the SDK returns the loaded ad's fields.
     */
    public String getAdvertiserName() { return ""; }

    public boolean hasCallToAction() { return false; }

    public String getAdCallToAction() { return ""; }

    public String getAdSocialContext() { return ""; }

    public String getSponsoredTranslation() { return ""; }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {}

    public static class NativeLoadAdConfig {
        private final NativeAdListener listener;

        private NativeLoadAdConfig(NativeAdListener listener) { this.listener = listener; }
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) { this.listener = listener; return this; }

        public NativeLoadAdConfig build() { return new NativeLoadAdConfig(listener); }
    }
}
