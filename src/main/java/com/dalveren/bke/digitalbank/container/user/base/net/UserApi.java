/*
 * Retrofit declarations for the user-account endpoints, each returning an RxJava Single of the
 * BaseV2Resp envelope. Every method takes its full address through @Url, so callers must supply
 * the URL on each call. Tokens, content type and user id travel as header arguments, and request
 * objects as JSON bodies.
 */
package com.dalveren.bke.digitalbank.container.user.base.net;

import com.dalveren.bke.digitalbank.container.user.base.net.param.OneTimeParam;
import com.dalveren.bke.digitalbank.container.user.base.net.param.resp.AppVersionResp;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.react_lib.core.LoginResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import com.dalveren.bke.biz.user.base.net.param.resp.FcmResp;
import com.dalveren.react_lib.core.ConnectResp;
import com.dalveren.react_lib.core.LoginUidInfo;
import com.dalveren.react_lib.core.LoginUidRequest;
import com.dalveren.react_lib.core.PushTokenRequest;
import com.dalveren.react_lib.core.VerifySceneRequest;

public interface UserApi {

    /**
     * Sends no body. Only the URL and the Content-Type header value supplied by the caller go out.
     */
    @POST
    Single<BaseV2Resp<VoidObject>> renewalToken(
            @Url String url,
            @Header("Content-Type") String contentType
    );

    /**
     * The caller passes the current session token as the authorization header value.
     */
    @GET
    Single<BaseV2Resp<VoidObject>> invalidateToken(
            @Url String url,
            @Header("shopee-banking-authorization") String SBAuthorization
    );

    @GET
    Single<BaseV2Resp<AppVersionResp>> getAppVersion(
            @Url String url
    );

    /**
     * Shares OneTimeParam as body and LoginResponse as payload with getUserTag; only the URL
     * passed in decides which server action runs.
     */
    @POST
    Single<BaseV2Resp<LoginResponse>> oneTime(
            @Url String url,
            @Body OneTimeParam request
    );

    @POST
    Single<BaseV2Resp<LoginResponse>> getUserTag(
            @Url String url,
            @Body OneTimeParam request
    );

    /**
     * Same authorization header as invalidateToken, but sent as a POST.
     */
    @POST
    Single<BaseV2Resp<VoidObject>> logout(
            @Url String url,
            @Header("shopee-banking-authorization") String SBAuthorization
    );

    @POST
    Single<BaseV2Resp<LoginUidInfo>> login(@Url String url, @Body LoginUidRequest request);

    /**
     * The user id goes in a "userId" header, separate from the push-token body.
     */
    @POST
    Single<BaseV2Resp<FcmResp>> updateFcmToken(@Url String url, @Body PushTokenRequest request, @Header("userId") String userId);

    @POST
    Single<BaseV2Resp<ConnectResp>> requestVerifyScene(@Url String url, @Body VerifySceneRequest request);
}
