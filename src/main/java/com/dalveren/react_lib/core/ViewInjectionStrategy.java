/*
 * Keeps a floating view in the current activity's decor view and moves it in response to
 * lifecycle, drag and size callbacks. attachToActivity takes the view from any previous parent and
 * re-adds it on the UI thread at wrap-content size. onPause removes it again, onStart hides it and
 * onResume only makes it visible. Position lives in the view's translation values, which
 * onSizeChanged shifts by the given amounts and keeps within the margin fields using clamp.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 注入到Activity DecorView
 */
public class ViewInjectionStrategy extends FloatingViewPositioner {

    public static final String TAG = "InjectionViewStrategy";

    @Override
    public void onPause() {
        if (floatView != null) {
            final ViewGroup parent = (ViewGroup) floatView.getParent();
            if (parent != null) {
                parent.removeView(floatView);
                floatView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void attachToActivity(Activity activity) {
        // Does nothing when there is no float view or ActivityUtil reports the activity
        // unavailable.
        if (floatView != null && !ActivityUtil.isUnavailable(activity)) {
            try {
                updateMargins(activity);
                // A view may have only one parent, so it leaves the old one first. The removal
                // runs on the calling thread, while the add is posted through runOnUiThread.
                final ViewGroup parent = (ViewGroup) floatView.getParent();
                if (parent != null) {
                    parent.removeView(floatView);
                }
                activity.runOnUiThread(() -> addToDecorView(activity));
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "addView error: " + e.getMessage());
            }
        }
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight) {
        if (floatView != null) {
            //净增量=悬浮窗位移量
            float translationX = floatView.getTranslationX() + newWidth;
            //最新水平偏移量位于屏幕显示范围内
            translationX = clamp(translationX, rightMargin, leftMargin);
            floatView.setTranslationX(translationX);
            //净增量=悬浮窗位移量
            float translationY = floatView.getTranslationY() + newHeight;
            //最新垂直偏移量位于屏幕显示范围内
            translationY = clamp(translationY, bottomMargin, topMargin);
            floatView.setTranslationY(translationY);
        }
    }


    @Override
    public void onResume() {
        if (floatView != null) {
            floatView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgress(int translationX) {
        if (floatView != null) {
            floatView.setTranslationX(translationX);
        }
    }


    @Override
    public void onPositionChanged(int translationX, int translationY) {
        if (floatView != null) {
            floatView.setTranslationX(translationX);
            floatView.setTranslationY(translationY);
        }
    }

    private void addToDecorView(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        decorView.addView(floatView, params);
    }

    /**
     * Raises the value to minLimit, then caps it at maxLimit. clamp(-20, 100, 0) gives 0 and
     * clamp(150, 100, 0) gives 100. If minLimit is above maxLimit, maxLimit wins, and NaN passes
     * through because both comparisons are false.
     */
    public final float clamp(float translation, float maxLimit, float minLimit) {
        if (translation < minLimit) {
            translation = minLimit;
        }
        return !(translation > maxLimit) ? translation : maxLimit;
    }

}
