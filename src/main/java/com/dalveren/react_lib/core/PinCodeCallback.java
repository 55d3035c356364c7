package com.dalveren.react_lib.core;

import android.app.Activity;

import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;

import java.util.HashMap;

/**
 * Hooks for the PIN code page: they supply the check request's url, headers and body, and handle
 * the outcome.
 */
public interface PinCodeCallback extends PageCallbacks{


    /**
     * 获取校验输入 PIN code 接口的 url path
     */
    String getCheckPinCodeUrl(String region);
    /**
     * 获取校验输入 PIN code 接口请求时需要添加的 headers
     */
    HashMap<String, String> getCheckPinCodeHeaders(LoginParams loginParams);
    /**
     * 组装校验输入 PIN code 接口请求时需要添加的 data
     */
    PinCheckData wrapCheckPinCodeData(LoginParams loginParams, String pinCode);

    /**
     * 校验 PIN 接口成功后，处理 response
     */
    boolean checkPinCodeOnSuccess(Activity activity, PinCodeViewModel activityViewModel, LoginResponse loginResponse, LoginParams loginParams);

    /**
     * 校验 PIN 接口失败后，处理 errorCode 和 errorMessage
     */
    boolean checkPinCodeOnError(Activity activity, PinCodeViewModel activityViewModel, LoginParams loginParams, String errorCode, String errorMessage);
    /**
     * 输错 PIN 后，在页面上更新错误提示
     */
    boolean updatePinErrorTips(Activity activity, PinCodeViewModel activityViewModel, String errorCode, String errorMessage);

    /**
     * The only member here without a doc comment.
     */
    String getPinCodeScene();
}
