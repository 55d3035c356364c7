package com.dalveren.multifunctionalcamera.function;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.multifunctionalcamera.CameraConfig;
import com.dalveren.multifunctionalcamera.CameraType;

/** One thing the camera view can do (take a photo, scan, check liveness), with its settings and listener. */
public abstract class CameraFunction<L> {
    private final CameraType cameraType;
    @Nullable private L listener;

    protected CameraFunction(@NonNull CameraType cameraType) {
        this.cameraType = cameraType;
    }

    @NonNull
    public CameraConfig getConfig() {
        return cameraType.getConfig();
    }

    @Nullable
    public L getListener() {
        return listener;
    }

    public void setListener(@Nullable L listener) {
        this.listener = listener;
    }

    public abstract static class BaseBuilder<F extends CameraFunction<?>, B extends BaseBuilder<F, B>> {
        @NonNull protected CameraType cameraType = getCameraType();

        /** The function runs with these settings instead of its type's defaults. */
        @SuppressWarnings("unchecked")
        public B setCameraConfig(@NonNull CameraConfig config) {
            cameraType = new CameraType(config);
            return (B) this;
        }

        @NonNull
        public abstract CameraType getCameraType();

        @NonNull
        public abstract F build();
    }
}
