/*
 * Uploads device data off the calling thread and reports the outcome to a React Native promise.
 * dfpReport takes the token from SecurityHelper, passes it with the application context to SHPSSDK
 * to gather data, and sends that with the caller's tag through ApiClient.uploadAppList. The
 * promise is resolved on both outcomes, true on success and false on error, and is not rejected by
 * these callbacks.
 */
package com.dalveren.bke.digitalbank.rn.util;

import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ApiClient;
import com.dalveren.react_lib.core.ApplistResponse;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.PromiseAdapter;
import com.dalveren.react_lib.core.SecurityHelper;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.shpssdk.SHPSSDK;

public class AppModuleUtils {

    private static final String TAG = NativeCipher.applyKey("3407053A1A12001A1020031C1B06", "uwuwuvuvu");

    /**
     * 数据上报
     */
    public static void dfpReport(String tag, PromiseAdapter promise) {
        // The token lookup, data gathering and upload all run on ThreadUtils2's default executor,
        // so dfpReport returns before any of them finish.
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                String secData = SecurityHelper.sharedInstance().getToken();
                // The data is gathered synchronously inside this runnable before the request is
                // built. The subscriber's two callbacks are the only places in this code where the
                // promise is settled.
                ApiClient.uploadAppList(SHPSSDK.getInstance().getSHPSECAllData(AppProxy.getInstance().getContext(), secData), tag).subscribe(new BaseRespV2Observer<ApplistResponse>() {
                    @Override
                    public void onSuccess(ApplistResponse appResp) {
                        super.onSuccess(appResp);
                        AdapterCore.getLogHandler().d("AppModuleUtils", "upload applist onSuccess");
                        promise.resolve(true);
                    }

                    @Override
                    public void onError(String apiCode, String msg) {
                        super.onError(apiCode, msg);
                        AdapterCore.getLogHandler().d("AppModuleUtils", "upload applist onError");
                        // An error still resolves with false rather than rejecting, so JavaScript
                        // callers tell the outcomes apart by the value.
                        promise.resolve(false);
                    }
                });
            }
        });
    }
}
