/*
 * Adapts an arbitrary object to Callback3 and keeps it only when it is a React Native Callback. A
 * null or non-Callback argument is logged through Logger12 and leaves callback null.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.Callback;

public class CallbackWrapper implements Callback3 {

    public static final String TAG = "CallbackWrapper073";
    public Callback callback = null;

    public CallbackWrapper(Object wrapped) {
        if (wrapped == null) {
            Logger12.log(TAG, "wrapped callback cannot be null.");
            return;
        }

        if (wrapped instanceof Callback) {
            callback = (Callback) wrapped;
        } else {
            Logger12.log(TAG, "%s cannot wrapper as react.Callback.",
                    wrapped.getClass().getCanonicalName());
        }
    }

    @Override
    public void invoke(Object... args) {
        // Without a wrapped callback, the arguments are silently dropped.
        if (callback != null) {
            callback.invoke(args);
        }
    }
}
