package com.dalveren.react_lib.core;

import java.util.List;

/** Deletes a list of files by path. */
public final class FileDeleteUtils {
    public static void deleteFiles(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            FileUtils6.deleteFileByPath(path);
        }
    }
}
