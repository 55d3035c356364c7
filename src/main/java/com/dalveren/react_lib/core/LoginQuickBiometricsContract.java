/*
 * Declares what the quick-login screen asks of an implementation. That covers whether to offer
 * biometrics, how to build the biometrics view from the activity, fragment, binding and view
 * model, several tracking hooks, and whether forgot-password skips phone input.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragment;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;

public interface LoginQuickBiometricsContract extends LoginCallbackBase {

    boolean shouldShowBiometrics();

    View createBiometricsView(final Activity activity, final LoginQuickFragment fragment,
                              FragmentLoginQuickBinding mBinding, final LoginQuickViewModel loginQuickViewModel);

    void trackingBiometricsPWImpression();

    void trackingBiometricsIconPWClick();

    boolean skipPhoneInputWhenForgetPwd();

    void trackingForgotPwdBtnClick();
}
