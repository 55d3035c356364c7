/*
 * Declares a static log-report entry point taking an uploader and a size.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.loguploader.LogUploader;

public final class LogUploadHelper {

    public static void reportLog(LogUploader logUploader, int size) {
    }
}
