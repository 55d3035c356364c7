/*
 * Detects battery power-save mode and exemption from battery optimisation, and reports power-save
 * changes through a listener. Makers listed in manufacturerModes are checked through vendor system
 * settings and vendor broadcasts; all others use PowerManager and the platform broadcast. One
 * PowerManager and one BroadcastReceiver are cached in static fields that every call shares, so
 * register and unregister calls must pair up.
 */
package com.dalveren.react_lib.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.dalveren.apm.base.activity.LaunchTracker;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BatteryUtils {

    public static final String TAG = "BatteryUtils";

    /**
     * Keys are Build.MANUFACTURER upper-cased; each value is the stored setting value that counts
     * as power-save on for that maker.
     */
    public static final Map<String, Integer> manufacturerModes = new HashMap<>();

    static {
        manufacturerModes.put("HUAWEI", 4);
        manufacturerModes.put("XIAOMI", 1);
    }

    /**
     * Read in this order by isSettingPowerSaveOn, and the first key present on the device decides
     * the answer.
     */
    public static final String[] settingKeys = new String[]{
            "SmartModeStatus",
            "POWER_SAVE_MODE_OPEN"
    };

    public static final String[] actionNames = new String[]{
            "huawei.intent.action.POWER_MODE_CHANGED_ACTION",
            "miui.intent.action.POWER_SAVE_MODE_CHANGED"
    };

    public static BroadcastReceiver powerSaveReceiver = null;
    public static PowerManager powerManager = null;

    public static void ensurePowerManager(Context context) {
        if (context == null) {
            return;
        }
        if (powerManager == null) {
            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        }
    }

    /**
     * A stored -1 means the key is absent, so the next key is tried. On a HUAWEI device where
     * SmartModeStatus reads 4 the result is true, and any other stored value gives false. With no
     * key present the result is false.
     */
    public static boolean isSettingPowerSaveOn(Context context) {
        for (String key : settingKeys) {
            int value = Settings.System.getInt(context.getContentResolver(), key, -1);
            if (value != -1) {
                String manu = Build.MANUFACTURER.toUpperCase(Locale.getDefault());
                return manufacturerModes.get(manu) == value;
            }
        }
        return false;
    }

    public static boolean isPowerSaveMode(Context context) {
        if (context == null) {
            return false;
        }
        boolean result = false;
        String manu = Build.MANUFACTURER.toUpperCase(Locale.getDefault());
        if (manufacturerModes.containsKey(manu)) {
            result = isSettingPowerSaveOn(context);
        } else {
            ensurePowerManager(context);
            if (null != powerManager && powerManager.isPowerSaveMode()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Below API 23 (M) the check is not available, so the result stays false.
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        if (context == null) {
            return false;
        }
        ensurePowerManager(context);
        boolean isIgnoring = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (powerManager != null) {
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
            }
        }
        return isIgnoring;
    }

    public static void registerPowerSaveReceiver(Context context, final BatteryStateListener listener) {
        if (context == null || listener == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();

        // Both vendor actions are always added; the platform POWER_SAVE_MODE_CHANGED action is
        // added only for makers not in manufacturerModes.
        for (String actionName : actionNames) {
            intentFilter.addAction(actionName);
        }

        String manu = Build.MANUFACTURER.toUpperCase(Locale.getDefault());
        if (!manufacturerModes.containsKey(manu)) {
            intentFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
        }

        // The receiver is built once and keeps the listener from that first call. A later
        // registration with another listener registers the same receiver again, until
        // unregisterPowerSaveReceiver clears it.
        if (powerSaveReceiver == null) {
            powerSaveReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    LaunchTracker.recordLaunchSource(this, "onReceive");
                    AdapterCore.getLogHandler()
                            .d(TAG, "onReceive: " + intent.getAction());
                    listener.onChanged();
                }
            };
        }
        context.registerReceiver(powerSaveReceiver, intentFilter);
    }

    public static void unregisterPowerSaveReceiver(Context context) {
        if (context == null) {
            return;
        }
        if (powerSaveReceiver != null) {
            // Clearing the field lets the next registration build a fresh receiver with its new
            // listener.
            context.unregisterReceiver(powerSaveReceiver);
            powerSaveReceiver = null;
        }
    }

    public interface BatteryStateListener {
        void onChanged();
    }

}
