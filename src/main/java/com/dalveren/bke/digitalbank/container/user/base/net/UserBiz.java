/*
 * Static entry points that turn one UserApi call into a ready-to-use Single. Each builds a
 * Retrofit proxy with ApiClient2 and fills in the URL and any parameters. It then composes
 * CSRespTransformer to unwrap the BaseV2Resp envelope, subscribes on the IO scheduler and delivers
 * results on the Android main thread. URLs come from UserApiManager or ApiUrlBuilder, and the
 * session token from the IUserManager service found through ServiceLocator2.
 */
package com.dalveren.bke.digitalbank.container.user.base.net;

import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.base.net.param.OneTimeParam;
import com.dalveren.bke.digitalbank.container.user.base.net.param.resp.AppVersionResp;
import com.dalveren.bke.digitalbank.container.user.net.api.UserApiManager;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.ApiClient2;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ServiceLocator2;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserBiz {

    /**
     * Constant built at class load from NativeCipher.applyKey.
     */
    public static final String TAG = NativeCipher.applyKey("23051005341F0D", "vvuwvvwww");

    /**
     * Carries no token argument, only a fixed Content-Type value produced by
     * NativeCipher.applyKey.
     */
    public static Single<VoidObject> renewalToken() {
        CSRespTransformer<VoidObject> transformer = CSRespTransformer.newInstance();
        String url = UserApiManager.getInstance().getRenewalTokenUrl();
        Single<BaseV2Resp<VoidObject>> single =
                ApiClient2.create(UserApi.class).renewalToken(url,
                        NativeCipher.applyKey("170707191C1617031C1919580D5802010058101805185800041B10181418111011", "vwwuuuvwu"));
        return single.compose(transformer).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<VoidObject> invalidateToken() {
        CSRespTransformer<VoidObject> transformer = CSRespTransformer.newInstance();
        // The token is read when invalidateToken() is called, not when the Single is subscribed. A
        // Single created before a token change still sends the old token.
        String sbAuthorization =
                ServiceLocator2.getInstance().getService(IUserManager.class).getToken();
        String url = UserApiManager.getInstance().getInvalidateTokenUrl();
        Single<BaseV2Resp<VoidObject>> single =
                ApiClient2.create(UserApi.class).invalidateToken(url, sbAuthorization);
        return single.compose(transformer).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<AppVersionResp> getAppVersion() {
        Single<BaseV2Resp<AppVersionResp>> single = ApiClient2.create(UserApi.class)
                .getAppVersion(UserApiManager.getInstance().getAppVersionUrl());
        return single.compose(CSRespTransformer.newInstance()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The type picks both the scene value and the endpoint path. Any other value, including null,
     * leaves url as the empty string and scene unset, while step, source, country code and
     * fingerprint are still filled.
     */
    public static Single<LoginResponse> startOneTimeScene(
            String phone,
            String encryUid,
            OneTimeType type
    ) {
        OneTimeParam param = new OneTimeParam();
        String url = "";
        if (type == OneTimeType.ONETIMEPASSWORD) {
            param.scene = NativeCipher.applyKey("3A383328223E3A32292537252421382533", "uvvwvwwwv");
            url = ApiUrlBuilder.build(NativeCipher.applyKey("590014061C5A034559191B1059011C181259060211", "vuuvuuuwv"));
        } else if (type == OneTimeType.ONETIMEPIN) {
            param.scene = NativeCipher.applyKey("3A393328213E383228253E38", "uwvwuwuww");
            url = ApiUrlBuilder.build(NativeCipher.applyKey("590317051C5803455A1918135A011E18125A061F18", "vvvuuwuwu"));
        }
        param.step = NativeCipher.applyKey("3432", "vwuvwuwvv");
        param.source = NativeCipher.applyKey("170507", "vuwwuvvvu");
        // The country code and device fingerprint are fetched from AdapterCore handlers on the
        // calling thread, before any scheduler switch.
        param.cyCode = AdapterCore.getAppEnvHandler().getCyCode();
        param.encryUid = encryUid;
        param.phone = phone;
        param.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint();
        Single<BaseV2Resp<LoginResponse>> single = ApiClient2.create(UserApi.class).oneTime(url, param);
        return single.compose(CSRespTransformer.newInstance())
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike startOneTimeScene, no phone, step or fingerprint is set. The URL comes from
     * UserApiManager, not ApiUrlBuilder.
     */
    public static Single<LoginResponse> getOneTimeTag(String encryUid) {
        OneTimeParam param = new OneTimeParam();
        param.scene = NativeCipher.applyKey("3A38332A223C3B302921373126", "uvvuvuvuv");
        param.cyCode = AdapterCore.getAppEnvHandler().getCyCode();
        param.source = NativeCipher.applyKey("140607", "uvwuvuuuu");
        param.encryUid = encryUid;
        Single<BaseV2Resp<LoginResponse>> single = ApiClient2.create(UserApi.class).getUserTag(UserApiManager.getInstance().getTagUrl(), param);
        return single.compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * As in invalidateToken, the token is captured at call time, before subscription.
     */
    public static Single<VoidObject> logout() {
        String sbAuthorization =
                ServiceLocator2.getInstance().getService(IUserManager.class).getToken();
        CSRespTransformer<VoidObject> transformer = CSRespTransformer.newInstance();
        String url = UserApiManager.getInstance().getLogoutUrl();
        Single<BaseV2Resp<VoidObject>> single = ApiClient2.create(UserApi.class).logout(url, sbAuthorization);
        return single.compose(transformer).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
