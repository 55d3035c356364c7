package com.dalveren.react_lib.core;

import java.io.File;
import java.io.IOException;

/** File helpers of the hot resource update (paths as strings). */
public class FileUtils7 {
    public static void ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static boolean createFile(String path) {
        File file = new File(path);
        ensureDir(file.getParent());
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Renames the file to newName in the same folder. */
    public static boolean renameFile(String path, String newName) {
        File file = new File(path);
        return file.renameTo(new File(file.getParentFile(), newName));
    }
}
