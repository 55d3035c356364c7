/*
 * Static helpers for paths and files: strip the directory and extension from a path, add a suffix
 * if it is absent, create directories, copy one file over another, and delete trees.
 * clearDirectory and deleteRecursively call each other to walk a directory tree depth first.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class FileUtils5 {

    /**
     * 提取文件名，不含文件后缀
     */
    public static String getFileNameWithoutExtension(String url) {
        // Null or empty input is returned unchanged. Only the last slash and the last dot count,
        // so "a/b/photo.tar.gz" gives "photo.tar", and a path ending in "/" gives an empty string.
        String filename = url;
        if (!TextUtils.isEmpty(filename)) {
            try {
                filename = filename.substring(filename.lastIndexOf("/") + 1);
                if (filename.contains(".")) {
                    filename = filename.substring(0, filename.lastIndexOf("."));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filename;
    }

    /**
     * The result of mkdirs is ignored, so a failed creation is not reported; a null file throws.
     */
    public static void ensureDirectory(File file) {
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static String appendSuffix(String url, String extension) {
        String result = url;
        // The check ignores case: "IMG.PNG" with ".png" stays as is, while "img" becomes
        // "img.png". A null or empty url or extension returns url unchanged.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(extension) && !url.toLowerCase().endsWith(extension.toLowerCase())) {
            result += extension;
        }
        return result;
    }

    /**
     * Deletes only the contents; the directory itself stays. A null or non-directory argument, or
     * one whose listing fails, does nothing.
     */
    public static void clearDirectory(@Nullable File localFile) {
        if (localFile != null && localFile.isDirectory()) {
            File[] files = localFile.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    FileUtils5.deleteRecursively(files[i]);
                }
            }
        }
    }

    /**
     * Returns false for null arguments or a missing source, and also when an exception occurs
     * during the copy.
     */
    public static boolean copyFile(File srcFile, File dstFile) {
        if (srcFile == null || dstFile == null || !srcFile.exists()) {
            return false;
        }

        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(srcFile).getChannel();
            // FileOutputStream creates the target, or truncates an existing one, before the copy
            // starts.
            outChannel = new FileOutputStream(dstFile).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both channels are closed in every case, including when opening the second one
            // failed.
            IoUtils.closeQuietly(inChannel);
            IoUtils.closeQuietly(outChannel);
        }
        return false;
    }

    /**
     * A directory is emptied through clearDirectory before its own delete, because a non-empty
     * directory cannot be deleted. Results of delete are ignored, and a path that is neither a
     * file nor a directory is left alone.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            clearDirectory(file);
            file.delete();
        } else if (file.isFile()) {
            file.delete();
        }
    }

    public static void deleteFile(File file) {
        deleteRecursively(file);
    }

}
