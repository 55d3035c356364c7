/*
 * Small file helpers: they read and write whole text files, compute a file's MD5 as lowercase hex,
 * and check it against an expected digest. md5OfFile feeds bytesToHex, and checkFileMd5 compares
 * the result. Errors are printed and turned into empty or false results instead of being thrown.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import kotlin.io.FilesKt__UtilsKt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public final class FileUtils2 extends FilesKt__UtilsKt {

    /**
     * Lines are joined without separators because readLine strips them, so a file holding a, a
     * newline and b reads as ab; a missing path or a directory gives an empty string.
     */
    public static String readFileToString(String filePath) {
        StringBuilder fileData = new StringBuilder();
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(filePath));
                String line;
                while (null != (line = reader.readLine())) {
                    fileData.append(line);
                }
            } catch (FileNotFoundException ef) {
                ef.printStackTrace();
            } catch (IOException ei) {
                ei.printStackTrace();
            } finally {
                closeQuietly(reader);
            }
        }
        return fileData.toString();
    }

    /**
     * FileWriter creates or truncates the file, so existing content is replaced; errors are only
     * printed.
     */
    public static void writeStringToFile(String newFile, String strData) {
        File file = new File(newFile);
        try {
            if (file.exists()) {
                file.createNewFile();
            }

            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new FileWriter(newFile));
                writer.write(strData);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads exactly 16 bytes, the MD5 digest length, into 32 lowercase hex characters; the mask
     * after >>> drops the sign bits of negative bytes, e.g. byte -1 gives ff. Shorter arrays
     * throw.
     */
    public static String bytesToHex(byte[] earr) {
        char[] lut = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
            'f'};
        char[] chars = new char[32];
        int index = 0;
        for (int i = 0; i < 16; i++) {
            byte b = earr[i];
            chars[index++] = lut[(b >>> 4) & 0x00F];
            chars[index++] = lut[b & 0x00F];
        }
        return new String(chars);
    }

    /**
     * Null arrays and null entries are skipped, and one failing close does not stop the rest.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables != null && closeables.length > 0) {
            for (Closeable closeable : closeables) {
                try {
                    if (closeable != null) {
                        closeable.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String md5OfFile(String file) {
        String value = "";
        try {
            File targetFile = new File(file);
            if (targetFile.exists()) {
                // Reads in 2048-byte chunks so the file is never held in memory at once; a missing
                // file or any error returns an empty string.
                MessageDigest md = MessageDigest.getInstance("MD5");
                InputStream fis = new FileInputStream(targetFile);
                byte[] buffer = new byte[2048];
                int len;
                while ((len = fis.read(buffer)) != -1) {
                    md.update(buffer, 0, len);
                }
                fis.close();
                byte[] b = md.digest();
                value = FileUtils2.bytesToHex(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;

    }

    /**
     * Compares without regard to case, so an uppercase expected digest matches; a missing file or
     * an empty expected value returns false.
     */
    public static boolean checkFileMd5(String filePath, String fileMD5) {
        File file = new File(filePath);
        if (file.exists() && !TextUtils.isEmpty(fileMD5)) {
            String mMD5 = md5OfFile(filePath);
            if (fileMD5.equalsIgnoreCase(mMD5)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkFileMd5(File file, String fileMD5) {
        return checkFileMd5(file.getAbsolutePath(), fileMD5);
    }

}
