/*
 * On touch down, logs the event and tells the React root view containing the touched view that a
 * child started a native gesture; touch up only logs an error, because gesture end is not handled.
 */
package com.dalveren.react_lib.core;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.uimanager.RootView;
import com.facebook.react.uimanager.RootViewUtil;

public class NativeGestureNotifier2 implements TouchEventCallback {
    public static final String TAG = "NativeGestureUtilsImpl063";
    
    @Override
    public void onTouchDown(final View view, final MotionEvent event) {
        Logger12.info(TAG, "notifyNativeGestureStarted: view = " + view + ", event = " + event);
        // Null when the view has no React root above it; that case is logged as a warning instead
        // of failing.
        final RootView rootView = RootViewUtil.getRootView(view);
        if (rootView != null) {
            rootView.onChildStartedNativeGesture(event);
        }
        else {
            Logger12.warn(TAG, "notifyNativeGestureStarted: root view is null.");
        }
    }
    
    @Override
    public void onTouchUp(final View view, final MotionEvent event) {
        Logger12.error(TAG, "notifyNativeGestureEnded: 063 not support this feature");
    }
}
