// Stand-in for Fast Android Networking (not served by the registry): a failed request.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String errorDetail, Throwable cause) {
        super(errorDetail, cause);
    }
}
