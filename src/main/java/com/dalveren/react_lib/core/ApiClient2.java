package com.dalveren.react_lib.core;

import com.google.gson.JsonElement;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.net.transform.SuperSingle;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Entry of the app's API calls. Services come from the adapted network provider's Retrofit (its base
 * URL is the network setting); the post helpers send a JSON body to a path or URL and hand the
 * envelope's data to a SuperSingle, which converts it to the subscriber's type (the SuperSingle is
 * returned raw: its type is the subscriber's).
 */
public class ApiClient2 {

    /**
     * The generic JSON POST every post helper goes through.
     */
    public interface PostService {
        @POST
        Single<BaseV2Resp<JsonElement>> post(@Url String url, @HeaderMap Map<String, String> headers, @Body Object body);
    }

    /**
     * Services are made from the provider's current Retrofit on every call, so after the base URL
     * changed only the provider's cached clients need dropping.
     */
    public static void rebuild(String baseUrl) {
        AdapterCore.getLogHandler().d("ApiClient2", "rebuild for " + baseUrl);
        AdapterCore.getNetAdapterHandler().reset();
    }

    public static <T> T create(Class<T> service) {
        return create(service, AdapterCore.getNetAdapterHandler().getRetrofit());
    }

    public static <T> T create(Class<T> service, Retrofit retrofit) {
        return retrofit.create(service);
    }

    public static <T> T createWithRetrofit(Class<T> service, Retrofit retrofit) {
        return create(service, retrofit);
    }

    public static <T> T createService(Class<T> service) {
        return create(service);
    }

    public static SuperSingle post(String url, Object body) {
        return post(url, body, AdapterCore.getNetAdapterHandler().getRetrofit());
    }

    public static SuperSingle post(String url, Object body, Retrofit retrofit) {
        return postWithParams(url, null, body, retrofit);
    }

    public static SuperSingle execute(String url, Object body) {
        return post(url, body);
    }

    /**
     * Like post, but the call runs on the thread that subscribes (config fetches on a worker).
     */
    @SuppressWarnings("rawtypes")
    public static SuperSingle postSync(String url, Object body) {
        Single single = create(PostService.class, AdapterCore.getNetAdapterHandler().getRetrofit())
                .post(url, new HashMap<>(), body)
                .compose(CSRespTransformer.<JsonElement>newInstance());
        return new SuperSingle(single, null);
    }

    public static SuperSingle postWithHeaders(String url, Map<String, String> headers, Object body, Retrofit retrofit) {
        return postWithParams(url, headers, body, retrofit);
    }

    /**
     * Headers are sent as given (none when null); the response envelope is unwrapped by
     * CSRespTransformer, so business errors reach the subscriber as ApiV2Error and HTTP errors as
     * Retrofit's HttpException with the error body unread (BaseRespV2Observer reads it).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static SuperSingle postWithParams(String url, Map<String, String> headers, Object body, Retrofit retrofit) {
        Map<String, String> sent = headers == null ? new HashMap<>() : headers;
        Single single = create(PostService.class, retrofit)
                .post(url, sent, body)
                .compose(CSRespTransformer.<JsonElement>newInstance())
                .subscribeOn(Schedulers.io());
        return new SuperSingle(single, null);
    }
}
