/*
 * Declares a Retrofit call that posts a push message report and returns the server's empty-bodied
 * response as an RxJava Single.
 */
package com.dalveren.bke.digitalbank.container.push;

import com.dalveren.bke.digitalbank.container.push.param.PnReportParam;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.react_lib.core.NativeCipher;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PushNotificationAPI {
    String pnReport = NativeCipher.decodeStringKeyFromJNI("591805103513190213045A00465906195904131412", "vuvwvvwvv");

    /**
     * With no path on POST, the full address comes from the url argument on each call.
     */
    @POST
    Single<BaseV2Resp<VoidObject>> pnMsgReport(@Url String url, @Body PnReportParam param);
}
