/*
 * Measures and clears the app's cache storage: the internal cache directory, the external cache
 * directory when the storage state matches, the log directory, and React bundles that
 * ReactUpdateManager marks removable. getTotalCacheSize adds the app cache, log and
 * removable-bundle sizes. clearAppCache empties the same areas, but only the directory clears
 * count towards its returned flag.
 */
package com.dalveren.bke.digitalbank.rn.util;

import android.content.Context;
import android.os.Environment;

import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.FileEntry;
import com.dalveren.react_lib.core.FileUtils6;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.XlogConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * 缓存工具类
 */
public class CacheDataUtils {

    private static final String TAG = NativeCipher.applyKey("3416151D123217011622031F1904", "wwvuwvvuw");

    /**
     * 清除App的缓存
     */
    public static boolean clearAppCache() {
        boolean isClearLog = FileUtils6.clearDirectoryByPath(XlogConfig.getInstance().getActiveLogDir());
        ReactUpdateManager.get().clearRemovableRNBundle();
        // The result starts from the log clear and is ANDed with each directory clear. One failure
        // therefore makes the method return false, while the other clears still run.
        boolean isClearSuccess = isClearLog;
        Context context = AppProxy.getInstance().getContext();
        boolean isClearInternal = FileUtils6.clearDirectory(context.getCacheDir());
        isClearSuccess &= isClearInternal;
        // The external cache is cleared only when the storage state equals the string that
        // NativeCipher.applyKey returns. Otherwise it is left out of both the clear and the
        // result.
        boolean isSDCardMounted = Environment.getExternalStorageState().equals(NativeCipher.applyKey("1A19001B011311", "wvuuuvuuw"));
        if (isSDCardMounted) {
            isClearSuccess &= FileUtils6.clearDirectory(context.getExternalCacheDir());
        }
        return isClearSuccess;
    }


    /**
     * 计算当前缓存的大小（基于数据存储地址 ，以字节为单位）
     *
     * @return 缓存的字节大小
     */
    public static long getAppCacheSize() {
        long appSize = 0L;
        Context context = AppProxy.getInstance().getContext();

        // Only the internal cache directory and, when mounted, the external one are counted here.
        // Logs and bundles are sized by their own methods.
        long innerSize = getFolderSize(context.getCacheDir());
        appSize += innerSize;

        boolean isSDCardMounted = Environment.getExternalStorageState().equals(NativeCipher.applyKey("1B1A0219031312", "vuwwwvvwu"));
        if (isSDCardMounted) {
            long externalSize = getFolderSize(context.getExternalCacheDir());
            appSize += externalSize;
        }

        return appSize;
    }

    /**
     * 计算目标文件的大小
     *
     * @param file 目标文件
     * @return 字节大小字节数
     */
    private static long getFolderSize(File file) {
        long totalSize = 0L;

        if (file == null) {
            AdapterCore.getLogHandler().e("CacheDataUtils", "[getFolderSize] file is null ~ ");
            return totalSize;
        }

        try {
            File[] files = file.listFiles();
            // listFiles gives null when the path is not a readable directory, so the loop then
            // runs zero times and a plain file passed in counts as 0.
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i] != null){
                    // 如果下面还有文件夹，则递归计算其大小
                    if (files[i].isDirectory()) {
                        totalSize = totalSize + getFolderSize(files[i]);
                    } else {
                        totalSize = totalSize + files[i].length();
                    }
                } else {
                    AdapterCore.getLogHandler().e("CacheDataUtils", NativeCipher.applyKey("2C11100233181B111005251C0C102A57131C1B13062D1C2A571C065718001A19575B551C571F0656", "wvuvuwwuu") + i);
                }
            }
        } catch (Throwable e) {
            AdapterCore.getLogHandler().e("CacheDataUtils", NativeCipher.applyKey("2C121302311A1B131005261F0C122857231D051A0117151912571C045556", "wuvvwuwwu") + e);
        }

        return totalSize;
    }

    /**
     * Uses integer division and drops leftover bytes under one kilobyte. For example, 3,670,016
     * bytes gives kiloByte 3584, megaByte 3 and restKiloByte 512, joined with two fixed suffix
     * strings. Zero or negative input gives an empty string.
     */
    private static String getFormatSize(long bytes) {
        if (bytes <= 0) {
            return "";
        }
        long kiloByte = bytes / 1024;
        int megaByte = (int) (kiloByte / 1024);
        int restKiloByte = (int) (kiloByte % 1024);
        return megaByte + NativeCipher.applyKey("58", "vvvwvwwuv") + restKiloByte + NativeCipher.applyKey("38", "uwwuvvvuw");
    }

    /**
     * 获取日志缓存大小
     *
     * @return 字节数
     */
    public static long getLogCacheSize() {
        File logFileRoot = new File(XlogConfig.getInstance().getLogDir());
        ArrayList<FileEntry> fileList = new ArrayList<>();
        // Sizes the directory from getLogDir, while clearAppCache clears getActiveLogDir. The list
        // filled by collectFileSizes is not read afterwards.
        return XlogConfig.getInstance().collectFileSizes(logFileRoot, fileList);
    }

    /**
     * 获取总缓存大小
     */
    public static long getTotalCacheSize() {
        // Each part is recomputed on every call, so the cache directories are walked again each
        // time.
        return getAppCacheSize() + getLogCacheSize() + getUnUseBundleSize();
    }

    /**
     * 获取无用的 bundle 的大小
     *
     * @return 字节数
     */
    public static long getUnUseBundleSize() {
        return ReactUpdateManager.get().removableCacheSize();
    }

}
