/*
 * Exposes the status bar height to React Native as a module constant in density-independent units,
 * plus a flag saying whether the device runs Android 6.0 or later. The height is measured in the
 * constructor and measured again from the application context whenever the stored value is 1 or
 * less.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin;

import android.os.Build;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

@ReactModule(name = ReactNativeStatusBarModule.NAME)
public class ReactNativeStatusBarModule extends ReactContextBaseJavaModule {

    private static final String TAG = "ReactNativeStatusBarModule";

    /**
     * Status bar height in dp, truncated to a whole number; 0 until the constructor measures it.
     */
    private int statusBarHeight = 0;

    public static final String NAME = "GAStatusBar";

    public ReactNativeStatusBarModule(ReactApplicationContext reactContext) {
        super(reactContext);
        float density = DensityUtils.getDensity();
        // Pixels divided by density give dp: 72 px at density 3.0 gives 24, and any fraction is
        // dropped by the int cast.
        statusBarHeight = (int) (StatusBarUtils.getStatusBarHeight(reactContext) / density);
        AdapterCore.getLogHandler().d(TAG, "statusBarHeight(xhdpi) = " + statusBarHeight);
    }

    @Override
    public @NullnessQualifier Map<String, Object> getConstants() {
        HashMap<String, Object> constants = new HashMap<>();
        constants.put("statusBarHeight", getStatusBarHeight());
        // Android 6.0 (API 23) and above
        constants.put("overrideStatusBar", (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M));
        return constants;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Treats 0 or 1 as a failed measurement and retries through the application, storing the new
     * value for later calls.
     */
    public int getStatusBarHeight() {
        if (statusBarHeight <= 1) {
            float density = DensityUtils.getDensity();
            statusBarHeight = (int) (StatusBarUtils.getStatusBarHeight(AppProxy.getInstance().getApplication()) / density);
            AdapterCore.getLogHandler().d(TAG, "statusBarHeight(xhdpi) = " + statusBarHeight);
        }
        return statusBarHeight;
    }
}
