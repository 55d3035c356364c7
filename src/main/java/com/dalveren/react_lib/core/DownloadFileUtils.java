package com.dalveren.react_lib.core;

import java.io.File;

/**
 * File helpers of the downloader.
 */
public class DownloadFileUtils {

    /**
     * Creates the directory and its parents; true when it exists afterwards.
     */
    public static boolean makeDirsByPath(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
