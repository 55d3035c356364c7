/*
 * Supplies fixed settings and component instances to ConfigProvider consumers: a webCache
 * directory under the app cache, size limits, and flags for enabled, non-persistent and
 * logging-on.
 */
package com.dalveren.react_lib.core;

import java.io.File;

public class WebCacheConfig implements ConfigProvider {

    @Override
    public File getCacheDirectory() {
        // Needs WebSdkManager's context to be available; each call returns a new File and does not
        // create the directory.
        return new File(WebSdkManager.getInstance().getContext().getCacheDir().getAbsolutePath() + File.separator + "webCache");
    }

    @Override
    public StreamStore createDiskCache() {
        // Keyed by the absolute path of the webCache directory.
        return DefaultDiskCache.getInstance(getCacheDirectory().getAbsolutePath());
    }

    @Override
    public Downloader createMemoryCache() {
        return new DefaultDownloader();
    }

    @Override
    public KeyValueStore4 createEvictionPolicy() {
        return DefaultKeyValueStore.getInstance();
    }

    @Override
    public StringFilter createEntryFactory() {
        return new ImageFileFilter();
    }

    /**
     * 8 * 1024 * 1024 = 8,388,608 bytes; the disk limit below works out to 104,857,600 bytes.
     */
    public static final int DEFAULT_MEMORY_CACHE_SIZE = 8 * 1024 * 1024;
    public static final long DEFAULT_DISK_CACHE_SIZE = 100 * 1024 * 1024;

    @Override
    public long getMaxMemoryBytes() {
        return DEFAULT_MEMORY_CACHE_SIZE;
    }

    @Override
    public long getMaxDiskBytes() {
        return DEFAULT_DISK_CACHE_SIZE;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isLoggingEnabled() {
        return true;
    }
}
