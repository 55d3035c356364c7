package com.dalveren.react_lib.core;

import android.app.Activity;
import android.os.Bundle;

import com.dalveren.bke.digitalbank.container.user.helper.AuthFlowGuideHelper;

/** Starts the forgot PIN/password guide flow of a scene (AuthFlowGuideHelper.Scene); the callback hears true once the flow goes on. */
public class ForgotPinHelper {
    public interface Callback {
        void onResult(boolean success);
    }

    public static void startForgotPin(Activity activity, int scene, boolean isNeedDialog, Callback callback) {
        if (activity == null) {
            callback.onResult(false);
            return;
        }
        Bundle extraData = new Bundle();
        extraData.putBoolean(AuthFlowGuideHelper.IS_NEED_DIALOG, isNeedDialog);
        AuthFlowGuideHelper.nextStep(activity, scene, extraData, () -> callback.onResult(true));
    }
}
