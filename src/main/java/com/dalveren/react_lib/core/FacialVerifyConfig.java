package com.dalveren.react_lib.core;

import android.app.Activity;
import android.os.Bundle;

import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;

import java.util.HashMap;

/** The facial-verification flow's settings and navigation, registered by UserBizLifeCycle. */
public interface FacialVerifyConfig extends PageCallbacks {
    boolean enableInteraction();
    HashMap<String, String> getFacialResultHeaders(LoginParams loginParam);
    String getFacialResultUrl(LoginParams loginParam);
    boolean isUploadAuroraZipSuccess();
    boolean enableDeepFakeCheck();
    boolean enableEyesCheck();
    void gotoCustomerServiceCallPage(Activity activity, Bundle bundle);
    void gotoFacialUserInfoPage(Activity activity, Bundle bundle);
    void gotoFacialVerifyPage(Activity activity, Bundle bundle);
    void jumpToBeginActivity(Activity activity, Bundle bundle);
    boolean handleFacialError(Activity activity, String code, String message);
    boolean checkFacialUserInfo(FacialUserInfoViewModel model);
    boolean enableFacialCheck();
    String getFacialScene();
    boolean enableFacialFallback();
    /** Empty: the photos go to the uploader's default path. */
    default String getUploadUrl() { return ""; }
}
