/*
 * Implements the create-password view contract without building any input UI of its own.
 * bindPwdLayoutView only applies the app theme to the activity and returns null, so a caller gets
 * no password layout from it. Every other callback, whether lifecycle, click, fragment or layout
 * query, forwards its arguments to a static UiCallbackDispatcher method with this instance first.
 * Where a result is declared, the dispatcher's result is returned. The class keeps no fields, so
 * its methods depend on no particular call order.
 */
package com.dalveren.bke.digitalbank.container.user.rn.ui.verify.password;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.rn.ui.verify.password.DBCreatePasswordView;
import com.dalveren.bke.biz.user.rn.ui.verify.password.IDBCreatePasswordView;
import com.dalveren.bke.lib.cmd.R;
import com.dalveren.react_lib.core.CreatePasswordBinding;
import com.dalveren.react_lib.core.UiCallbackDispatcher;

public class DBCreatePasswordViewImpl implements IDBCreatePasswordView {

    @Override
    public View bindPwdLayoutView(Activity activity, CreatePasswordBinding hostBinding, DBCreatePasswordView dbCreatePasswordView, DBCreatePasswordView.Callback onInitPwdInputLayoutListener) {
        // The theme is set on the activity itself, so it applies to views the activity inflates
        // after this call, not to views that already exist.
        activity.setTheme(R.style.Theme_Bke_Shopee_Material);
        // Returning null means this implementation supplies no input layout; the hostBinding, view
        // and callback arguments are not read.
        return null;
    }

    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        // Passes this instance along with the arguments so the dispatcher can act on it; no work
        // is done here.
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

    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding viewBinding, View v) {
        // The click overloads return the dispatcher's boolean unchanged, so whether a click counts
        // as handled is decided entirely there.
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, activity, viewModel, viewBinding, v);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding viewBinding, View v) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, viewBinding, v);
    }

    @Override
    public boolean onSeabankClick(View v) {
        return UiCallbackDispatcher.handleViewClick(this, v);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View v) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, viewModel, viewBinding, v);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.onActivityModelBound(this, activity, viewModel, viewBinding);
    }

    @Override
    public void onUiPause(Activity activity) {
        UiCallbackDispatcher.initActivity(this, activity);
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
        // Only this instance is passed, so the dispatcher gets no activity or binding along with
        // the release.
        UiCallbackDispatcher.releaseUi(this);
    }

    @Override
    public void onUiStop(Activity activity, ViewBinding viewBinding) {
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, viewBinding);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View v) {
        return UiCallbackDispatcher.handleFragmentTabClick(this, fragment, v);
    }

    @Override
    public boolean onActivityClick(Activity activity, View v) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, v);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding viewBinding) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, viewBinding);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding viewBinding, View v) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, viewBinding, v);
    }

    @Override
    public void onFragmentDetach(Fragment fragment) {
        UiCallbackDispatcher.handleFragmentEvent(this, fragment);
    }

    @Override
    public int getLayoutId() {
        // No layout resource is fixed here; the id comes from the dispatcher for this instance.
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }
}
