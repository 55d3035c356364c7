package com.dalveren.react_lib.core;

/**
 * Deferred start-up work (AppIdleHelper): sets up the log uploader (log dir limits, cleanup of old
 * logs, upload service and scenes).
 */
public class LogInitTask extends AbstractEventListener {

    @Override
    public void execute(String name) {
        LogUploadManager.initLogUploader();
    }
}
