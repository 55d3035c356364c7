package com.dalveren.multifunctionalcamera.attrparser;

import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.multifunctionalcamera.R;
import com.dalveren.multifunctionalcamera.function.CameraFunction;
import com.dalveren.multifunctionalcamera.function.LivenessCheckFunction;
import com.dalveren.multifunctionalcamera.function.ScanFunction;
import com.dalveren.multifunctionalcamera.function.TakePhotoFunction;

/** Reads the layout's function of a FunctionalCameraView (attribute mfc_function). */
public class AttrParser {
    @Nullable private final CameraFunction<?> function;

    public AttrParser(@NonNull TypedArray typedArray) {
        switch (typedArray.getInt(R.styleable.FunctionalCameraView_mfc_function, -1)) {
            case 0: function = new TakePhotoFunction.Builder().build(); break;
            case 1: function = new ScanFunction.Builder().build(); break;
            case 2: function = new LivenessCheckFunction.Builder().build(); break;
            default: function = null;
        }
    }

    @Nullable
    public CameraFunction<?> getFunction() {
        return function;
    }
}
