// Stand-in for Google's AdMob SDK (not served here): ads never fill.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
