/*
 * Handles the response of the biometric bind step that SetPwdViewModel.submitBiometricBind starts.
 * It keeps the view model, the activity and the user id that method passes in as token. On success
 * it logs, shows an activation-success toast and finishes login two seconds later through a
 * FinishLoginTask on the main handler. On failure it logs, unbinds the biometric key map for that
 * token and lets the view model show the error and then finish login.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.SignUtil;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

public class PasswordSetObserver extends BaseRespV2Observer<String> {
    public final SetPwdViewModel viewModel;
    public final Activity activity;
    public final String token;

    public PasswordSetObserver(SetPwdViewModel viewModel, Activity activity, String token) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.token = token;
    }

    /**
     * Returns false for every error code and message, so this observer does not intercept any
     * error itself.
     */
    @Override
    public boolean intercept(String errorCode, String errorInfo, @Nullable ErrorCallback2 errorCallback2) {
        return false;
    }

    @Override
    public void onSuccess(String loginResponse) {
        AdapterCore.getLogHandler().d("SetPwdViewModel",
                StringDecoder.decrypt("141F1913371C1A1B1002041E1406551A18260315141206064F", "vvwwuuuvu")
                        + loginResponse);
        ToastUtils2.showStatusToast(new ToastMessage(
                viewModel.getApplication().getResources().getString(R.string.bke_alert_activated_success),
                StringDecoder.decrypt("06021514120504", "uwvwwvwwu")));
        // Login finishes 2000 ms after the toast is shown; FinishLoginTask reads viewModel and
        // activity back from this observer when it runs.
        MainHandler.handler.postDelayed(new FinishLoginTask(this), 2000);
    }

    @Override
    public void onError(String errorCode, String errorInfo) {
        AdapterCore.getLogHandler().w("SetPwdViewModel",
                StringDecoder.decrypt("151E1811341F19181003051F160556191B30050519074C", "wwvuvvvuu") + errorCode + StringDecoder.decrypt("5756571805114C", "wvwuvvvuv") + errorInfo);
        // The token is the user id that submitBiometricBind passed in, so the key map that is
        // unbound belongs to that user.
        SignUtil.unBindBioKeyMap(token);
        // showErrorAndRetry shows a toast and calls finishLogin 2000 ms later, so a failed bind
        // still ends in login.
        viewModel.showErrorAndRetry(activity, errorInfo);
    }
}
