// Stand-in for Meta's Audience Network SDK (not served here): ads never fill.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
}
