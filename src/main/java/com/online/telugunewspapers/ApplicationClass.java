package com.online.telugunewspapers;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.onesignal.OneSignal;

import java.io.File;

import lib.core.media.player.util.AgentUtils;
import lib.core.media.player.upstream.cache.CacheStore;
import lib.core.media.player.upstream.cache.DownloadCacheEvictor;
import lib.core.media.player.upstream.cache.CachingSourceFactory;
import lib.core.media.player.upstream.CacheReadSourceFactory;
import lib.core.media.player.upstream.HttpFactory;
import lib.core.media.player.upstream.FactoryBundle;
import lib.core.media.player.upstream.NewsItem;
import lib.core.setup.SettingsReader;

import app.settings.BaseApplication;
import app.settings.ContextHolder;

/**
 * Holds the lazily resolved storage directory and one shared download cache that every data source
 * factory it builds reuses.
 */
public class ApplicationClass extends BaseApplication {

    public boolean isDebugBuild() {
        return false;
    }

    public File storageDir;

    public Cache downloadCache;

    public String variant;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Placed after super.attachBaseContext, because getApplicationContext needs the base
        // context to be attached first.
        ContextHolder.attach(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SettingsReader.init(this);
        AudienceNetworkAds.initialize(this);

        OneSignal.Builder oneSignal = OneSignal.QQOO(this);
        oneSignal.inFocusDisplaying(
                OneSignal.OSInFocusDisplayOption.Notification);
        oneSignal.wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(true);
        oneSignal.wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        // Set last in onCreate; createHttpDataSourceFactory reads it, so a factory built before
        // this line gets a null value.
        variant = AgentUtils.buildUserAgent(this, "vcc");
    }

    /**
     * Resolved on first call and cached, so later calls return the same directory.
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
     * Synchronized so that concurrent first calls create only one CacheStore.
     */
    public final synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getStorageDir(), "downloads");
            downloadCache =
                    new CacheStore(downloadContentDirectory, new DownloadCacheEvictor());
        }
        return downloadCache;
    }

    public HttpDataSource.Factory createHttpDataSourceFactory() {
        return new HttpFactory(variant);
    }

    /**
     * Each call builds a new HTTP factory but reuses the shared download cache.
     */
    public NewsItem.Factory createDataSourceFactory() {
        return createCacheFactory(
                new FactoryBundle(this, createHttpDataSourceFactory()),
                getDownloadCache());
    }

    /**
     * Static, so it relies only on its arguments and not on instance state.
     */
    public static CachingSourceFactory createCacheFactory(FactoryBundle factoryBundle, Cache cache) {
        return new CachingSourceFactory(
                cache,
                factoryBundle,
                new CacheReadSourceFactory(),
                null,
                2,
                null);
    }
}
