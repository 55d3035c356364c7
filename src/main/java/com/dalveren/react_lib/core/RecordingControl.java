package com.dalveren.react_lib.core;

/** Drives the capture button of the take-photo page: modes, presses, progress and segments. */
public interface RecordingControl {
    void setMaxProgress(int duration);

    void reset();

    void setProgress(int progress);

    void addSegment();

    void removeLastSegment();

    void selectPhotoMode();

    void selectHoldRecordMode();

    void selectTapRecordMode();

    void selectVideoMode();

    void clearMode();

    void restoreCameraMode(int mode);

    void startPressAnimation();

    void finish();

    void completeRecording(boolean isPress);

    void resetProgress(boolean isPress);

    void startHoldRecordPress();

    void startTapRecordPress();

    void startVideoPress();

    void startPhotoPress();

    void showPressedState();
}
