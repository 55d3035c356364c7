/*
 * Declares two Retrofit POST calls whose full URL is passed on each call: one posts a
 * ContactStatusRequest body, the other uploads a multipart file with a deviceFingerprint part and
 * caller headers. Both return BaseV2Resp singles.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.net.resp.BaseV2Resp;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ContactApi {

    @POST
    Single<BaseV2Resp<ContactStatusResp>> submitUpload(@Url String url, @Body ContactStatusRequest body);

    @Multipart
    @POST
    Single<BaseV2Resp<Object>> uploadMultipart(@Url String url, @Part MultipartBody.Part file, @Part("deviceFingerprint") RequestBody deviceFingerprint, @HeaderMap Map<String, String> headers);

}
