/*
 * Contract for receiving raw touch events, drag coordinates and resume calls.
 */
package com.dalveren.react_lib.core;

import android.view.MotionEvent;

/**
 * 触摸拖动监听类
 */

public interface TouchDragListener
{
    void onResume();
    boolean onTouch(MotionEvent event);
    void onDrag(float x, float y);
}
