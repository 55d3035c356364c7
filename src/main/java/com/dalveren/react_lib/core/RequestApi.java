/*
 * Retrofit interface whose methods POST the body object to a URL given per call and emit one
 * response with string data.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.net.resp.BaseV2Resp;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RequestApi {
    @POST
    Single<BaseV2Resp<String>> postUrl(@Url String url, @Body ApiRequestBody body);

    @POST
    Single<BaseV2Resp<String>> postDefaultConfig(@Url String url, @Body ApiRequestBody body);
}
