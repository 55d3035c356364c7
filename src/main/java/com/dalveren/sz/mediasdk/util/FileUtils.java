package com.dalveren.sz.mediasdk.util;

import com.dalveren.react_lib.core.FileUtils6;

import java.io.File;

/** File helpers of the media SDK, on the app's FileUtils6. */
public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delete(File file) {
        return FileUtils6.deleteFileOrDirectory(file);
    }

    /** The last part of a path: "/sdcard/Music/song.mp3" gives "song.mp3". */
    public static String getFileName(String path) {
        return path == null ? "" : FileUtils6.getFileName(path);
    }
}
