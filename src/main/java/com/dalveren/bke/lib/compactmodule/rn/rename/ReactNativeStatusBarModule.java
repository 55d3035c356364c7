/*
 * Gives JavaScript, under the module name GAStatusBar, the status bar height in
 * density-independent units and whether the status bar can be overridden. The height is measured
 * in the constructor from the react context and measured again in getStatusBarHeight from the
 * application context when the stored value is 1 or less.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

import android.os.Build;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

@ReactModule(name = ReactNativeStatusBarModule.NAME)
public class ReactNativeStatusBarModule extends ReactContextBaseJavaModule {

    /**
     * Status bar height in dp, truncated to a whole number; 1 or less counts as not yet measured.
     */
    private int statusBarHeight;
    private static final String TAG = "ReactNativeStatusBarModule";
    public static final String NAME = "GAStatusBar";

    public ReactNativeStatusBarModule(ReactApplicationContext reactContext) {
        super(reactContext);
        float density = DisplayUtils.getDensity(reactContext);
        int height = StatusBarUtils.getStatusBarHeight(reactContext);
        // Pixel height over density, truncated: 72 px at density 3.0 gives 24.
        statusBarHeight = (int) (height / density);
        AdapterCore.getLogHandler().d(TAG, "statusBarHeight(xhdpi) = " + statusBarHeight);
    }

    /**
     * Constants exposed to JS: the status bar height and whether the status bar
     * can be overridden (API 23 and above).
     */
    @Override
    public @NullnessQualifier Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        // Goes through the getter so a failed first measurement is retried when constants are
        // built.
        constants.put("statusBarHeight", getStatusBarHeight());
        // True on API 23 and above.
        constants.put("overrideStatusBar", Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
        return constants;
    }

    public int getStatusBarHeight() {
        // A height of 0 or 1 is taken as a failed measurement and is recomputed the same way, this
        // time from the application.
        if (statusBarHeight <= 1) {
            float density = DisplayUtils.getDensity(AppProxy.getInstance().getApplication());
            int height = StatusBarUtils.getStatusBarHeight(AppProxy.getInstance().getApplication());
            statusBarHeight = (int) (height / density);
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
