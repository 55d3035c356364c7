/*
 * Implements TouchEventCallback by passing touch down and touch up on a view to the React RootView
 * that contains it. React receives them as the start and end of a native gesture. Each call logs
 * the view and event, then looks up the root view. If the view has no root view, it only logs a
 * warning and nothing is notified.
 */
package com.dalveren.react_lib.core;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.uimanager.RootView;
import com.facebook.react.uimanager.RootViewUtil;

public class NativeGestureNotifier implements TouchEventCallback {

    public static final String TAG = "NativeGestureUtilsImpl073";

    @Override
    public void onTouchDown(View view, MotionEvent event) {
        Logger12.debug(TAG, "notifyNativeGestureStarted: view = " + view + ", event = " + event);
        RootView rootView = RootViewUtil.getRootView(view);
        if (rootView != null) {
            // The view and event are passed through unchanged, so the root view can tell which
            // child owns the gesture.
            rootView.onChildStartedNativeGesture(view, event);
        } else {
            Logger12.warn(TAG, "notifyNativeGestureStarted: root view is null.");
        }
    }

    @Override
    public void onTouchUp(View view, MotionEvent event) {
        Logger12.debug(TAG, "notifyNativeGestureEnded: view = " + view + ", event = " + event);
        RootView rootView = RootViewUtil.getRootView(view);
        if (rootView != null) {
            rootView.onChildEndedNativeGesture(view, event);
        } else {
            Logger12.warn(TAG, "notifyNativeGestureEnded: root view is null.");
        }
    }
}
