/*
 * Adapts a React Native ReactContext to the ReactInstance2 interface. bindReactContext stores the
 * context, and most other methods forward to it, or to its CatalystInstance for script loading and
 * JS calls, logging each step through Logger12. Until a context is bound, those methods log a
 * warning and return false, null or nothing instead of forwarding. Exception handlers passed in
 * are wrapped in an ExceptionHandlerAdapter, which is installed on the context and is what the
 * getters hand back. Lifecycle states are mapped onto the library's own LifecycleState enum.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.dalveren.bke.lib.reactframework.api.exception.ReactMatchException;
import com.dalveren.bke.lib.reactframework.api.react.common.LifecycleState;

/**
 * The {@link ReactInstance2} implementation class.
 * It uses {@link ReactContext} class to keep track of the instance
 */
public class ReactContextImpl implements ReactInstance2 {

    /**
     * Tag passed as the first argument of every Logger12 call in this class.
     */
    public static final String TAG = "ReactContextImpl063";
    /**
     * Set only by bindReactContext; while null, most methods log a warning and return a default
     * instead of forwarding.
     */
    @Nullable
    public ReactContext reactContext;

    /**
     * Adapter last installed by setDevSupportManager; null until then, and returned unchanged by
     * getLegacyDevSupport.
     */
    public ExceptionHandlerAdapter nativeExceptionHandler;

    /**
     * True only when a context is bound and it reports an active catalyst instance; false when
     * unbound.
     */
    @Override
    public boolean isReady() {
        if (reactContext == null) {
            Logger12.w(TAG, "hasActiveCatalystInstance(): mReactContext is null");
            return false;
        }
        Logger12.d(TAG, "hasActiveCatalystInstance");
        final boolean isReady = reactContext.hasActiveCatalystInstance();
        Logger12.i(TAG, "hasActiveCatalystInstance: " + isReady);
        return isReady;
    }

    /**
     * Same shape as isReady, but forwards to hasCatalystInstance instead of
     * hasActiveCatalystInstance.
     */
    @Override
    public boolean isInitialized() {
        if (reactContext == null) {
            Logger12.w(TAG, "hasCatalystInstance(): mReactContext is null");
            return false;
        }
        Logger12.d(TAG, "hasCatalystInstance");
        final boolean isInitialized = reactContext.hasCatalystInstance();
        Logger12.i(TAG, "hasCatalystInstance: " + isInitialized);
        return isInitialized;
    }

    /**
     * Goes through getLegacyDevSupport, so it returns the wrapping adapter from
     * setDevSupportManager, not the handler the caller passed in, or null if none was set.
     */
    @Override
    public JSExceptionHandler getDevSupportManager() {
        Logger12.i(TAG, "getJSExceptionHandler");
        return getLegacyDevSupport();
    }

    @Override
    public void setDevSupportManager(@NonNull final JSExceptionHandler devSupportManager) {
        // Returning here leaves nativeExceptionHandler unchanged, so a handler given before
        // binding is dropped rather than applied later.
        if (reactContext == null) {
            Logger12.w(TAG, "setJSExceptionHandler(): mReactContext is null");
            return;
        }
        Logger12.i(TAG, "setJSExceptionHandler");
        // The wrapper, not the caller's handler, is both stored and installed, so the getters
        // return the same object the context holds.
        nativeExceptionHandler = new ExceptionHandlerAdapter(devSupportManager);
        reactContext.setJSExceptionHandler(nativeExceptionHandler);
    }

    /**
     * Returns the bound ReactContext as a plain Context, or null when unbound; only the log level
     * differs between the two cases.
     */
    @Override
    public Context getContext() {
        if (reactContext == null) {
            Logger12.w(TAG, "context(): ReactContext is null");
        } else {
            Logger12.d(TAG, "context: " + reactContext);
        }
        return reactContext;
    }

    /**
     * Resolves the name through the bound context's getSystemService; returns null when no context
     * is bound.
     */
    @Override
    public Object getJsModule(final String serviceName) {
        if (reactContext == null) {
            Logger12.w(TAG, "getSystemService(): mReactContext is null");
            return null;
        }
        Logger12.d(TAG, "getSystemService: Service name = " + serviceName);
        return reactContext.getSystemService(serviceName);
    }

