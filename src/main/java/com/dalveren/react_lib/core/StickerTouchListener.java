/*
 * Adds one step to the sticker multi-touch handling: on every touch it tells the parent not to
 * intercept events, then hands the event to the base listener.
 */
package com.dalveren.react_lib.core;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch.MultiTouchListener;

public abstract class StickerTouchListener extends MultiTouchListener {

    public StickerTouchListener(@NonNull View child, View selectBorderView, View closeView, boolean fromCameraPage)
    {
        super(child,selectBorderView,closeView,fromCameraPage);
    }

    // 触摸时禁止父容器拦截触摸事件
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Requested again on each event and before delegating, so an intercepting parent cannot
        // take the gesture over.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouch(view, event);
    }

}
