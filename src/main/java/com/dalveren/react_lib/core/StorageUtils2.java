/*
 * Measures the data partition with StatFs, multiplying block counts by block size for available
 * and total bytes, and logs both through AdapterCore's log handler.
 */
package com.dalveren.react_lib.core;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils2 {
    /**
     * Computed once at class initialization by NativeCipher.applyKey.
     */
    public static final String HIDDEN_VALUE = NativeCipher.applyKey("2501190717111322031F1905", "vuvuvvvww");

    public static long getAvailableStorageBytes() {
        File path = Environment.getDataDirectory().getAbsoluteFile();
        StatFs stat = new StatFs(path.getAbsolutePath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // Multiplying as long keeps large volumes from overflowing: 10,000,000 blocks of 4096
        // bytes is 40,960,000,000, beyond int range.
        return availableBlocks * blockSize;
    }

    public static long getTotalStorageBytes() {
        File path = Environment.getDataDirectory().getAbsoluteFile();
        StatFs stat = new StatFs(path.getAbsolutePath());
        long blockSize = stat.getBlockSizeLong();
        long blockCount = stat.getBlockCountLong();
        return blockCount * blockSize;
    }

    public static void logStorageInfo(){
        // Each line queries StatFs anew; its label is also built by NativeCipher.applyKey.
        AdapterCore.getLogHandler().d("StorageUtils", NativeCipher.applyKey("110710124C", "wuuwvuvvw") + getAvailableStorageBytes());
        AdapterCore.getLogHandler().d("StorageUtils", NativeCipher.applyKey("021A03161A4C", "vuwwvvwuu") + getTotalStorageBytes());
    }

}
