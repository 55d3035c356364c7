package com.dalveren.react_lib.core;

import android.app.Activity;

import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;

import java.util.HashMap;

/** What the verify-code page asks of its container (VerifyCodeViewModelImpl, registered by UserBizLifeCycle). */
public interface VerifyCodeContract extends PageCallbacks {
    BaseRequest wrapResendVerifyCodeData(LoginParams params);

    BaseRequest wrapCheckVerifyCodeData(LoginParams params);

    boolean handleSubmit(Activity activity, VerifyCodeViewModel model, LoginParams params, String errorCode, String errorMessage);

    void checkVerifyCodeOnError(LoginParams params, String errorCode, String errorMessage);

    void checkVerifyCodeOnSuccess(LoginParams params);

    boolean handleNavigation(Activity activity, VerifyCodeViewModel viewModel, LoginResponse loginResponse, LoginParams params);

    HashMap<String, String> getResendVerifyCodeHeaders(LoginParams params);

    String getResendVerifyCodeUrl(LoginParams params);

    void trackingBackBtnClick(LoginParams params);

    HashMap<String, String> getCheckVerifyCodeHeaders(LoginParams params);

    String getCheckVerifyCodeUrl(LoginParams params);

    boolean isValidPage(LoginParams params);

    BaseRequest postProcessData(BaseRequest request, LoginParams params);

    BaseRequest preprocessData(BaseRequest request, LoginParams params);

    void trackingVerifyOtpView(LoginParams params);
}
