/*
 * Builds and posts the requests behind login, PIN, OTP, biometric binding, soft-token and
 * user-info calls, all through one shared static Retrofit instance. Most builders copy fields from
 * LoginParams and from the current user (IUserManager via ServiceLocator2) into a BaseRequest or
 * LoginRequest2. They choose an action by scene in one of the switch helpers, let a registered
 * service optionally swap in its own body, and return the unsubscribed SuperSingle from ApiClient2
 * for the caller to subscribe. requestWithCallback is the exception: it subscribes itself and
 * forwards outcomes to a ResultCallBack. The final methods build Single chains on BankApiService
 * that run on the io scheduler and deliver on the Android main thread.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumCallback;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Has no instance state: every member is static, and the request methods share the httpClient and
 * retrofit fields below.
 */
public class CommonUserBiz {

    /**
     * 15 * 1000 = 15000 ms, so each timeout is 15 seconds; the three values go to createClient in
     * connect, read, write order.
     */
    public static final int connectTimeoutMs = 15 * 1000;
    public static final int readTimeoutMs = 15 * 1000;
    public static final int writeTimeoutMs = 15 * 1000;
    /**
     * Computed once, when the class is initialised, from NativeCipher.applyKey.
     */
    public static final String encodedConstant = NativeCipher.applyKey("351A1B1B191923061004371F0C", "vuvvvwvuu");

    /**
     * Runs during static initialisation, so AdapterCore's net adapter handler must be available
     * before this class is first used; otherwise the class cannot load.
     */
    public static OkHttpClient httpClient = AdapterCore.getNetAdapterHandler().createClient(connectTimeoutMs, readTimeoutMs, writeTimeoutMs);
    /**
     * Static initialisers run in textual order, so httpClient is already built when this line
     * passes it in together with the adapter's base URL.
     */
    public static Retrofit retrofit = AdapterCore.getNetAdapterHandler().createRetrofitForBaseUrl(AdapterCore.getNetAdapterHandler().getBaseUrl(), httpClient);

    /**
     * Tears down the shared client: it cancels queued and running calls, evicts pooled
     * connections, closes the disk cache if one exists, and then nulls httpClient. retrofit is
     * always replaced by the adapter's getRetrofit(), even when httpClient was already null. A
     * second call therefore skips the teardown and only refetches retrofit. After a reset,
     * httpClient stays null, and the request methods here keep working only because they pass
     * retrofit, not httpClient.
     */
    public static void resetHttpClient() {
        if (httpClient != null) {
            try {
                // evictAll closes only idle connections; a connection still carrying a call is not
                // idle, which is why calls are cancelled first.
                httpClient.dispatcher().cancelAll();
                httpClient.connectionPool().evictAll();
                Cache cache = httpClient.cache();
                // A client built without a disk cache returns null here, so close is skipped.
                if (cache != null) {
                    cache.close();
                }
            } catch (IOException e) {
                // An IOException from closing the cache is only logged at debug level; the field
                // is still nulled and retrofit is still replaced after the catch.
                AdapterCore.getLogHandler().d("CommonUserBiz", "clear retrofi ex", e);
            }

            httpClient = null;
        }
        // Outside the null check, so it runs on every call.
        retrofit = AdapterCore.getNetAdapterHandler().getRetrofit();
    }


    /**
     * Sends a PIN-check request and subscribes to it here, unlike the other builders, which return
     * their single. The body is built from loginParam, a fresh UniqueIdHelper id and the current
     * entry-point id. Its action comes from applyPinRequestAction, and
     * VerifyCodeContract.preprocessData may return a replacement. Outcomes go to callback, which
     * may be null; the observer then drops them and only the default intercept runs. The tracking
     * event at the end is sent whether or not a single could be created.
     */
    public static void requestWithCallback(final LoginParams loginParam, String url, HashMap<String, String> headers, final ResultCallBack<LoginResponse> callback, ErrorCallback2 errorCallback) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setAppId(loginParam.getAppId())
                .setBizCode(loginParam.getBizCode())
                .setScene(loginParam.getScene())
                .setType(loginParam.getType())
                .setSubType(loginParam.getSubType())
                .setUniqueId(UniqueIdHelper.generateId())
                .setUid(loginParam.getUid())
                .setEntryPointId(ServiceLocator2.getInstance().getService(IUserManager.class).getEntryPointId());
        // Runs before preprocessData, so that service receives baseRequest with its action already
        // set; a scene outside applyPinRequestAction's table leaves no action set.
        applyPinRequestAction(baseRequest, loginParam);
        BaseRequest finalRequest;
        // A null result means the service made no change and baseRequest is sent as built.
        BaseRequest tempRequest = ServiceLocator2.getInstance().getService(VerifyCodeContract.class).preprocessData(baseRequest, loginParam);
        if (tempRequest != null) {
            finalRequest = tempRequest;
        } else {
            finalRequest = baseRequest;
        }

