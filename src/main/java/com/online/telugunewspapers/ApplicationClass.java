/*
 * Android application class that sets up settings, ad and push-notification libraries at startup
 * and builds ExoPlayer data sources for media playback. createDataSourceFactory wraps an HTTP
 * source, which carries the user agent set in onCreate, in a cache layer over a lazily created
 * on-disk SimpleCache. The storage directory and cache are created on first use and kept in public
 * fields, so later calls reuse the same instances.
 */
package com.online.telugunewspapers;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.onesignal.OneSignal;

import java.io.File;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import lib.core.setup.SettingsReader;

import app.settings.BaseApplication;
import app.settings.ContextHolder;

public class ApplicationClass extends BaseApplication {

    public boolean isDebugBuild() {
        return false;
    }

    public File storageDir;

    public Cache downloadCache;

    public String userAgent;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the context is registered before any of the setup below.
        ContextHolder.attach(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SettingsReader.init(this);
        AudienceNetworkAds.initialize(this);

        OneSignal.Builder oneSignal = OneSignal.startInit(this);
        oneSignal.inFocusDisplaying(
                OneSignal.OSInFocusDisplayOption.Notification);
        oneSignal.unsubscribeWhenNotificationsAreDisabled(true);
        oneSignal.init();
        // createHttpDataSourceFactory reads this field, so data source factories are expected to
        // be built only after onCreate has run.
        userAgent = Util.getUserAgent(this, "vcc");
    }

    /**
     * Resolves once and keeps the result in storageDir, preferring app-specific external storage
     * over internal files.
     */
    public final File getStorageDir() {
        if (storageDir == null) {
            storageDir = getExternalFilesDir(null);
            if (storageDir == null) {
                // If no external storage directory could be found, fallback to the
                // application's internal storage directory.
                storageDir = getFilesDir();
            }
        }
        return storageDir;
    }

    /**
     * Synchronized so that concurrent first calls create only one SimpleCache.
     */
    public final synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            // Cache files live in a downloads subfolder of whichever directory getStorageDir
            // chose.
            File downloadContentDirectory = new File(getStorageDir(), "downloads");
            // NoOpCacheEvictor never removes entries, so the cache has no size limit.
            downloadCache =
                    new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor());
        }
        return downloadCache;
    }

    public HttpDataSource.Factory createHttpDataSourceFactory() {
        return new DefaultHttpDataSource.Factory().setUserAgent(userAgent);
    }

    public DataSource.Factory createDataSourceFactory() {
        return createCacheFactory(
                new DefaultDataSourceFactory(this, createHttpDataSourceFactory()),
                getDownloadCache());
    }

    public static CacheDataSource.Factory createCacheFactory(DefaultDataSourceFactory upstreamFactory, Cache cache) {
        // A null write sink means data fetched from upstream is not written into the cache, which
        // is only read through FileDataSource. FLAG_IGNORE_CACHE_ON_ERROR falls back to upstream
        // when a cache read fails.
        return new CacheDataSource.Factory().setCache(
                cache).setUpstreamDataSourceFactory(
                upstreamFactory).setCacheReadDataSourceFactory(
                new FileDataSource.Factory()).setCacheWriteDataSinkFactory(
                null).setFlags(
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR).setEventListener(
                null);
    }
}
