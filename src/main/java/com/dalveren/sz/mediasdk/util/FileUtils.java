package com.dalveren.sz.mediasdk.util;

import java.io.File;

/** File helpers of the media SDK. */
public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** The last part of a path: "/sdcard/Music/song.mp3" gives "song.mp3". */
    public static String getFileName(String path) {
        return path == null ? "" : new File(path).getName();
    }
}
