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
import com.dalveren.react_lib.core.CreatePasswordHostBinding;
import com.dalveren.react_lib.core.UiCallbackDispatcher;

/**
 * Every callback except bindPwdLayoutView is forwarded to UiCallbackDispatcher with this instance
 * as the first argument, so the dispatcher decides the behaviour. This class holds no fields of
 * its own.
 */
public class DBCreatePasswordViewImpl implements IDBCreatePasswordView {

    /**
     * Applies the Material theme to the host activity but supplies no password layout view. The
     * result is always null, and the host binding, view and callback are not used here.
     */
    @Override
    public View bindPwdLayoutView(Activity activity, CreatePasswordHostBinding hostBinding, DBCreatePasswordView dbCreatePasswordView, DBCreatePasswordView.Callback onInitPwdInputLayoutListener) {
        // The theme is set on the activity passed in, so views that activity inflates afterwards
        // resolve their attributes from it.
        activity.setTheme(R.style.Theme_Bke_Shopee_Material);
        return null;
    }

    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.initUi(this, activity, viewModel, viewBinding);
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.initUi(this, context);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.initUi(this, fragment, viewModel, viewBinding);
    }

    @Override
    public void initUi(ViewBinding viewBinding) {
        UiCallbackDispatcher.initUi(this, viewBinding);
    }

    /**
     * All four onSeabankClick overloads return the dispatcher's boolean unchanged, and nothing is
     * handled locally.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding viewBinding, View v) {
        return UiCallbackDispatcher.onSeabankClick(this, activity, viewModel, viewBinding, v);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding viewBinding, View v) {
        return UiCallbackDispatcher.onSeabankClick(this, activity, viewBinding, v);
    }

    @Override
    public boolean onSeabankClick(View v) {
        return UiCallbackDispatcher.onSeabankClick(this, v);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View v) {
        return UiCallbackDispatcher.onSeabankClick(this, fragment, viewModel, viewBinding, v);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.onToolbarBackPressed(this, activity, viewModel, viewBinding);
    }

    @Override
    public void setupActivity(Activity activity) {
        UiCallbackDispatcher.setupActivity(this, activity);
    }

    @Override
    public void setupActivityBinding(Activity activity, ViewBinding viewBinding) {
        UiCallbackDispatcher.setupActivityBinding(this, activity, viewBinding);
    }

    @Override
    public void attachActivity(Activity activity) {
        UiCallbackDispatcher.attachActivity(this, activity);
    }

    /**
     * There are no references to clear here, so release only notifies the dispatcher.
     */
    @Override
    public void release() {
        UiCallbackDispatcher.release(this);
    }

    @Override
    public void attachActivityBinding(Activity activity, ViewBinding viewBinding) {
        UiCallbackDispatcher.attachActivityBinding(this, activity, viewBinding);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, View v) {
        return UiCallbackDispatcher.onFragmentViewClick(this, fragment, v);
    }

    @Override
    public boolean onActivityViewClick(Activity activity, View v) {
        return UiCallbackDispatcher.onActivityViewClick(this, activity, v);
    }

    @Override
    public void setupFragmentBinding(Fragment fragment, ViewBinding viewBinding) {
        UiCallbackDispatcher.setupFragmentBinding(this, fragment, viewBinding);
    }

    @Override
    public boolean onFragmentBindingClick(Fragment fragment, ViewBinding viewBinding, View v) {
        return UiCallbackDispatcher.onFragmentBindingClick(this, fragment, viewBinding, v);
    }

    @Override
    public void setupFragment(Fragment fragment) {
        UiCallbackDispatcher.setupFragment(this, fragment);
    }

    /**
     * The layout id comes from the dispatcher, and this class never picks a layout itself.
     */
    @Override
    public int getLayoutId() {
        return UiCallbackDispatcher.getLayoutId(this);
    }
}
