/*
 * Declares the callbacks a host registers per job to hear about compression, upload progress and
 * completion, the final page result, camera clicks into the library, activity results, tracking
 * and generic events. mediaDidCompressFirstFrame and mediaDidReceivePageTrackEvent default to
 * doing nothing, so hosts may leave them out. Every other method must be implemented.
 */
package com.dalveren.sz.mediasdk;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dalveren.sz.mediasdk.data.SSZMediaResult;
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile;
import com.dalveren.sz.mediasdk.external.event.SSZMediaBaseTrackEvent;

public interface SSZMediaCallBack {

    void mediaDidCompleteCompress(String jobId, SSZMediaResultFile compressFile, int compressedItemCount);

    void mediaDidCompleteUpload(String jobId, SSZMediaComposeModel composeModel);

    default void mediaDidCompressFirstFrame(String jobId, int errorCode, boolean isFromCache, String firstFramePath) {
    }

    void mediaDidReceiveUploadProcess(String jobId, String uploadImgPath, float progress);

    void mediaDidCompleteFromPage(String jobId, SSZMediaResult result);

    boolean mediaCameraInterceptClickLibrary(String tag, @NonNull Activity reactContext);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    default void mediaDidReceivePageTrackEvent(int pageType, String event, SSZMediaBaseTrackEvent trackEvent) {
    }

    void mediaDidReceiveEvent(String event, String action, Object data);
}
