/*
 * Retrofit service for the React bridge's HTTP calls. Each method takes the full request URL via
 * @Url plus a per-call header map, so no base path is applied. post sends its map as the request
 * body, while get sends the same kind of map as query parameters. upload sends a multipart form
 * with a content_type part and a file part. uploadFile posts a prebuilt multipart body and yields
 * the raw ResponseBody as an Observable rather than a parsed Single.
 */
package com.dalveren.bke.lib.compactmodule.rn.net;

import com.google.gson.JsonElement;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ReactApi {
    @POST
    Single<BaseV2Resp<JsonElement>> post(@Url String url, @HeaderMap Map<String, String> headerMap, @Body Map<String, Object> body);

    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @HeaderMap Map<String, String> headerMap, @Body MultipartBody multipartBody);

    @Multipart
    @POST
    Single<BaseV2Resp<VoidObject>> upload(@Url String url, @HeaderMap Map<String, String> headerMap, @Body Map<String, String> body, @Part("content_type") RequestBody contentType, @Part MultipartBody.Part file);

    @GET
    Single<BaseV2Resp<JsonElement>> get(@Url String url, @HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Object> queryMap);
}
