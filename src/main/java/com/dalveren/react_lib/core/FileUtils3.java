package com.dalveren.react_lib.core;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers that take paths as strings.
 */
public class FileUtils3 {

    private FileUtils3() {
    }

    /** The file at the path, or null for an empty path. */
    public static File getFileByPath(String filePath) {
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    /** True if something exists at the path. */
    public static boolean existsByPath(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.exists();
    }
}
