/*
 * Retrofit service that posts a StrategyRequest to a caller-given URL with given headers and emits
 * one StrategyResponse as a Single.
 */
package com.dalveren.react_lib.core;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RemoteApi {
    @POST
    Single<StrategyResponse> postRequest(
        @Url String url,
        @Body StrategyRequest body,
        @HeaderMap Map<String, String> header
    );
}
