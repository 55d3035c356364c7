/*
 * Keeps one process-wide store for the magic panels: tab lists, effect lists per tab, panel helper
 * objects and saved panel layouts. Entries are keyed by the panel type joined with a media type
 * name. The constructor registers a process lifecycle listener that pauses the shared
 * `DownloadClient` when the app goes to the background and resumes it when the app returns.
 * `clearCaches` removes that listener, nulls the maps and drops the singleton, so the next
 * `getInstance` builds a new store. A reference kept from before must not be used again, because
 * its maps are null.
 */
package com.dalveren.sz.mediasdk.magic;

import android.content.Context;
import android.util.Log;

import com.dalveren.sz.mediasdk.MediaSDKProcessLifecycleObserver;
import com.dalveren.sz.mediasdk.mediautils.download.core.DownloadClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MagicEffectMemoryCache {
    public static String LOG_TAG = "MagicEffectMemoryCache";
    /**
     * `volatile` makes the double-checked locking in `getInstance` publish a fully built instance
     * to other threads.
     */
    public static volatile MagicEffectMemoryCache instance;
    /**
     * Outer key from `buildCacheKey`, inner key is the tab key.
     */
    public Map<String, Map<String, List<SSZMediaMagicEffectEntity>>> effectsCache;
    public AppLifecycleListener lifecycleListener;
    public Map<String, MagicEffectHelper> panelInstances = new HashMap<>();
    public Map<String, CachedPanelState> panelStateCache;
    public Map<String, List<SSZMediaMagicEffectTabEntity>> tabEntitiesCache;
    public DownloadClient downloadClient;

    public MagicEffectMemoryCache() {
        this.initCaches();
    }

    public static MagicEffectMemoryCache getInstance() {
        if (instance == null) {
            synchronized(MagicEffectMemoryCache.class) {
                if (instance == null) {
                    instance = new MagicEffectMemoryCache();
                }
            }
        }

        return instance;
    }

    /**
     * Media type 1 becomes "photo", 2 becomes "video", and anything else becomes "none". For
     * example, panel 0 with media type 2 gives "0video", and panel 1 with media type 0 gives
     * "1none".
     */
    public static String buildCacheKey(int panelType, int mediaType) {
        String mediaTypeName;
        if (mediaType == 1) {
            mediaTypeName = "photo";
        } else if (mediaType == 2) {
            mediaTypeName = "video";
        } else {
            mediaTypeName = "none";
        }

        Log.i(LOG_TAG, "Magic getMemoryCacheKey: " + panelType + mediaTypeName);
        return panelType + mediaTypeName;
    }

    public boolean hasTabs(int panelType, int mediaType) {
        return this.tabEntitiesCache.containsKey(buildCacheKey(panelType, mediaType));
    }

    /**
     * Checks both levels, so a true result means `getEffects` with the same arguments will not hit
     * a missing outer map.
     */
    public boolean hasEffects(int panelType, int mediaType, String tabKey) {
        return this.effectsCache.containsKey(buildCacheKey(panelType, mediaType)) && this.effectsCache.get(buildCacheKey(panelType, mediaType)).containsKey(tabKey);
    }

    public List<SSZMediaMagicEffectTabEntity> getTabs(int panelType, int mediaType) {
        return this.tabEntitiesCache.get(buildCacheKey(panelType, mediaType));
    }

    /**
     * Throws NullPointerException when nothing is cached for this panel and media type. It returns
     * null when only the tab is missing. Call `hasEffects` first.
     */
    public List<SSZMediaMagicEffectEntity> getEffects(int panelType, String tabKey, int mediaType) {
        return this.effectsCache.get(buildCacheKey(panelType, mediaType)).get(tabKey);
    }

    public CachedPanelState getPanelState(int panelType, int mediaType) {
        String key = buildCacheKey(panelType, mediaType);
        return this.panelStateCache.get(key);
    }

    public DownloadClient getDownloadClient() {
        return this.downloadClient;
    }

    public final void initCaches() {
        this.effectsCache = new HashMap<>();
        this.tabEntitiesCache = new HashMap<>();
        this.panelStateCache = new HashMap<>();
        this.lifecycleListener = new AppLifecycleListener();
        MediaSDKProcessLifecycleObserver.getInstance().addListener(this.lifecycleListener);
    }

    /**
     * Creates a helper on first request and returns the same one after that. Panel type 0 passes
     * the media type to the helper; other types do not. The key still includes the media type, so
     * each media type gets its own helper. The context from the first call is the one kept.
     */
    public MagicEffectHelper obtainPanel(int panelType, int mediaType, Context context) {
        String key = buildCacheKey(panelType, mediaType);
        if (panelType == 0) {
            if (this.panelInstances.get(key) == null) {
                this.panelInstances.put(key, new MagicEffectHelper(context, panelType, mediaType));
            }
        } else if (this.panelInstances.get(key) == null) {
            this.panelInstances.put(key, new MagicEffectHelper(context, panelType));
        }

        return this.panelInstances.get(key);
    }

    public void putPanelState(int panelType, int mediaType, CachedPanelState state) {
        String key = buildCacheKey(panelType, mediaType);
        this.panelStateCache.put(key, state);
    }

    public void putTabs(int panelType, int mediaType, List<SSZMediaMagicEffectTabEntity> tabs) {
        String key = buildCacheKey(panelType, mediaType);
        this.tabEntitiesCache.put(key, tabs);
    }

    /**
     * Creates the inner map on the first tab stored for a key. Later tabs are added to it or
     * replace an existing tab's list.
     */
    public void putEffects(int panelType, int mediaType, String tabKey, List<SSZMediaMagicEffectEntity> effects) {
        String key = buildCacheKey(panelType, mediaType);
        if (!this.effectsCache.containsKey(key)) {
            Map<String, List<SSZMediaMagicEffectEntity>> tabEffects = new HashMap<>();
            tabEffects.put(tabKey, effects);
            this.effectsCache.put(key, tabEffects);
        } else {
            this.effectsCache.get(key).put(tabKey, effects);
        }

    }

    /**
     * Changes only the first entity whose UUID matches, in place. Anything holding the same list
     * sees the new state. Unknown keys, tabs or UUIDs change nothing.
     */
    public void updateEffectState(int panelType, int mediaType, String tabKey, String uuid, int state) {
        String key = buildCacheKey(panelType, mediaType);
        if (this.effectsCache.containsKey(key) && this.effectsCache.get(key).containsKey(tabKey)) {
            List<SSZMediaMagicEffectEntity> effects = this.effectsCache.get(key).get(tabKey);
            Iterator<SSZMediaMagicEffectEntity> iterator = effects.iterator();

            while (iterator.hasNext()) {
                SSZMediaMagicEffectEntity entity = iterator.next();
                if (entity.getUuid().equals(uuid)) {
                    entity.setState(state);
                    break;
                }
            }

            this.effectsCache.get(key).put(tabKey, effects);
        }
    }

    /**
     * Only the first non-null client is kept. Later calls are ignored.
     */
    public void setDownloadClient(DownloadClient client) {
        if (this.downloadClient == null) {
            this.downloadClient = client;
        }
    }

    /**
     * After this runs, `instance` is null, so `getInstance` creates a new cache and registers a
     * new lifecycle listener.
     */
    public void clearCaches() {
        if (this.tabEntitiesCache != null) {
            this.tabEntitiesCache.clear();
        }

        if (this.effectsCache != null) {
            this.effectsCache.clear();
        }

        if (this.panelInstances != null) {
            this.panelInstances.clear();
        }

        if (this.lifecycleListener != null) {
            MediaSDKProcessLifecycleObserver.getInstance().removeListener(this.lifecycleListener);
        }

        this.panelInstances = null;
        this.effectsCache = null;
        this.tabEntitiesCache = null;
        instance = null;
    }

    public void removePanelState(int panelType, int mediaType) {
        String key = buildCacheKey(panelType, mediaType);
        this.panelStateCache.remove(key);
    }

    /**
     * Layout saved for one panel: a key plus its column and row counts.
     */
    public static class CachedPanelState {
        public String key;
        public int columnCount;
        public int rowCount;

        public void setKey(String key) {
            this.key = key;
        }

        public int getColumnCount() {
            return this.columnCount;
        }

        public int getRowCount() {
            return this.rowCount;
        }

        public String getKey() {
            return this.key;
        }

        public void setColumnCount(int columnCount) {
            this.columnCount = columnCount;
        }

        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }
    }

    /**
     * Pauses every download when the app goes to the background and resumes when it returns to the
     * foreground. It does nothing until a client has been set.
     */
    public class AppLifecycleListener implements MediaSDKProcessLifecycleObserver.ProcessStateListener {
        @Override
        public void onAppChangeToForeground() {
            if (MagicEffectMemoryCache.this.downloadClient != null) {
                Log.d(MagicEffectMemoryCache.LOG_TAG, "onAppChangeToForeground: 恢复下载");
                MagicEffectMemoryCache.this.downloadClient.resume();
            }

        }

        @Override
        public void onAppChangeToBackground() {
            if (MagicEffectMemoryCache.this.downloadClient != null) {
                Log.d(MagicEffectMemoryCache.LOG_TAG, "onAppChangeToBackground: 暂停全部下载");
                MagicEffectMemoryCache.this.downloadClient.pauseAll();
            }

        }
    }
}
