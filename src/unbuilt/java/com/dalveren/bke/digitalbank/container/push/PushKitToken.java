package com.dalveren.bke.digitalbank.container.push;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dalveren.bke.biz.user.base.net.param.resp.FcmResp;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.FcmTokenService;
import com.dalveren.react_lib.core.StringDecryptor;

import java.util.HashMap;

/**
 * Fetches the current FCM registration token and uploads it with the caller's virtual id.
 */
public class PushKitToken {
    private static final String TAG = StringDecryptor.decrypt("31141A231A1D1018", "wwwwuvuvv");

    /**
     * Returns at once. The fetch and the upload both complete later in the listener.
     */
    public static void postFcmToken(String virtualId) {
        AppLogger.getInstance().d("FcmToken", "LoginSuccess to call FcmToken.postFcmToken() for get " +
                "FcmToken");
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // Starts empty, so a failed fetch still reaches the upload with an empty token.
            String token = "";
            if (!task.isSuccessful()) {
                AppLogger.getInstance().e("FcmToken", "Fetching FCM registration token failed", task.getException());
            } else {
                token = task.getResult();
                AppLogger.getInstance().d("FcmToken", StringDecryptor.decrypt("311003161D1E19125631363A5521181C10184D", "wuwuuwwuv") + token);
            }
            // isEmpty also covers a null result. An empty token is tracked as an event but not
            // skipped, and the upload still runs.
            if (TextUtils.isEmpty(token)) {
                AppLogger.getLogger().track(StringDecryptor.decrypt("30151B23191D1319331B06020E3300131902", "vvvwvvvwv"), new HashMap<>());
            }
            FcmTokenService.uploadToken(token, virtualId)
                    .subscribe(new BaseRespV2Observer<FcmResp>() {
                        // Upload results are only logged. There is no retry.
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            AppLogger.getInstance().d("FcmToken", StringDecryptor.decrypt("0519040330151823181E13195719183005051A044D", "uvwwvvuww") + errorCode + " " + errorMsg);
                        }

                        @Override
                        public void onSuccess(FcmResp data) {
                            AppLogger.getInstance().d("FcmToken", StringDecryptor.decrypt("1A192500161412040655", "uwvuuwwwu") + data);
                        }
                    });
        });
    }

}
