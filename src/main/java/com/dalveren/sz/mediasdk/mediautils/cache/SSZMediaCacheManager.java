package com.dalveren.sz.mediasdk.mediautils.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.dalveren.sz.mediasdk.mediautils.cache.config.SSZMediaCacheConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** The media SDK's file cache (resources by type and uuid, job folders by business, stored objects). */
public class SSZMediaCacheManager {
    private static volatile SSZMediaCacheManager instance;
    private final File root;
    private final SSZMediaCacheController controller;

    private SSZMediaCacheManager(Context context) {
        root = new File(context.getFilesDir(), "media_cache");
        controller = new SSZMediaCacheController(root);
    }

    public static SSZMediaCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SSZMediaCacheManager.class) {
                if (instance == null) {
                    instance = new SSZMediaCacheManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public SSZMediaCacheController getController() {
        return controller;
    }

    /** Stores the served config as the cache's config file. */
    public synchronized boolean updateConfigFile(SSZMediaCacheConfig config) {
        if (config == null || !(root.isDirectory() || root.mkdirs())) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(root, "config.json"))) {
            out.write(new Gson().toJson(config).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
