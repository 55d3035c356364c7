/*
 * Declares Retrofit multipart POST calls that each take an absolute @Url. The four variants differ
 * mainly in authentication headers and part sets: nonce plus region, auth-code, an arbitrary
 * header map with a named part map, or access-token plus access-nonce. The MultipartBody.Part
 * parameters carry their own names, so the caller must build each part with the field name it
 * needs. Parts appear in the body in parameter order.
 */
package com.dalveren.iv.utils;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

interface MultipartUploadApi {
    /**
     * Sends the nonce and region headers, then ten parts ending with data.
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadWithRegion(
            @Url @NotNull String url,
            @Header("nonce") @NotNull String nonce,
            @Header("region") @NotNull String region,
            @Part MultipartBody.Part sessionId,
            @Part MultipartBody.Part userId,
            @Part MultipartBody.Part productLine,
            @Part MultipartBody.Part timestamp,
            @Part MultipartBody.Part lcModelVersion,
            @Part MultipartBody.Part platform,
            @Part MultipartBody.Part appVersion,
            @Part MultipartBody.Part sdkVersion,
            @Part MultipartBody.Part deviceModel,
            @Part MultipartBody.Part data
    );

    /**
     * Has the same ten parts as uploadWithRegion, but authenticates with a single auth-code
     * header.
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadWithAuthCode(
            @Url @NotNull String url,
            @Header("auth-code") @NotNull String authCode,
            @Part MultipartBody.Part sessionId,
            @Part MultipartBody.Part userId,
            @Part MultipartBody.Part productLine,
            @Part MultipartBody.Part timestamp,
            @Part MultipartBody.Part lcModelVersion,
            @Part MultipartBody.Part platform,
            @Part MultipartBody.Part appVersion,
            @Part MultipartBody.Part sdkVersion,
            @Part MultipartBody.Part deviceModel,
            @Part MultipartBody.Part data
    );

    /**
     * Both headers and parts are caller-defined. Each map key becomes a header name or a form part
     * name, and each RequestBody supplies that part's content.
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadFormData(
            @Url @NotNull String url,
            @HeaderMap Map<String, String> header,
            @PartMap Map<String, RequestBody> partMap
    );

    /**
     * Asks for a JSON response and sends the same token and nonce headers as JsonReportApi. It
     * adds sdkName, osVersion, modelType, audioSpeed and recordingInfo parts but has no sdkVersion
     * or deviceModel part.
     */
    @Headers("accept: application/json")
    @Multipart
    @POST
    Call<ResponseBody> uploadWithAccessToken(
            @Url @NotNull String url,
            @Header("access-token") @NotNull String accessToken,
            @Header("access-nonce") @NotNull String accessNonce,
            @Part MultipartBody.Part sessionId,
            @Part MultipartBody.Part userId,
            @Part MultipartBody.Part productLine,
            @Part MultipartBody.Part timestamp,
            @Part MultipartBody.Part lcModelVersion,
            @Part MultipartBody.Part platform,
            @Part MultipartBody.Part appVersion,
            @Part MultipartBody.Part sdkName,
            @Part MultipartBody.Part osVersion,
            @Part MultipartBody.Part modelType,
            @Part MultipartBody.Part audioSpeed,
            @Part MultipartBody.Part recordingInfo,
            @Part MultipartBody.Part data
    );
}
