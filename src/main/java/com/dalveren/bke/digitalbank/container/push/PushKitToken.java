/*
 * Chooses a push channel and sends the device's Firebase messaging token to the server for a given
 * user id. isHuaweiPush checks Google Play services and Huawei Mobile Services against the
 * app-wide context from AppProxy. postFcmToken requests the token asynchronously. Its completion
 * listener logs the outcome and reports an event when no token was obtained. It then passes the
 * token, which may be empty, with the virtual id to FcmTokenService and only logs the server's
 * reply.
 */
package com.dalveren.bke.digitalbank.container.push;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dalveren.bke.biz.user.base.net.param.resp.FcmResp;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.FcmTokenService;
import com.dalveren.react_lib.core.StringDecryptor;
import com.huawei.hms.api.HuaweiApiAvailability;

import java.util.HashMap;

public class PushKitToken {
    private static final String TAG = StringDecryptor.decrypt("31141A231A1D1018", "wwwwuvuvv");

    /**
     * The second channel serves push only where Google Play services are missing and the Huawei
     * services answer (0: available).
     */
    public static boolean isHuaweiPush() {
        // The application context comes from AppProxy, so this check does not need an Activity.
        Context context = AppProxy.getInstance().getContext();
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS
                && HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0;
    }

    public static void postFcmToken(String virtualId) {
        Logger2.getInstance().d("FcmToken", "LoginSuccess to call FcmToken.postFcmToken() for get " +
                "FcmToken");
        // getToken completes later on a callback, so postFcmToken returns before any upload
        // happens, and callers cannot observe its result.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // Starting from an empty string means a failed fetch still reaches the empty-token
            // report and the upload below.
            String token = "";
            if (!task.isSuccessful()) {
                Logger2.getInstance().e("FcmToken", "Fetching FCM registration token failed", task.getException());
            } else {
                token = task.getResult();
                Logger2.getInstance().d("FcmToken", StringDecryptor.decrypt("311003161D1E19125631363A5521181C10184D", "wuwuuwwuv") + token);
            }
            // isEmpty is true both after a failed task and when the result is null or empty, so
            // both cases send the same event with an empty map.
            if (TextUtils.isEmpty(token)) {
                AdapterCore.getEventReportHandler().report(StringDecryptor.decrypt("30151B23191D1319331B06020E3300131902", "vvvwvvvwv"), new HashMap<>());
            }
            // The upload runs in every case, including with an empty token. Subscribing starts the
            // request. Errors and successes are only logged, with no retry.
            FcmTokenService.uploadToken(token, virtualId)
                    .subscribe(new BaseRespV2Observer<FcmResp>() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            Logger2.getInstance().d("FcmToken", StringDecryptor.decrypt("0519040330151823181E13195719183005051A044D", "uvwwvvuww") + errorCode + " " + errorMsg);
                        }

                        @Override
                        public void onSuccess(FcmResp data) {
                            Logger2.getInstance().d("FcmToken", StringDecryptor.decrypt("1A192500161412040655", "uwvuuwwwu") + data);
                        }
                    });
        });
    }

}
