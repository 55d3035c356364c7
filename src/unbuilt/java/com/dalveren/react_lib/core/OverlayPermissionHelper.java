/*
 * Checks and requests the permission to draw overlays. Below API 23, the first ROM check that
 * matches, in the order Two, Five, One, Four, Three, picks a vendor-specific class. From API 23
 * the platform setting is used, except that a VendorFive ROM keeps its own check and request at
 * every API level. Checking with a null Context returns false.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Field;

public class OverlayPermissionHelper {
    public static final int REQUEST_CODE = 1;

    public static boolean checkPermission(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 23) {
            // When several ROM checks could match, the first match decides and later vendors are
            // not tried.
            if (RomChecker.isVendorTwo()) {
                return checkVendorTwo(context);
            }
            if (RomChecker.isVendorFive()) {
                return checkVendorFive(context);
            }
            if (RomChecker.isVendorOne()) {
                return checkVendorOne(context);
            }
            if (RomChecker.isVendorFour()) {
                return checkVendorFour(context);
            }
            if (RomChecker.isVendorThree()) {
                return checkVendorThree(context);
            }
        }
        // Reached on API 23 and above, or below it when no vendor check matched; in that pre-23
        // case the result is true.
        return canDrawOverlays(context);
    }

    public static void requestPermission(Context context) {
        // Below API 23, a device with no matching ROM check gets no request at all.
        if (Build.VERSION.SDK_INT < 23) {
            if (RomChecker.isVendorTwo()) {
                requestVendorTwo(context);
            } else if (RomChecker.isVendorFive()) {
                requestVendorFive(context);
            } else if (RomChecker.isVendorOne()) {
                requestVendorOne(context);
            } else if (RomChecker.isVendorFour()) {
                requestVendorFour(context);
            } else if (RomChecker.isVendorThree()) {
                requestVendorThree(context);
            }
        } else {
            requestOverlayPermission(context);
        }
    }

    public static void requestOverlayPermission(Context context) {
        if (RomChecker.isVendorFive()) {
            requestVendorFive(context);
        } else if (Build.VERSION.SDK_INT >= 23) {
            try {
                openOverlaySettings(context);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            }
        }
    }

    public static void openOverlaySettings(Context context) throws NoSuchFieldException, IllegalAccessException {
        // The static field is read by reflection, hence get(null), and its String value becomes
        // the intent action.
        Field declaredField = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        Intent intent = new Intent(declaredField.get(null).toString());
        // setFlags replaces any earlier flags with 268435456 before the activity is started from
        // the given Context.
        intent.setFlags(268435456);
        // The "package:" URI carries this app's package name as the intent data.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    public static boolean canDrawOverlays(Context context) {
        if (RomChecker.isVendorFive()) {
            return checkVendorFive(context);
        }
        // Settings.canDrawOverlays exists only from API 23, so below it, outside VendorFive, the
        // result is true.
        return Build.VERSION.SDK_INT >= 23 ? Settings.canDrawOverlays(context) : true;
    }

    /**
     * Each check and request method from here on forwards unchanged to its Vendor*Permission
     * class's hasPermission or requestPermission.
     */
    public static boolean checkVendorOne(Context context) {
        return VendorOnePermission.hasPermission(context);
    }

    public static void requestVendorOne(Context context) {
        VendorOnePermission.requestPermission(context);
    }

    public static boolean checkVendorTwo(Context context) {
        return VendorTwoPermission.hasPermission(context);
    }

    public static void requestVendorTwo(Context context) {
        VendorTwoPermission.requestPermission(context);
    }

    public static void requestVendorThree(Context context) {
        VendorThreePermission.requestPermission(context);
    }

    public static boolean checkVendorThree(Context context) {
        return VendorThreePermission.hasPermission(context);
    }

    public static void requestVendorFour(Context context) {
        VendorFourPermission.requestPermission(context);
    }

    public static boolean checkVendorFour(Context context) {
        return VendorFourPermission.hasPermission(context);
    }

    public static boolean checkVendorFive(Context context) {
        return VendorFivePermission.hasPermission(context);
    }

    public static void requestVendorFive(Context context) {
        VendorFivePermission.requestPermission(context);
    }
}
