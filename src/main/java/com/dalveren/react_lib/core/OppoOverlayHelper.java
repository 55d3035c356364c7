package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.Intent;

/** ColorOS overlay permission: the app-op check and the vendor's permission page. */
public class OppoOverlayHelper {
    public static boolean check(Context context) {
        return QikuPermissionUtils.checkAppOp(context, RomTypeChecker.OP_SYSTEM_ALERT_WINDOW);
    }

    public static void request(Context context) {
        RomTypeChecker.openPermissionPage(context, new Intent().setClassName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
    }
}
