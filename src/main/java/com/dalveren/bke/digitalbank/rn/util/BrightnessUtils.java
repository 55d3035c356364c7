/*
 * Holds a process-wide brightness value and falls back to the top activity's window brightness
 * when none has been set.
 */
package com.dalveren.bke.digitalbank.rn.util;

import android.app.Activity;

import com.dalveren.react_lib.core.AppManager;

public class BrightnessUtils {

    private static Float currentBrightness = null;

    public static Float getCurrentBrightness() {
        // With no stored value, each call reads screenBrightness from whichever activity is on top
        // at that moment. Passing null to the setter restores this fallback.
        if (currentBrightness == null) {
            Activity activity = AppManager.getInstance().getTopActivity();
            return activity.getWindow().getAttributes().screenBrightness;
        } else {
            return currentBrightness;
        }
    }

    public static void setCurrentBrightness(Float currentBrightness) {
        BrightnessUtils.currentBrightness = currentBrightness;
    }
}
