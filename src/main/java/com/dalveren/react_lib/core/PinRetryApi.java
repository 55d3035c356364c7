package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.user.user.spi.PinRetryLimitInfo;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiManager;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;

/**
 * Asks the user API how many PIN verifications the user (phone number + country code) has left.
 */
public final class PinRetryApi {

    private PinRetryApi() {
    }

    /** Body of the PIN retry-limit request. */
    public static class PinRetryLimitRequest {
        public String phone;
        public String cyCode;
    }

    public static void fetchPinRetryLimit(String phone, String cyCode, final ResultCallBack<PinRetryLimitInfo> callback) {
        PinRetryLimitRequest body = new PinRetryLimitRequest();
        body.phone = phone;
        body.cyCode = cyCode;
        ApiClient2.post(UserApiManager.getInstance().getPinRetryLimitUrl(), body)
                .subscribe(new BaseRespV2Observer<PinRetryLimitInfo>() {
                    @Override
                    public void onSuccess(PinRetryLimitInfo info) {
                        callback.onSuccess(info);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        callback.onFail(code, msg);
                    }

                    @Override
                    public void onSpecialError(String code, String msg) {
                        callback.onSpecialFail(code, msg);
                    }
                });
    }
}
