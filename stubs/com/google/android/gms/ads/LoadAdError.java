// Stand-in for the AdMob SDK (an ad service that cannot run here): the error of a failed load.
package com.google.android.gms.ads;

public class LoadAdError {
    public static final LoadAdError NO_FILL = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill");

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
