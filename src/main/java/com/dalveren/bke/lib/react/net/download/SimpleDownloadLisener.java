/*
 * No-op defaults for start, progress and finish, leaving subclasses to implement onSuccess and
 * onFail.
 */
package com.dalveren.bke.lib.react.net.download;

public abstract class SimpleDownloadLisener implements DownloadLisener {

    @Override
    public void onFinish() {

    }

    @Override
    public void onStart(String filePath) {

    }

    @Override
    public void onProgress(long current, long total) {

    }
}
