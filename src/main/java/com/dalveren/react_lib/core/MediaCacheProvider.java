/*
 * Holds one process-wide ExoPlayer media cache and offers helpers that drive MediaDownloadService.
 * getCache builds a SimpleCache under the files directory, capped by an LRU evictor and backed by
 * a shared database provider. createCacheDataSourceFactory wraps an upstream source so that reads
 * come from the cache and misses are written into it. isCached compares the bytes stored for a key
 * with an expected length. reset releases the cache, so the next getCache builds a fresh one. All
 * state lives in static fields shared by every caller.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.util.Log;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class MediaCacheProvider {

    public static final String TAG = "SSZMediaCacheComponentProvider";

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes; the int product fits before it widens to long.
     */
    public static final long MAX_CACHE_BYTES = 100 * 1024 * 1024;
    /**
     * Each cache file fragment written by the sink holds at most 52,428,800 bytes.
     */
    public static final long CACHE_SINK_BYTES = 50 * 1024 * 1024;

    public static final String CACHE_DIR_NAME = "shopee_mediasdk_caches";

    /**
     * Built lazily by getCache and cleared by reset.
     */
    public static Cache cache;
    public static DatabaseProvider componentProvider;

    public static File cacheDir;

    /**
     * True when the cached span lengths for key urlPath add up to at least lengthBytes, e.g. spans
     * of 40 and 60 bytes meet a length of 100. Calling this builds the cache if needed, and a
     * lengthBytes of 0 or less counts as cached even with no spans.
     */
    public static boolean isCached(Context context, String urlPath, long lengthBytes) {
        Cache cache = getCache(context);
        if (cache != null) {
            // Sum the lengths of all cached spans for this key
            long cachedBytes = 0L;
            for (CacheSpan span : cache.getCachedSpans(urlPath)) {
                cachedBytes += span.length;
            }
            return cachedBytes >= lengthBytes;
        }
        return false;
    }

    /**
     * The final false asks the service to pause all downloads without starting it in the
     * foreground.
     */
    public static void pauseDownload(Context context) {
        Log.i(TAG, "pauseDownload");
        DownloadService.sendPauseDownloads(context, MediaDownloadService.class, false);
    }

    /**
     * Releases the cache and drops references; nothing is deleted here.
     */
    public static void reset() {
        // A new SimpleCache cannot open a folder another live instance still holds, so releasing
        // here lets getCache rebuild on the same folder.
        if (cache != null) {
            cache.release();
        }
        // Clearing cacheDir as well means the next getCache resolves the directory again.
        cache = null;
        componentProvider = null;
        cacheDir = null;
    }

    public static CacheDataSource.Factory buildCacheDataSource(
            DataSource.Factory upstreamFactory, Cache cache) {
        Log.i(TAG, "buildCacheDataSource");
        CacheDataSink.Factory cacheSinkFactory = new CacheDataSink.Factory().setCache(cache).setFragmentSize(CACHE_SINK_BYTES);
        // FLAG_BLOCK_ON_CACHE makes a read wait while another reader holds the same cached range;
        // FLAG_IGNORE_CACHE_ON_ERROR reads from upstream for the rest of the request after a cache
        // error.
        return new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheWriteDataSinkFactory(cacheSinkFactory)
                .setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                .setCacheReadDataSourceFactory(new FileDataSource.Factory());
    }

    /**
     * Created once and reused, so the cache and any later caller share one database.
     */
    public static DatabaseProvider getComponentProvider(Context context) {
        if (componentProvider == null) {
            componentProvider = new ExoDatabaseProvider(context);
        }
        return componentProvider;
    }

    /**
     * Prefers the app-specific external files directory and falls back to internal storage when
     * getExternalFilesDir returns null.
     */
    public static File getCacheDir(Context context) {
        if (cacheDir == null) {
            cacheDir = context.getExternalFilesDir(null);
            if (cacheDir == null) {
                cacheDir = context.getFilesDir();
            }
        }
        return cacheDir;
    }

    /**
     * The URL string is the download id that the service removes.
     */
    public static void removeDownload(Context context, String urlPath) {
        Log.i(TAG, "removeDownload: url: " + urlPath);
        DownloadService.sendRemoveDownload(context, MediaDownloadService.class, urlPath, false);
    }

    public static Cache getCache(Context context) {
        if (cache == null) {
            File cacheFile = new File(getCacheDir(context), CACHE_DIR_NAME);
            // When total size passes MAX_CACHE_BYTES, the least recently used spans are evicted
            // first.
            LeastRecentlyUsedCacheEvictor lruEvictor = new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES);
            cache = new SimpleCache(cacheFile, lruEvictor, getComponentProvider(context));
        }
        return cache;
    }

    public static void resumeDownload(Context context) {
        DownloadService.sendResumeDownloads(context, MediaDownloadService.class, false);
    }

    public static DataSource.Factory createCacheDataSourceFactory(Context context, DataSource.Factory upstreamFactory) {
        return buildCacheDataSource(upstreamFactory, getCache(context));
    }

    /**
     * A null id applies STOP_REASON_STOPPED to every download, not just one.
     */
    public static void stopDownloads(Context context) {
        DownloadService.sendSetStopReason(context, MediaDownloadService.class, null, MediaDownloadService.STOP_REASON_STOPPED, false);
    }
}
