/*
 * Implements IDBPinVerifyView almost entirely by forwarding each callback to static helpers in
 * UiCallbackDispatcher, passing itself as the first argument along with whatever activity,
 * fragment, view model, binding or view it received. The one exception is updateIsCreatePIN, which
 * goes to PinVerifyHelper instead. The class holds no fields, so any state and any required call
 * order live in those helpers. Click callbacks return the helper's boolean unchanged.
 */
package com.dalveren.bke.digitalbank.container.user.rn.ui.verify.pin;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.rn.ui.verify.pin.DBPINVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.pin.IDBPinVerifyView;
import com.dalveren.react_lib.core.PinVerifyBinding;
import com.dalveren.react_lib.core.PinVerifyHelper;
import com.dalveren.react_lib.core.UiCallbackDispatcher;

public class DBPinVerifyViewImpl implements IDBPinVerifyView {

    @Override
    public void onUiDestroy(Activity activity) {
        UiCallbackDispatcher.handleActivityEvent(this, activity);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, view);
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

    /**
     * Empty body: unlike the other initUi overloads, a binding-only call is not forwarded
     * anywhere, so it has no effect for this view.
     */
    @Override
    public void initUi(ViewBinding viewBinding) {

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
        UiCallbackDispatcher.onActivityModelBound(this, activity, viewModel, viewBinding);
    }

    /**
     * Hands the PIN binding, the view model and the create-PIN flag to
     * PinVerifyHelper.updateIsCreatePin and returns its boolean as is.
     */
    @Override
    public boolean updateIsCreatePIN(PinVerifyBinding pinVerifyBinding, DBPINVerifyView pinVerifyViewModel, boolean isCreatePin) {
        return PinVerifyHelper.updateIsCreatePin(this, pinVerifyBinding, pinVerifyViewModel, isCreatePin);
    }

    /**
     * The pause callback is routed to UiCallbackDispatcher.initActivity with only the activity, so
     * any pause handling lives in that helper.
     */
    @Override
    public void onUiPause(Activity activity) {
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding bindingView) {
        UiCallbackDispatcher.initActivityUi(this, activity, bindingView);
    }

    @Override
    public void onUiRelease() {
        UiCallbackDispatcher.releaseUi(this);
    }

    /**
     * The stop callback is routed to UiCallbackDispatcher.handleToolbarBackPressed with the
     * activity and binding.
     */
    @Override
    public void onUiStop(Activity activity, ViewBinding bindingView) {
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, bindingView);
    }

    /**
     * No layout id is fixed here; the value comes entirely from
     * UiCallbackDispatcher.getDefaultLayoutId for this view.
     */
    @Override
    public int getLayoutId() {
        return UiCallbackDispatcher.getDefaultLayoutId(this);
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
}
