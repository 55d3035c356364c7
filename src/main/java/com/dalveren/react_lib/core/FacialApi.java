package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;

import java.util.Map;

import io.reactivex.Single;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The facial-verification service: the user's id data, the liveness photo uploads and the debug log upload. */
public interface FacialApi {
    @GET
    Single<BaseV2Resp<IdTypeConfig>> getUserInfo(@Url String url);

    @POST
    Single<BaseV2Resp<VoidObject>> uploadImages(@Url String url, @Body MultipartBody body, @HeaderMap Map<String, String> headers);

    @POST
    Single<BaseV2Resp<ImageUrlsHolder>> uploadPhotos(@Url String url, @Body MultipartBody body, @HeaderMap Map<String, String> headers);

    /** Part names are the uploader's field names. */
    @Multipart
    @POST
    Single<BaseV2Resp<VoidObject>> uploadMultipart(@Url String url, @Query("user") String user, @Query("utype") String utype,
            @Part("platform") RequestBody platform, @Part("osVersion") RequestBody osVersion, @Part("deviceModel") RequestBody deviceModel,
            @Part("result") RequestBody result, @Part("transactionId") RequestBody transactionId, @Part("region") RequestBody region,
            @Part("environment") RequestBody environment, @Part("clientType") RequestBody clientType,
            @Part("clientVersion") RequestBody clientVersion, @Part MultipartBody.Part file);
}
