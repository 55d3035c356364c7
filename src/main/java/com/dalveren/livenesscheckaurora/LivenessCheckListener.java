/*
 * Defines the callback contract of a liveness check session. Event kinds are plain int constants
 * grouped under IntDef annotations with source retention, so lint checks them but at runtime they
 * are bare ints. A listener receives progress states, screen color changes, one final result with
 * a video path, saved files, the session id, native log lines and flagged extra info.
 * LivenessCheckProcessor wraps any listener it is given and adds its own bookkeeping.
 */
package com.dalveren.livenesscheckaurora;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LivenessCheckListener {
    /**
     * Progress states passed to onStateChanged, numbered 0 to 19 in declaration order.
     */
    @IntDef({
            State.lookingForFace,
            State.noFace,
            State.faceTooFar,
            State.faceTooNear,
            State.lookingForFaceBlur,
            State.lookingForFaceBlock,
            State.lookingForFaceBright,
            State.lookingForFaceDark,
            State.motionDetected,
            State.rotationDetected,
            State.checkingAurora,
            State.waitAuroraResult,
            State.restartAurora,
            State.multipleFaces,
            State.lookingForEyeInvalid,
            State.blinkingEyes,
            State.raisingEyebrows,
            State.eyeGazeLeft,
            State.eyeGazeRight,
            State.lookingForEyeBlock,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int lookingForFace = 0;

        int noFace = 1;

        int faceTooFar = 2;

        int faceTooNear = 3;

        int lookingForFaceBlur = 4;

        int lookingForFaceBlock = 5;

        int lookingForFaceBright = 6;

        int lookingForFaceDark = 7;

        int motionDetected = 8;

        int rotationDetected = 9;

        int checkingAurora = 10;

        int waitAuroraResult = 11;

        int restartAurora = 12;

        int multipleFaces = 13;

        int lookingForEyeInvalid = 14;

        int blinkingEyes = 15;

        int raisingEyebrows = 16;

        int eyeGazeLeft = 17;

        int eyeGazeRight = 18;

        int lookingForEyeBlock = 19;
    }

    /**
     * Colors passed to onColorChange, numbered 0 to 4.
     */
    @IntDef({
            Color.red,
            Color.green,
            Color.blue,
            Color.yellow,
            Color.white,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Color {
        int red = 0;

        int green = 1;

        int blue = 2;

        int yellow = 3;

        int white = 4;
    }

    /**
     * Final outcomes passed to onResult, numbered 0 to 16; LivenessCheckProcessor maps exactly
     * this range to tracking descriptions and uses an empty description otherwise.
     */
    @IntDef({
            Result.success,
            Result.spoof,
            Result.tooBrightFail,
            Result.timeExpired,
            Result.timeExpiredBlur,
            Result.timeExpiredBlock,
            Result.timeExpiredBright,
            Result.timeExpiredDark,
            Result.allRetriesFailed,
            Result.fraud,
            Result.captureImageFailed,
            Result.modelInitFailed,
            Result.deviceNotSupported,
            Result.modelDownloadFailed,
            Result.imageSignatureFailed,
            Result.timeExpiredEyeInvalid,
            Result.timeExpiredInteraction,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Result {
        int success = 0;

        int spoof = 1;

        int tooBrightFail = 2;

        int timeExpired = 3;

        int timeExpiredBlur = 4;

        int timeExpiredBlock = 5;

        int timeExpiredBright = 6;

        int timeExpiredDark = 7;

        int allRetriesFailed = 8;

        int fraud = 9;

        int captureImageFailed = 10;

        int modelInitFailed = 11;

        int deviceNotSupported = 12;

        int modelDownloadFailed = 13;

        int imageSignatureFailed = 14;

        int timeExpiredEyeInvalid = 15;

        int timeExpiredInteraction = 16;
    }

    /**
     * Bit flags rather than sequential codes; the processor forwards onExtraInfo only when every
     * bit of the type is set in the configured mask.
     */
    @IntDef({
            ExtraType.grayscaleFeature
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExtraType {
        int grayscaleFeature = 1 << 0;
    }

    public void onStateChanged(@State int state);

    public void onColorChange(@Color int color);

    /**
     * Called with the final outcome; in the processor's wrapper this also marks the session ended
     * and reports tracking data.
     */
    public void onResult(@Result int result, @NonNull String videoPath);

    public void onSaveCaptureImage(@NonNull File imageFile);

    /**
     * The processor's wrapper keeps the file and path from the latest call and sends them with the
     * result report.
     */
    public void onSaveDebugFile(@NonNull File file, @NonNull String videoPath);

    public void onGeneratedUUID(@NonNull String sessionId);

    public void onNativeLog(@NonNull String log);

    /**
     * data is free text; for grayscaleFeature the processor sends a list of enabled feature keys
     * in List.toString form.
     */
    public void onExtraInfo(@ExtraType int extraType, @NonNull String data);

}
