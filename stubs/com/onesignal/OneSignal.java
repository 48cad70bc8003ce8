// Stand-in for OneSignal push (not served by the registry): the init chain the app calls; no push arrives.
package com.onesignal;

import android.content.Context;

/**
 * Unlike OneSignal, init registers nothing and options are ignored.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption { Notification }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
        }
    }
}
