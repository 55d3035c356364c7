/*
 * Declares the contract for a script-runtime instance bound to an Android host. It covers loading
 * and reloading scripts from a path, file or assets, posting work to the JS, UI or a general
 * queue, forwarding host lifecycle, intent and activity-result events, and setting globals and
 * looking up modules. It also reports readiness, loading, attachment and destruction state.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.reactframework.api.react.common.LifecycleState;

public interface ReactInstance2 {

    void reload();

    void destroy();

    Context getContext();

    void postOnJsQueue(Runnable runnable);

    void runOnUiQueue(Runnable runnable);

    void runOnQueue(Runnable runnable);

    void flush();

    void setGlobalVariable(@NonNull String propName, @Nullable Object value);

    void loadScript(String path, String source, @Nullable ScriptOptions options);

    void attachContext(Context context);

    /**
     * Takes an ExceptionHandler3, the same type that getDevSupportManager and getLegacyDevSupport
     * return.
     */
    void setDevSupportManager(@NonNull ExceptionHandler3 exceptionHandler);

    void loadScriptFromFile(String fileName, String source, boolean loadSynchronously);

    void loadScriptFromAssets(AssetManager assetManager, String assetName, boolean loadSynchronously);

    void onActivityResult(Activity parentActivity, int requestCode, int resultCode, @Nullable Intent data);

    void unregisterModule(String mName);

    boolean handleIntent(Intent intent, int flags, Bundle extras);

    void onHostPause();

    void recreate();

    boolean isReady();

    boolean isInitialized();

    void handleException(Exception exception);

    boolean isAttached();

    void onWindowFocusChange(boolean hasFocus);

    void onHostDestroy();

    boolean isHostResumed();

    /**
     * Looks a module up by its string name and returns an untyped Object, whereas getJSModule
     * below is keyed and typed by a JavaScriptModule interface.
     */
    Object getJsModule(String name);

    <T extends com.facebook.react.bridge.JavaScriptModule> T getJSModule(Class<T> jsInterface);

    LifecycleState getLifecycleState();

    void onHostResume(@Nullable Activity activity);

    void resetPerfStats();

    @Nullable
    String getSourceURL();

    void handleNewIntent(@Nullable Activity activity, Intent intent);

    boolean isLoading();

    boolean isDestroyed();

    ExceptionHandler3 getDevSupportManager();

    /**
     * Deprecated, but returns the same ExceptionHandler3 type as getDevSupportManager.
     */
    @Deprecated
    ExceptionHandler3 getLegacyDevSupport();

    @Nullable
    Activity getCurrentActivity();
}
