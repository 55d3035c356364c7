/*
 * Adapts the one-time PIN screen's interface callbacks to shared helpers in
 * com.dalveren.react_lib.core, passing this instance first and the caller's arguments unchanged.
 * Nearly every method is a one-line forward. ActivityLifecycleDispatcher takes lifecycle,
 * permission, touch and saved-state callbacks, UiCallbackDispatcher takes view setup, clicks and
 * UI teardown, and PortalActivityHooks, PageLifecycleHelper and ActivityChecks take the rest. The
 * one exception is initUi(Activity, ViewModel, ViewBinding), which casts the binding to
 * OneTimePinBinding and sets four spacer views through DynamicSpaceHelper. The class holds no
 * fields, so any state or call order lives in the helpers and the host activity.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.ui.IOneTimePinActivity;
import com.dalveren.bke.digitalbank.container.user.constant.SpaceType;
import com.dalveren.bke.digitalbank.container.user.helper.DynamicSpaceHelper;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.react_lib.core.ActivityChecks;
import com.dalveren.react_lib.core.ActivityLifecycleDispatcher;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.OneTimePinBinding;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.PortalActivityHooks;
import com.dalveren.react_lib.core.UiCallbackDispatcher;

/**
 * Several methods reach the same helpers as OneTimePasswordActivityImpl under other names.
 * closePage uses onPageDestroy, onUiDestroy uses handleActivityEvent, onUiRelease uses releaseUi
 * and handleBackPressed uses shouldHandle.
 */
public class OneTimePinActivityImpl implements IOneTimePinActivity {
    /**
     * autoFinger is wired to PortalActivityHooks.onActivityStart. That is separate from the
     * Android onStart, which goes to ActivityLifecycleDispatcher.onStart below.
     */
    @Override
    public void autoFinger(Activity activity) {
        PortalActivityHooks.onActivityStart(this, activity);
    }

    /**
     * that is the host activity. By the Android contract, savedInstanceState is null on first
     * creation, and it is passed to onActivityCreate as is.
     */
    @Override
    public void initContentView(Activity that, Bundle savedInstanceState) {
        PortalActivityHooks.onActivityCreate(this, that, savedInstanceState);
    }

    /**
     * contentVm is a String handed on with both action views. The boolean is handleClick's result
     * with no default added.
     */
    @Override
    public boolean initNotice(BaseActivity activity, String contentVm, View actionIv, TextView actionTv) {
        return PortalActivityHooks.handleClick(
                this, activity, contentVm, actionIv, actionTv);
    }

