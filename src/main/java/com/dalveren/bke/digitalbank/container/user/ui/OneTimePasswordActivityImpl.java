/*
 * Adapts the one-time password screen's interface callbacks to shared helpers in
 * com.dalveren.react_lib.core, grouped by concern. ActivityLifecycleDispatcher takes the Android
 * lifecycle, permission, touch and saved-state callbacks. UiCallbackDispatcher takes view setup,
 * clicks and UI teardown. PortalActivityHooks, PageLifecycleHelper and ActivityChecks take the
 * remaining screen, page and enablement calls. Which helper runs for a callback is fixed by the
 * method body here, not by matching names, so trace each pairing in the code rather than by its
 * wording.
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

import com.dalveren.bke.biz.user.ui.IOneTimePasswordActivity;
import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.react_lib.core.ActivityChecks;
import com.dalveren.react_lib.core.ActivityLifecycleDispatcher;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.OneTimePasswordBinding;
import com.dalveren.react_lib.core.OtpViewFactory;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.PortalActivityHooks;
import com.dalveren.react_lib.core.UiCallbackDispatcher;

import id.co.zennevik.digitalbank.otp.OneTimePasswordActivity;

/**
 * Stateless implementation of IOneTimePasswordActivity. It holds no fields, and every method
 * forwards to a static helper in com.dalveren.react_lib.core, passing this instance first and the
 * caller's arguments after it. No argument is checked or copied here, so null handling and side
 * effects belong to the helpers.
 */
public class OneTimePasswordActivityImpl implements IOneTimePasswordActivity {
    /**
     * autoFinger is wired to PortalActivityHooks.onActivityStart. Any start-time work it triggers
     * happens when the host calls autoFinger, not when Android delivers onStart, which goes to
     * ActivityLifecycleDispatcher.onStart further down.
     */
    @Override
    public void autoFinger(Activity activity) {
        PortalActivityHooks.onActivityStart(this, activity);
    }

    /**
     * The three goto*Page methods use one helper class and differ only in entry point: help center
     * goes to onPageCreate, login to onPageStart and main to onPageResume. Each hands on the
     * Context and Bundle exactly as received.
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
     * The host activity arrives as that. By the Android contract, savedInstanceState is null on a
     * first launch, and it is passed to onActivityCreate unchanged either way.
     */
    @Override
    public void initContentView(Activity that, Bundle savedInstanceState) {
        PortalActivityHooks.onActivityCreate(this, that, savedInstanceState);
    }

    /**
     * contentVm is a String and goes on together with both action views. The boolean is
     * handleClick's result returned as is, with no default applied here.
     */
    @Override
    public boolean initNotice(BaseActivity activity, String contentVm, View actionIv, TextView actionTv) {
        return PortalActivityHooks.handleClick(
                this, activity, contentVm, actionIv, actionTv);
    }

    /**
     * Four initUi overloads are picked by static argument types at compile time. A bare
     * initUi(null) does not compile, because both the Context and the ViewBinding overloads accept
     * it, so cast the argument to choose one.
     */
    @Override
    public void initUi(Activity oneTimePasswordActivity, ViewModel oneTimePasswordViewModel, ViewBinding binding) {
        UiCallbackDispatcher.onActivityStarted(
                this, oneTimePasswordActivity, oneTimePasswordViewModel, binding);
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    /**
     * This overload differs from the Activity one only in its first parameter. A null first
     * argument is therefore ambiguous unless it is cast to Activity or Fragment.
     */
    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding binding) {
        UiCallbackDispatcher.onFragmentCreated(this, fragment, viewModel, binding);
    }

    @Override
    public void initUi(ViewBinding binding) {
        UiCallbackDispatcher.onBindingCreated(this, binding);
    }

    /**
     * Unlike the ViewBinding parameters elsewhere, this method takes the screen-specific activity,
     * binding and view model types. Callers must hold those exact types, and the returned View is
     * whatever OtpViewFactory builds.
     */
    @Override
    public View bindPwdLayoutView(OneTimePasswordActivity activity, OneTimePasswordBinding mBinding, OneTimePasswordViewModel viewModel) {
        return OtpViewFactory.createView(this, activity, mBinding, viewModel);
    }

    /**
     * superResult carries the outcome of the caller's own touch dispatch and is passed through
     * untouched. The returned value is the helper's, with nothing combined here.
     */
    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean superResult) {
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, ev, superResult);
    }

    /**
     * The notice scene string is whatever getPageName returns for this instance.
     */
    @Override
    public String getNoticeScene() {
        return PortalActivityHooks.getPageName(this);
    }

    /**
     * The request and result codes go on as plain ints without any range check. By the Android
     * contract, data may be null when the finished activity set no result Intent.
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
     * Four onSeabankClick overloads are told apart by parameter count and by Activity versus
     * Fragment in first position. Each one routes to a different UiCallbackDispatcher method and
     * returns that method's boolean unchanged.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding binding, View view) {
        return UiCallbackDispatcher.dispatchActivitySeabankClick(
                this, activity, viewModel, binding, view);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding binding, View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(
                this, activity, binding, view);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return UiCallbackDispatcher.handleViewClick(this, view);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding binding, View view) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(
                this, fragment, viewModel, binding, view);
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
     * The toolbar back press is routed to onActivityModelBound, while onUiStop below is routed to
     * handleToolbarBackPressed. Follow these pairings, not the names, when tracing a callback.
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
     * processIdleMessage reaches PortalActivityHooks.onActivityResume. The Android onResume
     * callback instead goes to ActivityLifecycleDispatcher.onResume, so the two resume paths run
     * independently.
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
     * updateUI returns interceptBackPress's result. sdkParams and the ViewDataBinding are handed
     * on without any null check here.
     */
    @Override
    public boolean updateUI(Activity attachedActivity, ViewDataBinding binding, ViewModel viewModel, LoginParams sdkParams) {
        return PortalActivityHooks.interceptBackPress(
                this, attachedActivity, binding, viewModel, sdkParams);
    }

    /**
     * onUiPause calls initActivity, and onUiResume below calls initActivityUi. Check what those
     * helpers do before relying on pause or resume behaviour.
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
     * Unlike the other PageLifecycleHelper calls here, this one passes no Context or Bundle, only
     * the instance.
     */
    @Override
    public void onPageDestroy() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding binding) {
        UiCallbackDispatcher.initActivityUi(this, activity, binding);
    }

    @Override
    public void handleActivityEvent(Activity activity) {
        UiCallbackDispatcher.handleActivityEvent(this, activity);
    }

    /**
     * releaseUi also receives only the instance. Whatever UI it releases has to be located by
     * UiCallbackDispatcher itself.
     */
    @Override
    public void releaseUi() {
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
     * Returns PageLifecycleHelper's verdict for the given view model directly.
     */
    @Override
    public boolean shouldHandle(ViewModel viewModel) {
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public void onFragmentReady(Fragment attachedFragment, ViewBinding binding) {
        UiCallbackDispatcher.initFragmentUi(this, attachedFragment, binding);
    }

    /**
     * isEnabledFor and isEnabled both defer to ActivityChecks. The per-activity form passes the
     * activity, while the other passes only the instance.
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
     * The layout id is the helper's default for this instance; the class declares no layout
     * resource of its own.
     */
    @Override
    public int getLayoutId() {
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }
}
