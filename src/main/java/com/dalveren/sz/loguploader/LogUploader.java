/*
 * Declares the operations of a log uploader: setup with a context and callback, listener
 * registration per client source, handling received upload configs, uploading logs for a scene
 * over a time range in several variants or a given file list, deleting old logs, cancelling, and
 * limiting concurrency.
 */
package com.dalveren.sz.loguploader;

import android.content.Context;

import com.dalveren.react_lib.core.ClientSource;
import com.dalveren.react_lib.core.LogUploaderCallback;

import java.util.List;

public interface LogUploader {
    void init(Context context);

    void setCallback(LogUploaderCallback callback);

    void registerListener(ClientSource source);

    void unregisterListener(ClientSource source);

    void onConfigReceived(UploadConfigParam.Data.Configs config);

    void deleteLogsBefore(long time);

    void uploadLog(String scene, long startTime, long endTime, String extend);

    void uploadLogWithOptions(String scene, long startTime, long endTime, String extend, boolean option);

    void uploadLogForRange(String scene, long startTime, long endTime);

    void uploadLogWithTime(String scene, long startTime, long endTime, boolean option);

    void setUploadEnabled(String scene, boolean enabled);

    void uploadFileList(List<String> files);

    void cancelUpload(String scene);

    void setMaxConcurrency(int concurrency);
}
