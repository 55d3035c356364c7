package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;

public class ResourceManager {

    /**
     * volatile is needed for the double-checked locking below, so other threads never see a partly
     * built instance.
     */
    public static volatile ResourceManager instance;
    public ConfigProvider config;
    public Downloader memoryCache;

    public ResourceManager() {
        // WebSdkManager must already hold a web interface. This field holds the downloader, not
        // the cache from getMemoryCache().
        config = WebSdkManager.getInstance().getWebInterface().getRuntimeConfig();
        memoryCache = config.createMemoryCache();
    }

    public static ResourceManager getInstance() {
        if (instance == null) {
            synchronized (ResourceManager.class) {
                if (instance == null) {
                    instance = new ResourceManager();
                }
            }
        }
        return instance;
    }

    public final ResourceResponse loadFromNetwork(@NonNull ResourceRequest request) {
        if (memoryCache != null) {
            // The cache directory must exist before the download writes to filePath. mkdir creates
            // only the last level.
            ensureDirectory();
            String filePath = getFilePath(request);
            ResourceResponse response = memoryCache.download(request.getSourceUrl(), filePath,
                config.getMaxMemoryBytes());
            if (response != null) {
                // Only responses not marked cached are put in the memory cache.
                if (!response.isCached() && config.createEvictionPolicy() != null) {
                    config.createEvictionPolicy().put(request.getFileName(), response);
                }
                return response;
            }
        }
        return null;
    }

    public final String getFilePath(@NonNull ResourceRequest request) {
        if (TextUtils.isEmpty(request.getFileName()) || config.getCacheDirectory() == null) {
            return null;
        }
        // Example: cache directory /data/cache and file name a.js give "/data/cache/a.js".
        return config.getCacheDirectory().getAbsoluteFile() + File.separator + request.getFileName();
    }

    // Looks the resource up in memory, then on disk, then over the network.
    public ResourceResponse getResource(String remoteUrl) {
        if (TextUtils.isEmpty(remoteUrl)) return null;
        // With no config, fall back to a default WebCacheConfig before anything reads config.
        if (config == null) {
            config = new WebCacheConfig();
        }
        if (!config.isEnabled()) return null;
        StringFilter urlFilter = config.createEntryFactory();
        // The filter returned by the config must not be null.
        if (!urlFilter.accept(remoteUrl)) return null;
        ResourceRequest request = new ResourceRequest(remoteUrl);
        ResourceResponse response = loadFromMemory(request);
        if (response != null) {
            if (WebSdkManager.getInstance().getWebInterface().isDevMode()) {
                DevLogger.log("getResourceFromMemory success");
            }
            return response;
        }
        response = loadFromDisk(request);
        if (response != null) {
            if (WebSdkManager.getInstance().getWebInterface().isDevMode()) {
                DevLogger.log("getResourceFromDisk success");
            }
            return response;
        }
        response = loadFromNetwork(request);
        if (response != null) {
            if (WebSdkManager.getInstance().getWebInterface().isDevMode()) {
                DevLogger.log("getResourceFromNetwork success");
            }
            return response;
        }
        return null;
    }

    public final void ensureDirectory() {
        File dir = config.getCacheDirectory();
        if (dir != null && !dir.exists()) {
            dir.mkdir();
        }
    }

    public final ResourceResponse loadFromDisk(@NonNull ResourceRequest request) {
        ResourceResponse response = new ResourceResponse();
        response.setUrl(request.getUrl());
        if (config.createDiskCache() != null) {
            InputStream stream = config.createDiskCache().get(request.getFileName());
            if (stream != null) {
                response.setCached(true);
                response.setStream(stream);
                return response;
            }
        }
        return null;
    }

    public final ResourceResponse loadFromMemory(@NonNull ResourceRequest request) {
        if (config == null || config.createEvictionPolicy() == null) {
            return null;
        }
        ResourceResponse response = config.createEvictionPolicy().get(request.getFileName());
        if (response != null) {
            // Memory hits are marked not cached, while disk hits are marked cached.
            response.setCached(false);
            return response;
        }
        return null;
    }

    public ConfigProvider getConfig() {
        return config;
    }

    public void setConfig(ConfigProvider config) {
        this.config = config;
    }
}
