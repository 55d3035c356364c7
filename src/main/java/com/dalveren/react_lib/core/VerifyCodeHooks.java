package com.dalveren.react_lib.core;

import android.app.Activity;

import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;

/**
 * Default implementations for {@link VerifyCodeContract}; each method takes the contract instance
 * as its first argument.
 */
public final class VerifyCodeHooks {

  /**
   * No-op by default; the component and params are not read.
   */
  public static void onVerifyCodeStart(
      VerifyCodeContract component, LoginParams requestParams) {}

  public static void onVerifyCodeEnd(
      VerifyCodeContract component, LoginParams requestParams) {}

  /**
   * Returns the contract's check request data; {@code defaultData} is not used.
   */
  public static BaseRequest wrapCheckVerifyCodeData(
      VerifyCodeContract component, BaseRequest defaultData, LoginParams requestParams) {
    return component.wrapCheckVerifyCodeData(requestParams);
  }

  /**
   * The default never intercepts the check, whatever the component or params.
   */
  public static boolean shouldInterceptCheck(
      VerifyCodeContract component, LoginParams requestParams) {
    return false;
  }

  /**
   * No-op; the response body and error code are dropped here.
   */
  public static void onVerifyCodeFailed(
      VerifyCodeContract component,
      LoginParams requestParams,
      String responseDataStr,
      String errorCode) {}

  /**
   * Notifies the contract of the error and always returns false.
   */
  public static boolean handleVerifyCodeError(
      VerifyCodeContract component,
      Activity activity,
      VerifyCodeViewModel viewModel,
      LoginParams requestParams,
      String msg,
      String errorCode) {
    // Only the params, message and error code reach the contract; the activity and view model are
    // not used.
    component.checkVerifyCodeOnError(requestParams, msg, errorCode);
    return false;
  }

  /**
   * No-op by default for retries.
   */
  public static void onVerifyCodeRetry(
      VerifyCodeContract component, LoginParams requestParams) {}

  /**
   * Returns the contract's resend request data; {@code defaultData} is not used.
   */
  public static BaseRequest wrapResendVerifyCodeData(
      VerifyCodeContract component, BaseRequest defaultData, LoginParams requestParams) {
    return component.wrapResendVerifyCodeData(requestParams);
  }

  /**
   * Notifies the contract of the success and always returns false.
   */
  public static boolean handleVerifyCodeSuccess(
      VerifyCodeContract component,
      Activity activity,
      VerifyCodeViewModel viewModel,
      LoginResponse loginResponse,
      LoginParams requestParams) {
    // Only the params reach the contract; the login response, activity and view model are not
    // passed on.
    component.checkVerifyCodeOnSuccess(requestParams);
    return false;
  }
}
