package com.dalveren.react_lib.core;

import android.view.View;

public class StickerTouchUtils {
    public static final String TAG = "StickerTouchUtils";
    /**
     * True when the view's center lies strictly inside the parent's measured box. An unmeasured
     * parent (zero width or height) always gives true.
     */
    public static boolean isViewCenterInside(View parent, View view) {
        int centerX, centerY;
        int parentWidth = parent.getMeasuredWidth();
        int parentHeight = parent.getMeasuredHeight();
        if (parentWidth > 0 && parentHeight > 0) {
            centerX = (int) view.getX() + view.getMeasuredWidth() / 2;
            centerY = (int) view.getY() + view.getMeasuredHeight() / 2;
            float xPercent = (float) centerX / parent.getMeasuredWidth();
            float yPercent = (float) centerY / parent.getMeasuredHeight();
            // A center exactly on an edge counts as outside. Example: x 50 and width 100 in a
            // 200-wide parent give center 100, a ratio of 0.5, which is inside.
            if (xPercent <= 0 || yPercent <= 0 || xPercent >= 1 || yPercent >= 1) {
                return false;
            }
        }
        return true;
    }

    // True if x lies strictly within y of racLen.
    public static boolean isWithinRange(int x, int y, int racLen){
        return x > racLen - y && x < racLen + y;
    }

    // True if x lies strictly within y of half of racLen.
    public static boolean isWithinCenterRange(int x, int y, int racLen){
        int center = racLen / 2;
        return x > center - y && x < center + y;
    }

    // True if distance lies strictly within height of half of width.
    public static boolean isWithinCenterBand(int distance, int height, int width){
        int center = width / 2;
        return distance > center - height && distance < center + height;
    }
}
