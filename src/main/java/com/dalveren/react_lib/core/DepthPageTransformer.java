/*
 * ViewPager transformer that dims and shrinks pages as they move off center. Position 0 is fully
 * shown, and pages more than one page width away sit at half alpha and 90% scale.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.9f;
    public static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NotNull View page, float position) {
        if (position < -1 || position > 1) {    // [-Infinity,-1) or (1,+Infinity]
            // This page is off-screen.
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);

        } else {
            if (position <= 0) {    // [-1,0]
                // Fade the page in.
                page.setAlpha(MIN_ALPHA + (1 + position) * (1 - MIN_ALPHA));

            } else {        // (0,1]
                // Fade the page out.
                page.setAlpha(MIN_ALPHA + (1 - position) * (1 - MIN_ALPHA));
            }

            // Scale changes only near the center: at position 0.05 it is 0.95, and from 0.1
            // outward it stays at 0.9.
            float scaleXY = Math.max(MIN_SCALE, 1 - Math.abs(position));
            page.setScaleX(scaleXY);
            page.setScaleY(scaleXY);
        }
    }
}
