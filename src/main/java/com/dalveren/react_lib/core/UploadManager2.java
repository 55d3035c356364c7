/*
 * Turns JSON request descriptions into native upload, fetch and download calls, and reports
 * results to a CompactNetCallback as a BaseModel built by the scene's transformer. Each public
 * entry point parses its JSON into NetRequestInfo and hands it to a worker method. Every worker
 * keeps one order: normalize numbers in a map body, add the timeout header, stop with a 401 result
 * when login is required but no token exists, and only then start the request. Only POST uploads
 * and POST or GET fetches reach the network; other methods yield code 111, and an unparsable
 * request yields 110. The static special-error set, filled by initInterceptSpecialErrors, is read
 * by both fetch observers, and buildUrl resolves relative paths against the current or default
 * host.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;
import com.dalveren.bke.lib.compactmodule.rn.net.CompactNetRespTransformFactory;
import com.dalveren.bke.lib.compactmodule.rn.net.ReactBiz;
import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class UploadManager2 {

    /**
     * Log tag for this class and for the callback's default methods; formatJson logs under its own
     * tag.
     */
    public static final String TAG = "CompactNetUtils";

    /**
     * Both codes are compared with the text of a code field inside fetch response data; the fetch
     * observers decide what each one triggers.
     */
    public static final String RETRY_ERROR_CODE = "4100013"; // 内部重试的状态码
    public static final String LOGIN_ERROR_CODE = "4020016"; // 登录失效的错误码
    /**
     * Header under which doFetch sends the trace id it creates for each request.
     */
    public static final String TRACE_ID_HEADER = "shopee-banking-traceId";
    /**
     * Status given to every completed upload or fetch, including upload replies whose body could
     * not be read; failures take their code from the error instead.
     */
    private static final int FETCH_SUCCEED = 200;

    /**
     * Codes that the fetch observers pass to the base observer's intercept; null until
     * initInterceptSpecialErrors runs, which the observers check for.
     */
    public static Set<String> specialErrors;

    /**
     * Stores a copy of codes, so later changes to the caller's set are not seen; a null argument
     * throws from the HashSet constructor after the log line.
     */
    public static void initInterceptSpecialErrors(Set<String> codes) {
        AdapterCore.getLogHandler().d(TAG, "--initInterceptSpecialErrors-- specialErrors:" + codes);
        specialErrors = new HashSet<>(codes);
    }

    /**
     * Returns the stored set itself as a raw Set, or null before initialization.
     */
    public static Set getSpecialErrors() {
        return specialErrors;
    }

    /**
     * 上传调用
     *
     * @param uploadInfoString 上传参数 json
     * @param callback         上传回调
     */
    public static void upload(String uploadInfoString, final CompactNetCallback<BaseModel> callback) {
        // Checked before parsing so that every later path can report through the callback.
        if (callback == null) {
            throw new IllegalArgumentException("callback can not be null");
        }
        // formatJson calls startsWith on its argument, so a null uploadInfoString throws here
        // before parsing.
        AdapterCore.getLogHandler().d(TAG, "upload " + formatJson(uploadInfoString));
        NetRequestInfo options = null;
        // A parse failure is only logged, leaving options null, which doUpload answers with code
        // 110.
        try {
            options = GsonUtils.jsonToObject(uploadInfoString, NetRequestInfo.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "call upload Exception: " + e);
        }
        doUpload(options, callback);
    }

    /**
     * 上传到服务器
     *
     * @param uploadOptions 上传参数 bean
     * @param callback      上传回调
     */
    public static void doUpload(NetRequestInfo uploadOptions, final CompactNetCallback<BaseModel> callback) {
        AdapterCore.getLogHandler().d(TAG, "call upload " + uploadOptions);
        // A null request or a missing options block goes straight to code 110 without touching the
        // network.
        if (uploadOptions != null && uploadOptions.getOptions() != null) {
            NetRequestInfo.SignInfo options = uploadOptions.getOptions();
            // Only a body that Gson parsed as a generic map (LinkedTreeMap) is normalized; typed
            // or absent bodies are left as they are.
            if (options.getBody() instanceof LinkedTreeMap) {
                options.normalizeNumbers((LinkedTreeMap) options.getBody());
            }
            // The options object is changed in place, and this same object is what
            // ReactBiz.upLoadFiles later receives.
            options.addTimeoutHeader();
            // Needs both the login flag and an empty token; the 401 result is built locally, and
            // the return means no request is sent.
            if (options.isNeedShowLogin() && TextUtils.isEmpty(AdapterCore.getUserHandler().getToken())) {
                // 未登录 & 需要登录 -> 打开登录界面
                callback.openLoginActivity();
                // 回调用登录失败, 错误码401
                callback.fetchResult(buildResponseWithCode(CompactNetRespTransformFactory.Scene.UPLOAD, 401, "The client is not logged in", null, null));
                return;
            }
            // Kept final so the anonymous observer can pass it to setLoading on a 401 failure.
            final boolean needShowLogin = options.isNeedShowLogin();
            String reqMethod = options.getMethod();
            ProgressObserver<ResponseBody> callback1;
            // String switch is case-sensitive, so only the exact text "POST" uploads; "post" or
            // any other text falls to the 111 default.
            switch (reqMethod) {
                // 只支持post上传
                case "POST":
                    // 上传调用
                    callback1 = new ProgressObserver<ResponseBody>() {

                        // Progress is not forwarded; the callback hears only the final result.
                        @Override
                        public void onProgress(int percent) {
                        }

                        @Override
                        public void onItem(ResponseBody responseBody) {
                            // bodyToString works on toString(), not on string(); the content
                            // itself is read once, below.
                            AdapterCore.getLogHandler().d(TAG, "Upload Success responseBody is " + bodyToString(responseBody));
                            AdapterCore.getLogHandler().d(TAG, "onUploadSuccess responseBody = " + responseBody);
                            BaseModel returnData;
                            // A null body still reports 200, with a message saying so and no data.
                            if (responseBody == null) {
                                AdapterCore.getLogHandler().e(TAG, "responseBody null");
                                returnData = buildResponseWithCode(CompactNetRespTransformFactory.Scene.UPLOAD, FETCH_SUCCEED, "responseBody is null", null, null);
                                callback.fetchResult(returnData);
                                return;
                            } else {
                                String jsonData = null;
                                String msg = "";
                                try {
                                    // string() reads the whole body; an IOException leaves
                                    // jsonData null and keeps the exception text for the message.
                                    jsonData = responseBody.string();
                                } catch (IOException e) {
                                    AdapterCore.getLogHandler().w(TAG, "upload is throw: ", e);
                                    msg = e.toString();
                                }

                                // An empty body and a failed read both reach the else branch,
                                // where the status stays 200 and only the message and missing data
                                // show the failure; for example, a read that throws gives "parse
                                // body exception:" followed by the exception text.
                                if (!TextUtils.isEmpty(jsonData)) {
                                    returnData = buildResponseWithCode(CompactNetRespTransformFactory.Scene.UPLOAD, FETCH_SUCCEED, "success", jsonData, null);
                                } else {
                                    // json 数据为空，直接返回失败
                                    returnData = buildResponseWithCode(CompactNetRespTransformFactory.Scene.UPLOAD, FETCH_SUCCEED, "parse body exception:" + msg, null, null);
                                }

                            }
                            AdapterCore.getLogHandler().d(TAG, "onUpload  returnData is " + returnData);
                            callback.fetchResult(returnData);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            AdapterCore.getLogHandler().d(TAG, "onUploadFail:", throwable);
                            // Three kinds of failure: ApiV2Error carries its own string code,
                            // HttpException an HTTP status, and any other Throwable gets a code
                            // chosen by NetworkErrorCodes from its class.
                            if (throwable instanceof ApiV2Error) {
                                ApiV2Error error = (ApiV2Error) throwable;
                                //如果状态码为401，先把UI设置为true，
                                // 回调错误结果后将其设置为false
                                final boolean showLoading = TextUtils.equals("401", error.getCode());
                                if (showLoading) {
                                    callback.setLoading(true, needShowLogin);
                                }
                                // The code string is passed through unchanged, and the server's
                                // msg follows the "UploadFail:" prefix.
                                callback.fetchResult(buildResponse(CompactNetRespTransformFactory.Scene.UPLOAD, error.getCode(), "UploadFail:"
                                        + error.getMsg(), null, null));

                                if (showLoading) {
                                    callback.setLoading(false, needShowLogin);
                                }
                            } else if (throwable instanceof HttpException) {
                                HttpException error = (HttpException) throwable;
                                boolean is401Exception = false;
                                // Here the code is the numeric HTTP status, so 401 is compared as
                                // an int; the same loading bracket as above surrounds fetchResult.
                                if (401 == error.code()) {
                                    is401Exception = true;
                                }
                                if (is401Exception) {
                                    callback.setLoading(true, needShowLogin);
                                }

                                // The message embeds the whole exception's toString, not just the
                                // status.
                                callback.fetchResult(buildResponseWithCode(CompactNetRespTransformFactory.Scene.UPLOAD, error.code(), "UploadFail:" + throwable, null, null));

                                if (is401Exception) {
                                    callback.setLoading(false, needShowLogin);
                                }
                            } else {
                                callback.fetchResult(buildResponse(CompactNetRespTransformFactory.Scene.UPLOAD, NetworkErrorCodes.getErrorCode(throwable.getClass()), "UploadFail:" + throwable, null, null));
                            }
                        }
                    };
                    // 开放上传调用的方法
                    ReactBiz.upLoadFiles(buildUrl(uploadOptions.getUrl()), options, callback1);
                    break;
                // PUT, DELETE and unknown methods all get 111, with the method joined into the
                // message with no spaces, e.g. "native is not supported yetPUTmethod".
                case "PUT":
                    callback.fetchResult(buildResponseWithCode(CompactNetRespTransformFactory.Scene.UPLOAD, 111, "native is not supported yet" + options.getMethod() + "method", null, null));
                    break;
                case "DELETE":
                    callback.fetchResult(buildResponseWithCode(CompactNetRespTransformFactory.Scene.UPLOAD, 111, "native is not supported yet" + options.getMethod() + "method", null, null));
                    break;
                default:
                    callback.fetchResult(buildResponseWithCode(CompactNetRespTransformFactory.Scene.UPLOAD, 111, "native is not supported yet" + options.getMethod() + "method", null, null));
                    break;
            }
        } else {
            // Reached when parsing failed or the options block is absent.
            callback.fetchResult(buildResponseWithCode(CompactNetRespTransformFactory.Scene.UPLOAD, 110, "Parameter parsing exception", null, null));
        }
    }


    /**
     * fetch调用
     *
     * @param callback        回调
     * @param optionsJsonStr  fetch参数 json
     */
    public static void fetch(String optionsJsonStr, CompactNetCallback<BaseModel> callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be empty");
        }

        AdapterCore.getLogHandler().d(TAG, "fetch " + formatJson(optionsJsonStr));
        NetRequestInfo options = null;
        // Parse errors are logged at debug level only, and the null options make doFetch answer
        // with code 110.
        try {
            options = GsonUtils.jsonToObject(optionsJsonStr, NetRequestInfo.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "call fetch Exception: " + e);
        }
        doFetch(options, callback);
    }

    public static void doFetch(NetRequestInfo options, final CompactNetCallback<BaseModel> callback) {
        // Checked again because doFetch is public and can be called directly with prebuilt
        // options.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be empty");
        }
        if (options != null && options.getOptions() != null) {
            final NetRequestInfo.SignInfo optionBean = options.getOptions();
            // Same preparation as doUpload: normalize a map body, add the timeout header, then run
            // the login check.
            if (optionBean.getBody() instanceof LinkedTreeMap) {
                optionBean.normalizeNumbers((LinkedTreeMap) optionBean.getBody());
            }
            optionBean.addTimeoutHeader();
            // No trace id exists yet at this point, so this 401 result carries a null trace id.
            if (optionBean.isNeedShowLogin() && TextUtils.isEmpty(AdapterCore.getUserHandler().getToken())) {
                callback.openLoginActivity();
                // 回调用登录失败, 错误码401
                callback.fetchResult(buildResponseWithCode(CompactNetRespTransformFactory.Scene.FETCH, 401, "The client is not logged in", null, null));
                return;
            }
            // The same trace id goes into every success, error and unsupported-method result
            // below, but not into the earlier 401 or the 110 result.
            String traceId = AdapterCore.getTraceIdHandler().createTraceId(optionBean.getAction());
            optionBean.getHeaders().put(TRACE_ID_HEADER, traceId);

            String reqMethod = optionBean.getMethod();
            BaseRespV2Observer<BaseV2Resp<JsonElement>> callback1;
            // Only the exact texts "POST" and "GET" reach the network; anything else, lowercase
            // included, gets 111 together with the trace id.
            switch (reqMethod) {
                case "POST":
                    // The login flag is passed to the observer's base class as well.
                    callback1 = new BaseRespV2Observer<BaseV2Resp<JsonElement>>(optionBean.isNeedShowLogin()) {
                        @Override
                        public void onSuccess(BaseV2Resp<JsonElement> result) {
                            String serverErrCode = null;
                            String msg = "";
                            // Server-side errors can arrive inside a successful response: when
                            // data is a JSON object with a code field, that code picks one side
                            // action, and the request is still reported as a success below.
                            if (result.data != null) {
                                JsonElement data = result.data;
                                JsonObject errObj = data.isJsonObject() ? data.getAsJsonObject() : null;
                                //将code的类型转换为String
                                if (errObj != null && errObj.get("code") != null) {
                                    // toString gives the element's JSON text, so a numeric code
                                    // 123 becomes "123" for the comparisons below.
                                    serverErrCode = errObj.get("code").toString();
                                    // Order matters: the login code opens login only when the
                                    // request asked for it; otherwise it falls through to the
                                    // retry, special-error and generic checks.
                                    if (LOGIN_ERROR_CODE.equals(serverErrCode) && optionBean.isNeedShowLogin()) {
                                        callback.openLoginActivity();
                                    } else if (RETRY_ERROR_CODE.equals(serverErrCode)) {
                                        // retryRequest receives the same options object, already
                                        // carrying the timeout and trace id headers.
                                        callback.retryRequest(optionBean);
                                    } else if (getSpecialErrors() != null && getSpecialErrors().contains(serverErrCode)) {
                                        msg = getMessage(errObj);
                                        // super reaches the base observer's intercept, not the
                                        // override below; its result is only logged.
                                        boolean intercept = super.intercept(serverErrCode, msg, null);
                                        AdapterCore.getLogHandler().d(TAG, "special error, code:" + serverErrCode + ", msg:" + msg + ", intercepted:" + intercept);
                                    } else {
                                        // Any other code goes to netErrorHandle, whose default
                                        // only logs it.
                                        callback.netErrorHandle(serverErrCode);
                                    }
                                }
                            }

                            // The flag chooses between GsonUtils.toJsonSimple and toJsonString for
                            // the data; a serialization failure is logged and leaves jsonData
                            // null.
                            boolean needSerializeNulls = optionBean.isNeedSerializeNulls();
                            //返回Json的data数据
                            JsonElement resultData = result.data;
                            String jsonData = null;
                            if (resultData != null) {
                                try {
                                    jsonData = needSerializeNulls ? GsonUtils.toJsonSimple(resultData) : GsonUtils.toJsonString(resultData);
                                } catch (Exception ex) {
                                    AdapterCore.getLogHandler().w(TAG, "Error when transform into string：", ex);
                                }
                            }

                            // The status here is FETCH_SUCCEED even when a server code was handled
                            // above; the callback gets the data text together with the trace id.
                            final BaseModel returnData = buildResponseWithCode(CompactNetRespTransformFactory.Scene.FETCH, FETCH_SUCCEED, "success", jsonData, traceId);
                            // The full response is logged only in debug mode.
                            if (AppProxy.getInstance().isDebugMode()) {
                                AdapterCore.getLogHandler().d(TAG, "METHOD_POST onSuccess jsonData is " + formatJson(result.toString()));
                            } else {
                                AdapterCore.getLogHandler().d(TAG, "METHOD_POST onSuccess");
                            }

                            callback.fetchResult(returnData);
                        }

                        // Errors reported by the base observer pass their string code and message
                        // through unchanged, with the trace id.
                        @Override
                        public void onError(String code, String msg) {
                            AdapterCore.getLogHandler().d(TAG, "METHOD_POST onError(s) code is " + code + " msg is " + msg + " options is " + optionBean);

                            callback.fetchResult(buildResponse(CompactNetRespTransformFactory.Scene.FETCH, code, msg, null, traceId));
                        }

                        // This override always returns false; the special-error branch uses
                        // super.intercept to reach the base behavior instead.
                        @Override
                        public boolean intercept(String code, String msg, @Nullable ErrorCallback2 callback) {
                            return false;
                        }
                    };
                    // The request is subscribed at once; results arrive only through callback1.
                    ReactBiz.post(buildUrl(options.getUrl()), optionBean).subscribe(callback1);
                    break;
                case "GET":
                    // Same flow as the POST observer, except that null data is reported as an
                    // empty string instead of null.
                    callback1 = new BaseRespV2Observer<BaseV2Resp<JsonElement>>(optionBean.isNeedShowLogin()) {
                        @Override
                        public void onSuccess(BaseV2Resp<JsonElement> result) {
                            String serverErrCode = null;
                            String msg = "";
                            if (result.data != null) {
                                JsonElement data = result.data;
                                JsonObject errObj = data.isJsonObject() ? data.getAsJsonObject() : null;
                                //将code的类型转换为String
                                if (errObj != null && errObj.get("code") != null) {
                                    serverErrCode = errObj.get("code").toString();
                                    if (LOGIN_ERROR_CODE.equals(serverErrCode) && optionBean.isNeedShowLogin()) {
                                        callback.openLoginActivity();
                                    } else if (RETRY_ERROR_CODE.equals(serverErrCode)) {
                                        callback.retryRequest(optionBean);
                                    } else if (getSpecialErrors() != null && getSpecialErrors().contains(serverErrCode)) {
                                        msg = getMessage(errObj);
                                        boolean intercept = super.intercept(serverErrCode, msg, null);
                                        AdapterCore.getLogHandler().d(TAG, "special error, code:" + serverErrCode + ", msg:" + msg + ", intercepted:" + intercept);
                                    } else {
                                        callback.netErrorHandle(serverErrCode);
                                    }
                                }
                            }
                            boolean needSerializeNulls = optionBean.isNeedSerializeNulls();
                            //返回Json的data数据
                            JsonElement resultData = result.data;
                            String jsonData = null;
                            if (resultData != null) {
                                jsonData = needSerializeNulls ? GsonUtils.toJsonSimple(resultData) : GsonUtils.toJsonString(resultData);
                            } else {
                               jsonData = "";
                            }
                            final BaseModel returnData = buildResponseWithCode(CompactNetRespTransformFactory.Scene.FETCH, FETCH_SUCCEED, "success", jsonData, traceId);
                            if (AppProxy.getInstance().isDebugMode()) {
                                // In debug mode the built BaseModel is also logged through toJson.
                                AdapterCore.getLogHandler().d(TAG, "METHOD_GET onSuccess jsonData is " + formatJson(result.toString()) + " ReturnData is " + returnData.toJson());
                            } else {
                                AdapterCore.getLogHandler().d(TAG, "METHOD_GET onSuccess");
                            }
                            callback.fetchResult(returnData);
                        }

                        @Override
                        public void onError(String code, String msg) {
                            AdapterCore.getLogHandler().d(TAG, "METHOD_GET onError code is " + code + " msg is " + msg + " options is " + optionBean);

                            callback.fetchResult(buildResponse(CompactNetRespTransformFactory.Scene.FETCH, code, msg, null, traceId));
                        }

                        @Override
                        public boolean intercept(String code, String msg, @Nullable ErrorCallback2 callback) {
                            return false;
                        }
                    };
                    // Subscribed at once, like the POST branch.
                    ReactBiz.get(buildUrl(options.getUrl()), optionBean).subscribe(callback1);
                    break;
                case "PUT":
                    // Unsupported methods still carry the trace id, since it was created before
                    // the switch.
                    callback.fetchResult(buildResponseWithCode(CompactNetRespTransformFactory.Scene.FETCH, 111, "This method is not supported by native", null, traceId));
                    break;
                case "DELETE":
                    callback.fetchResult(buildResponseWithCode(CompactNetRespTransformFactory.Scene.FETCH, 111, "This method is not supported by native", null, traceId));
                    break;
                default:
                    callback.fetchResult(buildResponseWithCode(CompactNetRespTransformFactory.Scene.FETCH, 111, "This method is not supported by native", null, traceId));
                    break;
            }
        } else {
            // Reached when parsing failed or the options block is absent; no trace id has been
            // created.
            callback.fetchResult(buildResponseWithCode(CompactNetRespTransformFactory.Scene.FETCH, 110, "Parameter parsing exception", null, null));
        }
    }

    /**
     * 下载调用
     *
     * @param downloadInfoString 下载参数 json
     * @param activity           activity
     * @param callback           下载回调
     */
    public static void download(String downloadInfoString, Context activity, final CompactNetCallback<BaseModel> callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback is not null");
        }

        AdapterCore.getLogHandler().d(TAG, "download " + formatJson(downloadInfoString));
        NetRequestInfo options = null;
        try {
            // A parse failure leaves options null, so downloadFile answers with code 110.
            options = GsonUtils.jsonToObject(downloadInfoString, NetRequestInfo.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "call download Exception: " + e);
        }

        // activity may be null; downloadFile then resolves the file path with the application
        // context.
        downloadFile(options, activity, callback);

    }

    /**
     * 下载文件
     *
     * @param options  下载参数 bean
     * @param activity activity
     * @param callback 下载回调
     */
    public static void downloadFile(NetRequestInfo options, final Context activity, final UploadManager2.CompactNetCallback<BaseModel> callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback can not be null");
        }
        AdapterCore.getLogHandler().d(TAG, "call download " + options);
        // Same preparation and login check as the other scenes, but no method switch: every parsed
        // request starts a download.
        if (options != null && options.getOptions() != null) {
            final NetRequestInfo.SignInfo optionBean = options.getOptions();
            if (optionBean.getBody() instanceof LinkedTreeMap) {
                optionBean.normalizeNumbers((LinkedTreeMap) optionBean.getBody());
            }
            optionBean.addTimeoutHeader();
            if (optionBean.isNeedShowLogin() && TextUtils.isEmpty(AdapterCore.getUserHandler().getToken())) {
                // 未登录 & 需要登录 -> 打开登录界面
                callback.openLoginActivity();
                // 回调用登录失败, 错误码401
                callback.fetchResult(buildResponseWithCode(CompactNetRespTransformFactory.Scene.DOWNLOAD, 401, "The client is not logged in", null, null));
                return;
            }
            final boolean needShowLogin = optionBean.isNeedShowLogin();

            // Reads fileName from the body map; a value that is not a String throws
            // ClassCastException.
            Map<String, Object> body = optionBean.getBody();
            String fileName = (String) body.get("fileName");
            // The URL goes through buildUrl, so a relative path is resolved against the current
            // host.
            DownloadInfo downloadInfo = new DownloadInfo(buildUrl(options.getUrl()), fileName, true);
            // Only the COMPLETED and FAILED states report to the callback; DOWNLOADING and PARTIAL
            // only log, and any other state is ignored.
            DownloadManager2.getInstance().startDownloadDefault(downloadInfo, new DownloadListener2() {
                @Override
                public void onStateChanged(DownloadInfo downloadInfo) {
                    String fileUrl;
                    switch (downloadInfo.downloadState) {
                        case DownloadManager2.STATE_DOWNLOADING:
                            AdapterCore.getLogHandler().d(TAG, "STATE_DOWNLOADING percent is " + downloadInfo.getPercent());

                            break;
                        case DownloadManager2.STATE_COMPLETED:
                            AdapterCore.getLogHandler().d(TAG, "STATE_FINISH");

                            String filePath = downloadInfo.getFilePath(null == activity ? AppProxy.getInstance().getApplication() : activity);
                            fileUrl = "file://" + filePath;
                            AdapterCore.getLogHandler().d(TAG, "filePath = " + fileUrl);

                            callback.fetchResult(buildResponseWithCode(CompactNetRespTransformFactory.Scene.DOWNLOAD, 200, "download success", fileUrl, null));
                            break;
                        case DownloadManager2.STATE_FAILED:
                            AdapterCore.getLogHandler().e(TAG, "STATE_ERROR");

                            // A failed download reports code 5 with no data.
                            callback.fetchResult(buildResponseWithCode(CompactNetRespTransformFactory.Scene.DOWNLOAD, 5, "Download error", null, null));
                            break;
                        case DownloadManager2.STATE_PARTIAL:
                            AdapterCore.getLogHandler().d(TAG, "STATE_PAUSED");
                            break;
                    }
                }
            });

        } else {
            callback.fetchResult(buildResponseWithCode(CompactNetRespTransformFactory.Scene.DOWNLOAD, 110, "Parameter parsing exception", null, null));
        }
    }

    /**
     * Absolute http or https URLs pass through; anything else is appended to a host with no
     * separator added. Example: "/v1/list" with current host "H" gives "H/v1/list", and with no
     * current host, the default host for the current env type is used.
     */
    public static String buildUrl(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }

        String baseUrl;
        if (TextUtils.isEmpty(AdapterCore.getAppEnvHandler().getCurrentHost())) {
            baseUrl = AdapterCore.getAppEnvHandler().getDefaultHost(AdapterCore.getAppEnvHandler().getEnvType());
        } else {
            // 设置自定义的URL
            baseUrl = AdapterCore.getAppEnvHandler().getCurrentHost();
        }

        return baseUrl + url;
    }

    /**
     * Null gives an empty string; otherwise the object's toString is pretty-printed when it is
     * JSON.
     */
    public static String bodyToString(final Object request) {
        if (request == null) {
            return "";
        }

        return formatJson(request.toString());
    }

    /**
     * Only text starting with { or [ is parsed and re-emitted with 4-space indent. Other text, or
     * JSON that fails to parse, comes back unchanged, the latter after a warning. Leading
     * whitespace skips formatting, and a null src throws, since only JSONException is caught.
     */
    public static String formatJson(String src) {
        try {
            if (src.startsWith("{")) {
                JSONObject obj = new JSONObject(src);
                return obj.toString(4);
            } else if (src.startsWith("[")) {
                JSONArray arr = new JSONArray(src);
                return arr.toString(4);
            }
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w("LOG", "call formatJson(" + src + ") JSONException:" + e);
        }
        return src;
    }

    /**
     * Example: 401 becomes "401" before being passed to buildResponse.
     */
    public static BaseModel buildResponseWithCode(CompactNetRespTransformFactory.Scene scene, int code, String msg, String jsonData, String traceId) {
        return buildResponse(scene, Integer.toString(code), msg, jsonData, traceId);
    }

    /**
     * The scene picks the transformer, so the same code, message, data and trace id can be shaped
     * differently for upload, fetch and download.
     */
    public static BaseModel buildResponse(CompactNetRespTransformFactory.Scene scene, String code, String msg, String jsonData, String traceId) {
        return CompactNetRespTransformFactory.getTransformer(scene).buildCompactResp(code, msg, jsonData, traceId);
    }

    /**
     * Same result as extractMsg.
     */
    public static String getMessage(JsonObject errObj) {
        return extractMsg(errObj);
    }

    public static String extractMsg(JsonObject errObj) {
        // errObj must not be null. Example: {"msg":"bad"} gives bad without quotes;
        // {"msg":{"k":1}} gives the JSON text {"k":1}; a missing msg gives ""; an explicit JSON
        // null is a JsonNull, not a primitive, and gives "null".
        JsonElement msgElement = errObj.get("msg");
        String msg = msgElement instanceof JsonPrimitive ? ((JsonPrimitive) msgElement).getAsString() : msgElement != null ? msgElement.toString() : "";
        return msg;
    }

    /**
     * 网络请求回调接口
     */
    public interface CompactNetCallback<T> {

        /**
         * 打开登录界面
         */
        void openLoginActivity();

        /**
         * 处理具体的网络回调
         *
         * @param code 回调状态码
         */
        @SuppressLint("NewApi")
        default void netErrorHandle(String code) {
            // Fetch calls this for server codes not matched by the login, retry or special checks;
            // by default the code is only logged.
            AdapterCore.getLogHandler().d(TAG, "net error: " + code);
        }

        /**
         * Receives each result built in this class; this and openLoginActivity are the only
         * methods without a default.
         */
        void fetchResult(T result);

        /**
         * 重试
         *
         * @param options 封装的发送请求的参数
         */
        default void retryRequest(NetRequestInfo.SignInfo options) {
            // By default the request is not sent again; only the log line is written.
            AdapterCore.getLogHandler().d(TAG, "retry asked for " + options);
        }

        /**
         * No-op by default; uploads call it with true before and false after a 401 failure result
         * is delivered.
         */
        default void setLoading(boolean loading, boolean needShowLoding) {
        }
    }

}
