/*
 * Contract for a service, looked up through ServiceLocator2, that drives login-related navigation
 * and supplies several URLs. Most nextStep overloads take the activity, login parameters and a
 * LoginResponse, optionally with a phone, OTP and code token. The step-name-and-Bundle overload is
 * the one CommonBizHelper calls after a successful forgotten-password submission.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.LoginResponse;

public interface ICommonInterface {

    boolean handleShopeeLink(Activity activity);

    void nextStep(Activity activity, LoginParams param, LoginResponse response);

    void nextStep(Activity activity, LoginParams param, LoginResponse response, String phone);

    void nextStep(Activity activity, LoginParams param, LoginResponse response, String otp, String codeToken);

    void nextStep(Activity activity, LoginParams param, LoginResponse response, String phone, String otp, String codeToken);

    void nextStep(Activity activity, String nextStep, Bundle params);

    boolean isPwdLoginParamWithMoreVerify(@NonNull LoginParams loginParams);

    boolean isRegistrationScene(LoginParams loginParams);

    String getBiometricsUrl();

    String getBiometricsBindUrl();

    String getContractUrl();

    String getCurrentUserInfoUrl();

    void showOneTimeDialog(Activity activity, Bundle bundle);
}
