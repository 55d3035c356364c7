package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** Risk API on the app's Retrofit: uploads the security SDK's data (app list) and asks for the secure-data token. */
public class ApiClient {
    public static final String PATH_UPLOAD_APPLIST = "/risk/v1/applist/upload";
    public static final String PATH_REQUEST_APPLIST = "/risk/v1/applist/token";

    public interface RiskService {
        @POST
        Single<BaseV2Resp<ApplistResponse>> post(@Url String url, @Body Map<String, String> body);
    }

    public static Single<ApplistResponse> uploadAppList(String secData, String tag) {
        Map<String, String> body = new HashMap<>();
        body.put("sec_data", secData);
        body.put("tag", tag);
        return post(PATH_UPLOAD_APPLIST, body);
    }

    public static Single<ApplistResponse> requestApplist(String riskToken) {
        Map<String, String> body = new HashMap<>();
        body.put("risk_token", riskToken);
        return post(PATH_REQUEST_APPLIST, body);
    }

    private static Single<ApplistResponse> post(String path, Map<String, String> body) {
        return ApiClient2.create(RiskService.class)
                .post(ApiUrlBuilder.build(path), body)
                .compose(CSRespTransformer.<ApplistResponse>newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
