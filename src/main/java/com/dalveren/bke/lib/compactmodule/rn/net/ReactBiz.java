/*
 * Runs the React bridge's network calls: POST and GET through the ReactApi Retrofit service,
 * multipart uploads, and PDF downloads through DownloadManager2. Before each call, the URL is
 * checked against a whitelist of exact URLs or regular expressions supplied by the React adapter.
 * Whitelisted URLs use a separately built Retrofit that is created once and cached in a static
 * field; the rest use ApiClient2's default. Request Singles subscribe on the IO scheduler and
 * deliver on the Android main thread, so callers' callbacks run on the UI thread.
 */
package com.dalveren.bke.lib.compactmodule.rn.net;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ApiClient2;
import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.DownloadListener2;
import com.dalveren.react_lib.core.DownloadManager2;
import com.dalveren.react_lib.core.HashUtils;
import com.dalveren.react_lib.core.MultipartBodyBuilder;
import com.dalveren.react_lib.core.NetRequestInfo;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.ProgressObserver;
import com.dalveren.react_lib.core.RequestHeaders;
import com.dalveren.react_lib.core.RxTransformers;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.dalveren.react_lib.core.TotpUtils;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class ReactBiz {
    private final static String TAG = "ReactBiz";
    private static Retrofit sNoCerRetrofit = null;


    public static Single<BaseV2Resp<JsonElement>> post(String url, NetRequestInfo.SignInfo options) {
        AdapterCore.getLogHandler().d(TAG, "call fetch(" + url + ", options is " + options);

        // Extra headers are added to the map obtained from options; the soft-token and encryption
        // headers are written only when the matching option flag is set.
        Map<String, String> headers = options.getHeaders();
        if (options.isNeedSoftToken()) {
            String uid = AdapterCore.getUserHandler().getUserId();
            long time = TrueTimeControl.INSTANCE.currentTimeMillis();
            String sofToken = "";
            try {
                // The soft token is an HMAC-SHA1 over the current time step from TrueTimeControl,
                // so device clock drift does not shift it. An empty seed sends an empty header
                // value, and an empty computed token also clears the stored key.
                String seed = AdapterCore.getUserHandler().getSoftTokenSeed();
                if (!TextUtils.isEmpty(seed)) {
                    String timeStepHex = TotpUtils.timeStepHex(time);
                    sofToken = TotpUtils.hmacSha1(seed, timeStepHex, "6");
                    if (TextUtils.isEmpty(sofToken)) {
                        StorageProviderHelper.clearSoftTokenKey();
                    }
                }
                if (!AdapterCore.getAppEnvHandler().isDebug()) {
                    AdapterCore.getLogHandler().d(TAG, "ReactBiz uid:" + uid + "   time:" + time);
                }
                // Any exception while computing the token is caught and logged, so the header may
                // be missing but the request still goes out.
                headers.put("shopee-banking-softToken", sofToken);
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "post is throw: ", e);
            }
        }
        if (options.isNeedSecurity()) {
            headers.put("shopee-banking-needencrypt", "true");
        }

        ReactApi api = getApiWithTwoWayAuthenticationWhitelist(url);
        return api.post(url, options.getHeaders(), options.getBody())
                .compose(RxTransformers.applyDefault())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Stores the file per user: with uid "u1" the root is
     * <filesDir>/md5("u1")/e-statement/md5(url), and with no uid the filesDir itself replaces the
     * hashed user folder. Hashing the URL gives each statement its own directory.
     */
    public static void downloadPdf(String fileName, String key, DownloadListener2 listener) {
        String uid = AdapterCore.getUserHandler().getUserId();
        String url = ApiUrlBuilder.buildUrl(key);
        String filesDir = AppProxy.getInstance().getApplication().getFilesDir().toString();
        String root = TextUtils.isEmpty(uid) ? filesDir : filesDir + "/" + HashUtils.getMd5(uid);

        String fileSavePathRoot = root + "/e-statement/" + HashUtils.getMd5(url);

        downloadPdf(fileName, key, fileSavePathRoot, listener);
    }

    public static Single<BaseV2Resp<JsonElement>> get(String url, NetRequestInfo.SignInfo options) {
        AdapterCore.getLogHandler().d(TAG, "call get(" + url + ", Options is " + options);

        Map<String, String> headers = options.getHeaders();
        if (options.isNeedSecurity()) {
            headers.put("shopee-banking-needencrypt", "true");
        }
        ReactApi api = getApiWithTwoWayAuthenticationWhitelist(url);
        // Same pipeline as post, but the options body is sent as query parameters and no soft
        // token is added.
        return api.get(url, options.getHeaders(), options.getBody())
                .compose(RxTransformers.applyDefault())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Whitelisted URLs get the Retrofit from getNoCerRetrofit. All others get the default from
     * ApiClient2.
     */
    private static ReactApi getApiWithTwoWayAuthenticationWhitelist(String url) {
        if (isMatchingWhitelist(url)) {
            AdapterCore.getLogHandler().d(TAG, "isMatchingWhitelist = true");
            return ApiClient2.createWithRetrofit(ReactApi.class, getNoCerRetrofit());
        } else {
            AdapterCore.getLogHandler().e(TAG, "isMatchingWhitelist =  false");
            return ApiClient2.create(ReactApi.class);
        }
    }

    /**
     * Created lazily on the first whitelisted request and reused afterwards.
     */
    public static Retrofit getNoCerRetrofit() {
        if (sNoCerRetrofit == null) {
            OkHttpClient.Builder builder = NetManager.getInstance().createDefaultBuilder(NetManager.getInstance().getCallback().getResource(AppProxy.getInstance().getApplication(), -1));
            sNoCerRetrofit = AdapterCore.getNetAdapterHandler().createRetrofit(builder.build());
        }
        return sNoCerRetrofit;
    }

    public static boolean isMatchingWhitelist(String url) {
        // 获取外部传入的白名单
        if (AdapterCore.getReactAdapterHandler() != null) {
            Set<String> whiteList = AdapterCore.getReactAdapterHandler().getModules();
            if (whiteList == null || whiteList.isEmpty()) {
                return false;
            } else {
                if (whiteList.contains(url)) {
                    return true;
                } else {
                    // 检查 URL 是否与白名单中的正则表达式匹配
                    for (String host : whiteList) {
                        boolean isSuccess = false;
                        // Entries that are not valid patterns are skipped instead of throwing
                        // PatternSyntaxException, so one bad entry does not block the remaining
                        // ones.
                        if (isRegexValid(host)) {
                            isSuccess = Pattern.compile(host).matcher(url).matches();
                        }
                        if (isSuccess) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
        return false;
    }


    public static void upLoadFiles(String url, NetRequestInfo.SignInfo options, ProgressObserver<ResponseBody> observer) {
        ReactApi api = getApiWithTwoWayAuthenticationWhitelist(url);
        // The observer is both passed to the multipart builder, where it can follow upload
        // progress, and used to subscribe, so it receives the progress and the final ResponseBody
        // on the main thread.
        api.uploadFile(url, options.getHeaders(), MultipartBodyBuilder.buildMultipart(options.getFiles(), options.getBody(), observer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void downloadPdf(String fileName, String key, String fileSavePathRoot, DownloadListener2 listener) {
        String token = AdapterCore.getUserHandler().getToken();
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.method("GET");
        String url = ApiUrlBuilder.buildUrl(key);
        downloadInfo.downloadUrl(url);
        downloadInfo.fileSavePathRoot(fileSavePathRoot);
        // An empty name falls back to md5(url), so a fileName of "stmt" saves as "stmt.pdf" and an
        // empty one as "<md5 of url>.pdf".
        if (TextUtils.isEmpty(fileName)) {
            downloadInfo.fileName(HashUtils.getMd5(url) + ".pdf");
        } else {
            downloadInfo.fileName(fileName + ".pdf");
        }

        // The user's token is added as an authorization header next to the shared extra headers
        // for the download request.
        Map<String, String> headers = RequestHeaders.getInstance().getExtraHeaders();
        headers.put("shopee-banking-authorization", token);

        downloadInfo.headers(headers);
        DownloadManager2.getInstance().startDownloadDefault(downloadInfo, listener);
    }

    /**
     * Tells whether host compiles as a Java regular expression; any exception during compilation
     * yields false.
     */
    public static boolean isRegexValid(String host) {
        try {
            Pattern.compile(host);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
