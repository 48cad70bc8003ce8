// Stand-in for Facebook Audience Network (an ad service that cannot run here): an ad never loads;
// a load answers onError on the main thread.
package com.facebook.ads;

/**
 * Has no getErrorCode here, unlike the library's AdError.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
