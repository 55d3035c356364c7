/*
 * Resolves storage locations for media files per business id. The directory helpers prefer the
 * app's external files folder named after bizId, or after the default name when bizId is empty.
 * When external storage is unavailable they fall back to a folder of the same name under internal
 * files, and FileUtils5 creates it. The prd, tmp and resource paths instead come from
 * SSZMediaCacheManager, keyed by the name AuthorizationRegistry returns for bizId, and are empty
 * strings for an empty bizId.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.mediautils.cache.SSZMediaCacheManager;

import java.io.File;

/**
 * 格式化规范的文件路径
 */
public class MediaCachePaths {
    /**
     * Public and mutable; ensureDefaultDir puts this value back whenever the field has been set to
     * null or empty.
     */
    public static String defaultDirName = "shopeeMedia";

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, which is why the result
     * is Nullable; for example, bizId "live" yields the "live" folder under the app's external
     * files root.
     */
    @Nullable
    public static File getExternalDir(Context context, String bizId) {
        ensureDefaultDir();
        if (!TextUtils.isEmpty(bizId)) {
            return context.getExternalFilesDir(bizId);
        } else {
            return context.getExternalFilesDir(defaultDirName);
        }
    }

    /**
     * Only builds the File object; this method doesn't create the directory.
     */
    public static File getMediaDir(Context context, String bizId) {
        ensureDefaultDir();
        File dir;
        if (!TextUtils.isEmpty(bizId)) {
            dir = new File(context.getFilesDir(), bizId);
        } else {
            dir = new File(context.getFilesDir(), defaultDirName);
        }
        return dir;
    }

    public static String getPrdPath(Context context, String bizId) {
        String prdPath = "";
        if (!TextUtils.isEmpty(bizId)) {
            String appName = AuthorizationRegistry.keyFor(bizId);
            File file = new File(SSZMediaCacheManager.getInstance(context).getController().resourceBusinessPath(appName, bizId), "prd");
            FileUtils5.ensureDirectory(file);
            prdPath = file.getPath();
        }
        return prdPath;
    }

    public static String getTmpPath(Context context, String bizId) {
        String prdPath = "";
        if (!TextUtils.isEmpty(bizId)) {
            String appName = AuthorizationRegistry.keyFor(bizId);
            File file = new File(SSZMediaCacheManager.getInstance(context).getController().resourceBusinessPath(appName, bizId), "tmp");
            FileUtils5.ensureDirectory(file);
            prdPath = file.getPath();
        }
        return prdPath;
    }

    public static void ensureDefaultDir() {
        if (defaultDirName == null || defaultDirName.isEmpty()) {
            defaultDirName = "shopeeMedia";
        }
    }

    /**
     * Falls back to internal storage only when getExternalDir returns null, and then makes sure
     * the chosen directory exists.
     */
    public static File getOrCreateDir(Context context, String bizId) {
        File source = getExternalDir(context, bizId);
        if (source == null) {
            source = getMediaDir(context, bizId);
        }
        FileUtils5.ensureDirectory(source);
        return source;
    }

    public static void clearAllCache(Context context) {
        clearCache(context, null);
    }

    /**
     * Clears both the external and the internal folder for bizId; a null bizId clears both default
     * folders.
     */
    public static void clearCache(Context context, String bizId) {
        File externalFilesDir = getExternalDir(context, bizId);
        FileUtils5.clearDirectory(externalFilesDir);
        File mediaFilesDir = getMediaDir(context, bizId);
        FileUtils5.clearDirectory(mediaFilesDir);
    }

    public static String getResourcePath(Context context, String bizId) {
        if (!TextUtils.isEmpty(bizId)) {
            String appName = AuthorizationRegistry.keyFor(bizId);
            // Unlike getPrdPath and getTmpPath, this path is resolved from the app name alone,
            // without bizId.
            File file = new File(SSZMediaCacheManager.getInstance(context).getController().resourceBusinessPath(appName));
            FileUtils5.ensureDirectory(file);
            return file.getPath();
        }
        return "";
    }

    public static String getMediaRootPath(Context context, String bizId) {
        File file = getMediaDir(context, bizId);
        FileUtils5.ensureDirectory(file);
        return file.getPath();
    }

    /**
     * Goes through getDirPath, so the parent directory is created as a side effect, but the file
     * itself isn't.
     */
    public static String getFilePath(Context context, String name, String bizId) {
        File file = new File(getDirPath(context, bizId), name);
        return file.getPath();
    }

    public static File getFile(Context context, String name, String bizId) {
        File dir = new File(getDirPath(context, bizId));
        return new File(dir, name);
    }

    public static String getDirPath(Context context, String bizId) {
        return getOrCreateDir(context, bizId).getPath();
    }

    /**
     * For example, name "a.mp4" with nestedDir "cache" gives <dir>/cache/a.mp4 and creates the
     * cache folder.
     */
    public static String getNestedPath(Context context, String name, String bizId, String nestedDir) {
        String path = getDirPath(context, bizId);

        File folderFile = new File(path, nestedDir);
        FileUtils5.ensureDirectory(folderFile);

        File file = new File(folderFile.getPath(), name);
        return file.getPath();
    }
}
