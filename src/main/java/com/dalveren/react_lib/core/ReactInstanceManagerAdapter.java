/*
 * Adapts a React Native ReactInstanceManager to the ReactInstance interface, mostly by passing
 * each lifecycle, host and dev-support call straight to the manager and logging it under TAG. A
 * few calls do more. Back-press handlers and context-init listeners are wrapped in delegate
 * objects before they reach the manager, and listener delegates are kept in a map so they can be
 * unregistered later. The current activity is read from a private field by reflection, and the
 * current context comes from ReactApi rather than from the manager.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class ReactInstanceManagerAdapter implements ReactInstance {
    public final static String TAG = "ReactInstanceManagerImpl063";
    @NonNull
    public final ReactInstanceManager reactInstanceManager;

    /**
     * Maps each registered listener's hashCode to the delegate given to the manager, so
     * removeEventListener can unregister that same delegate instance. Two distinct listeners with
     * equal hash codes share one slot.
     */
    public final HashMap<Integer, ReactInstanceEventDelegate> listenerWrappers = new HashMap<>();

    public ReactInstanceManagerAdapter(@NonNull ReactInstanceManager reactInstanceManager) {
        Logger12.d(TAG, "new ReactInstanceManagerImpl063");
        this.reactInstanceManager = reactInstanceManager;
    }

    @Override
    public Object get() {
        // Returns the wrapped manager itself, typed only as Object by the ReactInstance interface.
        return this.reactInstanceManager;
    }

    @Override
    public void destroy() {
        Logger12.d(TAG, "destroy");
        reactInstanceManager.destroy();
    }

    @Override
    public void recreateReactContextInBackground() {
        Logger12.d(TAG, "recreateReactContextInBackground");
        reactInstanceManager.recreateReactContextInBackground();
    }

    @Override
    public void onHostResumeWithListener(@Nullable Activity activity, @NonNull BackPressHandler backPressHandler) {
        Logger12.i(TAG, "onHostResume: " + activity);
        // The caller's handler is wrapped in a DelegatingBackHandler and passed as the manager's
        // back-button handler, instead of being passed directly.
        reactInstanceManager.onHostResume(activity, new DelegatingBackHandler(backPressHandler));
    }

    @Override
    public Object getDevSupportManager() {
        Logger12.d(TAG, "getDevSupportManager");
        return reactInstanceManager.getDevSupportManager();
    }

    @Override
    public void createReactContextInBackground() {
        Logger12.d(TAG, "createReactContextInBackground");
        reactInstanceManager.createReactContextInBackground();
    }

    @Override
    public List<Object> getOrCreateViewManagers(ReactInstance2 reactContext) {
        Logger12.d(TAG, "getOrCreateViewManagers");
        // View managers can be built only from a ReactApplicationContext; for any other context
        // type the warning is logged and an empty ArrayList is returned.
        if (reactContext.getContext() instanceof ReactApplicationContext) {
            // Copying through toArray and Arrays.asList gives a fixed-size List<Object>, so
            // callers cannot add to or remove from the result.
            return Arrays.asList(reactInstanceManager.getOrCreateViewManagers((ReactApplicationContext) reactContext.getContext()).toArray());
        } else {
            Logger12.w(TAG, "getOrCreateViewManagers but reactContext is not the instance of ReactApplicationContext.");
            return new ArrayList<>();
        }
    }

    @Override
    public Collection<String> getViewManagerNames() {
        Collection<String> viewManagerNames = reactInstanceManager.getViewManagerNames();
        Logger12.i(TAG, "getViewManagerNames: " + viewManagerNames);

        return viewManagerNames;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        Logger12.d(TAG, "onActivityResult: activity = " + activity
                + ", requestCode = " + requestCode
                + ", resultCode = " + resultCode
                + ", data = " + data);

        reactInstanceManager.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Logger12.i(TAG, "onBackPressed");
        reactInstanceManager.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Context context, @Nullable Configuration newConfig) {
        Logger12.i(TAG, "onConfigurationChanged: context = " + context + ", newConfig = " + newConfig);

        reactInstanceManager.onConfigurationChanged(context, newConfig);
    }

    @Override
    public void onHostDestroy(@Nullable Activity activity) {
        Logger12.i(TAG, "onHostDestroy");
        reactInstanceManager.onHostDestroy(activity);
    }

    @Override
    public void onHostDestroy() {
        reactInstanceManager.onHostDestroy();
    }

    @Override
    public void onHostPause(@Nullable Activity activity) {
        Logger12.i(TAG, "onHostPause: " + activity);
        reactInstanceManager.onHostPause(activity);
    }

    @Override
    public void onHostPause() {
        Logger12.i(TAG, "onHostPause");
        reactInstanceManager.onHostPause();
    }

    @Override
    public void onHostResume(@Nullable Activity activity) {
        Logger12.i(TAG, "onHostResume: " + activity);
        reactInstanceManager.onHostResume(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger12.i(TAG, "onNewIntent");
        reactInstanceManager.onNewIntent(intent);
    }

    @Override
    public void onWindowFocusChange(boolean hasFocus) {
        Logger12.i(TAG, "onWindowFocusChange: " + hasFocus);
        reactInstanceManager.onWindowFocusChange(hasFocus);
    }

    @Override
    public void showDevOptionsDialog() {
        Logger12.d(TAG, "showDevOptionsDialog");
        reactInstanceManager.showDevOptionsDialog();
    }

    @Override
    public boolean hasStartedCreatingInitialContext() {
        boolean hasStart = reactInstanceManager.hasStartedCreatingInitialContext();
        Logger12.i(TAG, "hasStartedCreatingInitialContext: " + hasStart);
        return hasStart;
    }

    @Nullable
    @Override
    public ReactInstance2 getCurrentReactContext() {
        // The manager is not consulted here; the context is taken from the lifecycle of the
        // runtime held by ReactApi's timing module, and it may be null.
        return ReactApi.getInstance().getTimingModule().getRuntime().getLifecycle();
    }

    @Override
    public Activity getCurrentActivity() {
        try {
            // Reads the manager's private mCurrentActivity field by name. If the field is absent
            // or inaccessible, the exception is logged and null is returned instead of being
            // thrown.
            Field currentActivityField = ReactInstanceManager.class.getDeclaredField("mCurrentActivity");
            currentActivityField.setAccessible(true);
            return (Activity) currentActivityField.get(reactInstanceManager);
        } catch (Exception e) {
            Logger12.e(TAG, "getCurrentActivity, reflect error", e);
            return null;
        }
    }

    @Override
    public void addEventListener(@NonNull ReactContextInitListener listener) {
        // Each call creates a new delegate, so the manager holds the delegate and never the
        // listener itself.
        ReactInstanceEventDelegate reactInstanceEventDelegate = new ReactInstanceEventDelegate(listener);
        // A listener whose hashCode is already present replaces the stored wrapper, and the
        // earlier wrapper is unregistered from the manager.
        ReactInstanceEventDelegate previousDelegate = listenerWrappers.put(listener.hashCode(), reactInstanceEventDelegate);
        if (previousDelegate != null) {
            reactInstanceManager.removeReactInstanceEventListener(previousDelegate);
        }
        reactInstanceManager.addReactInstanceEventListener(reactInstanceEventDelegate);
    }

    @Override
    public String getJsExecutorName() {
        String jsExecutorName = reactInstanceManager.getJsExecutorName();
        Logger12.d(TAG, "getJsExecutorName: " + jsExecutorName);
        return jsExecutorName;
    }

    @Override
    public void removeEventListener(@NonNull ReactContextInitListener listener) {
        // Uses the same hashCode key as addEventListener to drop the stored delegate, then
        // unregisters that delegate from the manager.
        ReactInstanceEventDelegate reactInstanceEventDelegate = listenerWrappers.remove(listener.hashCode());
        reactInstanceManager.removeReactInstanceEventListener(reactInstanceEventDelegate);
    }
}
