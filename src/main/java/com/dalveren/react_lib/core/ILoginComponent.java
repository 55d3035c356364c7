package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;

/** The login component: its page navigation and the login Activity's lifecycle hooks. */
public interface ILoginComponent extends LoginNavigator {
    void onCreate(Activity activity, Bundle savedInstanceState);
    void onCreate(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState);
    void onPostCreate(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState);
    void onStart(Activity activity);
    void onRestoreInstanceState(Activity activity, Bundle savedInstanceState);
    void onRestart(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onDestroy(Activity activity);
    void onSaveInstanceState(Activity activity, Bundle outState);
    void setTheme(Activity activity);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void requestPermissions(Activity activity, String[] permissions, int requestCode);
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
    boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean superResult);
    void onWindowFocusChanged(Activity activity, boolean hasFocus);
    void onNewIntent(Activity activity, Intent intent);
}
