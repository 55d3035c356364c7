package com.dalveren.react_lib.core;

import android.app.Activity;
import java.util.HashMap;

/** What the set-password page asks of its container (SetPwdViewModelImpl, registered by UserBizLifeCycle). */
public interface SetPwdCallback extends PageCallbacks {
    void doLoginSuccessNext(Activity activity, String phone);
    void modifyPwdSuccess(Activity activity, LoginResponse data, LoginParams params);
    void setPwdSuccess(LoginResponse data, LoginParams params);
    String getRegisterUrl(LoginParams params);
    boolean needVerify();
    String getSetPwdUrl(LoginParams params);
    HashMap getSetPwdHeaders(LoginParams params);
    void onSetPwdResult(Activity activity, LoginParams params, String data);
    boolean needConfirm();
}
