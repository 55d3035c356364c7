package com.dalveren.react_lib.core;

import android.app.Activity;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;

/** What the quick (PIN/biometric) login page asks of its host (LoginQuickViewModelImpl): overrides and interceptions. */
public interface LoginQuickViewModelContract extends PageCallbacks {
    boolean isQuickLoginAvailable(LoginQuickViewModel viewModel);

    String getSwitchLoginText(LoginQuickViewModel viewModel);

    String getQuickLoginText(LoginQuickViewModel viewModel);

    String getLoginHintText(LoginQuickViewModel viewModel);

    boolean shouldShowQuickLogin(LoginQuickViewModel viewModel, boolean quickEnabled, boolean switchEnabled);

    String getLoginTitleText(LoginQuickViewModel viewModel);

    boolean handleQuickLoginResult(LoginQuickViewModel viewModel, String errorCode, String errorMessage);

    boolean showSwitchToOtherLoginGuideDialog(LoginQuickViewModel viewModel, Activity from, String switchToPinLoginMsg);

    void trackingAutoFinger(LoginType type);

    boolean needMergePin(LoginQuickViewModel viewModel);
}
