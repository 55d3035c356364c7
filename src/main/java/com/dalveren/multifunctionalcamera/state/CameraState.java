package com.dalveren.multifunctionalcamera.state;

/** What the bound use case is doing, so callers know which action it takes. */
public interface CameraState {
    /** takeAction takes a photo. */
    interface Photo extends CameraState {
    }

    /** takeAction starts scanning frames, cancelAction stops it. */
    interface Scan extends CameraState {
    }
}
