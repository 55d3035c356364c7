/*
 * Listener for a file transfer: opening, progress, messages, completion, the final result with
 * size and timings, and the cancel, IO and argument error outcomes.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;

public interface TransferCallback {

    void onResult(String localPath, long fileSize, long costTimeMs, long rtxCostTimeMs);

    //传输文件出错
    void onIoError(IOException ie);

    //传输取消
    void onCancelled();

    //参数出错
    void onArgumentError(IllegalArgumentException ae);

    void onOpened(long openTime);

    void onMessage(String message);

    //传输进度
    void onProgress(long progress, int total);

    //传输完成回调
    void onComplete();
}