    /**
     * superResult is the outcome of the caller's own touch dispatch and is forwarded untouched.
     * The return value is the helper's alone.
     */
    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean superResult) {
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, ev, superResult);
    }

    @Override
    public String getNoticeScene() {
        return PortalActivityHooks.getPageName(this);
    }

    /**
     * The codes are forwarded without range checks. By the Android contract, data can be null when
     * the finished activity set no result Intent.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.onCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.onDestroy(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.onPause(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.onResume(this, activity);
    }

    /**
     * The four onSeabankClick overloads differ by parameter count and by Activity versus Fragment
     * in first position. A null first argument needs a cast to pick between the two four-parameter
     * forms.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding binding, View view) {
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, activity, viewModel, binding, view);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding binding, View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, binding, view);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return UiCallbackDispatcher.handleViewClick(this, view);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding binding, View view) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, viewModel, binding, view);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.onStart(this, activity);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.onStop(this, activity);
    }

    /**
     * The toolbar back press goes to onActivityModelBound, while onUiStop below goes to
     * handleToolbarBackPressed. Trace these by the calls, not the names.
     */
    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding binding) {
        UiCallbackDispatcher.onActivityModelBound(
                this, activity, viewModel, binding);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus);
    }

    /**
     * processIdleMessage reaches PortalActivityHooks.onActivityResume, independent of the Android
     * onResume routed to ActivityLifecycleDispatcher.
     */
    @Override
    public void processIdleMessage(Activity activity) {
        PortalActivityHooks.onActivityResume(this, activity);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.requestPermissions(this, activity, permissions, requestCode);
    }

    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDispatcher.setTheme(this, activity);
    }

    /**
     * Returns interceptBackPress's result. sdkParams and the ViewDataBinding are passed on without
     * a null check.
     */
    @Override
    public boolean updateUI(Activity attachedActivity, ViewDataBinding binding, ViewModel viewModel, LoginParams sdkParams) {
        return PortalActivityHooks.interceptBackPress(
                this, attachedActivity, binding, viewModel, sdkParams);
    }

    /**
     * onUiPause calls initActivity, and onUiResume below calls initActivityUi. Check those helpers
     * before relying on pause or resume behaviour.
     */
    @Override
    public void onUiPause(Activity activity) {
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public void onPreCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.onPreCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    /**
     * closePage passes only the instance to onPageDestroy. No Activity reaches this call, so
     * nothing here finishes one directly.
     */
    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding binding) {
        UiCallbackDispatcher.initActivityUi(this, activity, binding);
    }

    /**
     * onUiDestroy forwards to handleActivityEvent. Destroy-time UI work is therefore whatever that
     * helper does for this instance.
     */
    @Override
    public void onUiDestroy(Activity activity) {
        UiCallbackDispatcher.handleActivityEvent(this, activity);
    }

    @Override
    public void onUiRelease() {
        UiCallbackDispatcher.releaseUi(this);
    }

    @Override
    public void onUiStop(Activity attachedActivity, ViewBinding binding) {
        UiCallbackDispatcher.handleToolbarBackPressed(this, attachedActivity, binding);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.onNewIntent(this, activity, intent);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return UiCallbackDispatcher.handleFragmentTabClick(this, fragment, view);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onRestoreInstanceState(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public boolean onActivityClick(Activity attachedActivity, View view) {
        return UiCallbackDispatcher.handleActivitySeabankClick(
                this, attachedActivity, view);
    }

    /**
     * handleBackPressed returns shouldHandle's verdict on the view model and adds no back-stack
     * logic of its own.
     */
    @Override
    public boolean handleBackPressed(ViewModel viewModel) {
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public void onFragmentReady(Fragment attachedFragment, ViewBinding binding) {
        UiCallbackDispatcher.initFragmentUi(this, attachedFragment, binding);
    }

    /**
     * Both enablement checks defer to ActivityChecks. One passes the activity and the other only
     * the instance.
     */
    @Override
    public boolean isEnabledFor(Activity activity) {
        return ActivityChecks.isEnabledFor(this, activity);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(
                this, fragment, binding, view);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.onRestart(this, activity);
    }

    @Override
    public boolean isEnabled() {
        return ActivityChecks.isEnabled(this);
    }

    @Override
    public void onFragmentDetach(Fragment attachedFragment) {
        UiCallbackDispatcher.handleFragmentEvent(this, attachedFragment);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onPostCreate(this, activity, savedInstanceState, persistentState);
    }

    /**
     * The layout id is the helper's default; no layout resource is declared here.
     */
    @Override
    public int getLayoutId() {
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }

    /**
     * The goto*Page trio maps help center to onPageCreate, login to onPageStart and main to
     * onPageResume. Each passes the Context and Bundle unchanged.
     */
    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageCreate(this, context, bundle);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageStart(this, context, bundle);
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageResume(this, context, bundle);
    }

    /**
     * Applies the dynamic spacing to the spacer views of the PIN layout.
     */
    @Override
    public void initUi(Activity oneTimePasswordActivity, ViewModel oneTimePasswordViewModel, ViewBinding binding) {
        // The cast assumes the caller passes this screen's OneTimePinBinding: any other
        // ViewBinding throws ClassCastException here. A null binding passes the cast but throws
        // NullPointerException on the first field read below. Unlike the other initUi overloads,
        // this one calls nothing in UiCallbackDispatcher.
        OneTimePinBinding pinBinding = (OneTimePinBinding) binding;
        // Each call gets the activity, one spacer view read from the binding and a SpaceType, with
        // true as the last argument. TOP and MIDDLE each go to exactly one spacer.
        DynamicSpaceHelper.initDynamicSpace(oneTimePasswordActivity, pinBinding.topSpace, SpaceType.TOP, true);
        DynamicSpaceHelper.initDynamicSpace(oneTimePasswordActivity, pinBinding.middleSpace, SpaceType.MIDDLE, true);
        // The bottom and side spacers both use SpaceType.ZERO, so they share one setting while top
        // and middle each differ. The four calls always run in this fixed order.
        DynamicSpaceHelper.initDynamicSpace(oneTimePasswordActivity, pinBinding.bottomSpace, SpaceType.ZERO, true);
        DynamicSpaceHelper.initDynamicSpace(oneTimePasswordActivity, pinBinding.sideSpace, SpaceType.ZERO, true);
    }

    /**
     * A bare initUi(null) does not compile, because this Context overload and the ViewBinding
     * overload both accept it. Cast the argument to choose one.
     */
    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    /**
     * This overload differs from the Activity one only in its first parameter, so a null first
     * argument must be cast to Activity or Fragment.
     */
    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding binding) {
        UiCallbackDispatcher.onFragmentCreated(this, fragment, viewModel, binding);
    }

    @Override
    public void initUi(ViewBinding binding) {
        UiCallbackDispatcher.onBindingCreated(this, binding);
    }
}
