package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

/**
 * The hooks every account screen's container Impl receives from its Activity (with its UI events). Each hook's
 * default body is its shared default (UiCallbackDispatcher, ActivityLifecycleDispatcher, PageLifecycleHelper, ActivityChecks):
 * an Impl overrides only what it handles itself.
 */
public interface ICustomActivity extends UiEventHandler, LoginService, LoginNavigator {
    default void onWindowFocusChanged(Activity activity, boolean hasFocus) { ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus); }
    default void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) { ActivityLifecycleDispatcher.onActivityResult(this, a, requestCode, resultCode, data); }
    default void onPreCreate(Activity a, Bundle b) { ActivityLifecycleDispatcher.onPreCreate(this, a, b); }
    default void onCreate(Activity a, Bundle b) { ActivityLifecycleDispatcher.onCreate(this, a, b); }
    default void onCreateWithPersistable(Activity a, Bundle b, PersistableBundle p) { ActivityLifecycleDispatcher.onCreateWithPersistable(this, a, b, p); }
    default void onPostCreate(Activity a, Bundle b) { ActivityLifecycleDispatcher.onPostCreate(this, a, b); }
    default void onPostCreate(Activity a, Bundle b, PersistableBundle p) { ActivityLifecycleDispatcher.onPostCreate(this, a, b, p); }
    default void onStart(Activity a) { ActivityLifecycleDispatcher.onStart(this, a); }
    default void onRestart(Activity a) { ActivityLifecycleDispatcher.onRestart(this, a); }
    default void onResume(Activity a) { ActivityLifecycleDispatcher.onResume(this, a); }
    default void onPause(Activity a) { ActivityLifecycleDispatcher.onPause(this, a); }
    default void onStop(Activity a) { ActivityLifecycleDispatcher.onStop(this, a); }
    default void onDestroy(Activity a) { ActivityLifecycleDispatcher.onDestroy(this, a); }
    default void onUserLeave(Activity a) { ActivityLifecycleDispatcher.onUserLeave(this, a); }
    default void onFinishing(Activity a) { ActivityLifecycleDispatcher.onFinishing(this, a); }
    default void onNewIntent(Activity a, Intent intent) { ActivityLifecycleDispatcher.onNewIntent(this, a, intent); }
    default void onSaveInstanceState(Activity a, Bundle out) { ActivityLifecycleDispatcher.onSaveInstanceState(this, a, out); }
    default void onSaveInstanceState(Activity a, Bundle out, PersistableBundle p) { ActivityLifecycleDispatcher.onSaveInstanceState(this, a, out, p); }
    default void onRestoreInstanceState(Activity a, Bundle b) { ActivityLifecycleDispatcher.onRestoreInstanceState(this, a, b); }
    default void onRestoreInstanceState(Activity a, Bundle b, PersistableBundle p) { ActivityLifecycleDispatcher.onRestoreInstanceState(this, a, b, p); }
    default void onRequestPermissionsResult(Activity a, int requestCode, String[] permissions, int[] grantResults) { ActivityLifecycleDispatcher.onRequestPermissionsResult(this, a, requestCode, permissions, grantResults); }
    default void requestPermissions(Activity a, String[] permissions, int requestCode) { ActivityLifecycleDispatcher.requestPermissions(this, a, permissions, requestCode); }
    default void setTheme(Activity a) { ActivityLifecycleDispatcher.setTheme(this, a); }
    default boolean dispatchTouchEvent(Activity a, MotionEvent ev, boolean handled) { return ActivityLifecycleDispatcher.dispatchTouchEvent(this, a, ev, handled); }

    default boolean onSeabankClick(View v) { return UiCallbackDispatcher.handleViewClick(this, v); }
    default boolean onSeabankClick(Activity a, ViewModel vm, ViewBinding b, View v) { return UiCallbackDispatcher.dispatchActivitySeabankClick(this, a, vm, b, v); }
    default boolean onSeabankClick(Fragment f, ViewModel vm, ViewBinding b, View v) { return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, f, vm, b, v); }
    default boolean onSeabankClick(Activity a, ViewBinding b, View v) { return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, a, b, v); }
    default boolean onActivityClick(Activity a, View v) { return UiCallbackDispatcher.handleActivitySeabankClick(this, a, v); }
    default boolean onFragmentClick(Fragment f, View v) { return UiCallbackDispatcher.handleFragmentTabClick(this, f, v); }
    default boolean onFragmentViewClick(Fragment f, ViewBinding b, View v) { return UiCallbackDispatcher.handleFragmentSeabankClick(this, f, b, v); }
    default int getLayoutId() { return UiCallbackDispatcher.getDefaultLayoutId(this); }
    default void initUi(Context context) { UiCallbackDispatcher.onContextAttached(this, context); }
    default void initUi(ViewBinding b) { UiCallbackDispatcher.onBindingCreated(this, b); }
    default void initUi(Activity a, ViewModel vm, ViewBinding b) { UiCallbackDispatcher.onActivityStarted(this, a, vm, b); }
    default void initUi(Fragment f, ViewModel vm, ViewBinding b) { UiCallbackDispatcher.onFragmentCreated(this, f, vm, b); }
    default void onFragmentReady(Fragment f, ViewBinding b) { UiCallbackDispatcher.initFragmentUi(this, f, b); }
    default void onFragmentDetach(Fragment f) { UiCallbackDispatcher.handleFragmentEvent(this, f); }
    default void onToolbarBackPressed(Activity a, ViewModel vm, ViewBinding b) { UiCallbackDispatcher.onActivityModelBound(this, a, vm, b); }
    default void onUiPause(Activity a) { UiCallbackDispatcher.initActivity(this, a); }
    default void onUiResume(Activity a, ViewBinding b) { UiCallbackDispatcher.initActivityUi(this, a, b); }
    default void onUiDestroy(Activity a) { UiCallbackDispatcher.handleActivityEvent(this, a); }
    default void onUiStop(Activity a, ViewBinding b) { UiCallbackDispatcher.handleToolbarBackPressed(this, a, b); }
    default void onUiRelease() { UiCallbackDispatcher.releaseUi(this); }

    default void gotoMainPage(Context context, Bundle bundle) { PageLifecycleHelper.onPageResume(this, context, bundle); }
    default void gotoLoginPage(Context context, Bundle bundle) { PageLifecycleHelper.onPageStart(this, context, bundle); }
    default void gotoHelpCenterPage(Context context, Bundle bundle) { PageLifecycleHelper.onPageCreate(this, context, bundle); }
    default void closePage() { PageLifecycleHelper.onPageDestroy(this); }
    default boolean handleBackPressed(ViewModel viewModel) { return PageLifecycleHelper.shouldHandle(this, viewModel); }
    default void onPageDestroy() { PageLifecycleHelper.onPageDestroy(this); }
    default boolean shouldHandle(ViewModel viewModel) { return PageLifecycleHelper.shouldHandle(this, viewModel); }
    default boolean isEnabled() { return ActivityChecks.isEnabled(this); }
    default boolean isEnabledFor(Activity a) { return ActivityChecks.isEnabledFor(this, a); }
    default void handleActivityEvent(Activity a) { UiCallbackDispatcher.handleActivityEvent(this, a); }
    default void releaseUi() { UiCallbackDispatcher.releaseUi(this); }
}
