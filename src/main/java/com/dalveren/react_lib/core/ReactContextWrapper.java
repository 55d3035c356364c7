/*
 * Adapts a React Native ReactContext to the ReactInstance2 interface by forwarding each call to
 * the context held in reactContext. attachContext must run first; until then every method logs a
 * warning and returns null or false, or does nothing. What each method actually asks of the
 * context is set out in its own comment below. The class also keeps the last exception handler
 * installed through setDevSupportManager so it can be read back later.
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
import com.dalveren.bke.lib.reactframework.api.exception.ReactMatchException;
import com.dalveren.bke.lib.reactframework.api.react.common.LifecycleState;

public class ReactContextWrapper implements ReactInstance2 {

    public static final String TAG = "ReactContextImpl073";

    /**
     * Null means no context is attached, which every delegating method checks first; it is set
     * through attachContext but, being public, can also be replaced directly.
     */
    public ReactContext reactContext;
    /**
     * Last handler passed to setDevSupportManager while a context was attached; null until then,
     * and the value returned by getLegacyDevSupport.
     */
    public ExceptionHandler3 exceptionHandler;

    /**
     * Returns the attached ReactContext as a plain Context, or null before attachContext has run.
     */
    @Override
    public Context getContext() {
        if (reactContext == null) {
            Logger12.w(TAG, "context(): mReactContext is null");
            return null;
        }
        Logger12.d(TAG, "context: " + reactContext);
        return reactContext;
    }

    /**
     * Accepts only a ReactContext; any other Context, and null as well since instanceof is false
     * for null, throws ReactMatchException and leaves the previous context in place.
     */
    @Override
    public void attachContext(Context context) {
        Logger12.i(TAG, "updateReactContext: " + context);
        if (context instanceof ReactContext) {
            reactContext = (ReactContext) context;
        } else {
            throw new ReactMatchException("update context type should only be ReactContext.");
        }
    }

    /**
     * Looks up an Android system service by name on the attached context through getSystemService;
     * returns null when no context is attached.
     */
    @Override
    public Object getJsModule(String serviceName) {
        if (reactContext == null) {
            Logger12.w(TAG, "getSystemService(): mReactContext is null");
            return null;
        }
        Logger12.d(TAG, "getSystemService: Service name = " + serviceName);
        return reactContext.getSystemService(serviceName);
    }

    /**
     * Returns the JavaScript module proxy for the given interface, or null when no context is
     * attached; unlike the other methods it logs nothing.
     */
    @Override
    public <T extends com.facebook.react.bridge.JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return reactContext == null ? null : reactContext.getJSModule(jsInterface);
    }

    /**
     * Asserts, through the context, that the caller runs on the JS queue thread; does nothing when
     * no context is attached.
     */
    @Override
    public void flush() {
        if (reactContext == null) {
            Logger12.w(TAG, "assertOnJSQueueThread(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "assertOnJSQueueThread");
        reactContext.assertOnJSQueueThread();
    }

    /**
     * Asserts, through the context, that the caller runs on the UI queue thread; no-op without a
     * context.
     */
    @Override
    public void reload() {
        if (reactContext == null) {
            Logger12.w(TAG, "assertOnUiQueueThread(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "assertOnUiQueueThread");
        reactContext.assertOnUiQueueThread();
    }

    /**
     * Asserts, through the context, that the caller runs on the native modules queue thread; no-op
     * without a context.
     */
    @Override
    public void recreate() {
        if (reactContext == null) {
            Logger12.w(TAG, "assertOnNativeModulesQueueThread(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "assertOnNativeModulesQueueThread");
        reactContext.assertOnNativeModulesQueueThread();
    }

    /**
     * Same native modules queue thread assertion as recreate, but hands the given message to the
     * context's assertion along with it.
     */
    @Override
    public void unregisterModule(String message) {
        if (reactContext == null) {
            Logger12.w(TAG, "assertOnNativeModulesQueueThread(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "assertOnNativeModulesQueueThread: message = " + message);
        reactContext.assertOnNativeModulesQueueThread(message);
    }

    /**
     * Returns the context's current activity, or null without a context; the context is queried
     * twice, once for the log line and once for the result.
     */
    @Override
    @Nullable
    public Activity getCurrentActivity() {
        if (reactContext == null) {
            Logger12.w(TAG, "getCurrentActivity(): mReactContext is null");
            return null;
        }
        Logger12.d(TAG, "getCurrentActivity() :" + reactContext.getCurrentActivity());
        return reactContext.getCurrentActivity();
    }

    /**
     * Starts an activity for result through the context and returns the context's success flag;
     * returns false, starting nothing, when no context is attached.
     */
    @Override
    public boolean handleIntent(Intent intent, int code, Bundle bundle) {
        if (reactContext == null) {
            Logger12.w(TAG, "startActivityForResult(): mReactContext is null");
            return false;
        }
        Logger12.d(TAG, "startActivityForResult: intent = " + intent + ", code = " + code + ", bundle = " + bundle);
        boolean isSuccess = reactContext.startActivityForResult(intent, code, bundle);
        Logger12.d(TAG, "startActivityForResult: isSuccess = " + isSuccess);
        return isSuccess;
    }

    /**
     * Returns whether the context currently has an activity, or false when no context is attached.
     */
    @Override
    public boolean isDestroyed() {
        if (reactContext == null) {
            Logger12.w(TAG, "hasCurrentActivity(): mReactContext is null");
            return false;
        }
        Logger12.d(TAG, "hasCurrentActivity");
        boolean hasCurrentActivity = reactContext.hasCurrentActivity();
        Logger12.i(TAG, "hasCurrentActivity: " + hasCurrentActivity);
        return hasCurrentActivity;
    }

    /**
     * Forwards the intent and the given activity, which may be null, to the context's onNewIntent.
     */
    @Override
    public void handleNewIntent(@Nullable Activity currentActivity, Intent intent) {
        if (reactContext == null) {
            Logger12.w(TAG, "onNewIntent(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "onNewIntent: activity = " + currentActivity + ", intent = " + intent);
        reactContext.onNewIntent(currentActivity, intent);
    }

    @Override
    public void onWindowFocusChange(boolean hasFocus) {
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
     * Destroys the attached context but keeps the reference, so later calls still go to the
     * destroyed context rather than taking the null path.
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

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        if (reactContext == null) {
            Logger12.w(TAG, "onActivityResult(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "onActivityResult: activity = " + activity
                + ", requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
        reactContext.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Returns whether the context has a catalyst instance; false when no context is attached.
     */
    @Override
    public boolean isInitialized() {
        if (reactContext == null) {
            Logger12.w(TAG, "hasCatalystInstance(): mReactContext is null");
            return false;
        }
        Logger12.d(TAG, "hasCatalystInstance");
        boolean hasCatalystInstance = reactContext.hasCatalystInstance();
        Logger12.i(TAG, "hasCatalystInstance: " + hasCatalystInstance);
        return hasCatalystInstance;
    }

    /**
     * Returns whether the context has an active catalyst instance; false when no context is
     * attached.
     */
    @Override
    public boolean isReady() {
        if (reactContext == null) {
            Logger12.w(TAG, "hasActiveCatalystInstance(): mReactContext is null");
            return false;
        }
        Logger12.d(TAG, "hasActiveCatalystInstance");
        boolean hasActiveCatalystInstance = reactContext.hasActiveCatalystInstance();
        Logger12.i(TAG, "hasActiveCatalystInstance: " + hasActiveCatalystInstance);
        return hasActiveCatalystInstance;
    }

    /**
     * Passes host resume, with a possibly null activity, on to the context; onHostPause and
     * onHostDestroy below forward their lifecycle events the same way.
     */
    @Override
    public void onHostResume(@Nullable Activity activity) {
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
     * Returns whether the caller is on the UI queue thread; false when no context is attached.
     */
    @Override
    public boolean isAttached() {
        if (reactContext == null) {
            Logger12.w(TAG, "isOnUiQueueThread(): mReactContext is null");
            return false;
        }
        Logger12.d(TAG, "isOnUiQueueThread");
        boolean isOnUiQueueThread = reactContext.isOnUiQueueThread();
        Logger12.i(TAG, "isOnUiQueueThread: " + isOnUiQueueThread);
        return isOnUiQueueThread;
    }

    /**
     * Returns whether the caller is on the native modules queue thread; false when no context is
     * attached.
     */
    @Override
    public boolean isHostResumed() {
        if (reactContext == null) {
            Logger12.w(TAG, "isOnNativeModulesQueueThread(): mReactContext is null");
            return false;
        }
        Logger12.d(TAG, "isOnNativeModulesQueueThread");
        boolean isOnNativeModulesQueueThread = reactContext.isOnNativeModulesQueueThread();
        Logger12.d(TAG, "isOnNativeModulesQueueThread: " + isOnNativeModulesQueueThread);
        return isOnNativeModulesQueueThread;
    }

    /**
     * Returns whether the caller is on the JS queue thread; false when no context is attached.
     */
    @Override
    public boolean isLoading() {
        if (reactContext == null) {
            Logger12.w(TAG, "isOnJSQueueThread(): mReactContext is null");
            return false;
        }
        Logger12.d(TAG, "isOnJSQueueThread");
        boolean isOnJSQueueThread = reactContext.isOnJSQueueThread();
        Logger12.i(TAG, "isOnJSQueueThread: " + isOnJSQueueThread);
        return isOnJSQueueThread;
    }

    /**
     * Schedules the action on the UI queue thread through the context; without a context the
     * action is dropped and never runs.
     */
    @Override
    public void postOnJsQueue(Runnable action) {
        if (reactContext == null) {
            Logger12.w(TAG, "runOnUiQueueThread(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "runOnUiQueueThread");
        reactContext.runOnUiQueueThread(action);
    }

    /**
     * Schedules the action on the JS queue thread through the context; dropped without a context.
     */
    @Override
    public void runOnUiQueue(Runnable action) {
        if (reactContext == null) {
            Logger12.w(TAG, "runOnJSQueueThread(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "runOnJSQueueThread");
        reactContext.runOnJSQueueThread(action);
    }

    /**
     * Schedules the action on the native modules queue thread through the context; dropped without
     * a context.
     */
    @Override
    public void runOnQueue(Runnable action) {
        if (reactContext == null) {
            Logger12.w(TAG, "runOnNativeModulesQueueThread(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "runOnNativeModulesQueueThread");
        reactContext.runOnNativeModulesQueueThread(action);
    }

    /**
     * Emits a device event to JavaScript with name as the event name and value as its data;
     * nothing is emitted without a context.
     */
    @Override
    public void setGlobalVariable(@NonNull String name, @Nullable Object value) {
        if (reactContext == null) {
            Logger12.w(TAG, "emitEvent(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "emitEvent: eventName = " + name + ", data = " + value);
        reactContext.emitDeviceEvent(name, value);
    }

    /**
     * Stores the handler, then installs it on the context wrapped in an ExceptionHandlerAdapter
     * that calls its handleException. With no context attached the handler is not stored either,
     * so getLegacyDevSupport keeps returning the earlier one.
     */
    @Override
    public void setDevSupportManager(@NonNull ExceptionHandler3 jsExceptionHandler) {
        if (reactContext == null) {
            Logger12.w(TAG, "setJSExceptionHandler(): mReactContext is null");
            return;
        }
        Logger12.i(TAG, "setJSExceptionHandler");
        exceptionHandler = jsExceptionHandler;
        reactContext.setJSExceptionHandler(new ExceptionHandlerAdapter(jsExceptionHandler::handleException));
    }

    /**
     * Returns the same stored handler as getLegacyDevSupport after logging; it does not ask the
     * context.
     */
    @Override
    public ExceptionHandler3 getDevSupportManager() {
        Logger12.i(TAG, "getJSExceptionHandler");
        return getLegacyDevSupport();
    }

    /**
     * 与setJSExceptionHandler对应
     */
    @Override
    public ExceptionHandler3 getLegacyDevSupport() {
        Logger12.i(TAG, "getExceptionHandler");
        return exceptionHandler;
    }

    /**
     * Logs the exception at error level and passes it to the context's handleException; without a
     * context only the warning is logged.
     */
    @Override
    public void handleException(Exception e) {
        if (reactContext == null) {
            Logger12.w(TAG, "handleException(): mReactContext is null");
            return;
        }
        Logger12.e(TAG, "handleException", e);
        reactContext.handleException(e);
    }

    /**
     * Converts the context's lifecycle state into the framework's own LifecycleState enum; null
     * when no context is attached.
     */
    @Override
    public LifecycleState getLifecycleState() {
        if (reactContext == null) {
            Logger12.w(TAG, "getWrappedLifecycleState(): mReactContext is null");
            return null;
        }
        Logger12.d(TAG, "getWrappedLifecycleState");

        com.facebook.react.common.LifecycleState state = reactContext.getLifecycleState();
        Logger12.i(TAG, "getLifecycleState, lifecycleState = " + state.name());
        LifecycleState resultState;
        switch (state) {
            case BEFORE_RESUME:
                resultState = LifecycleState.BEFORE_RESUME;
                break;
            case RESUMED:
                resultState = LifecycleState.RESUMED;
                break;
            case BEFORE_CREATE:
                resultState = LifecycleState.BEFORE_CREATE;
                break;
            // Only the three states above are mapped; any other value throws
            // IncompatibleClassChangeError instead of returning.
            default:
                throw new IncompatibleClassChangeError();
        }
        return resultState;
    }

    /**
     * Loads a script bundle from assets through the context's catalyst instance;
     * loadScriptFromFile below does the same for a file path.
     */
    @Override
    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
        if (reactContext == null) {
            Logger12.w(TAG, "loadScriptFromAssets(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, String.format("loadScriptFromAssets, assetURL: %s loadSynchronously: %b", assetURL, loadSynchronously));
        reactContext.getCatalystInstance().loadScriptFromAssets(assetManager,assetURL,loadSynchronously);
    }

    @Override
    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
        if (reactContext == null) {
            Logger12.w(TAG, "loadScriptFromFile(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, String.format("loadScriptFromFile, sourceURL: %s loadSynchronously: %b", sourceURL, loadSynchronously));
        reactContext.getCatalystInstance().loadScriptFromFile(fileName,sourceURL,loadSynchronously);
    }

    /**
     * Calls a JavaScript function through the catalyst instance, with sourceURL as the module name
     * and loadSynchronously as the method name. The argument array holds at most one element, the
     * string form of the WritableArray wrapped by bundleUrl; it stays empty when bundleUrl is
     * null, is not a WritableArrayWrapper, or wraps something other than a WritableArray.
     */
    @Override
    public void loadScript(String sourceURL, String loadSynchronously, @Nullable ScriptOptions bundleUrl) {
        if (reactContext == null) {
            Logger12.w(TAG, "callJsFunction(): mReactContext is null");
            return;
        }
        Logger12.d(TAG, "callJsFunction: module = " + sourceURL + ", method = " + loadSynchronously + ", args = " + bundleUrl);
        WritableNativeArray nativeArray = new WritableNativeArray();
        if (bundleUrl != null) {
            Object arrayHolder = bundleUrl instanceof WritableArrayWrapper ? ((WritableArrayWrapper) bundleUrl).mArray : null;
            if (arrayHolder instanceof WritableArray) {
                // The wrapped array goes over as one string from toString, not as its separate
                // elements.
                nativeArray.pushString(arrayHolder.toString());
            }
        }
        reactContext.getCatalystInstance().callFunction(sourceURL, loadSynchronously, nativeArray);
    }

    /**
     * Returns the context's source URL, or null without a context; like getCurrentActivity it
     * queries the context twice.
     */
    @Override
    @Nullable
    public String getSourceURL() {
        if (reactContext == null) {
            Logger12.w(TAG, "getSourceURL(): mReactContext is null");
            return null;
        }
        Logger12.d(TAG, "getSourceURL() :" + reactContext.getSourceURL());
        return reactContext.getSourceURL();
    }
}
