package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;

/** What a transcode tells its caller: start, figures, progress, frames and how it ended. */
public interface ProcessCallback {
    void onStart();

    void onParams(SSZTranscodeParams params);

    void onSuccess(SSZAVProcessType videoDecoderType, SSZAVProcessType videoEncoderType,
            SSZAVProcessType audioDecoderType, SSZAVProcessType audioEncoderType, int result);

    void onFailed(Throwable t, int result);

    void onProgress(int progress);

    void onCanceled(int result);

    void onFrame(Bitmap frame);
}
