/*
 * Persists analytics state in a single private SharedPreferences file. It does this through typed
 * preference fields bound to this store, plus getters and setters for app ids, consent,
 * measurement flags and the OS version. initialize() must run first: it opens the file, records
 * the first open and builds the health monitor. Most accessors call checkInitialized() and reach
 * the file through getPrefs(). The advertising id is cached only in memory fields with an expiry
 * time, and every write goes through SharedPreferences.Editor.apply().
 */
package sdk.mobile.services.platform.analytics.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import sdk.mobile.services.platform.ads.identity.AdIdProvider;
import sdk.mobile.services.platform.flags.flags.FeatureGate;

public final class PrefsStore extends BaseStore {
    public static final Pair<String, Long> DEFAULT_ID_INFO = new Pair<>("", 0L);
    public boolean hasBeenOpened;
    /**
     * Clock time in milliseconds until which getAdvertisingIdInfo returns the cached advertisingId
     * and limitAdTracking without asking the provider again. It lives only in memory, so it starts
     * at 0 in each new process.
     */
    public long advertisingIdExpiry;
    public boolean limitAdTracking;
    public String advertisingId;
    public HealthMonitor healthMonitor;
    public SharedPreferences prefs;
    public final LongPref lastUpload = new LongPref(this, "last_upload", 0L);
    public final LongPref lastUploadAttempt = new LongPref(this, "last_upload_attempt", 0L);
    public final LongPref backoff = new LongPref(this, "backoff", 0L);
    public final LongPref lastDeleteStale = new LongPref(this, "last_delete_stale", 0L);
    public final LongPref timeBeforeStart = new LongPref(this, "time_before_start", 10000L);
    /**
     * The default of 1800000 ms is 30 minutes, and isSessionExpired measures it from
     * lastPauseTime.
     */
    public final LongPref sessionTimeout = new LongPref(this, "session_timeout", 1800000L);
    public final BoolPref startNewSession = new BoolPref(this, "start_new_session", true);
    public final LongPref lastPauseTime = new LongPref(this, "last_pause_time", 0L);
    public final StringPref nonPersonalizedAds = new StringPref(this, "non_personalized_ads", null);
    public final BoolPref allowRemoteDynamite = new BoolPref(this, "allow_remote_dynamite", false);
    public final LongPref midnightOffset = new LongPref(this, "midnight_offset", 0L);
    public final LongPref firstOpenTime = new LongPref(this, "first_open_time", 0L);
    public final LongPref appInstallTime = new LongPref(this, "app_install_time", 0L);
    public final StringPref appInstanceId = new StringPref(this, "app_instance_id", null);
    public BoolPref appBackgrounded = new BoolPref(this, "app_backgrounded", false);
    public BoolPref deepLinkRetrievalComplete = new BoolPref(this, "deep_link_retrieval_complete", false);
    public LongPref deepLinkRetrievalAttempts = new LongPref(this, "deep_link_retrieval_attempts", 0L);
    public final StringPref firebaseFeatureRollouts = new StringPref(this, "firebase_feature_rollouts", null);
    public final StringPref deferredAttributionCache = new StringPref(this, "deferred_attribution_cache", null);
    public final LongPref deferredAttributionCacheTimestamp = new LongPref(this, "deferred_attribution_cache_timestamp", 0L);
    public final BundlePref defaultEventParameters = new BundlePref(this, "default_event_parameters", null);

    public PrefsStore(Host host) {
        super(host);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void initialize() {
        Context context = getContext();
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        prefs = context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        hasBeenOpened = prefs.getBoolean("has_been_opened", false);
        // The flag is written only once, so hasBeenOpened stays false for the whole run in which
        // the file was first opened and is true in every later process.
        if (!hasBeenOpened) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("has_been_opened", true);
            edit.apply();
        }
        // The flag value is clamped to be non-negative, so a negative configured period becomes 0.
        healthMonitor = new HealthMonitor(this, "health_monitor", Math.max(0L, Flag.HEALTH_MONITOR_PERIOD.get(null).longValue()), null);
    }

    public final boolean setConsentSettings(ConsentSettings consentSettings, int i) {
        // Nothing is saved unless the gate and the measurement flag are both on and
        // ConsentSettings.isSameSource accepts the new source against the stored one; false tells
        // the caller the settings were not stored.
        if (FeatureGate.isActive() && getConfig().isFlagEnabled(Flag.MEASUREMENT)) {
            checkInitialized();
            if (isSameConsentSource(i)) {
                SharedPreferences.Editor edit = getPrefs().edit();
                edit.putString("consent_settings", consentSettings.serialize());
                edit.putInt("consent_source", i);
                edit.apply();
                return true;
            }
        }
        return false;
    }

    public final Boolean getMeasurementEnabled() {
        checkInitialized();
        // Returns null when the key is absent, so callers can tell "never set" apart from false;
        // the default true is never used because contains() is checked first.
        return getPrefs().contains("measurement_enabled") ? Boolean.valueOf(getPrefs().getBoolean("measurement_enabled", true)) : null;
    }

    public final boolean hasDeferredAnalyticsCollection() {
        // Reads the prefs field directly without checkInitialized(), so initialize() must already
        // have run or the field is still null.
        return prefs.contains("deferred_analytics_collection");
    }

    public final Boolean getUseService() {
        checkInitialized();
        return getPrefs().contains("use_service") ? Boolean.valueOf(getPrefs().getBoolean("use_service", false)) : null;
    }

    public final String getAdmobAppId() {
        checkInitialized();
        return getPrefs().getString("admob_app_id", null);
    }

    public final void setAdmobAppId(String str) {
        checkInitialized();
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putString("admob_app_id", str);
        edit.apply();
    }

