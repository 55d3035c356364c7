/*
 * Static helpers for user network calls: login, authenticated file downloads, push-token
 * registration and a verification-scene request. Request fields and endpoint paths are built from
 * NativeCipher.applyKey strings and ApiUrlBuilder, and the device fingerprint comes from the
 * security adapter. Each method that returns a Single sends through ApiClient2's UserApi, unwraps
 * the response with CSRespTransformer, subscribes on the io scheduler and delivers on the Android
 * main thread, so observers can touch the UI. Downloads go through DownloadManager2 instead, with
 * the current user's token added to the headers.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.base.net.param.resp.FcmResp;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.base.net.UserApi;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ExtraUserBiz {
    /**
     * Resolved once from a keyed string when the class loads.
     */
    public static final String TEXT = NativeCipher.applyKey("330E02041722061005341F0C", "vvvvvwuuw");

    public static Single<LoginUidInfo> postRequest(String uid, String token, String pwd, String nonce, String phone, int mode) {
        LoginUidRequest request = new LoginUidRequest();
        request.uid = uid;
        // code is a fixed keyed value and does not come from any argument.
        request.code = NativeCipher.applyKey("4344", "uvwwwvvvv");
        request.token = token;
        request.pwd = pwd;
        request.nonce = nonce;
        request.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint();
        request.phone = phone;
        // A mode of -1 leaves the request's mode field untouched.
        if (mode != -1) {
            request.mode = mode;
        }

        // The first keyed path is used only when a phone number is given and mode is not -1;
        // otherwise the second path is used.
        String uri = ApiUrlBuilder.build(!TextUtils.isEmpty(phone) && mode != -1 ? NativeCipher.applyKey("590014051E58014458051D1A051212581F19101A5A00041213", "vuuuwwwvw") : NativeCipher.applyKey("580017071F5801475A041D19071312581F1B111A5902051213", "wuvwvwwvu"));
        // When an AbService is registered, its path replaces both choices above.
        AbService ABService = ServiceLocator2.getInstance().getService(AbService.class);
        if (ABService != null) {
            uri = ApiUrlBuilder.build(ABService.getPath());
        }

        // Logs the fingerprint sent with this request under a keyed label.
        AdapterCore.getLogHandler().d("ExtraUserBiz", NativeCipher.applyKey("161515190318013B1C191D171113561111054D", "wvvvvvuwu") + request.rdVerifyInfo.deviceFingerprint);
        return ApiClient2.create(UserApi.class)
                .login(uri, request)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void downloadFile(String fileNameWithoutSuffix, String url, DownloadListener2 httpResponse) {
        downloadFile(fileNameWithoutSuffix, url, httpResponse, false);
    }

    public static void downloadFile(String fileNameWithoutSuffix, String url, DownloadListener2 httpResponse, boolean needInstall) {
        // Token and user id are both read from the registered IUserManager on each download.
        String token = ServiceLocator2.getInstance().getService(IUserManager.class).getToken();
        String uidStr = ServiceLocator2.getInstance().getService(IUserManager.class).getUserId();
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.downloadUrl(ApiUrlBuilder.build(url));
        downloadInfo.method(NativeCipher.applyKey("323022", "uuvvuwwvv"));
        // Files are saved under the app's files directory. When a user id is known the path
        // includes it, so each user's downloads go to a separate folder; without an id a shared
        // keyed folder is used.
        if (!TextUtils.isEmpty(uidStr)) {
            downloadInfo.fileSavePathRoot(AppProxy.getInstance().getApplication().getFilesDir() + NativeCipher.applyKey("58", "wwwuwuvvu") + uidStr + NativeCipher.applyKey("59135A06021403131A131803", "vvwuvuwvw"));
        } else {
            downloadInfo.fileSavePathRoot(AppProxy.getInstance().getApplication().getFilesDir() + NativeCipher.applyKey("59125A04011603121B131903", "vwwwuwwwv"));
        }
        // Without a given name, the file name is derived from the URL by DeviceUtils.toFileName;
        // both branches then append a keyed suffix.
        if (TextUtils.isEmpty(fileNameWithoutSuffix)) {
            downloadInfo.fileName(DeviceUtils.toFileName(url) + NativeCipher.applyKey("59061211", "wvvwuwuvw"));
        } else {
            downloadInfo.fileName(fileNameWithoutSuffix + NativeCipher.applyKey("58071311", "vwwwuwuvv"));
        }

        Map<String, String> headers = RequestHeaders.getInstance().getExtraHeaders();

        // The user token is put into the extra-headers map under a keyed header name before the
        // map is attached to the download.
        headers.put(NativeCipher.applyKey("041F1A051012581417191C1C1B125A1403021F18071C0F16011F1919", "wwuuuwuvv"), token);
        downloadInfo.headers(headers);
        // needInstall is passed straight to DownloadManager2; the three-argument overload passes
        // false.
        DownloadManager2.getInstance().startDownload(downloadInfo, httpResponse, needInstall);
    }

    public static Single<FcmResp> updateFcmToken(String fcmToken, String refer) {
        PushTokenRequest request = new PushTokenRequest();
        request.fcmToken = fcmToken;
        request.saveScene = refer;
        CSRespTransformer<FcmResp> transformer = CSRespTransformer.newInstance();
        String url = ApiUrlBuilder.build(NativeCipher.applyKey("590014051E5901445903165818041158061700105813141B231A1D131B", "vuuuwvwuv"));

        // The user id from IUserManager is sent with the request as its own argument to
        // updateFcmToken.
        IUserManager iUserManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        return ApiClient2.create(UserApi.class)
                .updateFcmToken(url, request, iUserManager.getUserId())
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<ConnectResp> requestVerifyScene(String token, String verifyType, String verifyFlow, int checkoutWay) {
        VerifySceneRequest request = new VerifySceneRequest();
        request.token = token;
        request.checkoutWay = checkoutWay;
        request.step = verifyFlow;
        // verifyType is sent as scene and verifyFlow as step.
        request.scene = verifyType;
        request.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint();
        AdapterCore.getLogHandler().d("ExtraUserBiz", NativeCipher.applyKey("061F1A05121236191B1B121601571313064F", "uwuuwwuvu") + request.rdVerifyInfo.deviceFingerprint);
        // The endpoint depends on the token held by the user handler, not on the token argument
        // placed in the body. An empty handler token selects the first keyed path; otherwise the
        // second is used.
        return ApiClient2.create(UserApi.class)
                .requestVerifyScene(
                        ApiUrlBuilder.build(
                                TextUtils.isEmpty(AdapterCore.getUserHandler().getToken())
                                        ? NativeCipher.applyKey("580017051C58014459151E135A191E191D171010", "wuvuuwwvv")
                                        : NativeCipher.applyKey("590316061F590344581A19101F1859171D12591A1E181D171213", "vvwvvvuvw")
                        ),
                        request
                )
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
