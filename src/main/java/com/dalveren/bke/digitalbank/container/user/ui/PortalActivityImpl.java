/*
 * Implements the portal screen's IPortalActivity callbacks, mostly by forwarding each one, with
 * this instance as the first argument, to shared static dispatchers and hooks. Its own logic sits
 * in three places. initContentView queues a performance report one second after the create hook.
 * onWindowFocusChanged runs a referrer-based connect check on every focus gain. processIdleMessage
 * applies permission config, queues a one-shot guest check and reports an analytics event. The
 * class has no instance fields, so any state carried between calls lives in static helpers such as
 * LoginStateManager, StorageProviderHelper and InstallReferrerUtil.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.biz.user.ui.IPortalActivity;
import com.dalveren.bke.digitalbank.container.base.rn.apm.ApmScene;
import com.dalveren.bke.digitalbank.container.base.rn.apm.SeabankApmReporter;
import com.dalveren.bke.digitalbank.container.user.helper.PermissionHelper;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.PortalActivityHooks;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.InstallReferrerUtil;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.AnalyticsReporter;
import com.dalveren.react_lib.core.UiCallbackDispatcher;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ActivityLifecycleDispatcher;
import com.dalveren.react_lib.core.ActivityChecks;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.LoginStateManager;

import id.co.zennevik.digitalbank.login.BackPressListener;

public class PortalActivityImpl implements IPortalActivity {
    /**
     * Log tag built once at class load by NativeCipher.decode from the encoded text and key; only
     * firstOpenedWithReferrer reads it.
     */
    private static final String TAG = NativeCipher.decode("27190703141A3716031E001C030C3F1B051B", "wvuwuvvuw");

    /**
     * Gates the referrer connect on two values read from static helpers: the install referrer
     * value must be non-empty and the first-open flag must be true. Both values are logged before
     * the check, so log lines appear on every focus gain even when nothing connects. The caller
     * runs this on each focus gain, so the connect repeats for as long as both conditions stay
     * true; whether they change is up to the helpers.
     */
    private void firstOpenedWithReferrer(BaseActivity activity) {
        String tag = TAG;
        Logger4.d(tag, NativeCipher.decode("0512101304041305351813134C", "wwvvvvvwv") + InstallReferrerUtil.seabankValue);
        Logger4.d(tag, NativeCipher.decode("1E06331E0404033906121B10134C", "wuuwvwwvv") + StorageProviderHelper.getFirstOpen());
        // TextUtils.isEmpty treats null and the empty string alike, so an unset referrer skips the
        // connect. Because && short-circuits, the first-open flag is not read a second time when
        // the referrer is empty.
        if (!TextUtils.isEmpty(InstallReferrerUtil.seabankValue) && StorageProviderHelper.getFirstOpen()) {
            ShopeeConnectHelper.shopeeConnect(activity, InstallReferrerUtil.seabankValue, NativeCipher.decode("1415011C1918", "uvuuvvwwv"), 4);
        }
        // Sits after the if on both paths, so it runs whether or not the connect was made.
        StorageProviderHelper.getFirstOpenSetting();
    }

    @Override
    public void initContentView(Activity activity, Bundle savedInstanceState) {
        // The create hook runs first and synchronously; the report below is only queued here.
        PortalActivityHooks.onActivityCreate(this, activity, savedInstanceState);
        // Posts to the main thread with a 1000 ms delay, so the RN_BLOCK scene report runs about a
        // second after content setup rather than during it; each call queues its own report.
        ThreadUtils2.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                SeabankApmReporter.handleApmReportByScene(ApmScene.RN_BLOCK);
            }
        }, 1000L);
    }

    @Override
    public void onWindowFocusChanged(@NonNull Activity activity, boolean hasFocus) {
        // The shared dispatcher is told about both focus gain and loss, and it is told before the
        // referrer check runs.
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus);
        if (hasFocus) {
            // The cast requires the hosting activity to be a BaseActivity; any other Activity type
            // throws ClassCastException here, but only on focus gain.
            firstOpenedWithReferrer((BaseActivity) activity);
        }
    }

    @Override
    public void processIdleMessage(Activity activity) {
        // Passes the activity's current intent, so the config applied is whatever the launching or
        // latest set intent carries.
        PermissionHelper.handleConfig(activity, activity.getIntent());

        // Only activities that implement BackPressListener get the delayed guest check; others go
        // straight to the analytics report.
        if (activity instanceof BackPressListener) {
            // The guest flag is read when the runnable runs 500 ms later, not when it is posted,
            // so a change made in that window counts. When the flag is true, autoFinger runs and
            // the flag is then cleared, so later idle messages do nothing until something sets it
            // again.
            ThreadUtils2.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    if (LoginStateManager.getInstance().getGuestAllowed()) {
                        PortalActivityImpl.this.autoFinger(activity);
                        LoginStateManager.getInstance().setGuestAllowed(false);
                    }
                }
            }, 500L);
        }

        // Runs immediately on every call, before the delayed runnable, with a fixed event name
        // decoded on each call.
        AnalyticsReporter
                .report(NativeCipher.decode("3A30383A252F2A3C39313A2A25180401141B3616011C011F010C", "wuuuwvuuw"));
    }

    @Override
    public void autoFinger(Activity activity) {

    }

    /**
     * From here on, each callback forwards its arguments unchanged with this prepended, and
     * returns the helper's result unchanged where there is one. The behaviour is defined by
     * ActivityLifecycleDispatcher, UiCallbackDispatcher, PortalActivityHooks, PageLifecycleHelper
     * and ActivityChecks.
     */
    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent event, boolean callSuper) {
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, event, callSuper);
    }

    @Override
    public String getNoticeScene() {
        return PortalActivityHooks.getPageName(this);
    }

    /**
     * The three goto methods each forward to a different PageLifecycleHelper hook: create here,
     * then start and resume below.
     */
    @Override
    public void gotoHelpCenterPage(Context activity, Bundle saved) {
        PageLifecycleHelper.onPageCreate(this, activity, saved);
    }

    @Override
    public void gotoLoginPage(Context activity, Bundle saved) {
        PageLifecycleHelper.onPageStart(this, activity, saved);
    }

    @Override
    public void gotoMainPage(Context activity, Bundle saved) {
        PageLifecycleHelper.onPageResume(this, activity, saved);
    }

    /**
     * Returns whatever PortalActivityHooks.handleClick decides for the given scene, view and
     * version text.
     */
    @Override
    public boolean initNotice(BaseActivity activity, String scene, View needVisibilityView, TextView txtVersion) {
        return PortalActivityHooks.handleClick(this, activity, scene, needVisibilityView, txtVersion);
    }

    /**
     * The four initUi overloads are told apart by parameter types, and each routes to its own
     * UiCallbackDispatcher entry: activity with model, bare context, fragment with model, and
     * binding alone.
     */
    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding inject) {
        UiCallbackDispatcher.onActivityStarted(this, activity, viewModel, inject);
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding inject) {
        UiCallbackDispatcher.onFragmentCreated(this, fragment, viewModel, inject);
    }

    @Override
    public void initUi(ViewBinding inject) {
        UiCallbackDispatcher.onBindingCreated(this, inject);
    }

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
     * The four click overloads likewise map by parameter shape to four separate dispatcher
     * methods, and each returns the dispatcher's boolean directly.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding inject, View v) {
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, activity, viewModel, inject, v);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding inject, View v) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, inject, v);
    }

    @Override
    public boolean onSeabankClick(View v) {
        return UiCallbackDispatcher.handleViewClick(this, v);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding inject, View v) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, viewModel, inject, v);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.onStart(this, activity);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.onStop(this, activity);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding inject) {
        UiCallbackDispatcher.onActivityModelBound(this, activity, viewModel, inject);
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
     * Routes to PortalActivityHooks.interceptBackPress, passing the data binding, model and login
     * params through.
     */
    @Override
    public boolean updateUI(Activity activity, ViewDataBinding inject, ViewModel viewModel, LoginParams params) {
        return PortalActivityHooks.interceptBackPress(this, activity, inject, viewModel, params);
    }

    @Override
    public void onUiPause(Activity activity) {
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, activity, outState);
    }

    /**
     * There are two onPostCreate overloads; this one and the PersistableBundle variant further
     * down forward to matching dispatcher overloads, as do the two onSaveInstanceState methods.
     */
    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.onPostCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    /**
     * Takes no activity, so only this instance reaches the destroy hook.
     */
    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding inject) {
        UiCallbackDispatcher.initActivityUi(this, activity, inject);
    }

    @Override
    public void onUiDestroy(Activity context) {
        UiCallbackDispatcher.handleActivityEvent(this, context);
    }

    /**
     * Like closePage, this passes only this.
     */
    @Override
    public void onUiRelease() {
        UiCallbackDispatcher.releaseUi(this);
    }

    @Override
    public void onUiStop(Activity activity, ViewBinding inject) {
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, inject);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.onNewIntent(this, activity, intent);
    }

    @Override
    public boolean onFragmentClick(Fragment context, View v) {
        return UiCallbackDispatcher.handleFragmentTabClick(this, context, v);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onPostCreate(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public boolean onActivityClick(Activity context, View v) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, context, v);
    }

    @Override
    public boolean handleBackPressed(ViewModel viewModel) {
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding inject) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, inject);
    }

    /**
     * isEnabledFor and isEnabled get their answers from ActivityChecks, with and without the
     * activity.
     */
    @Override
    public boolean isEnabledFor(Activity activity) {
        return ActivityChecks.isEnabledFor(this, activity);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding inject, View v) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, inject, v);
    }

    @Override
    public void onUserLeave(Activity activity) {
        ActivityLifecycleDispatcher.onUserLeave(this, activity);
    }

    @Override
    public boolean isEnabled() {
        return ActivityChecks.isEnabled(this);
    }

    @Override
    public void onFragmentDetach(Fragment fragment) {
        UiCallbackDispatcher.handleFragmentEvent(this, fragment);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, activity, outState, persistentState);
    }

    /**
     * The layout id comes from the dispatcher's default rather than from a resource named here.
     */
    @Override
    public int getLayoutId() {
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }
}
