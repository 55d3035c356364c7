package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/** Floats the bubble in an overlay window (overlay permission): shown over every screen, moved by window position. */
public class WindowViewPositioner extends FloatingViewPositioner {
    public static final String TAG = "WindowViewPositioner";
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

    public WindowViewPositioner(Context context) {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        params.gravity = Gravity.START | Gravity.TOP;
    }

    @Override
    public void attachToActivity(Activity activity) {
        if (floatView == null || ActivityUtil.isUnavailable(activity)) {
            return;
        }
        try {
            updateMargins(activity);
            if (floatView.getParent() == null) {
                windowManager.addView(floatView, params);
            }
            floatView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "addView error: " + e.getMessage());
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        onPositionChanged(params.x + width, params.y + height);
    }

    @Override
    public void onResume() {
        if (floatView != null) {
            floatView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int x) {
        onPositionChanged(x, params.y);
    }

    @Override
    public void onPositionChanged(int x, int y) {
        params.x = x;
        params.y = y;
        if (floatView != null && floatView.getParent() != null) {
            windowManager.updateViewLayout(floatView, params);
        }
    }
}
