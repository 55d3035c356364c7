/*
 * Opens an overlay-permission settings screen and checks whether the app holds the overlay app op.
 * Opening tries a system settings activity first and an activity in a second package next,
 * starting each only after isIntentResolvable finds a match. The check calls AppOpsManager's
 * non-public checkOp through reflection and treats any failure as not granted.
 */
package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;

public class QikuPermissionUtils {

  public static final String TAG = "QikuUtils";

  /**
   * 跳转到对应的权限设置页面
   *
   * @param context 调用所在的Activity
   */
  public static void openOverlayPermissionSettings(Context context) {
    Intent intent = new Intent();
    intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
    // NEW_TASK lets the intent start from a context that is not an Activity, such as the
    // application.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (isIntentResolvable(intent, context)) {
      context.startActivity(intent);
    } else {
      // setClassName replaces the component on the same intent, so the flag set above still
      // applies.
      intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
      if (isIntentResolvable(intent, context)) {
        context.startActivity(intent);
      } else {
        // Neither target resolved, so nothing is started and only an error is logged.
        LogManager.getLogHandler().e(TAG, "can't open permission page with particular name, please use \"adb shell dumpsys activity\" command "
            + "and tell me the name of the float window permission page");
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  public static boolean checkAppOp(Context context, int op) {
    AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
    try {
      // checkOp(int, int, String) is not public API, so it is looked up by reflection; a missing
      // method or any invoke failure lands in the catch and yields false.
      Method m = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
      // Outside an incoming binder call, Binder.getCallingUid returns this process's own uid, so
      // the op is checked for the app itself.
      return (int) m.invoke(manager, op, Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    } catch (Exception e) {
      LogManager.getLogHandler().e(TAG, Log.getStackTraceString(e));
    }
    return false;
  }

  /**
   * 判断是否有权限
   *
   * @param context 上下文
   */
  public static boolean hasOverlayPermission(Context context) {
    // A false result covers both a denied op and a failed reflective check; callers cannot tell
    // them apart.
    return checkAppOp(context, 24);// AppOpsManager.OP_SYSTEM_ALERT_WINDOW
  }

  public static boolean isIntentResolvable(Intent intent, Context context) {
    if (intent == null) {
      return false;
    } else {
      PackageManager packageManager = context.getPackageManager();
      List resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
      // An empty list means startActivity would throw ActivityNotFoundException, which is why both
      // openers check first.
      return resolveInfo.size() > 0;
    }
  }
}
