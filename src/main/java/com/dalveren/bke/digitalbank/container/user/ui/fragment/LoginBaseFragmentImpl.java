/*
 * Acts as the login fragment's callback object and holds no state; nearly every method forwards
 * its arguments, with this object first, to one of three helpers. FragmentLifecycleHelper receives
 * the fragment lifecycle events, UiCallbackDispatcher receives UI setup and click events, and
 * LoginHelper2 receives login tracking and error codes. Local logic appears in only two places.
 * pwdExceedError sends the error message on to AuthFlowGuideHelper. The register-navigation
 * queries either ask LoginHelper2 whether a user is logged in or return the default they are
 * given.
 */
package com.dalveren.bke.digitalbank.container.user.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.digitalbank.container.user.helper.AuthFlowGuideHelper;
import com.dalveren.react_lib.core.FragmentLifecycleHelper;
import com.dalveren.react_lib.core.LoginCallbackBase;
import com.dalveren.react_lib.core.LoginHelper2;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.UiCallbackDispatcher;

/**
 * With no fields, calls made through one instance cannot affect each other through this object.
 */
public class LoginBaseFragmentImpl implements LoginCallbackBase {

    /**
     * The eye-icon tracking hook forwards to LoginHelper2.handleLoginSuccess and adds no tracking
     * of its own.
     */
    @Override
    public void trackingEyeIconClick() {
        LoginHelper2.handleLoginSuccess(this);
    }

    /**
     * The string is passed unchanged to LoginHelper2.handleLoginError.
     */
    @Override
    public void trackingLogin(String s) {
        LoginHelper2.handleLoginError(this, s);
    }

    /**
     * The fragment lifecycle callbacks forward to the method of the same name on
     * FragmentLifecycleHelper, with arguments in the same order.
     */
    @Override
    public void onFragmentStart(Fragment fragment) {
        FragmentLifecycleHelper.onFragmentStart(this, fragment);
    }

    @Override
    public void onFragmentPause(Fragment fragment) {
        FragmentLifecycleHelper.onFragmentPause(this, fragment);
    }

    @Override
    public void onRequestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        FragmentLifecycleHelper.onRequestPermissions(this, fragment, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        FragmentLifecycleHelper.onRequestPermissionsResult(this, fragment, requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Fragment fragment, Bundle outState) {
        FragmentLifecycleHelper.onSaveInstanceState(this, fragment, outState);
    }

    /**
     * The error code is handed with the activity to LoginHelper2.handleActivityAction, which
     * decides what, if anything, to do with it.
     */
    @Override
    public void errorCodeResulted(Activity activity, String errorCode) {
        LoginHelper2.handleActivityAction(this, activity, errorCode);
    }

    @Override
    public void onAttachActivity(Fragment fragment, Activity activity) {
        FragmentLifecycleHelper.onAttachActivity(this, fragment, activity);
    }

    @Override
    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        FragmentLifecycleHelper.onActivityResult(this, fragment, requestCode, resultCode, data);
    }

