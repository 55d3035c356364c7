/*
 * Bridges React Native's ReactInstanceEventListener to a ReactContextInitListener delegate. When
 * the framework reports a ready ReactContext, the bridge fetches the ReactInstance2 through
 * ReactApi, attaches the context to it and forwards that instance to the delegate.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;

public class ReactInstanceEventDelegate implements ReactContextInitListener, ReactInstanceManager.ReactInstanceEventListener {
    public static final String TAG = "ReactInstanceEventListenerImpl063";
    @NonNull
    public final ReactContextInitListener delegate;

    public ReactInstanceEventDelegate(@NonNull ReactContextInitListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
        Logger12.info(TAG, "v063 call onReactContextInitialized");
        ReactInstance2 instance = ReactApi.getInstance().getTimingModule()
                .getRuntime()
                .getLifecycle();
        // Attaching before forwarding means the delegate receives an instance that already holds
        // the context.
        instance.attachContext(context);
        onReactContextInitialized(instance);
    }

    /**
     * Overload picked by parameter type: it is reached from the context variant above and can also
     * be called directly. It passes the instance through unchanged.
     */
    @Override
    public void onReactContextInitialized(ReactInstance2 instance) {
        delegate.onReactContextInitialized(instance);
    }
}
