package com.dalveren.react.sdk.bridge.modules.base;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * A ReactBaseModule whose helper follows the host page: the page's resume, pause and destroy reach
 * the current helper when it is a HelperLifecycleListener. No helper is created for them.
 */
public abstract class ReactBaseLifecycleModule<T extends ReactBaseModuleHelper> extends ReactBaseModule<T>
        implements LifecycleEventListener {

    public ReactBaseLifecycleModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public void onHostResume() {
        T helper = getHelper(false);
        if (helper instanceof HelperLifecycleListener) {
            ((HelperLifecycleListener) helper).onResume();
        }
    }

    @Override
    public void onHostPause() {
        T helper = getHelper(false);
        if (helper instanceof HelperLifecycleListener) {
            ((HelperLifecycleListener) helper).onPause();
        }
    }

    @Override
    public void onHostDestroy() {
        T helper = getHelper(false);
        if (helper instanceof HelperLifecycleListener) {
            ((HelperLifecycleListener) helper).onDestroy();
        }
    }
}
