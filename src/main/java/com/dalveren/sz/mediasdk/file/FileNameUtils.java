package com.dalveren.sz.mediasdk.file;

import com.dalveren.react_lib.core.FileUtils6;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** File checks of the template download: the zip's md5 and the folder's record file. */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /** True when the file's md5 (hex, any case) equals the expected one. */
    public static boolean verifyMd5(File file, String md5) {
        if (file == null || md5 == null || !file.isFile()) {
            return false;
        }
        return md5.equalsIgnoreCase(FileUtils6.getMd5Hex(file));
    }

    /** Writes the text as the whole content of the file, making its folder when needed. */
    public static boolean writeText(String path, String text) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
