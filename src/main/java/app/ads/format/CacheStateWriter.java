/*
 * Puts a stored JSON object under the key "cache_state" into the JSON object passed to write, and
 * logs a warning instead of throwing if the put fails.
 */
package app.ads.format;

import app.ads.util.AdsLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class CacheStateWriter implements ObjectWriter {
    public JSONObject cacheState;
    public CacheStateWriter(JSONObject cacheState) {
        this.cacheState = cacheState;
    }
    @Override
    public final void write(Object obj) {
        // The argument must be a JSONObject; any other type throws ClassCastException before the
        // try block is reached.
        JSONObject jSONObject = (JSONObject) obj;
        try {
            jSONObject.put("cache_state", this.cacheState);
        } catch (JSONException e) {
            AdsLogger.warn("Unable to get cache_state");
        }
    }

}
