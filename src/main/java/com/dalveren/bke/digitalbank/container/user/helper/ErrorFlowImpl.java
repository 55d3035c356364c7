package com.dalveren.bke.digitalbank.container.user.helper;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.rn.helper.CommonBizHelper;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.react.JsModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ServiceLocator2;

import id.co.zennevik.digitalbank.R;

/**
 * Maps an error code to a dialog whose positive button starts the matching recovery flow.
 */
public class ErrorFlowImpl implements ErrorFlowHelper.IErrorFlowInterface {

    private static final String TAG = NativeCipher.applyKey("330504190433191A003F1A061A", "vwvvvuuuw");


    @Override
    public boolean consume() {
        // Always false, so this handler never reports an error as consumed.
        return false;
    }

    /**
     * Shows the reset PIN dialog when logged in, otherwise the call service dialog.
     */
    private static void onErrorTokenDiffResetPinAlert(BaseActivity activity, String title, String msg, ErrorFlowHelper.ErrorFlowCallBack callBack) {
        // Login state is read on every call, so the choice follows the current session.
        boolean islogin = ServiceLocator2.getInstance().getService(IUserManager.class).isLogin();
        AdapterCore.getLogger().d("ErrorFlowImpl", NativeCipher.applyKey("5B581A193307051804221A1E1218311E11102410061202251E19371A1007035B5857", "vuuwvuwwv") + islogin);
        // A logged-out user gets the call-service dialog instead of the reset PIN dialog.
        if (!islogin) {
            ErrorFlowHelper.onErrorToCallServiceAlert(activity, title, msg, callBack);
        } else {
            onErrorToResetPinAlert(activity, title, msg, callBack);
        }
    }

    /**
     * Shows the reset password dialog, using the post-login flow when logged in.
     */
    private static void onErrorTokenDiffResetPwdAlert(BaseActivity activity, String title, String msg, ErrorFlowHelper.ErrorFlowCallBack callBack) {
        boolean islogin = ServiceLocator2.getInstance().getService(IUserManager.class).isLogin();
        AdapterCore.getLogger().d("ErrorFlowImpl", NativeCipher.applyKey("5A5B1819300504190723191C121B331F10132513041201270112341B130503585A56", "wvwwuwvvu") + islogin);
        // A logged-out user gets the router-based reset; a logged-in user gets the post-login
        // flow.
        if (!islogin) {
            onErrorToResetPwdAlert(activity, title, msg, callBack);
        } else {
            onErrorToResetPwdPostLoginAlert(activity, title, msg, callBack);
        }
    }

    /**
     * Error code processing
     *
     * @param activity 当前 context
     * @param title    标题
     * @param msg      文案
     * @param code     具体错误码
     * @param callBack 回调
     */
    @Override
    public void onErrorFlow(@NonNull BaseActivity activity, String title, String msg, String code, ErrorFlowHelper.ErrorFlowCallBack callBack) {
        // code must not be null because equals is called on it; matching is exact and
        // case-sensitive.
        if (code.equals(NativeCipher.applyKey("2436", "vwwuvvvvw"))) {
            onErrorToResetPwdAlert(activity, title, msg, callBack);
        } else if (code.equals(NativeCipher.applyKey("253F36", "wvwwwuwwu"))) {
            onErrorTokenDiffResetPinAlert(activity, title, msg, callBack);
        } else if (code.equals(NativeCipher.applyKey("242037", "vwvuwuvuv"))) {
            onErrorTokenDiffResetPwdAlert(activity, title, msg, callBack);
        } else {
            // Unmatched codes show no dialog and pass nothing to callBack; only a warning is
            // logged.
            AdapterCore.getLogger().w("ErrorFlowImpl", NativeCipher.applyKey("221B1D1618131B121257100705190534181212210C07134D57", "wuuwvwwwv") + code);
        }
    }

    /**
     * Shows the reset PIN dialog
     *
     * @param activity 当前 context
     * @param title    标题
     * @param msg      文案
     * @param callBack 回调
     */
    private static void onErrorToResetPinAlert(BaseActivity activity, String title, String msg, ErrorFlowHelper.ErrorFlowCallBack callBack) {
        ErrorFlowHelper.showErrorDialog(activity, title, msg, R.string.bke_bt_reset_pin,
                (dialog, which) -> JsModule.callFunction(NativeCipher.applyKey("3402011E3B1A13021A10", "uwuvvuwwv"), NativeCipher.applyKey("0502140401311905121902251F1B", "vvuvuwvwu"), ""), callBack);
    }

    /**
     * reset password error
     *
     * @param activity 当前 context
     * @param title    标题
     * @param msg      文案
     * @param callBack 回调
     */
    private static void onErrorToResetPwdAlert(BaseActivity activity, String title, String msg, ErrorFlowHelper.ErrorFlowCallBack callBack) {
        ErrorFlowHelper.showErrorDialog(activity, title, msg, com.dalveren.bke.biz.user.R.string.bke_bt_reset_password,
                (dialog, which) -> {
                    // The bundle and navigation are built on each button press, not when the
                    // dialog is shown.
                    Bundle bundle = new Bundle();
                    bundle.putString(NativeCipher.applyKey("0514131813", "vwvvvvvwu"), NativeCipher.applyKey("333924303A2128273626252138273128272530293A38323C39", "uvvwuuwww"));
                    AdapterCore.getRouter().navigate(activity, NativeCipher.applyKey("59020413055910180313051A19151F191319031A151305", "vwwvwvuvw"), bundle);
                }, callBack);
    }

    /**
     * Password reset error (after log in)
     *
     * @param activity 当前 context
     * @param title    标题
     * @param msg      文案
     * @param callBack 回调
     */
    private static void onErrorToResetPwdPostLoginAlert(BaseActivity activity, String title, String msg, ErrorFlowHelper.ErrorFlowCallBack callBack) {
        ErrorFlowHelper.showErrorDialog(activity, title, msg, com.dalveren.bke.biz.user.R.string.bke_bt_reset_password,
                (dialog, which) -> CommonBizHelper.forgotPasswordPostLogin(activity, NativeCipher.applyKey("140506", "uuvwwuuww")), callBack);
    }
}
