/*
 * Receives download progress, completion, failure and forced-update signals, with separate results
 * for silent downloads.
 */
package com.dalveren.bke.lib.react.update;

public interface IReactUpdateCallback {
    void progress(long progress, long total);
    void finish();
    void onFail(String error);
    void forceUpdate();
    void silentDownloadFinish();
    void silentDownloadFail(String error);
}