    public final String getGmpAppId() {
        checkInitialized();
        return getPrefs().getString("gmp_app_id", null);
    }

    public final void setGmpAppId(String str) {
        checkInitialized();
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putString("gmp_app_id", str);
        edit.apply();
    }

    public final void setMeasurementEnabled(Boolean bool) {
        checkInitialized();
        SharedPreferences.Editor edit = getPrefs().edit();
        // Passing null removes the key, which makes getMeasurementEnabled return null again.
        if (bool != null) {
            edit.putBoolean("measurement_enabled", bool.booleanValue());
        } else {
            edit.remove("measurement_enabled");
        }
        edit.apply();
    }

    public final void setMeasurementEnabledFromApi(Boolean bool) {
        if (FeatureGate.isActive() && getConfig().isFlagEnabled(Flag.MEASUREMENT)) {
            checkInitialized();
            SharedPreferences.Editor edit = getPrefs().edit();
            if (bool != null) {
                edit.putBoolean("measurement_enabled_from_api", bool.booleanValue());
            } else {
                edit.remove("measurement_enabled_from_api");
            }
            edit.apply();
        }
    }

    public final int getConsentSource() {
        checkInitialized();
        // 100 is returned when no consent source has been stored yet, the same fallback
        // isSameConsentSource uses.
        return getPrefs().getInt("consent_source", 100);
    }

    public final void setUseService(boolean z) {
        checkInitialized();
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putBoolean("use_service", z);
        edit.apply();
    }

    // A session has expired when the last pause lies further back than the session timeout.
    public final boolean isSessionExpired(long currentTimeMillis) {
        // Example with the default timeout of 1800000 and a last pause at 1000000: at 2900000,
        // 2900000 - 1800000 = 1100000 > 1000000, so the session is expired; at 2800000 the
        // difference equals 1000000 and it is not.
        return currentTimeMillis - sessionTimeout.get() > lastPauseTime.get();
    }

    public final boolean isSameConsentSource(int i) {
        return ConsentSettings.isSameSource(i, getPrefs().getInt("consent_source", 100));
    }

    public final void setDeferredAnalyticsCollection(boolean z) {
        checkInitialized();
        getLogger().getDebug().log("App measurement setting deferred collection", Boolean.valueOf(z));
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putBoolean("deferred_analytics_collection", z);
        edit.apply();
    }

    public final ConsentSettings getConsentSettings() {
        checkInitialized();
        // When nothing is stored, a fixed default string is parsed instead, so the result comes
        // from ConsentSettings.parse either way.
        return ConsentSettings.parse(getPrefs().getString("consent_settings", "G1"));
    }

    public final Pair<String, Boolean> getAdvertisingIdInfo(String str) {
        checkInitialized();
        long now = getClock().now();
        // Reuse the cached id until it expires.
        if (advertisingId != null && now < advertisingIdExpiry) {
            return new Pair<>(advertisingId, limitAdTracking);
        }
        // The expiry is set before the lookup, so a failed lookup that leaves an empty id is also
        // served from cache until the refresh interval for this app id passes.
        advertisingIdExpiry = now + getConfig().getRefreshInterval(str);
        AdIdProvider.setEnabled(true);
        try {
            AdIdProvider.AdvertisingInfo advertisingIdInfo = AdIdProvider.getAdvertisingIdInfo(getContext());
            // A null info object keeps any earlier id and limitAdTracking value; only a still-null
            // id is replaced with an empty string below.
            if (advertisingIdInfo != null) {
                advertisingId = advertisingIdInfo.getId();
                limitAdTracking = advertisingIdInfo.isLimitAdTrackingEnabled();
            }
            if (advertisingId == null) {
                advertisingId = "";
            }
        } catch (Exception e) {
            getLogger().getErrors().log("Unable to get advertising id", e);
            advertisingId = "";
        }
        AdIdProvider.setEnabled(false);
        return new Pair<>(advertisingId, limitAdTracking);
    }

    public final String getPreviousOsVersion() {
        checkInitialized();
        String string = getPrefs().getString("previous_os_version", null);
        getDeviceInfo().checkReady();
        String str = Build.VERSION.RELEASE;
        // The stored value is read before it is updated and then returned. Example: stored "12"
        // and running "13" returns "12" and saves "13", so only the first call after an OS change
        // reports the earlier version.
        if (!TextUtils.isEmpty(str) && !str.equals(string)) {
            SharedPreferences.Editor edit = getPrefs().edit();
            edit.putString("previous_os_version", str);
            edit.apply();
        }
        return string;
    }

    public final Boolean getMeasurementEnabledFromApi() {
        // Gated the same way as the setter; null means either the gate is off or no API value was
        // stored.
        if (FeatureGate.isActive() && getConfig().isFlagEnabled(Flag.MEASUREMENT)) {
            checkInitialized();
            if (getPrefs().contains("measurement_enabled_from_api")) {
                return Boolean.valueOf(getPrefs().getBoolean("measurement_enabled_from_api", true));
            }
            return null;
        }
        return null;
    }

    // Clears all stored values but keeps the measurement_enabled setting.
    public final void resetAnalyticsData() {
        checkInitialized();
        // The setting is read before clear() wipes it and then written back with a separate
        // editor. In-memory fields such as hasBeenOpened and the advertising id cache are not
        // reset.
        Boolean measurementEnabled = getMeasurementEnabled();
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.clear();
        edit.apply();
        if (measurementEnabled != null) {
            setMeasurementEnabled(measurementEnabled);
        }
    }

    public final SharedPreferences getPrefs() {
        // Calls initPrefs() on every access before returning the shared prefs field that
        // initialize() assigned.
        checkInitialized();
        initPrefs();
        return prefs;
    }
}
