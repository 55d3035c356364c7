/*
 * Checks and requests the draw-over-other-apps permission, picking a ROM-specific helper for EMUI,
 * OPPO, MIUI, Qiku and Flyme. Below Android M, hasOverlayPermission and requestOverlayPermission
 * dispatch on the detected ROM; from M on they use Settings.canDrawOverlays and the system overlay
 * settings screen. OPPO takes its own helper at any API level in canDrawOverlays and
 * requestPermissionByRom. The per-ROM check and request methods each forward to one helper and
 * keep no state.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Field;

public class OverlayPermissionUtils {
  public static final int TYPE_DEFAULT = 1;

  public static boolean canDrawOverlays(Context context) {
    if (RomTypeChecker.isOppo()) {
      return checkOppoOverlay(context);
    }
    // Below API 23 this returns true without calling Settings.canDrawOverlays, which only exists
    // from M.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
  }

  public static void requestOverlayPermission(Context context) {
    // ROM checks run in order and the first match wins; an unmatched pre-M ROM gets no request at
    // all.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      if (RomTypeChecker.isEmui()) {
        requestEmuiOverlay(context);
      } else if (RomTypeChecker.isOppo()) {
        requestOppoOverlay(context);
      } else if (RomTypeChecker.isMiui()) {
        requestMiuiOverlay(context);
      } else if (RomTypeChecker.isQiku()) {
        requestQikuOverlay(context);
      } else if (RomTypeChecker.isFlyme()) {
        requestFlymeOverlay(context);
      }
    } else {
      requestPermissionByRom(context);
    }
  }

  public static boolean hasOverlayPermission(Context context) {
    // A null context reports no permission instead of reaching the helpers.
    if (context == null) {
      return false;
    }
    // Below M the first matching ROM decides the result; unmatched ROMs, and every device from M
    // on, fall through to canDrawOverlays.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      if (RomTypeChecker.isEmui()) {
        return checkEmuiOverlay(context);
      }
      if (RomTypeChecker.isOppo()) {
        return checkOppoOverlay(context);
      }
      if (RomTypeChecker.isMiui()) {
        return checkMiuiOverlay(context);
      }
      if (RomTypeChecker.isQiku()) {
        return checkQikuOverlay(context);
      }
      if (RomTypeChecker.isFlyme()) {
        return checkFlymeOverlay(context);
      }
    }
    return canDrawOverlays(context);
  }

  public static void requestPermissionByRom(final Context context) {
    // Non-OPPO devices below M get nothing from this method.
    if (RomTypeChecker.isOppo()) {
      requestOppoOverlay(context);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Reflection failures are only printed, so the caller sees no error and no screen opens.
      try {
        openOverlaySettings(context);
      } catch (NoSuchFieldException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
  }

  public static void openOverlaySettings(Context context) throws NoSuchFieldException, IllegalAccessException {
    // The action name is read by reflection from a static Settings field, hence get(null).
    Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
    Intent intent = new Intent(field.get(null).toString());
    // NEW_TASK lets a non-Activity context start the settings screen.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The package URI points the screen at this app's own entry.
    intent.setData(Uri.parse("package:" + context.getPackageName()));
    context.startActivity(intent);
  }


  public static boolean checkMiuiOverlay(Context context) {
    return MiuiOverlayHelper.check(context);
  }

  public static void requestMiuiOverlay(final Context context) {
    MiuiOverlayHelper.request(context);
  }

  public static boolean checkEmuiOverlay(Context context) {
    return EmuiOverlayHelper.check(context);
  }

  public static void requestEmuiOverlay(final Context context) {
    EmuiOverlayHelper.request(context);
  }

  public static void requestFlymeOverlay(final Context context) {
    FlymeOverlayHelper.request(context);
  }


  public static boolean checkFlymeOverlay(Context context) {
    return FlymeOverlayHelper.check(context);
  }

  public static void requestQikuOverlay(final Context context) {
    QikuPermissionUtils.openOverlayPermissionSettings(context);
  }


  public static boolean checkQikuOverlay(Context context) {
    return QikuPermissionUtils.hasOverlayPermission(context);
  }

  public static boolean checkOppoOverlay(Context context) {
    return OppoOverlayHelper.check(context);
  }

  public static void requestOppoOverlay(final Context context) {
    OppoOverlayHelper.request(context);
  }
}
