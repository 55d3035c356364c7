/*
 * Attaches a view to the activity's window decor view once the activity view is ready, skipping
 * null views and destroyed activities. The add is posted through runOnUiThread, and an exception
 * thrown while posting is logged instead of propagated.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class WindowViewAdder implements ActivityViewListener {
    public static final String TAG = StringDecoder.applyKey("350004031A1B221F18121A00361112231F1301250518031F111304", "vuwwuvuvv");

    @Override
    public void onViewReady(@NonNull Activity activity, @NonNull View activityView) {
        if (activityView == null || UserInfoUtils.isActivityDestroyed(activity)) {
            return;
        }
        try {
            // When already on the UI thread, runOnUiThread runs the add immediately, so exceptions
            // from addView are caught here too.
            activity.runOnUiThread(() -> addViewToWindow(activity, activityView));
        } catch (final Exception e) {
            AdapterCore.getLogHandler().e("CustomWindowAddViewProvider", StringDecoder.applyKey("161112201F10025513050719044C55", "wuvvvuuuv") + e.getMessage());
        }
    }

    public static void addViewToWindow(Activity activity, View view) {
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The view is appended as the decor view's last child with wrap-content size.
        decorView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
