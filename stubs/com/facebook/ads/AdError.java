// Stand-in for Meta's Audience Network SDK (not served here): ads never fill.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) { this.errorMessage = errorMessage; }

    public String getErrorMessage() { return errorMessage; }
}
