// Stand-in for Meta's Audience Network SDK (not served here): ads never fill.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {}

    public static void initialize(Context context) {}
}
