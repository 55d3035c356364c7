/*
 * Static native log sink; Config and loadModels write status lines through it.
 */
package com.dalveren.iv.inhousefacedetection;

public class LogToFile {
    public static native void log(String message);

    public static native void setFilePath(String filePath);

    static {
        System.loadLibrary("ifd-native-lib");
    }
}
