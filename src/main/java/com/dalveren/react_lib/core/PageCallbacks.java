package com.dalveren.react_lib.core;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

/**
 * Page contract extending LoginNavigator: names its source, prepares view data and data from login
 * parameters, decides toolbar title display, handles error codes, and looks up values and builds
 * messages.
 */
public interface PageCallbacks extends LoginNavigator {
    String source();

    boolean initViewData(ViewModel viewModel, LoginParams authParams);

    boolean initData(LoginParams authParams);

    boolean needShowTitleInToolbar(LoginParams authParams);
    boolean handleErrorCode(Activity activity, ViewModel viewModel, String baseUrl, String data, String token);

    Object getValue(String token);

    String buildMessage(String reason, String desc, String imeiLike2);
}
