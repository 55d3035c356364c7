package com.dalveren.react_lib.core;

import java.io.File;

/**
 * Runtime configuration of the web cache: its folder, stores, downloader and limits.
 */
public interface ConfigProvider {
    File getCacheDirectory();
    StreamStore createDiskCache();
    Downloader createMemoryCache();
    KeyValueStore4 createEvictionPolicy();
    StringFilter createEntryFactory();
    long getMaxMemoryBytes();
    long getMaxDiskBytes();
    boolean isPersistent();
    boolean isEnabled();
    boolean isLoggingEnabled();
}
