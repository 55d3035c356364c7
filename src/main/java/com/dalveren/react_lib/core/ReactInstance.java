package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;

/**
 * The React instance manager as the app sees it, over the framework's own manager
 * (ReactInstanceManagerAdapter adapts the served one).
 */
public interface ReactInstance {

    Object get();

    void destroy();

    void recreateReactContextInBackground();

    /**
     * The framework's manager reloads by recreating its context.
     */
    default void reload() {
        recreateReactContextInBackground();
    }

    void onHostResumeWithListener(@Nullable Activity activity, @NonNull BackPressHandler backPressHandler);

    Object getDevSupportManager();

    void createReactContextInBackground();

    List<Object> getOrCreateViewManagers(ReactInstance2 reactContext);

    Collection<String> getViewManagerNames();

    void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data);

    void onBackPressed();

    void onConfigurationChanged(Context context, @Nullable Configuration newConfig);

    void onHostDestroy(@Nullable Activity activity);

    void onHostDestroy();

    void onHostPause(@Nullable Activity activity);

    void onHostPause();

    void onHostResume(@Nullable Activity activity);

    void onNewIntent(Intent intent);

    void onWindowFocusChange(boolean hasFocus);

    void showDevOptionsDialog();

    boolean hasStartedCreatingInitialContext();

    @Nullable
    ReactInstance2 getCurrentReactContext();

    Activity getCurrentActivity();

    void addEventListener(@NonNull ReactContextInitListener listener);

    String getJsExecutorName();

    void removeEventListener(@NonNull ReactContextInitListener listener);
}
