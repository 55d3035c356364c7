package com.dalveren.multifunctionalcamera.function;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.dalveren.multifunctionalcamera.CameraType;

import java.util.List;

/** Decodes QR codes and bar codes from the preview frames. */
public class ScanFunction extends CameraFunction<ScanFunction.Listener> {
    public interface Listener {
        @UiThread void onDecodeSucceeded(@NonNull List<String> qrList, @NonNull List<String> barList);
    }

    public static class Builder extends CameraFunction.BaseBuilder<ScanFunction, Builder> {
        @Override
        @NonNull
        public CameraType getCameraType() {
            return CameraType.Defaults.SCAN;
        }

        @Override
        @NonNull
        public ScanFunction build() {
            return new ScanFunction(cameraType);
        }
    }

    private ScanFunction(@NonNull CameraType cameraType) {
        super(cameraType);
    }
}
