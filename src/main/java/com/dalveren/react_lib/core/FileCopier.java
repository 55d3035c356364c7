/*
 * Copies a file's bytes to a new path in chunks until end of input or until fileSize bytes have
 * been counted, returning whether it finished without error.
 */
package com.dalveren.react_lib.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手机端文件拷贝工具类
 */
public class FileCopier {

    /**
     * 复制单个文件
     * @param srcFileName 待复制的文件名
     * @param descFileName 目标文件名
     * @param fileSize    文件大小
     * @return true 如果复制完成，否则false
     */
    public static boolean copyFile(String srcFileName, String descFileName, int fileSize) {
        boolean result = false;
        File file = new File(srcFileName);
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(file);
            out = new FileOutputStream(descFileName);
            int reads;
            int accumulateReads = 0;
            // The buffer is min(fileSize, 1024); fileSize 0 gives an empty buffer, read returns 0,
            // the loop stops at once and an empty target is written; a negative size throws and
            // yields false.
            byte[] bt = new byte[fileSize < 1024 ? fileSize : 1024];
            while ((reads = in.read(bt)) != -1) {
                out.write(bt, 0, reads);
                accumulateReads += reads;
                if (accumulateReads >= fileSize) {
                    break;
                }
            }
            result = true;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
