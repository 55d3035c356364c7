package com.dalveren.react_lib.core;

import android.app.Activity;

import com.dalveren.bke.biz.user.data.User;

/** The soft-token login steps the container implements (looked up through ServiceLocator2). */
public interface SofttokenLoginService extends PageCallbacks {
    String getSofttokenSeed(String uid);

    boolean setSofttokenSeed(String uid, String seed);

    String getDecodeSeedWithSeedKey(String encodeSeed);

    String getSofttokenSeedKey();

    void bindPhoneWithUid(String phone, String uid);

    String getUidByPhone(String phone);

    void softtokenVerifySuccessNext(Activity activity, LoginResponse loginResponse, User user);

    void authSuccessNextStep(Activity activity, LoginResponse loginResponse, LoginParams params);

    void handleRequest(BaseRequest request, LoginParams params);

    String getSofttokenVerfifyUrlWithScene(String scene);

    void softtokenVerifyFailNext(Activity activity, String phone, String errorCode, String message, String loginType, String loginSource);

    void requestUserInfoSuccessNext(Activity activity, LoginResponse loginResponse, User user);

    void requestUserInfoFailNext(Activity activity, String phone, String errorCode, String message);

    boolean interceptAuthResult(Activity activity, LoginResponse loginResponse, LoginParams params);

    void authSuccessNextStep(Activity activity, LoginResponse loginResponse, LoginParams params, boolean hasReq2Next);

    /** Keeps the key the soft-token seed is encrypted with (made for a seed upload). */
    boolean setSofttokenSeedKey(String key);

    /** The biometric bind request about to be sent. */
    void setBiometricRequest(BiometricRequest request);
}
