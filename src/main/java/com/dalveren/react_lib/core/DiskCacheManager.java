/*
 * Fronts a DiskStorage directory whose size is kept in check by a FileEventListener registered as
 * its journal. The constructor builds the storage, then builds the limiter with an eviction hook
 * that deletes through that same storage, then registers it. Every put, get and remove checks the
 * storage reference and then delegates to it. getObjectAsync does its read as a task on the
 * AppExecutors disk executor and reports through a callback.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;

public class DiskCacheManager {

    public DiskStorage cache;
    public FileEventListener cacheLimiter;
    public static final String TAG = "DiskCache";

    public DiskCacheManager(Context context, String dirName, long limitSize) {
        cache = new DiskStorage(context, dirName);
        // The hook reads the cache field when it is called, not when it is created; it returns
        // whether the recursive delete succeeded, and false if the storage reference has been
        // cleared.
        cacheLimiter = new FileEventListener(dirName, limitSize) {
            @Override
            public boolean shouldEvict(File file) {
                return cache != null && cache.deleteRecursively(file);
            }
        };
        cache.setJournal(cacheLimiter);
    }

    /**
     * Unlike the byte and object puts, invalid input here returns without logging; key and
     * subDirPath must both be non-empty.
     */
    public void putStream(InputStream inputStream, String key, String subDirPath) {
        if (cache == null ||
                inputStream == null ||
                TextUtils.isEmpty(key) ||
                TextUtils.isEmpty(subDirPath)
        ) {
            return;
        }
        cache.writeStreamToFile(key, subDirPath, inputStream);
    }

    public void putBytesWithSubKey(String key, String subDirPath, byte[] data) {
        if (cache == null) {
            Log.e(TAG, " sync put failed sync file cache unInit");
            return;
        }
        cache.writeBytesToFile(key, subDirPath, data);
    }

    public void putBytes(String key, byte[] data) {
        if (cache == null) {
            Log.e(TAG, " sync put failed sync file cache unInit");
            return;
        }
        cache.writeBytes(key, data);
    }

    public void clear() {
        if (cache == null) {
            return;
        }
        cache.clear();
    }

    public byte[] getBytes(String key) {
        if (cache == null) {
            Log.e(TAG, " sync get failed sync file cache unInit");
            return null;
        }
        return cache.readBytes(key);
    }

    public Object getObject(String key) {
        if (cache == null) {
            Log.e(TAG, " sync get object failed sync file cache unInit");
            return null;
        }
        return cache.get(key);
    }

    public void putObject(String key, Serializable serializable) {
        if (cache == null) {
            Log.e(TAG, " sync put object failed sync file cache unInit");
            return;
        }
        cache.put(key, serializable);
    }

    public void remove(String key) {
        if (cache == null) {
            Log.e(TAG, " sync remove failed sync file cache unInit");
            return;
        }
        cache.remove(key);
    }

    /**
     * A null callback means no disk task is queued; otherwise the callback runs on whatever thread
     * executes the task, not on the caller's thread.
     */
    public void getObjectAsync(String key, ResultCallback callback) {
        if (callback == null) {
            return;
        }
        AppExecutors.getInstance().executeDisk(new Runnable() {
            @Override public void run() {
                Object object = cache.get(key);
                if (object == null) {
                    callback.onError("no cache data");
                } else {
                    try {
                        // An exception thrown inside onSuccess, such as a failed cast in the
                        // callback, is reported through onError instead of escaping the task.
                        callback.onSuccess(object);
                    } catch (Exception e) {
                        callback.onError("cache cast error");
                    }
                }
            }
        });
    }
}
