/*
 * Adds an encrypted variant of the React Native fetch bridge method and passes the plain fetch,
 * download and upload calls straight to the parent module. encryptedFetch reads a business id from
 * the request JSON and falls back to plain fetch when the id is absent. Otherwise it makes a fresh
 * AES key for the call and looks up that business's public key info in NetEncryptHelper. It writes
 * the key, encrypted with that public key, into the request params and sends the request through
 * NetFetcher. It then decrypts the response's data field with the same key before resolving the
 * promise. An optional EmptyKeyDetector is told whenever a business's public key is empty.
 */
package com.dalveren.bke.biz.base.rn.module.net;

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
import com.dalveren.bke.lib.compactmodule.rn.net.ReactNativeNetModule;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.FetchOptions;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.NetResponse;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.NetFetcher;
import com.dalveren.react_lib.core.FetchResult;
import com.dalveren.react_lib.core.EncryptUtils;
import com.dalveren.react_lib.core.TextDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BizReactNativeNetModule extends ReactNativeNetModule {
    private static final String TAG = StringDecryptor.decrypt("371F0C27131416033814021F03133B10033B1A12031913", "uvvuvuuwv");

    private static final String PARAM_BUSINESS_ID = StringDecryptor.decrypt("1700061E181204063E31", "uuuwvwwuw");

    private static final String ERROR_MSG_BUSINESS_ID_NOT_FOUND = StringDecryptor.decrypt("3503051F19130605571E1256181802551018021812",
            "wvvvwvuvw");
    /**
     * Sent back through resolve, not reject, so JS gets it as an ordinary response code when no
     * encryption info exists for the business id.
     */
    private static final int ERROR_CODE_BUSINESS_ID_NOT_FOUND = -100000;

    public static final String PARAM_DATA = StringDecryptor.decrypt("12160116", "vwuwwwvvw");
    public static final String REQ_PUBLIC_KEY_INDEX = StringDecryptor.decrypt("060014191C143D130E3F1B12100D", "vuvuuwvvw");
    public static final String REQ_ENCRYPTED_KEY = StringDecryptor.decrypt("131914070C060110133D120E", "vwwuuvuuw");
    public static final String RESP_ENCRYPTED_INFO = StringDecryptor.decrypt("121915040C050112113E191019", "wwvvuuuwu");
    public static final String RESP_DECRYPTED_INFO = StringDecryptor.decrypt("29131216050E060113123E191318", "vwwuwwvuv");

    /**
     * Stays null until setEmptyKeyDetector is called; while null, empty public keys go unreported.
     */
    private EmptyKeyDetector emptyKeyDetector = null;

    public BizReactNativeNetModule(ReactApplicationContext reactContext,
                                   IRNNetCallback rnNetCallback) {
        super(reactContext, rnNetCallback);
    }

    @ReactMethod
    public void encryptedFetch(String json, Promise promise) {
        // Stays null both when the JSON cannot be parsed and when the key is missing, because
        // getString throws JSONException for an absent key, so either case leads to plain fetch.
        String businessId = null;

        try {
            JSONObject jsonObject = new JSONObject(json);
            businessId = jsonObject.getString(PARAM_BUSINESS_ID);
        } catch (JSONException e) {
            AdapterCore.getLogHandler().d("BizReactNativeNetModule",
                    StringDecryptor.decrypt("101816050E06031011331301141F4C57", "uvuwwvwuu") + e.getMessage());
        }
        if (businessId == null) {
            fetch(json, promise);
            return;
        }

        PromiseResolver<FetchResult> resolver = new PromiseResolver<>(promise);
        // Stays null on a Gson syntax error; addEncryptedKey then adds nothing and the null
        // options go on to NetFetcher.
        FetchOptions option = null;
        try {
            option = GsonUtil.GSON.fromJson(json, FetchOptions.class);
        } catch (JsonSyntaxException e) {
            AdapterCore.getLogHandler().d("BizReactNativeNetModule", "JsonSyntaxException e is ", e);
        }
        String aesKey = null;
        try {
            aesKey = EncryptUtils.generateKey();
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("BizReactNativeNetModule", "generateKey Exception is ", e);
        }
        // If key generation failed, the business lookup and key injection are skipped and the
        // request is still sent; the null key then reaches decryptReturnData.
        if (aesKey != null) {
            NetEncryptHelper.BusinessEncryptInfo businessEncryptInfo =
                    NetEncryptHelper.getInstance().getBusinessEncryptInfo(businessId);
            if (null == businessEncryptInfo) { // 本地没有获取到加密信息
                // Resolving here ends the call, and no request is sent.
                resolver.resolve(new NetResponse(ERROR_CODE_BUSINESS_ID_NOT_FOUND, ERROR_MSG_BUSINESS_ID_NOT_FOUND));
                return;
            }

            addEncryptedKey(option, aesKey, businessEncryptInfo);
        }

        // Effectively-final copy so the anonymous callback can use the key generated for this
        // call.
        String finalAesKey = aesKey;
        NetFetcher.fetch(option, new NetFetcher.Callback<FetchResult>() {
            @Override
            public void openLoginActivity() {
                // Prefers the foreground activity as the context for the login screen and falls
                // back to the application context when none is attached.
                if (rnNetCallback != null) {
                    ContextWrapper currentContext;
                    if (getCurrentActivity() != null) {
                        currentContext = getCurrentActivity();
                    } else {
                        currentContext = getReactApplicationContext();
                    }
                    rnNetCallback.openLoginActivity(currentContext);
                }
            }

            @Override
            public void fetchResult(FetchResult data) {
                // Only NetResponse results are decrypted; any other FetchResult is resolved
                // unchanged.
                if (data instanceof NetResponse) {
                    NetResponse responseEntity = (NetResponse) data;
                    responseEntity.content = decryptReturnData(responseEntity, finalAesKey);
                }
                resolver.resolve(data);
            }
        });
    }

    @ReactMethod
    @Override
    public void fetch(String json, Promise promise) {
        super.fetch(json, promise);
    }

    @ReactMethod
    @Override
    public void download(String json, Promise promise) {
        super.download(json, promise);
    }

    @ReactMethod
    @Override
    public void upload(String json, Promise promise) {
        super.upload(json, promise);
    }

    /**
     * The empty-key report does not stop encryption, which is still tried. If encryption yields no
     * key, the request params are left as they are. The two key fields are written only when
     * options, its request and the params map are all non-null.
     */
    private void addEncryptedKey(FetchOptions options, String aesKey, @NonNull NetEncryptHelper
            .BusinessEncryptInfo businessEncryptInfo) {
        String publicKey = businessEncryptInfo.publicKey;
        String publicKeyIndex = businessEncryptInfo.publicKeyIndex;

        if (TextUtils.isEmpty(publicKey) && emptyKeyDetector != null) {
            emptyKeyDetector.reportEmptyKey();
        }

        String encryptedKey = null;
        try {
            encryptedKey = EncryptUtils.encryptByAES256(aesKey, publicKey);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("BizReactNativeNetModule", "encryptByAES256 Exception is ", e);
        }

        if (encryptedKey == null) {
            return;
        }
        if (options != null && options.getRequest() != null) {
            Map<String, Object> map = options.getRequest().getParams();
            if (map != null) {
                // 添加加密后的秘钥
                map.put(REQ_ENCRYPTED_KEY, encryptedKey);
                map.put(REQ_PUBLIC_KEY_INDEX, publicKeyIndex);
            }
        }
    }

    /**
     * Returns the content unchanged unless it is a JSON object whose data member is itself an
     * object. In that case the data member is decrypted with aesKey and replaced in place. On any
     * failure a warning is logged and the original data stays. The same content element is
     * returned in every case.
     */
    public JsonElement decryptReturnData(@NonNull NetResponse responseEntity, String aesKey) {
        JsonElement contentJson = responseEntity.content;
        if (!(contentJson instanceof JsonObject)) {
            return contentJson;
        }
        JsonObject jsonObject = (JsonObject) contentJson;
        JsonElement dataJson = jsonObject.get(PARAM_DATA);
        if (!(dataJson instanceof JsonObject)) {
            return contentJson;
        }

        try {
            // The data object is serialized back to text and decrypted together with the two
            // response field names.
            String data = TextDecoder.decrypt(dataJson.toString(), aesKey, RESP_ENCRYPTED_INFO, RESP_DECRYPTED_INFO);
            // add overwrites the existing data member, so the caller's content object is changed
            // in place.
            jsonObject.add(PARAM_DATA, JsonParser.parseString(data));
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("BizReactNativeNetModule",
                    StringDecryptor.decrypt("040710151F101C16321914070F06023F06181957300E151305011E1819551F0556", "wwuvvvuuw") + e);
        }
        return contentJson;
    }

    public void setEmptyKeyDetector(EmptyKeyDetector emptyKeyDetector) {
        this.emptyKeyDetector = emptyKeyDetector;
    }

    /**
     * Callback that addEncryptedKey calls each time a business's public key is empty.
     */
    public interface EmptyKeyDetector {
        void reportEmptyKey();
    }
}
