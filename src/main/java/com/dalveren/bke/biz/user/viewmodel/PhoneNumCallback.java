/*
 * Declares the hooks a phone-number login page depends on: building the request body, headers and
 * URL from the login parameters, validating the number while writing any error text into the
 * supplied ObservableField, and checking the white list and handling its request errors. It also
 * covers showing and tracking the contract dialog and opening the contract, privacy and terms
 * pages. Because it extends PageCallbacks, an implementer supplies those page callbacks as well.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.LoginRequest2;
import com.dalveren.react_lib.core.LoginRequestBody;
import com.dalveren.react_lib.core.PageCallbacks;

import java.util.HashMap;

public interface PhoneNumCallback extends PageCallbacks {
    /***
     * 封装网络表单
     */
    LoginRequestBody wrapPhoneNumData(LoginRequest2 requestParam, LoginParams activityParams, String phoneNumber);

    /***
     * 获取网络请求的header
     */
    HashMap<String, String> getPhoneNumHeaders(LoginParams activityParams);

    /***
     * 获取网络请求的url地址
     */
    String getPhoneNumUrl(LoginParams activityParams);

    /***
     * 进行手机号码校验
     */
    boolean validatePhoneNum(String phoneNum, ObservableField<String> errorMsg, Activity activity, PhoneNumViewModel viewModel);

    /***
     * 白名单逻辑
     */
    boolean checkPhoneNumInWhiteList(LoginParams activityParams, Bundle page);

    /***
     * 白名单请求出错时的处理方式
     */
    void doRequestErrorInWhiteList(Activity activity, String errorCode, LoginParams activityParams);


    // 打开电子合同页地址
    String getContactTemplatePath(Activity activity);

    /***
     * 电子合同展示
     * @param viewModel 页面的viewmodel
     */
    void showContractDialog(PhoneNumViewModel.ContractState url, PhoneNumViewModel.ContractState riskLevel,
                            PhoneNumViewModel.ContractState showDialog, PhoneNumViewModel viewModel);

    /**
     * Takes no arguments, so the answer comes only from the implementer's own state.
     */
    boolean isTermsAccepted();

    /**
     * Receives the same risk-level and dialog ContractState objects as showContractDialog, but not
     * the URL state.
     */
    void trackDownLoadContractMessage(PhoneNumViewModel.ContractState riskLevel, PhoneNumViewModel.ContractState showDialog, PhoneNumViewModel viewModel);
    /***
     * 打开电子合同页
     */
    void openContractTemplate(Activity activity);

    // 打开隐私条款页
    void openPrivacy(Activity activity);

    // 打开用户协议页
    void openTerms(Activity activity);


}
