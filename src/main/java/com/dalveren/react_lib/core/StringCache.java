/*
 * Two-tier string store: an in-memory LruCache bounded by entry count, plus an optional
 * ImageDiskCache. Reads try memory first, then disk. Writes go to disk when persistent and a disk
 * cache exists, otherwise to memory. Disk failures are swallowed, with System.gc() on an Error, so
 * callers see a miss or a dropped write instead of an exception.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;
import androidx.collection.LruCache;

public class StringCache implements KeyValueStore {

    public static final int SIZE_DIVISOR = 10;

    public LruCache<String, String> memoryCache;
    public ImageDiskCache diskCache;

    public StringCache(ImageDiskCache diskCache) {
        final long maxMemory = Runtime.getRuntime().maxMemory();
        // Example: maxMemory 256 MiB gives 262144 KiB, times 0.012 is 3145.
        final int maxMemorySize = (int)(maxMemory / 1024 * 0.012);
        // Continuing, 3145/10 = 314 entries; LruCache counts each entry as 1, and the floor is 50
        // entries on small heaps.
        int cacheSize = Math.max(maxMemorySize / SIZE_DIVISOR, 50);
        memoryCache = new LruCache<>(cacheSize);
        this.diskCache = diskCache;
    }

    @Nullable
    @Override
    public String getValue(@Nullable String key) {
        String data;
        // Null keys always miss.
        if (key == null) return null;
        data = memoryCache.get(key);
        if (data != null) {
            return data;
        }
        if (diskCache != null) {
            try {
                // A disk hit is returned without being copied into memory, so later reads of that
                // key go to disk again.
                final ImageDiskCache.Entry entry = diskCache.get(key);
                if (entry != null) {
                    return entry.getValue();
                }
            } catch (Exception e) {
                // EXCEPTION: Diskcache get failed
            } catch (Error oom) {
                System.gc();
            }
        }
        return null;
    }

    @Override
    public void removeValue(@Nullable String key) {
        if (key == null) {
            return;
        }
        // Removes from both tiers so neither can return the old value.
        memoryCache.remove(key);
        try {
            diskCache.remove(key);
        } catch (Exception e) {
            // EXCEPTION: DiskCache remove failed

        } catch (Error oom) {
            System.gc();
        }
    }

    public final void putInternal(String key, String value, boolean isPersistent) {
        if (isPersistent && diskCache != null) {
            // Drops any memory copy so reads fall through to the new disk value instead of a stale
            // one.
            memoryCache.remove(key);
            try {
                diskCache.put(key, value);
            } catch (Exception e) {
                // EXCEPTION: put failed
            } catch (Error oom) {
                System.gc();
            }
        } else {
            // Persistent values also land here when there is no disk cache.
            memoryCache.put(key, value);
        }
    }

    @Override
    public void putValue(@Nullable String key, @Nullable String value, boolean isPersistent) {
        // Null keys or values are ignored.
        if (key == null || value == null) {
            return;
        }
        putInternal(key, value, isPersistent);
    }
}
