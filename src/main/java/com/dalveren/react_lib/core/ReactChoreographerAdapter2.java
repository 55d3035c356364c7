/*
 * Adapts frame callbacks from the framework-neutral choreographer interface onto React Native's
 * ReactChoreographer singleton. Each call maps the interface's callback type to React's enum
 * constant of the same name. It then posts a wrapper that forwards the frame time unchanged.
 * Invalid input is logged through Logger12 and dropped, with no exception.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.modules.core.ReactChoreographer;
import com.dalveren.bke.lib.reactframework.api.react.modules.core.IReactChoreographer;

public class ReactChoreographerAdapter2 implements IReactChoreographer {
    /**
     * Log tag used by both error paths below.
     */
    public static final String TAG = "ReactChoreographerImpl063";

    @Override
    public void postCallback(CallbackType type, FrameCallback frameCallback) {
        // A null type or callback is logged and ignored, so nothing is posted.
        if (type == null || frameCallback == null) {
            Logger12.e(TAG,  "type: " + type + " frameCallback: " + frameCallback);
            return;
        }
        ReactChoreographer.CallbackType mappedType;
        // Five constants are mapped one to one; the default branch logs and returns without
        // posting.
        switch (type) {
            case PERF_MARKERS:
                mappedType = ReactChoreographer.CallbackType.PERF_MARKERS;
                break;
            case NATIVE_ANIMATED_MODULE:
                mappedType = ReactChoreographer.CallbackType.NATIVE_ANIMATED_MODULE;
                break;
            case IDLE_EVENT:
                mappedType = ReactChoreographer.CallbackType.IDLE_EVENT;
                break;
            case DISPATCH_UI:
                mappedType = ReactChoreographer.CallbackType.DISPATCH_UI;
                break;
            case TIMERS_EVENTS:
                mappedType = ReactChoreographer.CallbackType.TIMERS_EVENTS;
                break;
            default:
                Logger12.e(TAG, "wrong type: " + type);
                return;
        }

        // The anonymous wrapper bridges the two callback types; frameTimeNanos passes through as
        // given.
        ReactChoreographer.getInstance().postFrameCallback(mappedType, new ChoreographerCompat.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                frameCallback.doFrame(frameTimeNanos);
            }
        });
    }
}
