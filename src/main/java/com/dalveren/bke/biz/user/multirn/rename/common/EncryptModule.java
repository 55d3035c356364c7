/*
 * Exposes password and PIN encryption to React Native through promises. Each encrypt method parses
 * a JSON string from JS and stamps the call with the current time, taken from TrueTimeControl and
 * formatted by AppIdCodec. It then fetches the H and P public keys from BkeKeyManager for the
 * debug or release environment and hands everything to SecretDataGenerator. The secret data, the
 * generator's ek and the timestamp go back to JS as one JSON string. No method here calls reject:
 * failures resolve with an empty or partly filled JSON object or with a fixed fallback string, so
 * JS must inspect the content.
 */
package com.dalveren.bke.biz.user.multirn.rename.common;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.BkeKeyManager;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NullnessQualifier3;

import org.json.JSONObject;

@ReactModule(name = "GAEncryptor")
public class EncryptModule extends ReactContextBaseJavaModule {

    private static final String TAG = NativeCipher.applyKey("321816050E06023A1813031912", "wvuwwvvww");

    public EncryptModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @NullnessQualifier3
    @Override
    public String getName() {
        // React Native registers the module under the string returned here, which
        // NativeCipher.applyKey produces at runtime.
        return NativeCipher.applyKey("3036331914050F06021805", "wwvwwwvvv");
    }

    @ReactMethod
    public void encryptPassword(String data, Promise promise) {
        // the input carries the plain password, so it is not logged
        AdapterCore.getLogHandler().d("EncryptModule", NativeCipher.applyKey("04121614035715141B1A57121914050F050326160404001804114D56", "vwwwwwvuw"));
        // Built before the empty check, so the empty-input path and the catch path both resolve
        // this same object, which stays "{}" unless a put already ran.
        JSONObject result = new JSONObject();
        // Empty or null input is not treated as an error; the promise resolves with "{}".
        if (TextUtils.isEmpty(data)) {
            AdapterCore.getLogHandler().e("EncryptModule", "react call data is empty!");
            promise.resolve(result.toString());
            return;
        }
        try {
            // Malformed JSON throws here and ends in the catch, which resolves instead of
            // rejecting.
            JSONObject p = new JSONObject(data);
            // 获取密码
            String password = p.optString(NativeCipher.applyKey("050013", "uwwwvvuvu"));
            // The timestamp is computed once and used twice: as input to encryption and as the
            // third result field, so JS gets the exact value that was used.
            String ek = AppIdCodec.formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());
            // H公钥 --- public key for H
            BkeKeyManager keyMgr = BkeKeyManager.getInstance();
            // The debug flag picks the key set; H and P are fetched separately and both are passed
            // to the generator.
            String modelH = keyMgr.getKeyH(AdapterCore.getAppEnvHandler().isDebug());
            // P公钥 ---  public key for P
            String modelP = keyMgr.getKeyP(AdapterCore.getAppEnvHandler().isDebug());
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword(password, ek, modelH, modelP);
            // The result holds the secret data, the ek returned by the generator, and the raw
            // timestamp from above.
            result.put(NativeCipher.applyKey("04131504120331170316", "wvvvwwuvw"), secretDataDTO.getSecretData());
            result.put(NativeCipher.applyKey("101C", "uwuuwwwuw"), secretDataDTO.getEk());
            result.put(NativeCipher.applyKey("071419111A18", "uuwuuuwww"), ek);
            promise.resolve(result.toString());
        } catch (Exception e) {
            // The full stack trace is appended to the warning.
            AdapterCore.getLogHandler().w("EncryptModule", NativeCipher.applyKey("320D141305011F191B4D55", "wuwvuuvvu") + Log.getStackTraceString(e));
            promise.resolve(result.toString());
        }
    }

    @ReactMethod
    public void encryptPin(String data, Promise promise) {
        // the input carries the PIN, so it is not logged
        AdapterCore.getLogHandler().d("EncryptModule", NativeCipher.applyKey("04101415035715161B1A55101814050F0703261C1B4C57", "vuuvwwvww"));
        if (TextUtils.isEmpty(data)) {
            // Unlike encryptPassword, empty input resolves with a fixed string from NativeCipher,
            // not an empty JSON object.
            promise.resolve(NativeCipher.applyKey("0E0B", "uvuvvwwvu"));
            return;
        }
        try {
            JSONObject p = new JSONObject(data);
            // getString throws when the key is missing, so a missing PIN token ends in the
            // fallback string, while the card number below is optional.
            String pinToken = p.getString(NativeCipher.applyKey("051E18", "uwvvuwwwu"));
            String ek = AppIdCodec.formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());
            String cardNumber = p.optString(NativeCipher.applyKey("14170512341514023B19", "vvvwuvwvu"));
            // A card number is stored in the shared CardNumber holder only when one is supplied;
            // otherwise the value set by an earlier call, such as setBaseAcctNo, stays in place.
            if (!TextUtils.isEmpty(cardNumber)) {
                CardNumber.setCardNum(cardNumber);
            }
            JSONObject result = new JSONObject();
            // H公钥
            BkeKeyManager keyMgr = BkeKeyManager.getInstance();
            String modelH = keyMgr.getKeyH(AdapterCore.getAppEnvHandler().isDebug());
            // P公钥
            String modelP = keyMgr.getKeyP(AdapterCore.getAppEnvHandler().isDebug());
            // The card number is read back from CardNumber, so it is either the one just stored or
            // the last one stored anywhere.
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPin(CardNumber.getCardNum(), pinToken, ek, modelH, modelP);
            result.put(NativeCipher.applyKey("06101404120232170314", "uuwvwvvvw"), secretDataDTO.getSecretData());
            result.put(NativeCipher.applyKey("131E", "vuvwuuvuw"), secretDataDTO.getEk());
            result.put(NativeCipher.applyKey("041619121918", "vwwvvuwwv"), ek);
            promise.resolve(result.toString());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("EncryptModule", "encryptPin is throw: ", e);
            // Any failure resolves with the same fallback string as empty input.
            promise.resolve(NativeCipher.applyKey("0E0B", "uvuvvwwvu"));
        }
    }

    @ReactMethod
    public void getPublicKeyIndex(String data, Promise promise) {
        AdapterCore.getLogHandler().d("EncryptModule", "react call getPublicKeyIndex");
        JSONObject result = new JSONObject();
        try {
            // The indices come from SecretDataGenerator rather than BkeKeyManager; if a put
            // throws, whatever was already added is still resolved.
            result.put(NativeCipher.applyKey("0784FBD52A0B6AE0FD92", "wuuvwuvvv"), SecretDataGenerator.getIndexH());
            result.put(NativeCipher.applyKey("0760696509400648DC6A", "wuwwuvuuv"), SecretDataGenerator.getIndexP());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("EncryptModule", "getPublicKeyIndex is throw: ", e);
        }
        promise.resolve(result.toString());
    }
}
