/*
 * Host-side hooks for a login flow, extending PageCallbacks. Implementations wrap the request and
 * supply headers and the URL from LoginParams, along with a login tag. They apply intent extras to
 * the LoginViewModel and decide how errors, error codes and the network diagnosis view are
 * handled.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;

import java.util.HashMap;

public interface LoginHostCallback extends PageCallbacks {

  /**
   * Interface fields are static final, so decode runs once when the interface is initialized.
   */
  String DECODED_VALUE = StringDecoder.decode("580317051C5800475804131A135A02061A1E1102590500191F051F1A131801", "wvvuuwvvw");

  LoginRequest2 wrapRequest(LoginRequest2 req, LoginParams params);

  boolean isNeedShowToast(String error);

  void processIntent(LoginViewModel viewModel, Bundle extra);

  void showError(String error);

  void onNetDiagosisViewClickHandle();

  Boolean isShowNetDiagosisView(Throwable throwable);

  void reportUserParamException();

  @Override
  boolean handleErrorCode(Activity activity, ViewModel vm, String action, String errCode, String errMsg);

  HashMap<String, String> getLoginHeaders(LoginParams params);

  String getLoginTag();

  String getLoginUrl(LoginParams params);
}
