/*
 * Wraps the React Native network bridge so JavaScript can send requests whose responses are
 * decrypted with a per-request key. encryptedFetch reads a business id from the request JSON,
 * generates a fresh symmetric key, encrypts it with that business's public key and writes it into
 * the request body through addEncryptedKey, then runs the fetch. When a ReturnData comes back,
 * decryptReturnData swaps its inner data object for the decrypted JSON before the promise
 * resolves. Requests without a business id fall back to the plain fetch inherited from the parent
 * module, as do upload and download.
 */
package com.dalveren.bke.biz.base.multirn.origin.net;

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
import com.dalveren.bke.lib.compactmodule.rn.origin.net.ReactNativeNetModule;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.UploadListenerAdapter;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.AesDecryptorV2;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.BaseModel;
import com.dalveren.react_lib.core.FetchRequestData;
import com.dalveren.react_lib.core.ReturnData;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.CompactNetUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BizReactNativeNetModule extends ReactNativeNetModule {

    /**
     * Constant strings are held in encoded form and resolved through NativeCipher.applyKey once,
     * when the class is initialized.
     */
    private static final String TAG = NativeCipher.applyKey("351C0C25121615013916011F01123913013A1811031B12", "wuvwwwvuw");
    private static final String PARAM_BUSINESS_ID = NativeCipher.applyKey("1500041E1B1306063C33", "wuwwuvuuu");
    /**
     * Code put in the ReturnData that resolves the promise when no encryption info exists for the
     * given business id; no network call is made in that case.
     */
    private static final int ERROR_CODE_BUSINESS_ID_NOT_FOUND = -100000;
    private static final String ERROR_MSG_BUSINESS_ID_NOT_FOUND = NativeCipher.applyKey("3400041E18100406561F1157191901571319031B13", "vuwwvuwuv");
    /**
     * Names the field inside the response data object that holds the encrypted payload and is
     * replaced by its decrypted form.
     */
    public final static String PARAM_DATA = NativeCipher
            .applyKey("11170317", "uvwvwvvvu");
    /**
     * Both REQ_ names are body fields written by addEncryptedKey; the RESP_ names are passed to
     * the decryptor as the field names to read from and produce.
     */
    public final static String REQ_PUBLIC_KEY_INDEX = NativeCipher
            .applyKey("0500151B1F163E120F3C1B13120E", "uuwwvuuwv");
    public final static String REQ_ENCRYPTED_KEY = NativeCipher
            .applyKey("131815040F060312113D130F", "vvvvvvwwu");
    public final static String RESP_ENCRYPTED_INFO = NativeCipher
            .applyKey("131914040F060210123F191119", "vwwvvvvuv");
    public final static String RESP_DECRYPTED_INFO = NativeCipher
            .applyKey("2A131014050E050213113E1B1118", "uwuwwwuvv");

    /**
     * May be null when no implementation is registered with ServiceLocator2; encryptedFetch then
     * uses the NetEncryptHelper singleton instead.
     */
    private final IBizReactNativeNetModule bizReactNativeNetModuleImpl;
    /**
     * Optional hook, null until setEmptyKeyDetector is called.
     */
    private EmptyKeyDetector emptyKeyDetector = null;

    public BizReactNativeNetModule(ReactApplicationContext context, IRNNetCallback rnNetCallback) {
        super(context, rnNetCallback);
        bizReactNativeNetModuleImpl = ServiceLocator2.getInstance().get(IBizReactNativeNetModule.class);
    }

    /**
     * Encrypts the generated symmetric key with the business public key and stores it, with the
     * key index, in the request body map. An empty public key only triggers the detector;
     * encryption is still attempted. If encryption throws or returns null, or the request, its
     * options or its body is null, the body is left untouched and the request goes out without the
     * key.
     */
    private void addEncryptedKey(FetchRequestData request, String key, @NonNull BusinessEncryptInfo businessEncryptInfo) {
        String decodedPublicKey = businessEncryptInfo.publicKey;
        String publicKeyIndex = businessEncryptInfo.publicKeyIndex;
        String encryptedKey = null;
        if (TextUtils.isEmpty(decodedPublicKey)) {
            if (emptyKeyDetector != null) {
                emptyKeyDetector.onEmptyKey();
            }
        }
        try {
            encryptedKey = AppIdCodec.encrypt(key, decodedPublicKey);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("BizReactNativeNetModule", "encryptByAES256 Exception is ", e);
        }

        if (encryptedKey == null) {
            return;
        }

        if (request != null && request.getOptions() != null) {
            Map<String, Object> data = request.getOptions().getBody();
            if (data != null) {
                data.put(REQ_ENCRYPTED_KEY, encryptedKey);
                data.put(REQ_PUBLIC_KEY_INDEX, publicKeyIndex);
            }
        }
    }

    /**
     * Returns the payload to store back into returnData.data. Non-object data is returned as is,
     * and an object without an object under PARAM_DATA is returned unchanged. Otherwise the inner
     * object is decrypted with the request key and replaced in place; on any exception a warning
     * is logged and the original inner object stays.
     */
    public JsonElement decryptReturnData(@NonNull ReturnData returnData, String key) {
        JsonElement dataElement = returnData.data;
        if (!(dataElement instanceof JsonObject)) {
            return dataElement;
        }
        JsonObject returnJsonObject = (JsonObject) dataElement;
        JsonElement data = returnJsonObject.get(PARAM_DATA);
        if (!(data instanceof JsonObject)) {
            return returnJsonObject;
        }
        try {
            NetEncryptHelper.reportIfNoEncryptedInfo((JsonObject) data);
            // key is the same value generated in encryptedFetch; it is null when key generation
            // failed there.
            String result = AesDecryptorV2.specificEncryptJson(data.toString(), key, RESP_ENCRYPTED_INFO, RESP_DECRYPTED_INFO);

            // start encrypted
            String msg = result + NativeCipher.applyKey("58343C4A4B58", "wuwwvwuuw") + key;
            String secreatKey = StringGuardUtils.generateRandomKey(9);
            AdapterCore.getLogHandler().i("BizReactNativeNetModule", NativeCipher.applyKey("121215040F05022713020204183214021456121215040F05023C181018561F0555", "vwvvvuvuv") +
                    StringGuardUtils.encrypt(msg, secreatKey) +
                    NativeCipher.applyKey("5B57101916050E05033C120C571C0457", "wwuwuwwuw") +
                    secreatKey);
            // end encrypted
            returnJsonObject.add(PARAM_DATA, JsonParser.parseString(result));
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("BizReactNativeNetModule", NativeCipher.applyKey("040513161E101C15301916040C07023F051A1955330D141305021C181B561C0456", "wuvuwvuvu") + e);
        }
        return returnJsonObject;
    }

    @ReactMethod
    @Override
    public void fetch(String request, Promise promise) {
        super.fetch(request, promise);
    }

    /**
     * A request without a business id, or whose JSON cannot be parsed, goes through the plain
     * fetch. getString throws when the field is missing, so businessId stays null in both cases.
     */
    @ReactMethod
    public void encryptedFetch(String request, Promise promise) {
        String businessId = null;
        try {
            JSONObject jsonObject = new JSONObject(request);
            businessId = jsonObject.getString(PARAM_BUSINESS_ID);
        } catch (JSONException e) {
            AdapterCore.getLogHandler().d("BizReactNativeNetModule", NativeCipher.applyKey("121816050F07021213311301141E4D56", "wvuwvwvww") + e.getMessage());
        }
        if (businessId == null) {
            fetch(request, promise);
            return;
        }
        PromiseResolver promiseResolver = new PromiseResolver(promise);
        FetchRequestData fetchRequestData = null;
        try {
            // If Gson fails, fetchRequestData stays null and is still passed to addEncryptedKey
            // and doFetch.
            fetchRequestData = GsonUtil.GSON.fromJson(request, FetchRequestData.class);
        } catch (JsonSyntaxException e) {
            AdapterCore.getLogHandler().d("BizReactNativeNetModule", "JsonSyntaxException e is ", e);
        }

        String key = null;
        try {
            // If key generation fails, the business lookup and body changes are skipped and the
            // request is sent without an encrypted key, with a null key for later decryption.
            key = AppIdCodec.generateKey();
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("BizReactNativeNetModule", "generateKey Exception is ", e);
        }
        if (key != null) {
            BusinessEncryptInfo businessEncryptInfo = null;
            if (bizReactNativeNetModuleImpl == null) {
                businessEncryptInfo = NetEncryptHelper.getInstance().getBusinessEncryptInfo(businessId);
            } else {
                businessEncryptInfo = bizReactNativeNetModuleImpl.getBusinessEncryptInfo(businessId);
            }

            // For example, an unknown business id resolves with code -100000 and
            // ERROR_MSG_BUSINESS_ID_NOT_FOUND rather than rejecting the promise.
            if (businessEncryptInfo == null) {
                ReturnData returnData = new ReturnData(ERROR_CODE_BUSINESS_ID_NOT_FOUND, ERROR_MSG_BUSINESS_ID_NOT_FOUND);
                promiseResolver.resolve(returnData);
                return;
            }

            // Must run before doFetch, since it mutates the body map that doFetch sends.
            addEncryptedKey(fetchRequestData, key, businessEncryptInfo);
        }
        // Copied into an effectively final local so the anonymous callback can use it in
        // fetchResult.
        final String finalKey = key;
        CompactNetUtils.doFetch(fetchRequestData, new CompactNetUtils.CompactNetCallback<BaseModel>() {
            @Override
            public void setLoading(boolean isShow, boolean cancelable) {
                // Loading, retry and network-error events are all passed to UploadListenerAdapter
                // together with this callback.
                UploadListenerAdapter.setLoading(this, isShow, cancelable);
            }

            @Override
            public void openLoginActivity() {
                if (rnNetCallback != null) {
                    // Prefers the current activity for the login screen and falls back to the
                    // application context when none is attached.
                    ContextWrapper ctx = getCurrentActivity() != null ? getCurrentActivity() : getReactApplicationContext();
                    rnNetCallback.openLoginActivity(ctx);
                }
            }

            @Override
            public void retryRequest(FetchRequestData.Options options) {
                UploadListenerAdapter.retryRequest(this, options);
            }

            @Override
            public void fetchResult(BaseModel result) {
                // Only ReturnData results are decrypted; any other BaseModel resolves unchanged.
                if (result instanceof ReturnData) {
                    ReturnData returnData = (ReturnData) result;
                    returnData.data = decryptReturnData(returnData, finalKey);
                }

                promiseResolver.resolve(result);
            }

            @Override
            public void netErrorHandle(String code) {
                UploadListenerAdapter.handleNetError(this, code);
            }
        });
    }

    @ReactMethod
    @Override
    public void upload(String request, Promise promise) {
        super.upload(request, promise);
    }

    @ReactMethod
    @Override
    public void download(String request, Promise promise) {
        super.download(request, promise);
    }

    /**
     * Replaces any earlier detector; passing null turns the empty-key notification off.
     */
    public void setEmptyKeyDetector(EmptyKeyDetector emptyKeyDetector) {
        this.emptyKeyDetector = emptyKeyDetector;
    }


    /**
     * Notified from addEncryptedKey when a business public key is empty, before encryption is
     * tried.
     */
    public interface EmptyKeyDetector {
        void onEmptyKey();
    }
}