        // build(PinCheckData.class) turns the builder into the posted body; the result is
        // null-checked below before subscribing.
        SuperSingle<LoginResponse> superSingle = ApiClient2.postWithParams(url, headers, finalRequest.build(PinCheckData.class), retrofit);
        if (superSingle != null) {
            // errorCallback goes to the base observer and reaches intercept as errorCallback2, so
            // the default handling can use it.
            BaseRespV2Observer respV2Observer = new BaseRespV2Observer<LoginResponse>(errorCallback) {
                @Override
                public boolean intercept(String errorCode, String errorMsg, @Nullable ErrorCallback2 errorCallback2) {
                    if (callback == null) {
                        return super.intercept(errorCode, errorMsg, errorCallback2);
                    } else {
                        if (callback.intercept(errorCode, errorMsg)) {
                            return super.intercept(errorCode, errorMsg, errorCallback2);
                        } else {
                            return false;
                        }
                    }
                }

                // The three outcome methods each forward only when callback is non-null, so a null
                // callback silently discards results.
                @Override
                public void onSuccess(LoginResponse loginResponse) {
                    if (callback != null) {
                        callback.onSuccess(loginResponse);
                    }
                }

                @Override
                public void onError(String s, String s2) {
                    if (callback != null) {
                        callback.onFail(s, s2);
                    }
                }

                @Override
                public void onSpecialError(String errCode, String errMsg) {
                    if (callback != null) {
                        callback.onSpecialFail(errCode, errMsg);
                    }
                }
            };
            // The request is only sent once this subscription is made.
            superSingle.subscribe(respV2Observer);
        } else {
            // No single could be created: the scene is logged between two fixed fragments, and
            // neither callback nor errorCallback hears anything.
            AdapterCore.getLogHandler().e("UserBize", NativeCipher.applyKey("0412061019112110041F110C16181112550515121B104D", "vwuuwuwuv") + loginParam.getScene() + NativeCipher.applyKey("570510010005195519021B19", "wwuuuwwuw"));
        }
        // The tracking payload holds one entry, a fixed key mapped to the scene; it is sent after
        // either branch, but only when a tracking handler is registered.
        HashMap<String, String> map = new HashMap<>();
        map.put(NativeCipher.applyKey("0615131B17071C19", "uvvuvuuvv"), loginParam.getScene());
        if (AdapterCore.getTrackingHandler() != null) {
            AdapterCore.getTrackingHandler().track(NativeCipher.applyKey("0012071C100F29180306", "vwuuvvvww"), "", "", NativeCipher.applyKey("1614021F1A192A18010728151911122A03071E101113071211", "wwvvuwuwu"), map);
        }
    }

    /**
     * Posts a verification payload and returns the single unsubscribed. The fields match
     * requestWithCallback plus payload, but the action comes from applyRequestAction, whose action
     * constants differ from applyPinRequestAction's. VerifyCodeContract.postProcessData runs
     * instead of preprocessData.
     */
    public static SuperSingle<LoginResponse> postVerifyRequest(LoginParams loginParam, String url, HashMap<String, String> headers, String payload) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setAppId(loginParam.getAppId())
                .setBizCode(loginParam.getBizCode())
                .setScene(loginParam.getScene())
                .setType(loginParam.getType())
                .setPayload(payload)
                .setUniqueId(UniqueIdHelper.generateId())
                .setSubType(loginParam.getSubType())
                .setUid(loginParam.getUid())
                .setEntryPointId(ServiceLocator2.getInstance().getService(IUserManager.class).getEntryPointId());
        // Must run before postProcessData so the service sees the chosen action; an unrecognised
        // scene leaves the action unset.
        applyRequestAction(baseRequest, loginParam);
        BaseRequest tempRequest = ServiceLocator2.getInstance().getService(VerifyCodeContract.class).postProcessData(baseRequest, loginParam);
        // A null result from postProcessData falls back to baseRequest, the same rule as
        // requestWithCallback.
        return ApiClient2.postWithParams(url, headers, (tempRequest != null ? tempRequest : baseRequest).build(PinCheckData.class), retrofit);
    }

    /**
     * Fetches biometric parameters by posting only the risk block: the device fingerprint and both
     * soft tokens derived from the current user id. The URL comes from ICommonInterface.
     */
    public static SuperSingle<VerifyResult> obtainBiometricsParams() {
        BaseRequestParam baseRequestParam = new BaseRequestParam();
        baseRequestParam.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint();
        baseRequestParam.rdVerifyInfo.softToken = UserIdEncoder.getSoftToken(AdapterCore.getUserHandler().getUserId());
        baseRequestParam.rdVerifyInfo.softToken2 = UserIdEncoder.getSoftToken2(AdapterCore.getUserHandler().getUserId(), true);
        // True only when both soft tokens are non-empty: softToken "a" with an empty softToken2
        // gives false, and so does a null token, since TextUtils.isEmpty treats null as empty.
        baseRequestParam.rdVerifyInfo.softTokenActivated = !(TextUtils.isEmpty(baseRequestParam.rdVerifyInfo.softToken) || TextUtils.isEmpty(baseRequestParam.rdVerifyInfo.softToken2));
        SuperSingle<VerifyResult> superSingle = ApiClient2.post(ServiceLocator2.getInstance().getService(ICommonInterface.class).getBiometricsUrl(), baseRequestParam, retrofit);
        return superSingle;
    }

    /**
     * Starts a bind step with a key derived from bioKey by SignUtil.generateBioKey and a fixed
     * bioType constant. The risk block is filled the same way as in obtainBiometricsParams, and
     * the result is posted to the bind URL from ICommonInterface.
     */
    public static SuperSingle<String> startBiometricsBindStep(String scene, String step, String tranId, String bioKey) {

        String key = SignUtil.generateBioKey(bioKey);
        BiometricRequest request = new BiometricRequest();
        request.scene = scene;
        request.tranId = tranId;
        request.step = step;
        request.paramInfo.bioType = NativeCipher.applyKey("233823343F293E32", "wwvwwvwvu");
        request.paramInfo.biometricsKey = key;

        request.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint();
        request.rdVerifyInfo.softToken = UserIdEncoder.getSoftToken(AdapterCore.getUserHandler().getUserId());
        request.rdVerifyInfo.softToken2 = UserIdEncoder.getSoftToken2(AdapterCore.getUserHandler().getUserId(), true);
        request.rdVerifyInfo.softTokenActivated = !(TextUtils.isEmpty(request.rdVerifyInfo.softToken) || TextUtils.isEmpty(request.rdVerifyInfo.softToken2));

        SuperSingle<String> superSingle = ApiClient2.post(ServiceLocator2.getInstance().getService(ICommonInterface.class).getBiometricsBindUrl(), request, retrofit);
        return superSingle;
    }

    /**
     * Continues a bind step with the caller's bioLabel as bioType and an empty biometricsKey. The
     * built request is handed to SofttokenLoginService before the post, so that service holds the
     * request object being sent.
     */
    public static SuperSingle<LoginResponse> stepBiometricsBind(String scene, String step, String tranId, String bioLabel) {
        BiometricRequest request = new BiometricRequest();
        request.scene = scene;
        request.tranId = tranId;
        request.step = step;
        request.paramInfo.bioType = bioLabel;
        // Empty by design of this step, whereas startBiometricsBindStep sends a generated key in
        // the same field.
        request.paramInfo.biometricsKey = "";

        request.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint();
        request.rdVerifyInfo.softToken = UserIdEncoder.getSoftToken(AdapterCore.getUserHandler().getUserId());
        request.rdVerifyInfo.softToken2 = UserIdEncoder.getSoftToken2(AdapterCore.getUserHandler().getUserId(), true);
        request.rdVerifyInfo.softTokenActivated = !(TextUtils.isEmpty(request.rdVerifyInfo.softToken) || TextUtils.isEmpty(request.rdVerifyInfo.softToken2));

        ServiceLocator2.getInstance().getService(SofttokenLoginService.class).setBiometricRequest(request);
        SuperSingle<LoginResponse> superSingle = ApiClient2.post(ServiceLocator2.getInstance().getService(ICommonInterface.class).getBiometricsBindUrl(), request, retrofit);
        return superSingle;
    }

    /**
     * Posts a PIN check. One timestamp string is used for the timestamp field and for the PIN
     * encryption, and is also passed to applyPinScene. When encryption throws, the failure is
     * logged and the request goes out without secretData and ek. When
     * PinCodeCallback.wrapCheckPinCodeData returns a body, that body replaces everything built
     * here.
     */
    public static SuperSingle<LoginResponse> requestWithEncryptedPwd(String appId, String bizCode, String scene, String type, String encryptedPwd, String userUrl, HashMap<String, String> params, LoginParams loginParams) {
        // Read once so every use below shares the same time value.
        long timestamp = TrueTimeControl.INSTANCE.currentTimeMillis();
        String timeStr = AppIdCodec.formatTimestamp(timestamp);
        // A UrlRequestBuilder held as BaseRequest; it is finally built as ResourceRequest2, not as
        // PinCheckData like the other BaseRequest builders here.
        BaseRequest requestBuilder = new UrlRequestBuilder();
        requestBuilder.setAppId(appId)
                .setBizCode(bizCode)
                .setScene(scene)
                .setTimestamp(timeStr)
                .setType(type)
                .setSubType(loginParams.getSubType())
                .setSoftToken(UserIdEncoder.getSoftToken(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId()))
                .setSoftToken2(UserIdEncoder.getSoftToken2(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId(), true))
                .setUid(loginParams.getUid())
                .setEntryPointId(ServiceLocator2.getInstance().getService(IUserManager.class).getEntryPointId());
        try {
            // Encrypts with the card number, the caller's encryptedPwd, timeStr and two keys from
            // BkeKeyManager, each chosen by whether the app environment reports release.
            SecretDataDTO dto = SecretDataGenerator.encryptPin
                    (CardNumber.getCardNum(), encryptedPwd, timeStr, BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isRelease()),
                            BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isRelease()));

            // Only reached when encryptPin returned, so secretData and ek are set together or not
            // at all.
            requestBuilder.setSecretData(dto.getSecretData())
                    .setEk(dto.getEk());
        } catch (Exception e) {
            // Every exception, not only checked ones, is logged at warn level with a fixed prefix,
            // and the method carries on.
            AdapterCore.getLogHandler().w("CommonUserBiz", NativeCipher.applyKey("300D141005011E1A1B9AC9ED55", "uuwuuuwuu") + e);
        }

        // scene must be non-null, since applyPinScene calls hashCode on it; unlike the applyXxx
        // helpers for other flows, this one always sets an action.
        applyPinScene(requestBuilder, scene, encryptedPwd, timeStr);

        // When non-null, this body is posted instead of requestBuilder, so the secret data and
        // action set above are dropped for that call.
        PinCheckData baseRequestBody = ServiceLocator2.getInstance().getService(PinCodeCallback.class).wrapCheckPinCodeData(loginParams, encryptedPwd);


        SuperSingle<LoginResponse> superSingle;
        if (baseRequestBody == null) {
            superSingle = ApiClient2.postWithParams(userUrl, params, requestBuilder.build(ResourceRequest2.class), retrofit);
        } else {
            superSingle = ApiClient2.postWithParams(userUrl, params, baseRequestBody, retrofit);
        }

        return superSingle;
    }


    // Sets the request action according to the scene
    public static void applyPinScene(BaseRequest requestBuilder, String scene, String password, String timeStr) {
        char c = 65535;
        switch (scene.hashCode()) {
            case 975108500:
                if (scene.equals(NativeCipher.applyKey("383B302A223E3A32292734262621382533", "wuuuvwwwv"))) {
                    c = 0;
                    break;
                }
                break;
            case 1301851868:
                if (scene.equals(NativeCipher.applyKey("3A3B302A233F3B3229253C3B", "uuuuwvvwv"))) {
                    c = 1;
                    break;
                }
                break;
        }
        // Maps the match index from the first switch to the action string set on the builder.
        switch (c) {
            case 0:
                requestBuilder.setAction(NativeCipher.applyKey("3839332A223F38322A27362526213927332A2132243C302F", "wwvuvvuwu"));
                break;
            case 1:
                requestBuilder.setAction(NativeCipher.applyKey("3A383029233C3B332A253F3B292130243F332C", "uvuvwuvvu"));
                break;
            default:
                requestBuilder.setAction(NativeCipher.applyKey("263E3B282032243F312F", "vwuwvwvvw"));
                break;
        }
    }

    /**
     * Sets the action for PIN-style requests from loginParam's scene. Twelve hash buckets, each
     * confirmed by equals, give indices 0–11. Indices 0–6 get one fixed action. Indices 7–11 pick
     * between two actions by loginParam.getCode(). An unrecognised scene returns without calling
     * setAction, leaving any existing action in place. A null scene throws at hashCode.
     */
    public static void applyPinRequestAction(BaseRequest requestBuilder, LoginParams loginParam) {
        String scene = loginParam.getScene();
        char c = 65535;
        // Each case sets c only when equals also matches, so a colliding string with the same hash
        // keeps 65535 and reaches default.
        switch (scene.hashCode()) {
            case -2134609641:
                if (scene.equals(NativeCipher.applyKey("3038273139212824303522273329253E392A262530293A3A303E3B", "vwuvvuwwu"))) {
                    c = 6;
                    break;
                }
                break;
            case -488964857:
                if (scene.equals(NativeCipher.applyKey("2327333422322A3A38313E392A2636262520392533", "vwwuvwuvw"))) {
                    c = 11;
                    break;
                }
                break;
            case -334487419:
                if (scene.equals(NativeCipher.applyKey("3339243039222A25372625213824322A252430293A38313F3B", "uvvwvvuuv"))) {
                    c = 8;
                    break;
                }
                break;
            case 34116497:
                if (scene.equals(NativeCipher.applyKey("3A3E232537282733323E24232537233C393B", "wwwwvwuvu"))) {
                    c = 3;
                    break;
                }
                break;
            case 72611657:
                if (scene.equals(NativeCipher.applyKey("393A303F39", "uuwvwvuww"))) {
                    c = 10;
                    break;
                }
                break;
            case 93495546:
                if (scene.equals(NativeCipher.applyKey("253E3A27323026372E292530363534383D282433323E24212437233F393B", "vvuwwuvvw"))) {
                    c = 2;
                    break;
                }
                break;
            case 966971577:
                if (scene.equals(NativeCipher.applyKey("2433303C24232734213F3939", "vvwuwwuuu"))) {
                    c = 0;
                    break;
                }
                break;
            case 975108500:
                if (scene.equals(NativeCipher.applyKey("3838322A233E3A302A2737242620382531", "wvwuwwwuu"))) {
                    c = 4;
                    break;
                }
                break;
            case 1301851868:
                if (scene.equals(NativeCipher.applyKey("3A393229213E3A3029253E39", "uwwvuwwuv"))) {
                    c = 5;
                    break;
                }
                break;
            case 1388233372:
                if (scene.equals(NativeCipher.applyKey("263F3A253233293B3F3B3C343232292432313C24212736223F3838", "uwuuwvvwv"))) {
                    c = 1;
                    break;
                }
                break;
            case 1641542642:
                if (scene.equals(NativeCipher.applyKey("333A24303A2328253426262138273328253A2621293B3A303E3B", "uuvwuwwuu"))) {
                    c = 9;
                    break;
                }
                break;
            case 1693342775:
                if (scene.equals(NativeCipher.applyKey("303925313822292534252520392532", "vvwvwvvuu"))) {
                    c = 7;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                requestBuilder.setAction(NativeCipher.applyKey("38232628253A242823253E31303325", "wwvwvwwww"));
                return;
            case 7:
            // '\b', '\t' and '\n' are chars 8, 9 and 10, so together with 7 and 11 this group
            // covers indices 7 through 11.
            case '\b':
            case '\t':
            case '\n':
            case 11:
                // TextUtils.isEmpty is true for null as well as "", so equals is never called on a
                // null code. A null, empty or different code picks the first action; only a code
                // equal to the fixed constant picks the second.
                if (TextUtils.isEmpty(loginParam.getCode()) || !loginParam.getCode().equals(NativeCipher.applyKey("44", "wuwvvuwvu"))) {
                    requestBuilder.setAction(NativeCipher.applyKey("3822272A2638262822253F30323027", "wvwuuuuwv"));
                    return;
                } else {
                    requestBuilder.setAction(NativeCipher.applyKey("382125293038363C392821273F32323227", "wuuvuuwuu"));
                    return;
                }
            // Reached for c == 65535; the request keeps whatever action it already had.
            default:
                return;
        }
    }

    /**
     * Same structure as applyPinRequestAction with its own scene strings and action constants. The
     * index numbers are shuffled within groups: here 34116497 maps to 5 and 72611657 to 11. Each
     * hash bucket still lands in the same 0–6 or 7–11 group as in the PIN table. Unrecognised
     * scenes leave the action untouched.
     */
    public static void applyRequestAction(BaseRequest requestBuilder, LoginParams loginParam) {
        String scene = loginParam.getScene();
        char c = 65535;
        switch (scene.hashCode()) {
            case -2134609641:
                if (scene.equals(NativeCipher.applyKey("313924323A232A2533342324302A273C38292724332A3938323F38", "wvvuuwuvv"))) {
                    c = 6;
                    break;
                }
                break;
            case -488964857:
                if (scene.equals(NativeCipher.applyKey("2027333722332A3B38323E392926372624203A2533", "uwwvvvuww"))) {
                    c = 10;
                    break;
                }
                break;
            case -334487419:
                if (scene.equals(NativeCipher.applyKey("333A253138222A26362626203925322A2625302A3B39303F3B", "uuwvwvuvw"))) {
                    c = 8;
                    break;
                }
                break;
            case 34116497:
                if (scene.equals(NativeCipher.applyKey("383F2124372A2730313C25212437213C3A38", "uvuvvuuuv"))) {
                    c = 5;
                    break;
                }
                break;
            case 72611657:
                if (scene.equals(NativeCipher.applyKey("3A3A323E39", "vuuwwvwvw"))) {
                    c = 11;
                    break;
                }
                break;
            case 93495546:
                if (scene.equals(NativeCipher.applyKey("253D3A26333025372F2926303734343B3D292430323F25212737223F3A3B", "vuuvvuuvv"))) {
                    c = 4;
                    break;
                }
                break;
            case 966971577:
                if (scene.equals(NativeCipher.applyKey("2733323E26232536223C393B", "uvuwuwwwv"))) {
                    c = 0;
                    break;
                }
                break;
            case 975108500:
                if (scene.equals(NativeCipher.applyKey("3A38332A223C38322925372526213A2733", "uvvuvuuwv"))) {
                    c = 2;
                    break;
                }
                break;
            case 1301851868:
                if (scene.equals(NativeCipher.applyKey("38393329233E3B3029273E38", "wwvvwwvuv"))) {
                    c = 3;
                    break;
                }
                break;
            case 1388233372:
                if (scene.equals(NativeCipher.applyKey("253D3A2730322A3B3E383E343030282732303F26212534233C3839", "vuuwuwuww"))) {
                    c = 1;
                    break;
                }
                break;
            case 1641542642:
                if (scene.equals(NativeCipher.applyKey("30392730382129273625252238253129273825222A3B38323F39", "vvuwwuvww"))) {
                    c = 9;
                    break;
                }
                break;
            case 1693342775:
                if (scene.equals(NativeCipher.applyKey("303A27313A212A2537252622392731", "vuuvuuuuv"))) {
                    c = 7;
                    break;
                }
                break;
        }
        // Indices 0–6 share one action; indices 7–11 branch on the login code below.
        switch (c) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                requestBuilder.setAction(NativeCipher.applyKey("3A222528243824282130243C312E", "uvuwwuwww"));
                return;
            case 7:
            case '\b':
            case '\t':
            case '\n':
            case 11:
                // Same null-and-empty rule as the PIN table: only a code equal to this table's
                // constant selects the second action.
                if (TextUtils.isEmpty(loginParam.getCode()) || !loginParam.getCode().equals(NativeCipher.applyKey("45", "vvvwwwvvv"))) {
                    requestBuilder.setAction(NativeCipher.applyKey("38222629253825292032243F302F", "wvvvvuvvv"));
                    return;
                } else {
                    requestBuilder.setAction(NativeCipher.applyKey("39212528303B373F39292330253C302F", "vuuwuvvvu"));
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Password login. LoginRequestFactory.create receives both the raw timestamp and its formatted
     * string, plus a version number. Exceptions from the factory are printed, and the method then
     * returns null, so callers must check for null rather than expect an error single.
     * CheckPwdApi.wrapCheckPwdData may supply a replacement body.
     */
    public static SuperSingle<LoginResponse> pwdLogin(final String encryptedPwd, String uid, String account, String userUrl, HashMap<String, String> params, final LoginParams loginParam) {
        long timestamp = TrueTimeControl.INSTANCE.currentTimeMillis();
        String timeStr = AppIdCodec.formatTimestamp(timestamp);
        // The version is 4 when ICommonInterface reports that this login needs more verification,
        // and 1 otherwise; it is passed straight to the factory.
        int version = ServiceLocator2.getInstance().getService(ICommonInterface.class).isPwdLoginParamWithMoreVerify(loginParam) ? 4 : 1;
        LoginRequest2 loginRequest2 = null;
        try {
            loginRequest2 = LoginRequestFactory.create(uid, encryptedPwd, account, timestamp, timeStr, version, loginParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Covers both a factory that threw and one that returned null.
        if (loginRequest2 == null) {
            return null;
        }
        // These setters run after the factory, so for bizCode, scene, type, uid and entry point
        // they overwrite whatever the factory set; loginType is a fixed constant.
        loginRequest2.setBizCode(loginParam.getBizCode()).setScene(loginParam.getScene()).setType(loginParam.getType())
                .setLoginType(NativeCipher.applyKey("3A39303E3B2A26342625213825312A2030273F302E", "vvwwuuvuu")).setUid(loginParam.getUid())
                .setEntryPointId(ServiceLocator2.getInstance().getService(IUserManager.class).getEntryPointId());
        // A non-null result is posted instead of loginRequest2, so the fields set above do not
        // reach the server in that case.
        PinCheckData baseRequestBody = ServiceLocator2.getInstance().getService(CheckPwdApi.class).wrapCheckPwdData(loginParam, account, encryptedPwd);

        SuperSingle<LoginResponse> superSingle;
        if (baseRequestBody == null) {
            superSingle = ApiClient2.postWithParams(userUrl, params, loginRequest2.build(LoginRequestBody.class), retrofit);
        } else {
            superSingle = ApiClient2.postWithParams(userUrl, params, baseRequestBody, retrofit);
        }
        return superSingle;
    }

    /**
     * Same as the six-argument overload with isSendUid false, so no userId field is sent.
     */
    public static SuperSingle<LoginResponse> requestToGetPhoneNumOrEmail(String appId, String encryptedUid, String url, HashMap<String, String> params, final LoginParams loginParam) {
        return requestToGetPhoneNumOrEmail(appId, encryptedUid, url, params, loginParam, false);
    }

    /**
     * Looks up a phone number or email for an encrypted uid. The request carries a fixed type, the
     * scene, and soft tokens for the current user id; userId is added only when isSendUid is true.
     * A soft-token seed is attached for certain scenes, and PhoneNumCallback may return a
     * replacement body.
     */
    public static SuperSingle<LoginResponse> requestToGetPhoneNumOrEmail(String appId, String encryptedUid, String url, HashMap<String, String> params, final LoginParams loginParam, boolean isSendUid) {
        final LoginRequest2 loginRequest2 = new LoginRequest2();
        loginRequest2.setEncryptedUid(encryptedUid)
                .setSubType(loginParam.getSubType())
                .setAppId(appId)
                .setType(NativeCipher.applyKey("3533", "wvuuvuwuw"))
                .setScene(loginParam.getScene())
                .setSoftToken(UserIdEncoder.getSoftToken(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId()))
                .setSoftToken2(UserIdEncoder.getSoftToken2(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId(), true))
                .setUid(loginParam.getUid())
                .setEntryPointId(ServiceLocator2.getInstance().getService(IUserManager.class).getEntryPointId());
        if (isSendUid) {
            loginRequest2.setUserId(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId());
        }
        // Runs before wrapPhoneNumData, so a wrapper that reads loginRequest2 sees the seed fields
        // for the scenes that get them.
        uploadSoftTokenSeed(loginRequest2, loginParam);
        LoginRequestBody loginRequestBody = ServiceLocator2.getInstance().getService(PhoneNumCallback.class).wrapPhoneNumData(loginRequest2, loginParam, appId);
        SuperSingle<LoginResponse> superSingle;
        if (loginRequestBody == null) {
            superSingle = ApiClient2.postWithParams(url, params, loginRequest2.build(LoginRequestBody.class), retrofit);
        } else {
            superSingle = ApiClient2.postWithParams(url, params, loginRequestBody, retrofit);
        }

        return superSingle;

    }


    /** Soft-token verify of a login step: its token, phone, scene and next step, with the soft tokens of uid; null without a URL. */
    public static SuperSingle<LoginResponse> softtokenVerify(String token, String phoneNo, String scene, String step, String uid, String loginType, String verifyUrl) {
        if (TextUtils.isEmpty(verifyUrl)) {
            return null;
        }
        // Unlike most builders here, both soft tokens are derived from the uid argument rather
        // than from IUserManager's user id.
        LoginRequest2 request = new LoginRequest2().setToken(token).setLoginType(loginType).setStep(step).setPhone(phoneNo).setScene(scene)
                .setUid(uid).setSoftToken(UserIdEncoder.getSoftToken(uid)).setSoftToken2(UserIdEncoder.getSoftToken2(uid, true));
        return ApiClient2.post(verifyUrl, request.build(LoginRequestBody.class), retrofit);
    }

    /** The NIK + date-of-birth check of the identity page: both go in the risk-verify block, with the page's scene. */
    public static SuperSingle<LoginResponse> sendAuthRequest(String url, String nik, String dob, LoginParams loginParam) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // No entry-point id is set here, unlike requestWithCallback; the unique id is generated
        // fresh on each call.
        PinCheckData body = new BaseRequest().setAppId(loginParam.getAppId()).setBizCode(loginParam.getBizCode()).setScene(loginParam.getScene())
                .setType(loginParam.getType()).setSubType(loginParam.getSubType()).setUid(loginParam.getUid())
                .setUniqueId(UniqueIdHelper.generateId()).build(PinCheckData.class);
        // Set on the built PinCheckData, not on the builder, because the builder chain has no
        // setters for these two fields.
        body.rdVerifyInfo.nik = nik;
        body.rdVerifyInfo.dob = dob;
        return ApiClient2.post(url, body, retrofit);
    }

    /** The account state of a phone (and device): the params' action posted to the host's login URL. */
    public static SuperSingle<LoginResponse> sendUserInfoRequest(String phone, String deviceId, LoginParams loginParam) {
        // The URL and headers both come from this host service and are computed for the same
        // loginParam.
        LoginHostCallback host = ServiceLocator2.getInstance().getService(LoginHostCallback.class);
        LoginRequest2 request = new LoginRequest2().setPhone(phone).setDeviceId(deviceId).setAction(loginParam.getAction())
                .setScene(loginParam.getScene()).setType(loginParam.getType()).setBizCode(loginParam.getBizCode());
        return ApiClient2.postWithParams(host.getLoginUrl(loginParam), host.getLoginHeaders(loginParam), request.build(LoginRequestBody.class), retrofit);
    }

    /**
     * Requests user info for the current user id with both of its soft tokens, a fixed type and a
     * fixed loginType. Only uid and scene come from loginParam, and no service can replace the
     * body.
     */
    public static SuperSingle<LoginResponse> requestToGetUserInfo(String url, HashMap<String, String> params, LoginParams loginParam) {
        LoginRequest2 loginRequest2 = new LoginRequest2();
        loginRequest2.setUserId(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId())
                .setSoftToken(UserIdEncoder.getSoftToken(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId()))
                .setSoftToken2(UserIdEncoder.getSoftToken2(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId(), true))
                .setUid(loginParam.getUid())
                .setType(NativeCipher.applyKey("3730", "uuwvuuvuv"))
                .setLoginType(NativeCipher.applyKey("220713140213251E183614031C1918", "wwwuvvuwv"))
                .setScene(loginParam.getScene());
        SuperSingle<LoginResponse> superSingle;
        superSingle = ApiClient2.postWithParams(url, params, loginRequest2.build(LoginRequestBody.class), retrofit);
        return superSingle;
    }

    /**
     * The scene and type are fixed constants instead of loginParam's; only bizCode is taken from
     * it, and the post carries no extra headers.
     */
    public static SuperSingle<LoginResponse> requestWithUserId(String url, String appId, LoginParams loginParam) {
        LoginRequest2 loginRequest2 = new LoginRequest2();
        loginRequest2.setUserId(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId())
                .setAppId(appId)
                .setScene(NativeCipher.applyKey("26303A30292026393F3321", "uuvvvuvuv"))
                .setType(NativeCipher.applyKey("3433", "vvvuvvwvu"))
                .setBizCode(loginParam.getBizCode());
        return ApiClient2.post(url, loginRequest2.build(LoginRequestBody.class), retrofit);
    }


    /**
     * Attaches an encrypted soft-token seed for four scenes; for any other scene the request is
     * left unchanged. Two fresh keys are generated. softTokenKey is stored in
     * SofttokenLoginService and packed with the timestamp into JSON. The JSON is encrypted with
     * aesKey, aesKey is signed with BkeKeyManager's getPk2, and the request receives the
     * ciphertext, signature and timestamp. Any exception is logged with its stack trace, and the
     * request fields are then left unset.
     */
    public static void uploadSoftTokenSeed(LoginRequest2 request2, LoginParams params) {
        boolean needSoftToken = false;
        String scene = params.getScene();
        // Here the equals result is assigned directly, so a string that shares one of these hashes
        // without matching the text leaves needSoftToken false.
        switch (scene.hashCode()) {
            case 34116497:
                needSoftToken = scene.equals(NativeCipher.applyKey("3B3C2225372A2433303F26222537213F3939", "vuvwvuvvw"));
                break;
            case 93495546:
                needSoftToken = scene.equals(NativeCipher.applyKey("253E3925333326342F292533343437383E292433313C25222434223F3938", "vvvuvvvuv"));
                break;
            case 966971577:
                needSoftToken = scene.equals(NativeCipher.applyKey("2730303E26222434233C3A39", "uuwwuvvuw"));
                break;
            case 1388233372:
                needSoftToken = scene.equals(NativeCipher.applyKey("263D38273332293A3E3B3E363033282433303C26232537233F3939", "uuwwvwvvw"));
                break;
        }
        if (!needSoftToken) {
            return;
        }

        try {
            String timeStr = AppIdCodec.formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());
            String aesKey = AppIdCodec.generateKey();
            String softTokenKey = AppIdCodec.generateKey();
            // Stored before encryption, so an exception later in the try leaves this key stored in
            // SofttokenLoginService even though the request carries no seed.
            ServiceLocator2.getInstance().getService(SofttokenLoginService.class).setSofttokenSeedKey(softTokenKey);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(NativeCipher.applyKey("1612063D120F", "wwuvwvuuv"), softTokenKey);
            jsonObject.addProperty(NativeCipher.applyKey("05161B13191B", "wwuwvvwuw"), timeStr);
            // The JSON text holds exactly two properties: the soft-token key and timeStr.
            String content = jsonObject.toString();
            String encryptedContent = AppIdCodec.encrypt(content, aesKey);
            String sign = Base64Util.sign(aesKey, BkeKeyManager.getInstance().getPk2());
            // All three fields are set in one chain at the end of the try, so a failure at any
            // earlier step sets none of them.
            request2.setEncryptedData(encryptedContent)
                    .setSignature(sign)
                    .setTimestamp(timeStr);
        } catch (Exception e) {

            AdapterCore.getLogHandler().w("CommonUserBiz", NativeCipher.applyKey("0410111C060112044F", "vuvuuuwvu") + Log.getStackTraceString(e));
        }
    }


    /**
     * Requests an OTP with a fixed action. The initial soft tokens are derived from the
     * encryptedPwd argument. uid is set only when non-empty, so an empty uid leaves the field
     * unset rather than sending "". applyTokenParams may then overwrite both soft tokens,
     * depending on the scene.
     */
    public static SuperSingle<LoginResponse> requestToSendOtpCode(final String bizCode, final String appId, String scene, final String type, String encryptedPwd, String uid, String sendCodeUrl) {

        String softToken = UserIdEncoder.getSoftToken(encryptedPwd);
        String softToken2 = UserIdEncoder.getSoftToken2(encryptedPwd, true);
        BaseRequest request3 = new BaseRequest();
        request3.setBizCode(bizCode)
                .setAppId(appId)
                .setScene(scene)
                .setType(type)
                .setSoftToken(softToken)
                .setSoftToken2(softToken2)
                .setAction(NativeCipher.applyKey("243A31232823383D32392A2132253E312F", "wuwwwwwvw"))
                .setEntryPointId(ServiceLocator2.getInstance().getService(IUserManager.class).getEntryPointId());
        if (!TextUtils.isEmpty(uid)) {
            request3.setUid(uid);
        }
        // Runs after the soft tokens are set, so for the scenes it handles with a logged-in user
        // its values replace the ones computed from encryptedPwd.
        applyTokenParams(request3, scene);
        SuperSingle<LoginResponse> superSingle = ApiClient2.post(sendCodeUrl, request3.build(PinCheckData.class), retrofit);
        return superSingle;
    }

    /**
     * Seven recognised scenes split into two groups. Indices 0–3 leave the request as it is.
     * Indices 4–6 replace both soft tokens with ones for the current user id, but only when the
     * user manager holds a non-empty login token. Unrecognised scenes also leave the request
     * unchanged.
     */
    public static void applyTokenParams(BaseRequest requBaseRequest, String scene) {
        char c = 65535;
        switch (scene.hashCode()) {
            case -334487419:
                if (scene.equals(NativeCipher.applyKey("33392531382128273626252039253128272530293B39303C39", "uvwvwuwww"))) {
                    c = 5;
                    break;
                }
                break;
            case 34116497:
                if (scene.equals(NativeCipher.applyKey("3B3F222434282433323F25222434233F393B", "vvvvuwvvu"))) {
                    c = 3;
                    break;
                }
                break;
            case 93495546:
                if (scene.equals(NativeCipher.applyKey("243F3925333326372F282433343437383D292532313C25222437223E3838", "wwvuvvvvv"))) {
                    c = 2;
                    break;
                }
                break;
            case 966971577:
                if (scene.equals(NativeCipher.applyKey("2730303E25232434223C3A39", "uuwwvwvuv"))) {
                    c = 0;
                    break;
                }
                break;
            case 1388233372:
                if (scene.equals(NativeCipher.applyKey("243D39253233283B3E393E373232292532303E26222736223E3839", "wuvuwvwww"))) {
                    c = 1;
                    break;
                }
                break;
            case 1641542642:
                if (scene.equals(NativeCipher.applyKey("3039273238232925362525223A253329253825222A3938303F3B", "vvuuwwvuw"))) {
                    c = 6;
                    break;
                }
                break;
            case 1693342775:
                if (scene.equals(NativeCipher.applyKey("303927303822282736252522382532", "vvuwwvwww"))) {
                    c = 4;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
            case 1:
            case 2:
            case 3:
                return;
            case 4:
            case 5:
            case 6:
                // With a null or empty login token the earlier soft tokens stay; with a token
                // present, both are recomputed from getUserId().
                if (!TextUtils.isEmpty(ServiceLocator2.getInstance().getService(IUserManager.class).getToken())) {
                    requBaseRequest.setSoftToken(UserIdEncoder.getSoftToken(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId()));
                    requBaseRequest.setSoftToken2(UserIdEncoder.getSoftToken2(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId(), true));
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Fetches a verification limit. The request sets a fixed scene, and a header whose value is
     * the current login token. The endpoint path comes from PinCodeCallback.getPinCodeScene(), and
     * ApiUrlBuilder turns it into the full URL.
     */
    public static SuperSingle<VerifyLimit> requestToGetTokenBasedResult(final String appId, String pinTokeCodeUrl) {
        final BaseRequest req = new BaseRequest();

        req.setAppId(appId)
                .setScene(NativeCipher.applyKey("071F19", "wvwvuuvvw"));
        HashMap headers2 = new HashMap<>();
        headers2.put(NativeCipher.applyKey("051E18071310581416181D1E1911580619110222181C131B", "vvwwvuuvw"),
                ServiceLocator2.getInstance().getService(IUserManager.class).getToken());
        String pinCodeScene = "";
        PinCodeCallback pinCodeCallback = ServiceLocator2.getInstance().getService(PinCodeCallback.class);
        // This is the only lookup here that tolerates a missing service; without one, pinCodeScene
        // stays empty and the fallback below applies.
        if (pinCodeCallback != null) {
            pinCodeScene = pinCodeCallback.getPinCodeScene();
        }
        // Also covers a callback that returns null or "", which then falls back to the fixed path.
        if (TextUtils.isEmpty(pinCodeScene)) {
            pinCodeScene = NativeCipher.applyKey("580147591618021F5B11051703135904131B161E185B0113041F100E5A1A1F1A1F02", "wwvvwvvvv");
        }
        SuperSingle<VerifyLimit> superSingel = ApiClient2.postWithParams(ApiUrlBuilder.build(pinCodeScene), headers2, req.build(PinCheckData.class), retrofit);

        return superSingel;
    }


    /**
     * Returns to login or PIN with the given code, a fixed action and a fixed subType; scene, type
     * and bizCode are copied from loginParam.
     */
    public static SuperSingle<LoginResponse> backToLoginOrPin(final String loginOrPinUrl, String code, LoginParams loginParam) {
        BaseRequest request = new BaseRequest();
        request.setCode(code)
                .setAction(NativeCipher.applyKey("313837292033253F302C", "uwuvvvwvv"))
                .setScene(loginParam.getScene())
                .setType(loginParam.getType())
                .setSubType(NativeCipher.applyKey("140606", "uvvuuuvwv"))
                .setBizCode(loginParam.getBizCode());
        SuperSingle<LoginResponse> superSingle = ApiClient2.post(loginOrPinUrl, request.build(PinCheckData.class), retrofit);
        return superSingle;
    }

    /**
     * Same as the three-argument overload, but it adds result as validateResult and uses a
     * different fixed action and subType.
     */
    public static SuperSingle<LoginResponse> backToLoginOrPin(final String loginOrPinUrl, String result, String code, LoginParams loginParam) {
        BaseRequest request = new BaseRequest();
        request.setCode(code)
                .setValidateResult(result)
                .setAction(NativeCipher.applyKey("393C3E2A313A34292032273C332C", "wuuuuuvvv"))
                .setScene(loginParam.getScene())
                .setType(loginParam.getType())
                .setSubType(NativeCipher.applyKey("170706", "vwvuvuuuu"))
                .setBizCode(loginParam.getBizCode());
        SuperSingle<LoginResponse> superSingle = ApiClient2.post(loginOrPinUrl, request.build(PinCheckData.class), retrofit);
        return superSingle;
    }


    /**
     * Posts the SessionViewModel object itself as the body to a fixed path, which ApiUrlBuilder
     * turns into the full URL.
     */
    public static SuperSingle<Boolean> txInfo(final SessionViewModel sessionVo) {
        String txUrl = ApiUrlBuilder.build(NativeCipher.applyKey("5A14171807171C12185A01445A051313100407161A5A0113071C100C", "uwvuwvuuv"));
        SuperSingle<Boolean> superSingle = ApiClient2.post(txUrl, sessionVo, retrofit);
        return superSingle;
    }


    /**
     * Requests a signing certificate. When sessionId or digest is empty or null, it logs and
     * returns null instead of a failing Single, so callers must null-check. The headers are the
     * network params plus two fixed entries, one of which carries sessionId. The response goes
     * through CSRespTransformer, runs on the io scheduler and is delivered on the main thread.
     */
    public static Single<PostResult> getSignCer(final String sessionId, final String digest, final String appId) {
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(digest)) {
            AdapterCore.getLogHandler().e("CommonUserBiz", "[getSignCer] invalid params ~");
            return null;
        }
        Map<String, String> header = AdapterCore.getNetProcessHandler().getParams();
        header.put(NativeCipher.applyKey("341A18011219035A220E0513", "wuvuwwwwv"), NativeCipher.applyKey("1406051B1F1617011F1A185A1D051A18", "uvuwvuvuv"));
        header.put(NativeCipher.applyKey("041F1A0713105B1514191C1C1911581702011F18071E0C14021E1A19", "wwuwvuvwu"), sessionId);
        PostBody body = new PostBody();
        body.content = digest;
        // extra stays unset for an empty or null appId, so only a real value is sent.
        if (!TextUtils.isEmpty(appId)) {
            body.extra = appId;
        }
        // Built through ApiClient2.createService rather than the retrofit field, as are the three
        // user and contract methods below.
        return ApiClient2.createService(BankApiService.class).postRequest(ApiUrlBuilder.build(NativeCipher.applyKey("5A041F11181C1811580346591513070259140712170213", "uwvvvuvvw")), body, header).compose(
                CSRespTransformer.newInstance()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the current user by login token. ConfigHolder is reset synchronously when this method
     * is called, not when the returned Single is subscribed.
     */
    public static Single<User> getCurrentUser() {
        ConfigHolder.getInstance().reset();
        CSRespTransformer<User> transformer = CSRespTransformer.newInstance();
        String userInfoUrl = ServiceLocator2.getInstance().getService(ICommonInterface.class).getCurrentUserInfoUrl();
        HashMap<String, String> headers = AdapterCore.getNetProcessHandler().getParams();
        return ApiClient2.createService(BankApiService.class).getUserInfoByToken(userInfoUrl, headers, ServiceLocator2.getInstance().getService(IUserManager.class).getToken()).compose(transformer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as getCurrentUser, but calls getUserInfo with an extra fixed argument before the token;
     * ConfigHolder is likewise reset at call time.
     */
    public static Single<User> getCurrentUserWithType() {
        ConfigHolder.getInstance().reset();
        CSRespTransformer<User> transformer = CSRespTransformer.newInstance();
        String userInfoUrl = ServiceLocator2.getInstance().getService(ICommonInterface.class).getCurrentUserInfoUrl();
        HashMap<String, String> headers = AdapterCore.getNetProcessHandler().getParams();
        return ApiClient2.createService(BankApiService.class).getUserInfo(userInfoUrl, headers, NativeCipher.applyKey("47", "vwvvuvvvv"), ServiceLocator2.getInstance().getService(IUserManager.class).getToken()).compose(transformer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads a contract template by templateId from ICommonInterface's contract URL; unlike the
     * user lookups, it does not reset ConfigHolder.
     */
    public static Single<ContentPayload> getContractInfo(String templateId) {
        HashMap<String, String> headers = AdapterCore.getNetProcessHandler().getParams();
        return ApiClient2.createService(BankApiService.class).getTemplate(ServiceLocator2.getInstance().getService(ICommonInterface.class).getContractUrl(), templateId, headers).compose(CSRespTransformer.newInstance()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }


}
