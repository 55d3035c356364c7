package com.dalveren.react.sdk.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Helpers of the React page container.
 */
public class ReactPermissionUtil {

    private static final int DEBUG_VIEW_SIZE_DP = 40;
    private static final int DEBUG_VIEW_MARGIN_DP = 16;

    /**
     * The debug button of a React page in debug builds: a small label at the bottom end of the
     * container, carrying its own layout params.
     */
    public static View initDebugView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (DEBUG_VIEW_SIZE_DP * density);
        int margin = (int) (DEBUG_VIEW_MARGIN_DP * density);
        TextView view = new TextView(context);
        view.setText("RN");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.GRAY);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        return view;
    }
}
