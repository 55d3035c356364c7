/*
 * Sets the height of a spacer view from the screen height in dp. TOP, MIDDLE and END spacers grow
 * in two steps on screens taller than 667dp, and ZERO spacers collapse on screens shorter than
 * 667dp. In every other case the height set by the layout is kept.
 */
package com.dalveren.bke.digitalbank.container.user.helper;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalveren.bke.digitalbank.container.user.constant.SpaceType;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.react_lib.core.NativeCipher;

/**
 * @Description: Dynamically handles the space between elements based on the screen specs of the device
 */
public class DynamicSpaceHelper {
    private static final String TAG = NativeCipher.applyKey("330C1B161A1E1626051616103F121B051007", "wuuwwwuuu");

    /**
     * The view's layout params must be RelativeLayout.LayoutParams, or the cast below throws.
     * isWithTitle only affects MIDDLE.
     */
    public static void initDynamicSpace(Activity activity, View view, SpaceType spaceType, boolean isWithTitle) {
        AdapterCore.getLogHandler().v("DynamicSpaceHelper", NativeCipher.applyKey("1E191E02330E18161A1E1424061614134D", "wwwvwwvww") + activity + NativeCipher.applyKey("555556001E12024F", "uuvvwwuuv") + view + NativeCipher.applyKey("5755560405161512230E05134D", "wuvwuwvww") + spaceType);
        // The screen height is converted from px to dp, and the thresholds below compare against
        // that dp value.
        int heightDp = DisplayUtils.pxToDp(activity, DensityUtils.getSystemScreenHeight());
        AdapterCore.getLogHandler().v("DynamicSpaceHelper", NativeCipher.applyKey("0713171A33064C", "uvvvwvvwu") + heightDp);
        // A non-positive height or a null view leaves the layout unchanged.
        if (heightDp <= 0 || view == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (spaceType == SpaceType.TOP) {
            // The bands are above 667 up to 812 inclusive, and above 812. For example, a 780dp
            // screen gives a TOP spacer 12dp converted to px.
            if (667 < heightDp && heightDp <= 812) {
                lp.height = DisplayUtils.dpToPx(activity, 12.0F);
                view.setLayoutParams(lp);
            } else if (heightDp > 812) {
                lp.height = DisplayUtils.dpToPx(activity, 32.0F);
                view.setLayoutParams(lp);
            }
        } else if (spaceType == SpaceType.MIDDLE) {
            if (667 < heightDp && heightDp <= 812) {
                // For example, an 850dp screen with a title gives a MIDDLE spacer 56dp; without a
                // title it gets 40dp.
                lp.height = DisplayUtils.dpToPx(activity, isWithTitle ? 40.0F : 28.0F);
                view.setLayoutParams(lp);
            } else if (heightDp > 812) {
                lp.height = DisplayUtils.dpToPx(activity, isWithTitle ? 56.0F : 40.0F);
                view.setLayoutParams(lp);
            }
        } else if (spaceType == SpaceType.END) {
            if (667 < heightDp && heightDp <= 812) {
                lp.height = DisplayUtils.dpToPx(activity, 20.0F);
                view.setLayoutParams(lp);
            } else if (heightDp > 812) {
                lp.height = DisplayUtils.dpToPx(activity, 36.0F);
                view.setLayoutParams(lp);
            }
        } else if (spaceType == SpaceType.ZERO) {
            // Only screens strictly below 667dp collapse; a 667dp screen keeps its height, and so
            // do taller ones.
            if (heightDp < 667) {
                lp.height = DisplayUtils.dpToPx(activity, 0.0F);
                view.setLayoutParams(lp);
            }
        }
    }
}
