/*
 * A React Native network module that adds an encrypted variant of fetch on top of the inherited
 * fetch, upload and download, which are passed straight through to the parent. encryptedFetch
 * reads a business id from the request JSON and falls back to plain fetch when there is none.
 * Otherwise it generates a session key, looks up the business's public-key info, encrypts the
 * session key with that public key, and writes the result and the key index into the request body.
 * It then sends the request through UploadManager2.doFetch. The callback decrypts the nested data
 * object of a ReturnData response with the same session key before resolving the promise. An
 * optional EmptyKeyDetector is notified whenever the looked-up public key is empty.
 */
package com.dalveren.bke.biz.base.multirn.rename.net;

import android.content.ContextWrapper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.dalveren.bke.biz.base.rn.module.net.BusinessEncryptInfo;
import com.dalveren.bke.biz.base.rn.module.net.IBizReactNativeNetModule;
import com.dalveren.bke.biz.base.rn.module.net.NetEncryptHelper;
import com.dalveren.bke.biz.base.rn.module.net.StringGuardUtils;
import com.dalveren.bke.lib.compactmodule.rn.rename.net.ReactNativeNetModule;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.BaseModel;
import com.dalveren.react_lib.core.UploadManager2;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.AesDecryptorV2;
import com.dalveren.react_lib.core.NetRequestInfo;
import com.dalveren.react_lib.core.ReturnData;
import com.dalveren.react_lib.core.ServiceLocator2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BizReactNativeNetModule extends ReactNativeNetModule {
    private static final String TAG = NativeCipher.applyKey("351F0D24101614023916021E00103912023A1812021A10", "wvwvuwwvw");
    // 业务方传过来的业务 ID，用于获取加密信息
    private static final String PARAM_BUSINESS_ID = NativeCipher.applyKey("1400051C191006063F32", "vuvuwuuuv");
    // 找不到业务 ID 返回值
    public static final int ERROR_CODE_BUSINESS_ID_NOT_FOUND = -100000;
    /**
     * Message paired with ERROR_CODE_BUSINESS_ID_NOT_FOUND in the ReturnData that encryptedFetch
     * resolves when no encryption info exists for the business id.
     */
    public static final String ERROR_MSG_BUSINESS_ID_NOT_FOUND = NativeCipher.applyKey("3503041F1B100405571E1257181A01571018021813", "wvwvuuwvw");

    /**
     * Member name that decryptReturnData both reads the encrypted payload from and writes the
     * decrypted payload back to.
     */
    public static final String PARAM_DATA = NativeCipher.applyKey("13140116", "wuuwuuwuw");

    /**
     * Request body field names written by addEncryptedKey: the public key index and the encrypted
     * session key.
     */
    public static final String REQ_PUBLIC_KEY_INDEX = NativeCipher.applyKey("0702141B1C143E120C3E1912120D", "wwvwuwuwu");
    public static final String REQ_ENCRYPTED_KEY = NativeCipher.applyKey("121B15040F050110113C100F", "wuvvvuuuu");
    /**
     * Field names handed to AesDecryptorV2.specificEncryptJson together with the response payload
     * and the session key.
     */
    public static final String RESP_ENCRYPTED_INFO = NativeCipher.applyKey("121814050F070113123E181118", "wvwwvwuvv");
    public static final String RESP_DECRYPTED_INFO = NativeCipher.applyKey("29111015070F070212123C1B101A", "vuuvuvwvw");
    /**
     * Resolved once in the constructor from ServiceLocator2; when it is null, encryptedFetch takes
     * encryption info from the NetEncryptHelper singleton instead.
     */
    private final IBizReactNativeNetModule bizReactNativeNetModuleImpl;
    /**
     * Stays null until setEmptyKeyDetector is called, so empty keys go unreported by default.
     */
    private EmptyKeyDetector emptyKeyDetector = null;

    public BizReactNativeNetModule(ReactApplicationContext reactContext, IRNNetCallback netCallback) {
        super(reactContext, netCallback);
        bizReactNativeNetModuleImpl = ServiceLocator2.getInstance().getService(IBizReactNativeNetModule.class);
    }

    /**
     * Encrypts the session key (data) with the business public key and stores the result plus the
     * key index in the request body. It returns without writing anything if encryption throws or
     * yields null, if info or its options are null, or if the body map is null.
     */
    private void addEncryptedKey(NetRequestInfo info, String data, @NonNull BusinessEncryptInfo businessEncryptInfo) {
        String key = null;
        String publicKey = businessEncryptInfo.publicKey;
        String publicKeyIndex = businessEncryptInfo.publicKeyIndex;
        // The detector is only notified; encryption is still attempted with the empty key.
        if (TextUtils.isEmpty(publicKey) && emptyKeyDetector != null) {
            emptyKeyDetector.onEmptyKey();
        }
        try {
            key = AppIdCodec.encrypt(data, publicKey);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("BizReactNativeNetModule", "encryptByAES256 Exception is ", e);
        }
        if (key == null) {
            return;
        }
        if (info == null || info.getOptions() == null) {
            return;
        }
        Map<String, Object> body = info.getOptions().getBody();
        if (body != null) {
            body.put(REQ_ENCRYPTED_KEY, key);
            body.put(REQ_PUBLIC_KEY_INDEX, publicKeyIndex);
        }
    }


    /**
     * Decryption applies only when the response data is a JsonObject whose PARAM_DATA member is
     * itself a JsonObject; any other shape is returned untouched. On success that member is
     * replaced in place with the parsed decrypted JSON. On any exception the object is logged and
     * returned with its original member.
     */
    public static JsonElement decryptReturnData(@NonNull ReturnData returnData, String key) {
        JsonElement jsonElement = returnData.data;
        if (!(jsonElement instanceof JsonObject)) {
            return jsonElement;
        }
        JsonObject jsonObject = (JsonObject) jsonElement;
        JsonElement jsonElement1 = jsonObject.get(PARAM_DATA);
        if (!(jsonElement1 instanceof JsonObject)) {
            return returnData.data;
        }
        try {
            NetEncryptHelper.reportIfNoEncryptedInfo((JsonObject) jsonElement1);
            String decryptStr = AesDecryptorV2.specificEncryptJson(jsonElement1.toString(), key, RESP_ENCRYPTED_INFO,
                    RESP_DECRYPTED_INFO);
            // parseString throws on non-JSON output, which lands in the catch; add overwrites the
            // existing PARAM_DATA member.
            jsonObject.add(PARAM_DATA, JsonParser.parseString(decryptStr));
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("BizReactNativeNetModule", NativeCipher.applyKey("040610161F131F14321915070C06013C04181956300D151006031E1818551C0555", "wvuuvuvww") + e);
        }
        return jsonObject;
    }

    @ReactMethod
    @Override
    public void fetch(String data, Promise promise) {
        super.fetch(data, promise);
    }

    @ReactMethod
    public void encryptedFetch(String data, Promise promise) {
        String dataJson, businessId = null;
        try {
            // getString throws JSONException when the field is missing or data is not a JSON
            // object. businessId then stays null and the call falls back to plain fetch.
            dataJson = new JSONObject(data).getString(PARAM_BUSINESS_ID);
            businessId = dataJson;
        } catch (JSONException e) {
            AdapterCore.getLogHandler().d("BizReactNativeNetModule", NativeCipher.applyKey("101814070F06021012331303161E4C56", "uvwuvvvuv")
                    + e.getMessage());
        }
        if (businessId == null) {
            fetch(data, promise);
            return;
        }
        // Created only after the fallback decision, so plain fetch keeps sole ownership of the
        // promise in that path.
        PromiseResolver resolver = new PromiseResolver<BaseModel>(promise);
        NetRequestInfo netRequestInfo = null;
        try {
            // On a syntax error netRequestInfo stays null, so addEncryptedKey writes nothing into
            // it.
            netRequestInfo = GsonUtil.GSON.fromJson(data, NetRequestInfo.class);
        } catch (JsonSyntaxException e) {
            AdapterCore.getLogHandler().d("BizReactNativeNetModule", "JsonSyntaxException e is ", e);
        }

        String key = null;
        try {
            // If key generation fails, the lookup and body injection are skipped. The request goes
            // out without an encrypted key, and finalKey is null when decrypting.
            key = AppIdCodec.generateKey();
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("BizReactNativeNetModule", "generateKey Exception is ", e);
        }
        if (key != null) {
            BusinessEncryptInfo businessEncryptInfo;
            if (bizReactNativeNetModuleImpl == null) {
                businessEncryptInfo = NetEncryptHelper.getInstance().getBusinessEncryptInfo(businessId);
            } else {
                businessEncryptInfo = bizReactNativeNetModuleImpl.getBusinessEncryptInfo(businessId);
            }
            // An unknown business id resolves rather than rejects the promise, with an error
            // ReturnData, and no request is sent.
            if (businessEncryptInfo == null) {
                resolver.resolve(new ReturnData(ERROR_CODE_BUSINESS_ID_NOT_FOUND, ERROR_MSG_BUSINESS_ID_NOT_FOUND));
                return;
            }
            addEncryptedKey(netRequestInfo, key, businessEncryptInfo);
        }
        // Effectively final copy so the anonymous callback can capture the session key.
        String finalKey = key;
        UploadManager2.doFetch(netRequestInfo, new UploadManager2.CompactNetCallback<BaseModel>() {

            @Override
            public void fetchResult(BaseModel baseModel) {
                // Only ReturnData responses are decrypted; any other BaseModel is resolved as
                // received.
                if (baseModel instanceof ReturnData) {
                    ReturnData returnData = (ReturnData) baseModel;
                    returnData.data = decryptReturnData(returnData, finalKey);
                }
                resolver.resolve(baseModel);
            }

            @Override
            public void openLoginActivity() {
                // The login screen is opened from the current activity when one exists, otherwise
                // from the application context; without an rnNetCallback nothing happens.
                if (rnNetCallback != null) {
                    ContextWrapper context;
                    if (getCurrentActivity() != null) {
                        context = getCurrentActivity();
                    } else {
                        context = getReactApplicationContext();
                    }
                    rnNetCallback.openLoginActivity(context);
                }
            }

            // 以下回调沿用默认处理
            @Override
            public void netErrorHandle(String errorMsg) {
                UploadManager2.CompactNetCallback.super.netErrorHandle(errorMsg);
            }

            @Override
            public void retryRequest(NetRequestInfo.SignInfo options) {
                UploadManager2.CompactNetCallback.super.retryRequest(options);
            }

            @Override
            public void setLoading(boolean first, boolean second) {
                UploadManager2.CompactNetCallback.super.setLoading(first, second);
            }

        });
    }

    @ReactMethod
    @Override
    public void upload(String data, Promise promise) {
        super.upload(data, promise);
    }

    @ReactMethod
    @Override
    public void download(String data, Promise promise) {
        super.download(data, promise);
    }

    /**
     * Replaces any earlier detector; passing null turns notifications off.
     */
    public void setEmptyKeyDetector(EmptyKeyDetector emptyKeyDetector) {
        this.emptyKeyDetector = emptyKeyDetector;
    }


    /**
     * Callback run by addEncryptedKey each time the business public key is empty, before
     * encryption is attempted.
     */
    public interface EmptyKeyDetector {
        void onEmptyKey();
    }
}
