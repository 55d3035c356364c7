/*
 * Keeps one VideoPlayerWrapper per scenario id in a process-wide singleton. Each add method first
 * releases any wrapper already stored under the id and then stores a new one. A single id
 * therefore never holds two live wrappers. getCache and release look the id up in the same map.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import java.util.HashMap;

public class CacheManager2 {
    /**
     * Created lazily by getInstance; the second null check inside the lock keeps two racing
     * callers from each building an instance.
     */
    public static CacheManager2 instance;

    public HashMap<String, VideoPlayerWrapper> cacheMap = new HashMap<>();

    public static CacheManager2 getInstance() {
        if(instance == null) {
            synchronized(CacheManager2.class) {
                if(instance == null) {
                    instance = new CacheManager2();
                }
            }
        }
        return instance;
    }

    /**
     * An unknown id is a no-op; otherwise the wrapper is released before its entry is removed.
     */
    public void release(String scenarioId) {
        VideoPlayerWrapper wrapper = cacheMap.get(scenarioId);
        if (wrapper != null) {
            wrapper.release();
            cacheMap.remove(scenarioId);
        }
    }

    public void addPrimaryCache(Context context, String scenarioId) {
        release(scenarioId);
        // The four add methods differ only in the int and boolean given to the wrapper: 3/true,
        // 2/true, 3/false and 2/false.
        VideoPlayerWrapper wrapper = new VideoPlayerWrapper(context, 3, true);
        cacheMap.put(scenarioId, wrapper);
    }

    public void addSecondaryCache(Context context, String scenarioId) {
        release(scenarioId);
        VideoPlayerWrapper wrapper = new VideoPlayerWrapper(context, 2, true);
        cacheMap.put(scenarioId, wrapper);
    }

    public void addTertiaryCache(Context context, String scenarioId) {
        release(scenarioId);
        VideoPlayerWrapper wrapper = new VideoPlayerWrapper(context, 3, false);
        cacheMap.put(scenarioId, wrapper);
    }

    public void addQuaternaryCache(Context context, String scenarioId) {
        release(scenarioId);
        VideoPlayerWrapper wrapper = new VideoPlayerWrapper(context, 2, false);
        cacheMap.put(scenarioId, wrapper);
    }

    public VideoPlayerWrapper getCache(String scenarioId) {
        // Returns null when no wrapper was added for the id or it was released.
        return cacheMap.get(scenarioId);
    }
}
