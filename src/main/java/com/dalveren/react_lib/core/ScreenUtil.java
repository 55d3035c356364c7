/*
 * Reads the system display metrics into static fields and converts between dp, sp and pixels from
 * them. The read happens when the shared INSTANCE is created during class initialisation. Because
 * the fields are static, constructing another instance reads the metrics again and overwrites them
 * for every caller.
 */
package com.dalveren.react_lib.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static ScreenUtil INSTANCE = new ScreenUtil();

    public static ScreenUtil getInstance() {
        return INSTANCE;
    }

    public static float density;
    public static int densityDp;
    public static float scaledDensity;
    public static int densityDpi;
    public static String dpiName;

    public ScreenUtil() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        density = dm.density;
        // Divides the dpi by density and rounds. At 480 dpi with density 3.0 this is 160 + 0.5,
        // truncated to 160.
        densityDp = (int) (dm.densityDpi / density + 0.5f);
        scaledDensity = dm.scaledDensity;
        densityDpi = dm.densityDpi;
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                dpiName = "ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                dpiName = "mdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                dpiName = "hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                dpiName = "xhdpi";
                break;
            default:
                // Densities not matched above become xxhdpi when above 320 dpi (for example 480)
                // and hdpi otherwise (for example 213).
                dpiName = densityDpi > DisplayMetrics.DENSITY_XHIGH ? "xxhdpi" : "hdpi";
                break;
        }
    }

    public String getDpiName() {
        return dpiName;
    }

    public int getDensityDp() {
        return densityDp;
    }

    public int dpToPx(int dp){
        // Rounds half up for non-negative input: 10 dp at density 2.75 is 27.5 + 0.5, giving 28
        // px.
        return (int) (density * dp + 0.5f);
    }

    public int pxToDp(float px){
        return (int) (px / density + 0.5f);
    }

    public int pxToSp(float px){
        // Truncates with no +0.5, unlike pxToDp: 41 px at scaled density 2.0 gives 20 sp.
        return (int) (px / scaledDensity);
    }

    public float spToPx(float sp){
        return sp * scaledDensity;
    }

    public float getDensity() {
        return density;
    }

    public int getDensityDpi() {
        return densityDpi;
    }
}
