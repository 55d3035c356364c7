package com.dalveren.iv.utils;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Used to report monitor JSON data to the backend.
 */
interface JsonReportApi {
    /**
     * Report data to backend using a JSON.
     *
     * @param url Upload URL
     * @param key Access Token
     * @param iv Access Nonce
     * @param data POST body
     *
     * @return Response body from endpoint.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<ResponseBody> postReport(
            @Url @NotNull String url,
            @Header("access-token") @NotNull String key,
            @Header("access-nonce") @NotNull String iv,
            @Body @NotNull JsonObject data
    );
}
