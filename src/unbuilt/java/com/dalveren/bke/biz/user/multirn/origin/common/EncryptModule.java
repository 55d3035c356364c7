/*
 * Native module exposing promise-based calls to JS: one reports the key indexes, and two encrypt a
 * PIN or a password. Both encrypt methods parse a JSON string from JS and stamp a timestamp from
 * TrueTimeControl. They then encrypt with environment-selected H and P keys and resolve a JSON
 * string holding the cipher data, the ek value and the timestamp. No path rejects a promise:
 * errors are logged and a fallback string is resolved instead. encryptPin also updates the card
 * number held through CardNumber, which PinEncryptModule reads and writes as well.
 */
package com.dalveren.bke.biz.user.multirn.origin.common;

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
import com.dalveren.react_lib.core.CryptoUtils;
import com.dalveren.react_lib.core.KeyProvider;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.StringDecoder;

import org.json.JSONObject;

@ReactModule(name = "GAEncryptor")
public class EncryptModule extends ReactContextBaseJavaModule {
    private static final String TAG = StringDecoder.applyKey("321916070C06033A1913021910", "wwuuuvwwv");

    public EncryptModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return StringDecoder.applyKey("3237331815050E07031A04", "uvvvvwwww");
    }

    @ReactMethod
    public void getPublicKeyIndex(String key, Promise promise) {
        AdapterCore.getLogHandler().d("EncryptModule", "react call getPublicKeyIndex");
        // If either put throws, obj keeps only the fields added before the failure, and that
        // partial object is still resolved.
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.applyKey("05C164F29324D1890DA7", "uvuvwuvuv"), SecretDataGenerator.getIndexH());
            obj.put(StringDecoder.applyKey("0757EBC1A18DA42FBDC8", "wwwwwvuuu"), SecretDataGenerator.getIndexP());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("EncryptModule", "getPublicKeyIndex is throw: ", e);
        }
        promise.resolve(obj.toString());
    }

    @ReactMethod
    public void encryptPin(String param, Promise promise) {
        String logStr = StringDecoder.applyKey("05131716025616161B1B56131B15040C0703271F184F56", "wvvuvvuww");
        AdapterCore.getLogHandler().d("EncryptModule", logStr);
        if (TextUtils.isEmpty(param)) {
            // A null or empty param resolves the fixed fallback string at once, without parsing.
            promise.resolve(StringDecoder.applyKey("0E0A", "uwuvuwuwu"));
            return;
        }
        try {
            JSONObject json = new JSONObject(param);
            // getString throws when the PIN field is absent, which sends control to the catch and
            // its fallback. optString returns an empty string for a missing card field instead.
            String pin = json.getString(StringDecoder.applyKey("061E19", "vwwwvuwvv"));
            String now = CryptoUtils.formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());
            String cardNo = json.optString(StringDecoder.applyKey("14160410361615013919", "vwwuwuvuw"));
            if (!TextUtils.isEmpty(cardNo)) {
                // The card number is stored only when non-empty. A later call that omits it still
                // encrypts against the last stored number.
                CardNumber.setCardNum(cardNo);
            }
            JSONObject json2 = new JSONObject();
            // Reads the card number back through CardNumber rather than using cardNo, so an absent
            // card field falls back to the one stored by an earlier call.
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPin(CardNumber.getCardNum(),
                    pin, now,
                    KeyProvider.getInstance().getKeyH(AdapterCore.getAppEnvHandler().getEnv()),
                    KeyProvider.getInstance().getKeyP(AdapterCore.getAppEnvHandler().getEnv()));

            json2.put(StringDecoder.applyKey("04121407130332140116", "wwwuvwvuu"), secretDataDTO.getSecretData());
            json2.put(StringDecoder.applyKey("121D", "wvuvvwvwu"), secretDataDTO.getEk());
            json2.put(StringDecoder.applyKey("071719111818", "uvwuwuwuw"), now);
            promise.resolve(json2.toString());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("EncryptModule", "encryptPin is throw: ", e);
            // A malformed JSON, missing PIN or encryption error all resolve the same fallback
            // string as the empty-input case.
            promise.resolve(StringDecoder.applyKey("0E0A", "uwuvuwuwu"));
        }
    }

    @ReactMethod
    public void encryptPassword(String param, Promise promise) {
        AdapterCore.getLogHandler().d("EncryptModule", StringDecoder.applyKey("0410171603571514191A55131B14050F050126140506001804114F56", "vuvuwwvuu"));
        JSONObject json = new JSONObject();
        if (TextUtils.isEmpty(param)) {
            AdapterCore.getLogHandler().e("EncryptModule", "react call data is empty!");
            // An empty param resolves the text of an empty JSONObject, "{}".
            promise.resolve(json.toString());
            return;
        }
        try {
            JSONObject data = new JSONObject(param);
            // optString turns a missing password field into an empty string, and that empty string
            // is still encrypted rather than refused.
            String pwd = data.optString(StringDecoder.applyKey("070012", "wwvuvuuww"));
            String now = CryptoUtils.formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword(pwd, now,
                    KeyProvider.getInstance().getKeyH(AdapterCore.getAppEnvHandler().getEnv()),
                    KeyProvider.getInstance().getKeyP(AdapterCore.getAppEnvHandler().getEnv()));
            json.put(StringDecoder.applyKey("05101505130131160317", "vuvwvuuww"), secretDataDTO.getSecretData());
            json.put(StringDecoder.applyKey("131D", "vvwwvvuuu"), secretDataDTO.getEk());
            json.put(StringDecoder.applyKey("04161B121818", "vwuvwuwww"), now);
            promise.resolve(json.toString());
        } catch (Exception e) {
            // The full stack trace is logged. Whatever fields were put before the failure are
            // still resolved.
            AdapterCore.getLogHandler().w("EncryptModule", StringDecoder.applyKey("300D151205021E191B4F55", "uuvwuvwvu") + Log.getStackTraceString(e));
            promise.resolve(json.toString());
        }
    }
}
