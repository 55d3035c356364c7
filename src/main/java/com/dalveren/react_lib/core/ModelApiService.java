package com.dalveren.react_lib.core;

import com.google.gson.JsonObject;
import com.dalveren.iv.model.AlgorithmResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** Algorithm config and model archive endpoints of the identity SDKs (full URLs per call). */
public interface ModelApiService {
    @Headers("Content-Type: application/json")
    @POST
    Call<AlgorithmResponse> postConfig(@Url String url, @Body JsonObject body);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
