package com.dalveren.videorecorder.videoprocessor;

import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;

/** Progress and outcome of a template export: start, progress in percent, success with the process types, error, cancel. */
public interface TranscodeListener {
    /** The export's parameters, given before it starts; listeners that report them keep them. */
    default void setTranscodeParams(SSZTranscodeParams params) {
    }

    void onTranscodeStart();

    void onTranscodeProgress(int progress);

    void onTranscodeSuccess(SSZAVProcessType videoProcessType, SSZAVProcessType audioProcessType,
                            SSZAVProcessType audioEffectType, SSZAVProcessType videoEffectType, int code);

    void onTranscodeError(Throwable error, int code);

    void onTranscodeCanceled(int code);
}
