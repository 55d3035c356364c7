package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

/** Floats the chat bubble (chatcore) in an overlay window (overlay permission), moved by the window's position. */
public class StatusBarFloatingView extends FloatingView {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

    public StatusBarFloatingView(Context context) {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        params.gravity = Gravity.START | Gravity.TOP;
    }

    @Override
    public void applyInsets(Activity activity) {
        if (view == null || UserInfoUtils.isActivityDestroyed(activity)) {
            return;
        }
        computeInsets(activity);
        if (view.getParent() == null) {
            windowManager.addView(view, params);
        }
    }

    @Override
    public void detach() {
        if (view != null && view.getParent() != null) {
            windowManager.removeView(view);
        }
    }

    @Override
    public void setPosition(int x, int y) {
        params.x = x;
        params.y = y;
        if (view != null && view.getParent() != null) {
            windowManager.updateViewLayout(view, params);
        }
    }

    @Override
    public void setOffsetX(int x) {
        setPosition(x, params.y);
    }

    @Override
    public void setOffset(int x, int y) {
        setPosition(x, y);
    }
}
