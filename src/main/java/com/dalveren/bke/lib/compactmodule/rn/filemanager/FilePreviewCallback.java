/*
 * Callback that reports a file preview's outcome, with a message only on failure.
 */
package com.dalveren.bke.lib.compactmodule.rn.filemanager;

public interface FilePreviewCallback {
    void onFailure(String msg);

    void onSuccess();
}
