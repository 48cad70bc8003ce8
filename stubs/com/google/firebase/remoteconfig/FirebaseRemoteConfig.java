// Stand-in for Firebase Remote Config (a service that cannot run here): no server; it holds only the
// values a test or a run sets with setDefaultsAsync (reset() clears them). A fetch succeeds once
// values are set and fails while there are none; getString answers "" for a key with no value.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            values.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> reset() {
        values.clear();
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        if (values.isEmpty()) {
            return Tasks.forException(new Exception("Remote Config: no server here and no values set"));
        }
        return Tasks.forResult(null);
    }

    /**
     * True whenever any values exist; the real client answers true only when newly fetched values
     * were activated.
     */
    public synchronized Task<Boolean> activate() {
        return Tasks.forResult(!values.isEmpty());
    }

    public synchronized String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
