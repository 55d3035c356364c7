/*
 * Declares callbacks that mirror an Activity's lifecycle, result, permission, intent, theme and
 * touch hooks, each taking the Activity as its first argument so one listener can serve several
 * activities. The interface fixes only the signatures; which code forwards these calls, and in
 * what order, is decided by its callers.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ActivityLifecycleListener5 {
    void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent intent);

    void onCreate(@NonNull Activity activity, @NonNull Bundle bundle);

    void onDestroy(@NonNull Activity activity);

    void onPause(@NonNull Activity activity);

    void onResume(@NonNull Activity activity);

    void onStart(@NonNull Activity activity);

    void onStop(@NonNull Activity activity);

    void onWindowFocusChanged(@NonNull Activity activity, boolean hasFocus);

    void onRestoreInstanceState(@NonNull Activity activity, @NonNull Bundle saveInstanceState);

    void onSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState);

    void onRequestPermissionsResult(@NonNull Activity activity,int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void onNewIntent(@NonNull Activity activity,Intent intent);

    void onPostCreate(@NonNull Activity activity,@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState);

    void onRestart(@NonNull Activity activity);

    /**
     * Variant of onCreate for the overload that also carries a PersistableBundle; both bundles are
     * marked non-null here, while onPostCreate marks its two bundles nullable.
     */
    void onCreateWithPersistable(@NonNull Activity activity, @NonNull Bundle savedInstanceState, @NonNull PersistableBundle persistableBundle);

    void setTheme(Activity activity);

    /**
     * Unlike the other callbacks this one returns a value, and it also receives the current
     * handled state as isHandeled, so an implementation can pass that state through or change it.
     */
    boolean dispatchTouchEvent(@NonNull Activity activity,MotionEvent ev, boolean isHandeled);

    void requestPermissions(@NonNull Activity activity,@NonNull String[] permissions, int result);
}
