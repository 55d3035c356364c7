/*
 * Retrofit interface that POSTs a VersionInfo body to a URL given on each call and delivers the
 * ContentBundle response as an RxJava Single.
 */
package com.dalveren.react_lib.core;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The retrofit service
 */
public interface RemoteRequestService {
    @POST
    Single<ContentBundle> postRequest(@Url String requestUrl, @Body VersionInfo request);
}
