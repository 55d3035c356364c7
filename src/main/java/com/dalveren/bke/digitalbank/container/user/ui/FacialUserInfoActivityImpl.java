/*
 * Adapts the activity callbacks declared by IFacialUserInfoActivity onto shared helpers in
 * com.dalveren.react_lib.core, grouped by helper. Activity lifecycle, permission, touch and
 * state-saving callbacks go to ActivityLifecycleDispatcher. View setup and click callbacks go to
 * UiCallbackDispatcher, and page-level callbacks go to PageLifecycleHelper. Start, create, resume,
 * notice and back-press hooks go to PortalActivityHooks, and the two enabled checks go to
 * ActivityChecks. No ordering between calls is enforced in this class; whatever order exists is
 * kept by the helpers, and boolean or View results come back from them unchanged.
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

import com.dalveren.bke.biz.user.ui.IFacialUserInfoActivity;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.react_lib.core.ActivityChecks;
import com.dalveren.react_lib.core.ActivityFacialUserInfoBinding;
import com.dalveren.react_lib.core.ActivityLifecycleDispatcher;
import com.dalveren.react_lib.core.InputLayoutHelper;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.PortalActivityHooks;
import com.dalveren.react_lib.core.UiCallbackDispatcher;

import id.co.zennevik.digitalbank.facialuserinfo.FacialUserInfoActivity;

/**
 * Implements IFacialUserInfoActivity purely by delegation. Every method forwards its arguments to
 * a static helper in com.dalveren.react_lib.core and keeps no state of its own. Each call passes
 * this as the first argument, so the helpers receive the calling implementation along with the
 * activity, fragment or binding. Go by the helper each method calls rather than by its name. For
 * example, gotoHelpCenterPage forwards to PageLifecycleHelper.onPageCreate.
 */
public class FacialUserInfoActivityImpl implements IFacialUserInfoActivity {

    /**
     * Forwards to PortalActivityHooks.onActivityStart, so whatever this does to the activity is
     * decided there and not here.
     */
    @Override
    public void autoFinger(Activity activity) {
        PortalActivityHooks.onActivityStart(this, activity);
    }

    /**
     * The View returned is whatever InputLayoutHelper builds from the activity, its binding and
     * its view model, passed back as is, null included.
     */
    @Override
    public View bindInputLayoutView(FacialUserInfoActivity facialUserInfoActivity, ActivityFacialUserInfoBinding activityFacialUserInfoBinding, FacialUserInfoViewModel facialUserInfoViewModel) {
        return InputLayoutHelper.bindInputLayoutView(this, facialUserInfoActivity, activityFacialUserInfoBinding, facialUserInfoViewModel);
    }

