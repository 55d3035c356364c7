/*
 * Reads screen width and height in pixels from the context's display metrics, and derives a
 * visible height by subtracting the status bar height. The status bar height comes from the
 * platform's internal dimension resource, looked up by reflection. If any step of that lookup
 * throws, it falls back to the top edge of the activity window's visible frame.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import java.lang.reflect.Field;

public class DisplayUtils3 {
    /**
     * 获取屏幕高度
     *
     * @return i
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取可见高度，The size of the window (excluding status bars, etc)
     *
     * @return i
     */
    public static int getVisibleHeight(Context context) {
        // Example: a 2400-pixel screen with a 96-pixel status bar gives 2304.
        int result = getScreenHeight(context) - getStatusBarHeight(context);
        return result;
    }

    /**
     * 获取屏幕宽度
     *
     * @return i
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int height = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id, which getDimensionPixelSize converts to pixels for
            // the current density.
            int x = (Integer) field.get(obj);
            height = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback casts context to Activity, so it requires an Activity context.
            Rect rect  = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int i = rect.top;
            height = i;
        }
        return height;
    }
}
