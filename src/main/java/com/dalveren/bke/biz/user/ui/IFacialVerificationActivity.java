/*
 * Hooks for the facial verification screen: whether to show a permission dialog, and handling for
 * denied permission, abnormal restart and too many failed attempts. It also adds a window-focus
 * callback that receives the verification session and the screen binding.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;

import com.dalveren.react_lib.core.FacialVerificationBinding;

import id.co.zennevik.digitalbank.senhshs.VerificationSession;

public interface IFacialVerificationActivity extends IPortalActivity {
    /**
     * 是否显示使用权限的弹框
     *
     * @return
     */
    boolean isShowPermissionDialog();

    /**
     * 权限说明
     *
     * @param activity
     */
    void handlePermissionDenied(Activity activity);

    /**
     * 处理异常重启
     */
    void handleAbnormalRestart();

    /**
     * 超过最大错误次数
     */
    void tooMuchErrorToNextStep(Activity activity);

    void onWindowFocusChanged(VerificationSession verificationSession, FacialVerificationBinding activity);

}
