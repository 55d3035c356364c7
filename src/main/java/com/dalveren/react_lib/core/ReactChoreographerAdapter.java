/*
 * Adapts IReactChoreographer to React Native's ReactChoreographer. It maps the interface's
 * callback type to the matching ReactChoreographer type and posts a frame callback that forwards
 * the frame time to the caller's callback. Null arguments and unmapped types are logged through
 * Logger12 and dropped without posting.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.modules.core.ReactChoreographer;
import com.dalveren.bke.lib.reactframework.api.react.modules.core.IReactChoreographer;

public class ReactChoreographerAdapter implements IReactChoreographer {
    public static final String TAG = "ReactChoreographerImpl073";
    @Override
    public void postCallback(final CallbackType type, final FrameCallback frameCallback) {
        if (type == null || frameCallback == null) {
            Logger12.log(TAG, "type: " + type + " frameCallback: " + frameCallback);
            return;
        }
        ReactChoreographer.CallbackType callbackType;
        // Only these five types are mapped; any other value falls to the default branch and
        // nothing is posted.
        switch (type) {
            case DISPATCH_UI:
                callbackType = ReactChoreographer.CallbackType.DISPATCH_UI;
                break;
            case IDLE_EVENT:
                callbackType = ReactChoreographer.CallbackType.IDLE_EVENT;
                break;
            case TIMERS_EVENTS:
                callbackType = ReactChoreographer.CallbackType.TIMERS_EVENTS;
                break;
            case NATIVE_ANIMATED_MODULE:
                callbackType = ReactChoreographer.CallbackType.NATIVE_ANIMATED_MODULE;
                break;
            case PERF_MARKERS:
                callbackType = ReactChoreographer.CallbackType.PERF_MARKERS;
                break;
            default:
                Logger12.log(TAG, "wrong type: " + type);
                return;
        }

        // Each call posts a new wrapper to the shared instance, which passes frameTimeNanos
        // through unchanged.
        ReactChoreographer.getInstance().postFrameCallback(callbackType, new ChoreographerCompat.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                frameCallback.doFrame(frameTimeNanos);
            }
        });
    }
}
