/*
 * Process-wide singleton holding the React runtime's debug flag, instance manager and navigator
 * callback. init() must run before getInstance() or setReactInstanceManagerImpl(), both of which
 * throw a RuntimeException otherwise.
 */
package com.dalveren.react.sdk;

import android.app.Application;

import com.dalveren.react_lib.core.NavigatorBase;
import com.dalveren.react_lib.core.ReactInstance;

public class ReactSDK {

    private boolean isInit = false;
    private boolean isDebug = false;
    private ReactInstance mReactInstanceManager;

    private NavigatorCallback navigatorCallback;

    private static ReactSDK mInstance;

    private ReactSDK() {

    }

    private static void checkInit() {
        if (mInstance == null || !mInstance.isInit) {
            throw new RuntimeException("Need to call ReactSDK.init() first");
        }
    }

    public static synchronized ReactSDK getInstance() {
        checkInit();
        return mInstance;
    }

    /**
     * Only the first call creates the instance; later calls are ignored, so the debug flag from
     * the first call is kept.
     */
    public static synchronized void init(Application application, boolean isDebug) {
        if (mInstance == null) {
            mInstance = new ReactSDK();
            mInstance.isInit = true;
            mInstance.isDebug = isDebug;
        }
    }

    /**
     * Static, so the manager can be set without first fetching the instance; it still requires
     * init to have run.
     */
    public static void setReactInstanceManagerImpl(ReactInstance manager) {
        checkInit();
        mInstance.mReactInstanceManager = manager;
    }

    public NavigatorCallback getNavigatorCallback() {
        return navigatorCallback;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Returns null until setReactInstanceManagerImpl has been called.
     */
    public ReactInstance reactInstanceManager() {
        return mReactInstanceManager;
    }

    public void setNavigatorCallback(NavigatorCallback navigatorCallback) {
        this.navigatorCallback = navigatorCallback;
    }

    public interface NavigatorCallback {

        void printErrorLog(String msg, Throwable throwable);

        void onNavigatorNullInNavigateHelper();

        NavigatorBase getNavigator();
    }
}
