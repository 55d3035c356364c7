/*
 * Base for file-backed caches that keep their files under one directory and may translate keys
 * through a KeyMapper before use. The constructor resolves and creates the directory; subclasses
 * supply put, get, contains, clear and close.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

public abstract class AbstractFileCache {

    public static final String DEFAULT_DIR_NAME = "FileCache";
    public final KeyMapper memoryCache;
    public Context context;
    public File cacheDir;

    public AbstractFileCache(Context context, String dirName) {
        this.context = context;
        // A null or empty name falls back to FileCache, giving a FileCache folder inside the app
        // cache directory.
        if (TextUtils.isEmpty(dirName)) {
            dirName = DEFAULT_DIR_NAME;
        }
        this.cacheDir = ensureDirectory(context, dirName);
        this.memoryCache = new KeyMapper();
    }

    // Returns the mapped key, or the original key when no mapping exists.
    public String resolveKey(String key) {
        // Only null while the constructor is still running, for example if an overriding
        // ensureDirectory calls this method.
        if (memoryCache == null) {
            return key;
        }
        String value = memoryCache.map(key);
        // Both null and empty mapped values count as no mapping.
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return key;
    }

    public File ensureDirectory(Context context, String dirName) {
        // A relative dirName is placed inside the context cache directory; an absolute one is used as is.
        File dir = new File(dirName);
        if (!dir.isAbsolute()) {
            dir = new File(context.getCacheDir(), dirName);
        }
        // mkdirs also creates missing parents; an existing directory is reused as is.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }


    public File getCacheDir() {
        return cacheDir;
    }


    public abstract void put(String key, Serializable value);


    public abstract <T> T get(String key);

    public abstract void clear();

    public abstract void close();

    public File getFile(String fileName) {
        return new File(cacheDir, fileName);
    }

    public abstract boolean contains(String key);


}