    /**
     * The returned view is whatever FragmentLifecycleHelper produces; this class neither inflates
     * nor changes it.
     */
    @Override
    public View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentLifecycleHelper.onCreateView(this, fragment, inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach(Fragment fragment) {
        FragmentLifecycleHelper.onDetach(this, fragment);
    }

    @Override
    public void onAttachContext(Fragment fragment, Context context) {
        FragmentLifecycleHelper.onAttachContext(this, fragment, context);
    }

    @Override
    public void onViewDestroy(Fragment fragment) {
        FragmentLifecycleHelper.onViewDestroy(this, fragment);
    }

    /**
     * UI resume, destroy, release and stop events go to the same UiCallbackDispatcher methods the
     * PIN activity implementation uses.
     */
    @Override
    public void onUiResume(Activity activity, ViewBinding binding) {
        UiCallbackDispatcher.initActivityUi(this, activity, binding);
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
    public void onDestroy(Fragment fragment) {
        FragmentLifecycleHelper.onDestroy(this, fragment);
    }

    @Override
    public void onActivityCreated(Fragment fragment, Bundle savedInstanceState) {
        FragmentLifecycleHelper.onActivityCreated(this, fragment, savedInstanceState);
    }

    /**
     * Returns early when the fragment is detached, because getActivity() is then null and nextStep
     * needs an activity. Otherwise the message, which may be null, goes unchanged into the bundle.
     * Step 6 is requested without a callback, so nothing runs here after the helper handles it.
     */
    @Override
    public void pwdExceedError(LoginBaseFragment fragment, String errorMsg) {
        if (fragment.getActivity() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(NativeCipher.applyKey("100504180529180510", "uwvwwvuvw"), errorMsg);
        AuthFlowGuideHelper.nextStep(fragment.getActivity(), 6, bundle);
    }

    @Override
    public void onResume(Fragment fragment) {
        FragmentLifecycleHelper.onResume(this, fragment);
    }

    @Override
    public void onUiStop(Activity activity, ViewBinding binding) {
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, binding);
    }

    @Override
    public void onConfigurationChanged(Fragment fragment, Configuration newConfig) {
        FragmentLifecycleHelper.onConfigurationChanged(this, fragment, newConfig);
    }

    @Override
    public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
        FragmentLifecycleHelper.onViewCreated(this, fragment, view, savedInstanceState);
    }

    /**
     * Click hooks return the dispatcher's boolean, which tells the caller whether the click was
     * consumed.
     */
    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return UiCallbackDispatcher.handleFragmentTabClick(this, fragment, view);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, view);
    }

    @Override
    public void onDestroyView(Fragment fragment) {
        FragmentLifecycleHelper.onDestroyView(this, fragment);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding binding) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, binding);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, binding, view);
    }

    @Override
    public void onFragmentDetach(Fragment fragment) {
        UiCallbackDispatcher.handleFragmentEvent(this, fragment);
    }

    @Override
    public void onHidden(Fragment fragment) {
        FragmentLifecycleHelper.onHidden(this, fragment);
    }

    /**
     * The layout ID comes from UiCallbackDispatcher.getDefaultLayoutId; this class sets no layout
     * of its own.
     */
    @Override
    public int getLayoutId() {
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }

    /**
     * Unlike the PIN activity implementation, this overload keeps no references and only forwards
     * to onActivityStarted.
     */
    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding binding) {
        UiCallbackDispatcher.onActivityStarted(this, activity, viewModel, binding);
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding binding) {
        UiCallbackDispatcher.onFragmentCreated(this, fragment, viewModel, binding);
    }

    @Override
    public void initUi(ViewBinding contentView) {
        UiCallbackDispatcher.onBindingCreated(this, contentView);
    }

    /**
     * The activity click that carries a view model is dispatched generically here; no view ID is
     * checked in this class.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewModel vm, ViewBinding binding, View view) {
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, activity, vm, binding, view);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding binding, View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, binding, view);
    }

    @Override
    public boolean onSeabankClick(View v) {
        return UiCallbackDispatcher.handleViewClick(this, v);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel vm, ViewBinding binding, View view) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, vm, binding, view);
    }

    /**
     * Forwards to UiCallbackDispatcher.onActivityModelBound, matching the PIN activity
     * implementation.
     */
    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel vm, ViewBinding binding) {
        UiCallbackDispatcher.onActivityModelBound(this, activity, vm, binding);
    }

    @Override
    public void onCreate(Fragment fragment, Bundle savedInstanceState) {
        FragmentLifecycleHelper.onCreate(this, fragment, savedInstanceState);
    }

    /**
     * Forwards to UiCallbackDispatcher.initActivity rather than to a pause handler.
     */
    @Override
    public void onUiPause(Activity activity) {
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public void onRestoreState(Fragment fragment, Bundle savedInstanceState) {
        FragmentLifecycleHelper.onRestoreState(this, fragment, savedInstanceState);
    }

    /**
     * The no-argument form answers from login state, returning whatever
     * LoginHelper2.isUserLoggedIn() reports.
     */
    @Override
    public boolean needGotoRegisterActivityWhenUserNotFound() {
        return LoginHelper2.isUserLoggedIn();
    }

    /**
     * Ignores login state and returns the argument unchanged; for example, passing false gives
     * false.
     */
    @Override
    public boolean needGotoRegisterActivityWhenUserNotFound(boolean defaultValue) {
        return defaultValue;
    }

    /**
     * Same pattern as the user-not-found pair: the no-argument form asks
     * LoginHelper2.isUserLoggedIn().
     */
    @Override
    public boolean needGotoRegisterActivityWhenAccountInactive() {
        return LoginHelper2.isUserLoggedIn();
    }

    /**
     * Returns the caller's default unchanged.
     */
    @Override
    public boolean needGotoRegisterActivityWhenAccountInactive(boolean defaultValue) {
        return defaultValue;
    }

}
