package com.dalveren.react_lib.core;

/**
 * Shared body of the upload callbacks' failed(): the failed upload is logged.
 */
public final class UploadCallbackDefaults {

    private UploadCallbackDefaults() {
    }

    public static void onFailed(Logger13.TaskCallback callback, String taskName) {
        AdapterCore.getLogger().w("UploadCallback", "upload " + taskName + " failed (" + callback + ")");
    }
}
