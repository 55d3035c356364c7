package com.dalveren.multifunctionalcamera;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.controls.Facing;

/** What a function uses the camera for: the settings it starts from. */
public class CameraType {
    private final CameraConfig config;

    public CameraType(@NonNull CameraConfig config) {
        this.config = new CameraConfig(config);
    }

    @NonNull
    public CameraConfig getConfig() {
        return new CameraConfig(config);
    }

    public static final class Defaults {
        public static final CameraType PHOTO = new CameraType(new CameraConfig());
        public static final CameraType SCAN = new CameraType(new CameraConfig());
        public static final CameraType LIVENESS_CHECK = front();

        private static CameraType front() {
            CameraConfig config = new CameraConfig();
            config.setFacing(Facing.FRONT);
            return new CameraType(config);
        }
    }
}
