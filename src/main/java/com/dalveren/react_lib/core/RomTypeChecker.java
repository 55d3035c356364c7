package com.dalveren.react_lib.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.dalveren.apm.base.utils.OsSystem;

/** The phone's ROM family (from its build properties), for the vendors' overlay-permission pages. */
public class RomTypeChecker {
    static final int OP_SYSTEM_ALERT_WINDOW = 24;

    public static boolean isMiui() {
        return OsSystem.INSTANCE.isMiui();
    }

    public static boolean isEmui() {
        return OsSystem.INSTANCE.isEmui();
    }

    public static boolean isOppo() {
        return OsSystem.INSTANCE.isOppo() || OsSystem.INSTANCE.isColorOs();
    }

    public static boolean isFlyme() {
        return OsSystem.INSTANCE.isFlyme();
    }

    public static boolean isQiku() {
        String maker = Build.MANUFACTURER;
        return maker != null && (maker.contains("QiKU") || maker.contains("360"));
    }

    /** Opens the vendor's permission page, or the app's settings page where the vendor page is missing. */
    static void openPermissionPage(Context context, Intent vendorPage) {
        vendorPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(QikuPermissionUtils.isIntentResolvable(vendorPage, context) ? vendorPage
                    : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            LogManager.getLogHandler().e("RomTypeChecker", "no permission page: " + e.getMessage());
        }
    }
}
