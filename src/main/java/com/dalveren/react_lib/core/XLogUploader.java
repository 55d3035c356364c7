/*
 * Starts a log upload for a given identifier and logs start, success and failure through the
 * adapter's log handler.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.loguploader.LiveLogManager;

public class XLogUploader implements DefaultLogUploadCmdHandler.LogUploadListener {
    public static final String decodedValue = NativeCipher.applyKey("2E3A1A123418181A1618123C1B031207111615133C18071B", "vvuuwwuww");

    @Override
    public void upload(String cipher) {
        // The callback is registered before uploadLog is called, and each of its methods only
        // writes an info line.
        LiveLogManager.registerCallback(cipher, new Logger13.TaskCallback() {
            @Override
            public void failed(String taskId) {
                AdapterCore.getLogHandler().i("XLogCommandInterfaceImpl", "upload failed~");
            }

            @Override
            public void start(String taskId) {
                AdapterCore.getLogHandler().i("XLogCommandInterfaceImpl", "upload start~");
            }

            @Override
            public void success(String taskId) {
                AdapterCore.getLogHandler().i("XLogCommandInterfaceImpl", "upload success~");
            }
        });
        long current = System.currentTimeMillis();
        // Requests the 24 hours before now: the start time is current minus 86,400,000 ms.
        LiveLogManager.uploadLog(cipher, current - 24 * 60 * 60 * 1000L, current);
    }
}
