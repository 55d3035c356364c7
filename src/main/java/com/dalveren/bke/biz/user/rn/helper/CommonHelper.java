/*
 * Sets the height of a spacer view from the device screen height in dp: mid-sized screens get the
 * smaller size and tall screens the larger one. initDynamicSpace reads the system screen height,
 * converts it to dp, and rewrites the view's RelativeLayout params.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.react_lib.core.StringDecoder;

public class CommonHelper {

    private static final String TAG = StringDecoder.applyKey("3518181A19193D1319061207", "vwuwvwuvu");

    private static final int PADDING1 = 36;
    private static final int PADDING2 = 40;
    private static final int PADDING3 = 56;
    /**
     * SCREEN_DP1 and SCREEN_DP2 bound the bands: above 667 dp up to and including 812 dp is the
     * small band, and above 812 dp is the big band.
     */
    private static final int SCREEN_DP1 = 667;
    private static final int SCREEN_DP2 = 812;

    public static void initDynamicSpace(Context mContext, View contentView,
                                         int smallPadding, int bigPadding) {
        AdapterCore.getLogHandler().v("CommonHelper", StringDecoder.applyKey("1F191E02310C18141B1F1424061416134F", "vwwvuuvuv") + mContext);
        int screenHeight = DisplayUtils.pxToDp(mContext, DensityUtils.getSystemScreenHeight());
        AdapterCore.getLogHandler().v("CommonHelper", StringDecoder.applyKey("0712161B33054C", "uwwwwuvuw") + screenHeight);
        // A height of zero or less, a null view, or any height up to 667 dp leaves the layout
        // unchanged. For example, 740 dp applies smallPadding, 900 dp applies bigPadding, and 640
        // dp changes nothing.
        if (screenHeight > 0) {
            if (contentView == null) {
                return;
            }
            // contentView must carry RelativeLayout.LayoutParams, otherwise this cast throws
            // ClassCastException.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            if (SCREEN_DP1 < screenHeight && screenHeight <= SCREEN_DP2) {
                // The padding arguments are in dp and are converted to pixels before being set as
                // the height.
                lp.height = DisplayUtils.dpToPx(mContext, smallPadding);
                contentView.setLayoutParams(lp);
            } else if (screenHeight > SCREEN_DP2) {
                lp.height = DisplayUtils.dpToPx(mContext, bigPadding);
                contentView.setLayoutParams(lp);
            }
        }
    }
}
