package com.dalveren.multifunctionalcamera.factory;

import androidx.annotation.NonNull;

import com.dalveren.multifunctionalcamera.function.CameraFunction;
import com.dalveren.multifunctionalcamera.function.LivenessCheckFunction;
import com.dalveren.multifunctionalcamera.function.ScanFunction;
import com.dalveren.multifunctionalcamera.function.TakePhotoFunction;
import com.dalveren.multifunctionalcamera.usecase.CameraUseCase;
import com.dalveren.multifunctionalcamera.usecase.LivenessCheckUseCase;
import com.dalveren.multifunctionalcamera.usecase.ScanUseCase;
import com.dalveren.multifunctionalcamera.usecase.TakePhotoUseCase;

public final class CameraUseCaseFactory {
    private CameraUseCaseFactory() {
    }

    @NonNull
    public static CameraUseCase create(@NonNull CameraFunction<?> function) {
        if (function instanceof TakePhotoFunction) return new TakePhotoUseCase((TakePhotoFunction) function);
        if (function instanceof ScanFunction) return new ScanUseCase((ScanFunction) function);
        if (function instanceof LivenessCheckFunction) return new LivenessCheckUseCase((LivenessCheckFunction) function);
        throw new IllegalArgumentException("no use case for " + function.getClass().getName());
    }
}
