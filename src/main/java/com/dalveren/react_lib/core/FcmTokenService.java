package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.user.base.net.param.resp.FcmResp;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** Uploads the push token, with the scene it is saved under, to the path ExtraUserBiz posts it to. */
public class FcmTokenService {

    public interface Api {
        @POST
        Single<BaseV2Resp<FcmResp>> uploadToken(@Url String url, @Body PushTokenRequest request);
    }

    public static Single<FcmResp> uploadToken(String token, String scene) {
        PushTokenRequest request = new PushTokenRequest();
        request.fcmToken = token;
        request.saveScene = scene;
        String url = ApiUrlBuilder.build(NativeCipher.applyKey("590014051E5901445903165818041158061700105813141B231A1D131B", "vuuuwvwuv"));
        return ApiClient2.create(Api.class).uploadToken(url, request)
                .compose(CSRespTransformer.<FcmResp>newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