    /**
     * The boolean z travels with the event untouched, and the dispatcher's result is returned
     * without change.
     */
    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent motionEvent, boolean z) {
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, motionEvent, z);
    }

    /**
     * The notice scene is the page name from PortalActivityHooks, so for this screen the two are
     * always the same string.
     */
    @Override
    public String getNoticeScene() {
        return PortalActivityHooks.getPageName(this);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageCreate(this, context, bundle);
    }

    /**
     * Runs PageLifecycleHelper.onPageStart with the context and bundle; nothing in this class
     * itself opens a login screen.
     */
    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageStart(this, context, bundle);
    }

    /**
     * Likewise runs PageLifecycleHelper.onPageResume rather than starting any activity here.
     */
    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageResume(this, context, bundle);
    }

    @Override
    public void initContentView(Activity activity, Bundle bundle) {
        PortalActivityHooks.onActivityCreate(this, activity, bundle);
    }

    /**
     * Returns the result of PortalActivityHooks.handleClick for the notice text and views, with
     * str passed on unchanged.
     */
    @Override
    public boolean initNotice(BaseActivity baseActivity, String str, View view, TextView textView) {
        return PortalActivityHooks.handleClick(this, baseActivity, str, view, textView);
    }

    /**
     * The four initUi overloads each reach a different UiCallbackDispatcher entry point: activity
     * to onActivityStarted, context to onContextAttached, fragment to onFragmentCreated, binding
     * alone to onBindingCreated. Java picks the overload from static argument types, so passing
     * only an Activity, which is a Context, selects the context form.
     */
    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.onActivityStarted(this, activity, viewModel, viewBinding);
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.onFragmentCreated(this, fragment, viewModel, viewBinding);
    }

    @Override
    public void initUi(ViewBinding viewBinding) {
        UiCallbackDispatcher.onBindingCreated(this, viewBinding);
    }

    /**
     * requestCode and resultCode reach the dispatcher unchanged, and it alone decides what each
     * code means.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        ActivityLifecycleDispatcher.onActivityResult(this, activity, requestCode, resultCode, intent);
    }

    /**
     * The platform lifecycle stages here (create, start, resume, pause, stop, restart, destroy)
     * each forward to the like-named ActivityLifecycleDispatcher method. The host activity has to
     * call each one from its own matching callback, or the dispatcher never sees that stage.
     */
    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onCreate(this, activity, bundle);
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
     * The four onSeabankClick overloads reach four different UiCallbackDispatcher methods, chosen
     * by which of activity, fragment, view model and binding the caller supplies. Each returns the
     * dispatcher's boolean.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, activity, viewModel, viewBinding, view);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, viewBinding, view);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return UiCallbackDispatcher.handleViewClick(this, view);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, viewModel, viewBinding, view);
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
     * Forwards the activity, view model and binding to UiCallbackDispatcher.onActivityModelBound;
     * the name of this method does not describe that helper.
     */
    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.onActivityModelBound(this, activity, viewModel, viewBinding);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus);
    }

    /**
     * Reaches PortalActivityHooks.onActivityResume, which is separate from onResume above; that
     * one goes to ActivityLifecycleDispatcher instead.
     */
    @Override
    public void processIdleMessage(Activity activity) {
        PortalActivityHooks.onActivityResume(this, activity);
    }

    @Override
    public void requestPermissions(Activity activity, String[] strArr, int i) {
        ActivityLifecycleDispatcher.requestPermissions(this, activity, strArr, i);
    }

    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDispatcher.setTheme(this, activity);
    }

    /**
     * Returns the result of PortalActivityHooks.interceptBackPress unchanged; loginParams are
     * handed over together with the binding and view model.
     */
    @Override
    public boolean updateUI(Activity activity, ViewDataBinding viewDataBinding, ViewModel viewModel, LoginParams loginParams) {
        return PortalActivityHooks.interceptBackPress(this, activity, viewDataBinding, viewModel, loginParams);
    }

    /**
     * The onUi callbacks map onto UiCallbackDispatcher methods with other names: pause to
     * initActivity, resume to initActivityUi, destroy to handleActivityEvent, stop to
     * handleToolbarBackPressed, release to releaseUi.
     */
    @Override
    public void onUiPause(Activity activity) {
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onRestoreInstanceState(this, activity, bundle);
    }

    /**
     * Pairs with onRestoreInstanceState above, and both go to ActivityLifecycleDispatcher, so what
     * is written to the bundle and read back is decided in one place.
     */
    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, activity, bundle);
    }

    /**
     * Arguments follow the platform order of request code, permission names, then grant results,
     * unlike requestPermissions above, where the code comes last.
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int i, String[] strArr, int[] iArr) {
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, activity, i, strArr, iArr);
    }

    @Override
    public void onPageDestroy() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding viewBinding) {
        UiCallbackDispatcher.initActivityUi(this, activity, viewBinding);
    }

    @Override
    public void onUiDestroy(Activity activity) {
        UiCallbackDispatcher.handleActivityEvent(this, activity);
    }

    @Override
    public void onUiRelease() {
        UiCallbackDispatcher.releaseUi(this);
    }

    @Override
    public void onUiStop(Activity activity, ViewBinding viewBinding) {
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, viewBinding);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.onNewIntent(this, activity, intent);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return UiCallbackDispatcher.handleFragmentTabClick(this, fragment, view);
    }

    /**
     * Two callbacks take a PersistableBundle: this one runs the dispatcher's onPostCreate, while
     * onCreateWithPersistable runs onPreCreate. Swapping them would run the hooks at the wrong
     * stage.
     */
    @Override
    public void onPostCreate(Activity activity, Bundle bundle, PersistableBundle persistableBundle) {
        ActivityLifecycleDispatcher.onPostCreate(this, activity, bundle, persistableBundle);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, view);
    }

    /**
     * The answer comes solely from PageLifecycleHelper for the given view model; this class
     * supplies no default.
     */
    @Override
    public boolean shouldHandle(ViewModel viewModel) {
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding viewBinding) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, viewBinding);
    }

    /**
     * isEnabledFor asks ActivityChecks with the activity, and isEnabled below asks
     * without one. The two checks can therefore answer differently.
     */
    @Override
    public boolean isEnabledFor(Activity activity) {
        return ActivityChecks.isEnabledFor(this, activity);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, viewBinding, view);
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
    public void onFragmentDetach(Fragment fragment) {
        UiCallbackDispatcher.handleFragmentEvent(this, fragment);
    }

    @Override
    public void onCreateWithPersistable(Activity activity, Bundle bundle, PersistableBundle persistableBundle) {
        ActivityLifecycleDispatcher.onPreCreate(this, activity, bundle, persistableBundle);
    }

    /**
     * The layout id is the dispatcher's default for this instance; no layout resource is chosen in
     * this class.
     */
    @Override
    public int getLayoutId() {
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }

}
