/*
 * Caches sticker icon lists through CacheManager, keyed by sticker URL inside a per-session
 * directory capped at 50 MiB. It also drops images of icons that vanish between two lists from
 * Fresco's image pipeline. One lazily created instance is shared.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.sticker.framwork.stickerpicker.StickerIcon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class StickerCache {
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, computed as an int and widened to long; passed as the
     * limit on each getCache call.
     */
    public static final long MAX_CACHE_BYTES = 50 * 1024 * 1024;
    public static volatile StickerCache instance;
    public CacheManager cache = CacheManager.getInstance(MediaSDKSupportLibrary.get().getApplicationContext());

    /**
     * Double-checked locking: the volatile field makes the fully constructed instance visible to
     * threads that skip the synchronized block.
     */
    public static StickerCache getInstance() {
        if (instance == null) {
            synchronized (StickerCache.class) {
                if (instance == null) {
                    instance = new StickerCache();
                }
            }
        }
        return instance;
    }

    /**
     * 贴纸视频缓存文件夹路径
     */
    public final String getVideoCachePath(String sessionId) {
        // A non-blank key gives <cacheDir>/sticker/<key>/video; otherwise the path is
        // <cacheDir>/sticker/video, shared by all blank-key sessions.
        String id = AuthorizationRegistry.keyFor(sessionId);
        if (!TextUtils.isEmpty(id.trim())) return MediaSDKSupportLibrary.get().getApplicationContext().getCacheDir() + File.separator + "sticker" +  File.separator + id + File.separator + "video";
        return MediaSDKSupportLibrary.get().getApplicationContext().getCacheDir() + File.separator + "sticker" + File.separator + "video";
    }

    public List<StickerIcon> getStickers(String sessionId, String stickerUrl) {
        if (TextUtils.isEmpty(stickerUrl)) {
            return null;
        }
        Object cached = cache.getCache(getVideoCachePath(sessionId), MAX_CACHE_BYTES).getObject(stickerUrl);
        // The stored object is cast unchecked; a missing entry or an empty list both give null.
        if (cached != null) {
            List<StickerIcon> list = (List<StickerIcon>) cached;
            if (list.size() > 0) return list;
        }
        return null;
    }

    public void putStickers(String sessionId, String stickerUrl, ArrayList<StickerIcon> data) {
        // Stores a copy, so later changes to the caller's list don't alter the cached object.
        cache.getCache(getVideoCachePath(sessionId), MAX_CACHE_BYTES).putObject(stickerUrl, new ArrayList<>(data));
    }

    public void evictRemovedIcons(List<StickerIcon> oldIcons, List<StickerIcon> newIcons) {
        // Runs on a bolts background thread and returns at once; only icons whose URL is absent
        // from newIcons are evicted.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (oldIcons == null || newIcons == null) return null;
                List<String> newIconsUrls = new ArrayList<>();
                for (StickerIcon newIcon : newIcons) {
                    newIconsUrls.add(newIcon.stickIconUrl);
                }
                if (oldIcons.size() > 0) {
                    for (StickerIcon icon: oldIcons) {
                        if (!newIconsUrls.contains(icon.stickIconUrl)) {
                            // 从Fresco中清除缓存
                            Fresco.getImagePipeline().evictFromCache(Uri.parse(icon.stickIconUrl));
                        }
                    }
                }
                return null;
            }
        });
    }
}
