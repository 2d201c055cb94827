// Stand-in for AppLovin's MAX SDK (not served here): ads never fill.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
