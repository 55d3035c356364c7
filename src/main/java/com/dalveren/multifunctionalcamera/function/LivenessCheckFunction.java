package com.dalveren.multifunctionalcamera.function;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.dalveren.multifunctionalcamera.CameraType;

import java.io.File;

/** Runs the liveness engine on the front camera's frames; facialConfig is the engine's JSON config. */
public class LivenessCheckFunction extends CameraFunction<LivenessCheckFunction.Listener> {
    public interface Listener {
        @UiThread void onGeneratedUUID(@NonNull String uuid);
        @UiThread void onStateChanged(int stateCode, int movementCode, int subMovementCode);
        @UiThread void onSaveCapturedImage(@NonNull File file);
        @UiThread void onResult(int resultCode, @NonNull String extra);
        @UiThread void onLibraryError();
    }

    public static class Builder extends CameraFunction.BaseBuilder<LivenessCheckFunction, Builder> {
        @Nullable private String facialConfig;

        public Builder setFacialConfig(@Nullable String facialConfig) {
            this.facialConfig = facialConfig;
            return this;
        }

        @Override
        @NonNull
        public CameraType getCameraType() {
            return CameraType.Defaults.LIVENESS_CHECK;
        }

        @Override
        @NonNull
        public LivenessCheckFunction build() {
            return new LivenessCheckFunction(cameraType, facialConfig);
        }
    }

    @Nullable public final String facialConfig;

    private LivenessCheckFunction(@NonNull CameraType cameraType, @Nullable String facialConfig) {
        super(cameraType);
        this.facialConfig = facialConfig;
    }
}
