/*
 * Default page callbacks for user pages. Every method forwards to PageLifecycleHelper or
 * ViewModelHelper with this instance as the first argument, except source, which returns a fixed
 * decoded label. Navigation maps main page, login and help center to the resume, start and create
 * lifecycle hooks respectively.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.PageCallbacks;
import com.dalveren.react_lib.core.StringDecoder;

public class UserBaseViewModelImpl implements PageCallbacks {
    //用户主页
    @Override
    public void gotoMainPage(Context mContext, Bundle params) {
        com.dalveren.react_lib.core.PageLifecycleHelper.onPageResume(this, mContext, params);
    }

    //登录页面
    @Override
    public void gotoLoginPage(Context mContext, Bundle params) {
        com.dalveren.react_lib.core.PageLifecycleHelper.onPageStart(this, mContext, params);
    }

    //帮助中心页面
    @Override
    public void gotoHelpCenterPage(Context mContext, Bundle params) {
        com.dalveren.react_lib.core.PageLifecycleHelper.onPageCreate(this, mContext, params);
    }

    @Override
    public String source() {
        // A new string is decoded from the same fixed input on every call, so callers always get
        // the same label value.
        return StringDecoder.applyKey("160607", "wvwvvwuvw");
    }

    @Override
    public void closePage() {
        com.dalveren.react_lib.core.PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public Object getValue(String style) {
        return com.dalveren.react_lib.core.ViewModelHelper.getValue(this, style);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel viewModel, String errorCode, String message, String kycStage) {
        return com.dalveren.react_lib.core.ViewModelHelper.isShown(this, activity, viewModel, errorCode, message, kycStage);
    }

    @Override
    public boolean initData(LoginParams viewModel) {
        return com.dalveren.react_lib.core.ViewModelHelper.isEnabled(this, viewModel);
    }

    @Override
    public boolean initViewData(ViewModel viewModel, LoginParams userInputData) {
        return com.dalveren.react_lib.core.ViewModelHelper.isReady(this, viewModel, userInputData);
    }

    @Override
    public boolean handleBackPressed(ViewModel viewModel) {
        // Returns whatever PageLifecycleHelper.shouldHandle decides for this instance and the
        // given view model.
        return com.dalveren.react_lib.core.PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public boolean needShowTitleInToolbar(LoginParams jsData) {
        return com.dalveren.react_lib.core.ViewModelHelper.isAllowed(this, jsData);
    }

    @Override
    public String buildMessage(String type, String reason, String params) {
        // The type, reason and params values reach ViewModelHelper.getText in the same order they
        // arrive.
        return com.dalveren.react_lib.core.ViewModelHelper.getText(this, type, reason, params);
    }
}
