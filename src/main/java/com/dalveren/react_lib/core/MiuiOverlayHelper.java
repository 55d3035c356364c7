package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.Intent;

/** MIUI overlay permission: the app-op check and the vendor's permission page. */
public class MiuiOverlayHelper {
    public static boolean check(Context context) {
        return QikuPermissionUtils.checkAppOp(context, RomTypeChecker.OP_SYSTEM_ALERT_WINDOW);
    }

    public static void request(Context context) {
        RomTypeChecker.openPermissionPage(context, new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", context.getPackageName()));
    }
}
