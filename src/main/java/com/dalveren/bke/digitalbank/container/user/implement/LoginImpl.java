/*
 * Implements ILogin for the login screen by forwarding page and activity lifecycle calls, with
 * this instance prepended, to ActivityLifecycleDispatcher or PageLifecycleHelper. Only three
 * methods decide anything here: switchAccount and recoverInfo are fixed to false, and
 * isOpenPinLogin reads UserConfig.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.ui.ILogin;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.react_lib.core.ActivityLifecycleDispatcher;
import com.dalveren.react_lib.core.PageLifecycleHelper;

public class LoginImpl implements ILogin {

    /**
     * Fixed at false on every call, with no config lookup.
     */
    @Override
    public boolean switchAccount() {
        // 是否触发切换账号逻辑
        return false;
    }
    
    @Override
    public boolean isOpenPinLogin() {
        return UserConfig.isOpenPinLogin();
    }

    @Override
    public void gotoLoginPage(Context context, Bundle nextActionBundle) {
        // Each navigation target maps to a distinct PageLifecycleHelper method. Login goes to
        // onPageStart, main to onPageResume, help center to onPageCreate, and closePage to
        // onPageDestroy, so changes must follow this mapping rather than the helper's method
        // names.
        PageLifecycleHelper.onPageStart(this, context, nextActionBundle);
    }

    @Override
    public void gotoMainPage(Context context, Bundle nextActionBundle) {
        PageLifecycleHelper.onPageResume(this, context, nextActionBundle);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle nextActionBundle) {
        PageLifecycleHelper.onPageCreate(this, context, nextActionBundle);
    }

    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Each activity callback passes its arguments unchanged to the ActivityLifecycleDispatcher
        // method of the same name, with this instance added as the first argument.
        ActivityLifecycleDispatcher.onCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.onStart(this, activity);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.onRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.onRestart(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.onResume(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.onPause(this, activity);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.onStop(this, activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.onDestroy(this, activity);
    }

    @Override
    public boolean handleBackPressed(ViewModel viewModel) {
        // Back presses go to PageLifecycleHelper.shouldHandle rather than the dispatcher, and its
        // result is returned to the caller as is.
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, activity, outState);
    }

    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDispatcher.setTheme(this, activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.requestPermissions(this, activity, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean superResult) {
        // superResult is handed through unchanged, and the dispatcher's return value is what the
        // caller receives.
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, ev, superResult);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.onNewIntent(this, activity, intent);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        // The three-argument onCreate overload goes to onCreateWithPersistable rather than
        // onCreate, so the dispatcher sees the two overloads as separate calls.
        ActivityLifecycleDispatcher.onCreateWithPersistable(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onPostCreate(this, activity, savedInstanceState, persistentState);
    }



    @Override
    public boolean recoverInfo() {
        // Fixed at false on every call.
        return false;
    }
}
