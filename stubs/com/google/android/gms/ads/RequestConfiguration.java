// Stand-in for the AdMob SDK (an ad service that cannot run here): an ad never loads; a load
// answers onAdFailedToLoad on the main thread.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
