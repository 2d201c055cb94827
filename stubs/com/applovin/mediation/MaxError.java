// Stand-in for AppLovin's MAX SDK (not served here): ads never fill.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
