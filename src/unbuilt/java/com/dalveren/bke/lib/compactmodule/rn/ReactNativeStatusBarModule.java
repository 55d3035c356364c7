/*
 * Gives React Native the status bar height in density-independent units, and whether the device
 * runs API 23 or later, through the module constants. The constructor computes the height once by
 * dividing the pixel height by the display density. getStatusBarHeight recomputes it from the
 * application context while the stored value is still 1 or less.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.os.Build;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.AppHolder;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.ScreenUtils2;

import java.util.HashMap;
import java.util.Map;

@ReactModule(name = "StatusBarManager")
public class ReactNativeStatusBarModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GAStatusBar";

    private static final String TAG = "ReactNativeStatusBarModule";

    private int statusBarHeight;

    public ReactNativeStatusBarModule(ReactApplicationContext reactContext) {
        super(reactContext);
        float density = DensityUtils.getDensity();
        // The int cast truncates the result: for example, 72 px at density 3.0 gives 24, and 73 px
        // at density 3.0 also gives 24.
        statusBarHeight = (int) (ScreenUtils2.getStatusBarHeight(reactContext) / density);
        AdapterCore.getLogHandler().d(TAG, "statusBarHeight(xhdpi) = " + statusBarHeight);
    }

    @NullnessQualifier
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("statusBarHeight", getStatusBarHeight());
        constants.put("overrideStatusBar", Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
        return constants;
    }

    public int getStatusBarHeight() {
        // A stored value of 0 or 1 is treated as not yet measured, so each read retries the
        // measurement instead of returning it.
        if (statusBarHeight <= 1) {
            float density = DensityUtils.getDensity();
            statusBarHeight = (int) (ScreenUtils2.getStatusBarHeight(AppHolder.getInstance().getContext()) / density);
            AdapterCore.getLogHandler().d(TAG, "statusBarHeight(xhdpi) = " + statusBarHeight);
        }
        return statusBarHeight;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }
}
