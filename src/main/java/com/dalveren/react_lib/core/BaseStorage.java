package com.dalveren.react_lib.core;

import android.content.Context;

import java.io.File;
import java.io.Serializable;

/** Key-to-file storage in one directory (an absolute path, or a name under the app cache dir). */
public abstract class BaseStorage {
    public final Context context;
    public final String cacheDir;

    public BaseStorage(Context context, String cacheDir) {
        this.context = context;
        this.cacheDir = cacheDir;
    }

    public File getCacheDir() {
        File dir = new File(cacheDir);
        return dir.isAbsolute() ? dir : new File(context.getCacheDir(), cacheDir);
    }

    public File getFile(String key) {
        return new File(getCacheDir(), key);
    }

    /** Turns a key into a safe file name (hex MD5 of the key). */
    public String resolveKey(String key) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(key.hashCode());
        }
    }

    public abstract void put(String key, Serializable object);

    public abstract <T> T get(String key);

    public abstract boolean remove(String key);

    public abstract void clear();

    public abstract void close();
}