    /**
     * Destroys the bound context but keeps the reference, so later calls still forward to that
     * destroyed context.
     */
    @Override
    public void destroy() {
        if (reactContext == null) {
            Logger12.w(TAG, "destroy(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "destroy");
        reactContext.destroy();
    }

    /**
     * Logs the exception at error level before handing it to the context; while unbound it is
     * dropped after a warning that does not include it.
     */
    @Override
    public void handleException(final Exception e) {
        if (reactContext == null) {
            Logger12.w(TAG, "handleException(): mReactContext is null");
            return;
        }
        Logger12.e(TAG, "handleException", e);
        reactContext.handleException(e);
    }

    /**
     * Null either when unbound or when the context itself has no source URL.
     */
    @Nullable
    @Override
    public String getSourceURL() {
        if (reactContext == null) {
            Logger12.w(TAG, "getSourceURL(): mReactContext is null");
            return null;
        }
        Logger12.d(TAG, "getSourceURL: " + reactContext.getSourceURL());
        return reactContext.getSourceURL();
    }

    /**
     * onHostResume, onHostPause and onHostDestroy forward to the matching ReactContext callbacks
     * and do nothing while unbound; the activity passed here may be null.
     */
    @Override
    public void onHostResume(@Nullable final Activity activity) {
        if (reactContext == null) {
            Logger12.w(TAG, "onHostResume(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "onHostResume: activity = " + activity);
        reactContext.onHostResume(activity);
    }

    @Override
    public void onHostPause() {
        if (reactContext == null) {
            Logger12.w(TAG, "onHostPause(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "onHostPause");
        reactContext.onHostPause();
    }

    @Override
    public void onHostDestroy() {
        if (reactContext == null) {
            Logger12.w(TAG, "onHostDestroy(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "onHostDestroy");
        reactContext.onHostDestroy();
    }

    /**
     * Forwards all four values unchanged; data may be null and is logged along with both codes.
     */
    @Override
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode,
        @Nullable final Intent data) {
        if (reactContext == null) {
            Logger12.w(TAG, "onActivityResult(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "onActivityResult: activity = " + activity + ", requestCode = " + requestCode
            + ", resultCode = " + resultCode + ", data = " + data);
        reactContext.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Forwards the intent together with the possibly null activity.
     */
    @Override
    public void onNewIntent(@Nullable final Activity activity, final Intent intent) {
        if (reactContext == null) {
            Logger12.w(TAG, "onNewIntent(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "onNewIntent: activity = " + activity + ", intent = " + intent);
        reactContext.onNewIntent(activity, intent);
    }

    @Override
    public void onWindowFocusChange(final boolean hasFocus) {
        if (reactContext == null) {
            Logger12.w(TAG, "onWindowFocusChange(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "onWindowFocusChange: " + hasFocus);
        reactContext.onWindowFocusChange(hasFocus);
    }

    @Override
    public void resetPerfStats() {
        if (reactContext == null) {
            Logger12.w(TAG, "resetPerfStats(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "resetPerfStats");
        reactContext.resetPerfStats();
    }

    /**
     * Returns the context's isOnJSQueueThread result, so it is true when the calling thread is the
     * JS queue thread; false when unbound.
     */
    @Override
    public boolean isLoading() {
        if (reactContext == null) {
            Logger12.w(TAG, "isOnJSQueueThread(): mReactContext is null");
            return false;
        }
        Logger12.d(TAG, "isOnJSQueueThread");
        final boolean isLoading = reactContext.isOnJSQueueThread();
        Logger12.i(TAG, "isOnJSQueueThread: " + isLoading);
        return isLoading;
    }

    /**
     * Returns the context's hasCurrentActivity result, so it is true while the context holds an
     * activity; false when unbound.
     */
    @Override
    public boolean isDestroyed() {
        if (reactContext == null) {
            Logger12.w(TAG, "hasCurrentActivity(): mReactContext is null");
            return false;
        }
        Logger12.d(TAG, "hasCurrentActivity");
        final boolean isDestroyed = reactContext.hasCurrentActivity();
        Logger12.i(TAG, "hasCurrentActivity: " + isDestroyed);
        return isDestroyed;
    }

    /**
     * Null either when unbound or when the context has no current activity.
     */
    @Override
    @Nullable
    public Activity getCurrentActivity() {
        if (reactContext == null) {
            Logger12.w(TAG, "getCurrentActivity(): mReactContext is null");
            return null;
        }
        Logger12.d(TAG, "getCurrentActivity: " + reactContext.getCurrentActivity());
        return reactContext.getCurrentActivity();
    }

    /**
     * @param asset_url the path to the js file.
     * @param synchronously whether or not synchronously load the js file.
     */
    @Override
    public void loadScriptFromAssets(final AssetManager assetManager,
        final String asset_url,
        final boolean synchronously) {
        if (reactContext == null) {
            Logger12.w(TAG, "loadScriptFromAssets(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "loadScriptFromAssets, assetURL: %s loadSynchronously: %b", asset_url, synchronously);
        // Loading goes through the CatalystInstance rather than the context, with the asset
        // manager, path and synchronous flag passed through unchanged.
        reactContext.getCatalystInstance().loadScriptFromAssets(assetManager, asset_url, synchronously);
    }

    /**
     * Same path as loadScriptFromAssets, but passes a file name together with the sourceURL to the
     * CatalystInstance.
     */
    @Override
    public void loadScriptFromFile(final String filename, final String sourceURL, final boolean synchronously) {
        if (reactContext == null) {
            Logger12.w(TAG, "loadScriptFromFile(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "loadScriptFromFile, sourceURL: %s loadSynchronously: %b", sourceURL, synchronously);
        reactContext.getCatalystInstance().loadScriptFromFile(filename, sourceURL, synchronously);
    }

    /**
     * Emits name and values as a device event through the RCTDeviceEventEmitter JS module, so JS
     * listeners for that event name receive values.
     */
    @Override
    public void setGlobalVariable(@NonNull final String name, @Nullable final Object values) {
        if (reactContext == null) {
            Logger12.w(TAG, "emitEvent(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "emitEvent: eventName = " + name + ", data = " + values);
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit(name, values);
    }

    /**
     * runOnQueue, runOnJsQueue and runOnUiQueue post the runnable to the native-modules, JS and UI
     * queue threads respectively; while unbound the runnable is dropped without running.
     */
    @Override
    public void runOnQueue(final Runnable runnable) {
        if (reactContext == null) {
            Logger12.w(TAG, "runOnNativeModulesQueueThread(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "runOnNativeModulesQueueThread");
        reactContext.runOnNativeModulesQueueThread(runnable);
    }

    @Override
    public void runOnJsQueue(final Runnable runnable) {
        if (reactContext == null) {
            Logger12.w(TAG, "runOnJSQueueThread(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "runOnJSQueueThread");
        reactContext.runOnJSQueueThread(runnable);
    }

    @Override
    public void runOnUiQueue(final Runnable runnable) {
        if (reactContext == null) {
            Logger12.w(TAG, "runOnUiQueueThread(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "runOnUiQueueThread");
        reactContext.runOnUiQueueThread(runnable);
    }

    /**
     * The three assert methods forward to the context's thread checks; while unbound they return
     * without checking, so no assertion can fail.
     */
    @Override
    public void assertOnNativeModulesQueueThread() {
        if (reactContext == null) {
            Logger12.w(TAG, "assertOnNativeModulesQueueThread(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "assertOnNativeModulesQueueThread");
        reactContext.assertOnNativeModulesQueueThread();
    }

    @Override
    public void assertOnJsQueueThread() {
        if (reactContext == null) {
            Logger12.w(TAG, "assertOnJSQueueThread(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "assertOnJSQueueThread");
        reactContext.assertOnJSQueueThread();
    }

    @Override
    public void assertOnUiQueueThread() {
        if (reactContext == null) {
            Logger12.w(TAG, "assertOnUiQueueThread(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "assertOnUiQueueThread");
        reactContext.assertOnUiQueueThread();
    }

    /**
     * False both when unbound and when the caller is on another thread, so false alone does not
     * show that a context is bound.
     */
    @Override
    public boolean isOnNativeModulesQueueThread() {
        if (reactContext == null) {
            Logger12.w(TAG, "isOnNativeModulesQueueThread(): mReactContext is null");
            return false;
        }
        Logger12.d(TAG, "isOnNativeModulesQueueThread");
        final boolean ret = reactContext.isOnNativeModulesQueueThread();
        Logger12.d(TAG, "isOnNativeModulesQueueThread: " + ret);
        return ret;
    }

    /**
     * Returns the context's isOnUiQueueThread result, so it is true on the UI queue thread; false
     * when unbound.
     */
    @Override
    public boolean isOnJsQueueThread() {
        if (reactContext == null) {
            Logger12.w(TAG, "isOnUiQueueThread(): mReactContext is null");
            return false;
        }
        Logger12.d(TAG, "isOnUiQueueThread");
        final boolean ret = reactContext.isOnUiQueueThread();
        Logger12.i(TAG, "isOnUiQueueThread: " + ret);
        return ret;
    }

    /**
     * Forwards message to the context's assertOnNativeModulesQueueThread(String) check; no module
     * registry is touched here.
     */
    @Override
    public void unregisterModule(final String message) {
        if (reactContext == null) {
            Logger12.w(TAG, "assertOnNativeModulesQueueThread(String): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "assertOnNativeModulesQueueThread: message = " + message);
        reactContext.assertOnNativeModulesQueueThread(message);
    }

    /**
     * Returns the success flag from the context's startActivityForResult, passing intent, request
     * code and options bundle unchanged.
     */
    @Override
    public boolean startActivityForResult(final Intent intent, final int code, final Bundle bundle) {
        Logger12.d(TAG, "startActivityForResult: intent = " + intent + ", code = " + code
            + ", bundle = " + bundle);
        final boolean isSuccess = reactContext.startActivityForResult(intent, code, bundle);
        Logger12.d(TAG, "startActivityForResult: isSuccess = " + isSuccess);
        return isSuccess;
    }

    @Override
    public void callJsFunction(final String module, final String method, @Nullable final ArrayHolderAlt args) {
        if (reactContext == null) {
            Logger12.w(TAG, "callJsFunction(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "callJsFunction: module = " + module + ", method = " + method
            + ", args = " + args);
        // The JS function always gets a fresh array with at most one element: when args holds a
        // WritableArray, its string form is pushed as a single string; otherwise the array stays
        // empty. For example, args holding a two-element array yields one string argument, not
        // two.
        final WritableNativeArray argument = new WritableNativeArray();
        if (args != null) {
            final Object userParams = args.get();
            if (userParams instanceof WritableArray) {
                argument.pushString(((WritableNativeArray) userParams).toString());
            }
        }
        // The call is made through the CatalystInstance with the module and method names exactly
        // as given.
        reactContext.getCatalystInstance().callFunction(module, method, argument);
    }

    @Override
    public LifecycleState getWrappedLifecycleState() {
        if (reactContext == null) {
            Logger12.w(TAG, "getWrappedLifecycleState(): mReactContext is null");
            return null;
        }
        Logger12.d(TAG, "getWrappedLifecycleState");
        // Returns null when unbound; otherwise the framework state is mapped by constant for
        // BEFORE_CREATE, BEFORE_RESUME and RESUMED, and any other value throws
        // IncompatibleClassChangeError.
        final com.facebook.react.common.LifecycleState lifecycleState = reactContext.getLifecycleState();
        Logger12.i(TAG, "getLifecycleState, lifecycleState = " + lifecycleState.name());
        switch (lifecycleState) {
            case BEFORE_CREATE:
                return LifecycleState.BEFORE_CREATE;
            case BEFORE_RESUME:
                return LifecycleState.BEFORE_RESUME;
            case RESUMED:
                return LifecycleState.RESUMED;
            default:
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Only a ReactContext is accepted; anything else, including null, throws ReactMatchException
     * and keeps the current binding. Binding again replaces the context but does not install the
     * stored exception adapter on the new one.
     */
    @Override
    public void bindReactContext(final Context context) {
        Logger12.i(TAG, "updateReactContext: " + context);
        if (!(context instanceof ReactContext)) {
            throw new ReactMatchException("update context type should only be ReactContext.");
        }
        reactContext = (ReactContext) context;
    }

    /**
     * Returns the stored adapter, which stays null until setDevSupportManager runs while a context
     * is bound.
     */
    @Override
    public JSExceptionHandler getLegacyDevSupport() {
        Logger12.i(TAG, "getWrappedExceptionHandler(): getExceptionHandler");
        return nativeExceptionHandler;
    }
}
