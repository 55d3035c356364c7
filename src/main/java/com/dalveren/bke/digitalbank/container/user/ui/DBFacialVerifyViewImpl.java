/*
 * Implements IDBFacialVerifyView mostly by forwarding each UI callback to static
 * UiCallbackDispatcher helpers, passing itself first along with the activity, fragment, view
 * model, binding or view it received. Two methods carry their own logic. enableEyesCheck always
 * reports false. closeActivity closes the page by posting a pop navigation through
 * RNPageOptManager rather than calling finish on an activity. The class keeps no fields, so any
 * state lives in the helpers it calls.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IDBFacialVerifyView;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.react_lib.core.RNPageOptManager;
import com.dalveren.react_lib.core.UiCallbackDispatcher;

public class DBFacialVerifyViewImpl implements IDBFacialVerifyView {

    @Override
    public boolean enableEyesCheck() {
        // Constant false: the eyes check is reported as disabled on every call.
        return false;
    }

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
        // The binding-only init is forwarded to UiCallbackDispatcher.onBindingCreated.
        UiCallbackDispatcher.onBindingCreated(this, viewBinding);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding bindingView) {
        UiCallbackDispatcher.initActivityUi(this, activity, bindingView);
    }

    @Override
    public void onUiDestroy(Activity activity) {
        UiCallbackDispatcher.handleActivityEvent(this, activity);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, view);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, activity, viewModel, viewBinding, view);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding viewBinding, View clickedView) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, viewBinding, clickedView);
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
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        // The toolbar-back callback is routed to UiCallbackDispatcher.onActivityModelBound with
        // the activity, view model and binding.
        UiCallbackDispatcher.onActivityModelBound(this, activity, viewModel, viewBinding);
    }

    @Override
    public void onUiStop(Activity activity, ViewBinding bindingView) {
        // The stop UI callback is routed to UiCallbackDispatcher.handleToolbarBackPressed.
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, bindingView);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return UiCallbackDispatcher.handleFragmentTabClick(this, fragment, view);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding bindingView) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, bindingView);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding bindingView, View view) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, bindingView, view);
    }

    @Override
    public void onFragmentDetach(Fragment fragment) {
        UiCallbackDispatcher.handleFragmentEvent(this, fragment);
    }

    @Override
    public void onUiRelease() {
        UiCallbackDispatcher.releaseUi(this);
    }

    @Override
    public boolean closeActivity() {
        // A fresh, empty JsonObject is built on each call, so no parameters carry over from one
        // close to the next.
        JsonObject params = new JsonObject();
        // The pop option comes from PopOption.createWithOffsetY with the argument 1.
        PopOption option = PopOption.createWithOffsetY(1);
        // The result is whatever RNPageOptManager.postPopNavigation returns. No Android activity
        // is finished directly here.
        return RNPageOptManager.postPopNavigation(params, option, "");
    }

    @Override
    public void onUiPause(Activity activity) {
        // The pause UI callback goes to UiCallbackDispatcher.initActivity with only the activity.
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public int getLayoutId() {
        // The layout id comes from UiCallbackDispatcher.getDefaultLayoutId rather than being fixed
        // here.
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }
}
