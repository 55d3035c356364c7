/*
 * Bridges PIN and password encryption to React Native JavaScript. Each encrypt call parses a JSON
 * string and makes a fresh hex random key. It passes the secret, that key, and a hash key and PIN
 * key from EncryptKeyProvider to SecretDataGenerator. The secret data, the ek value and the random
 * key come back as one JSON string. Each method resolves rather than rejects, on empty input and
 * on caught exceptions too. encryptPin writes any supplied account number through
 * CardNumber.setCardNum and then encrypts with CardNumber.getCardNum.
 */
package com.dalveren.bke.biz.user.rn.module;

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
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.EncryptKeyProvider;
import com.dalveren.react_lib.core.HexUtil;
import com.dalveren.react_lib.core.NeverNull;
import com.dalveren.react_lib.core.RandomKeyGenerator;
import com.dalveren.react_lib.core.StringDecryptor;

import org.json.JSONObject;

@ReactModule(name = "GAEncryptor")
public class EncryptModule extends ReactContextBaseJavaModule {
    private static final String TAG = StringDecryptor.decrypt("321B16040F07013B1A13001913", "wuuvvwuvu");

    public EncryptModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NeverNull
    public String getName() {
        return StringDecryptor.decrypt("3136321915050E05031905", "vwwwvwwuw");
    }

    @ReactMethod
    public void encryptPin(final String data, final Promise promise) {
        Logger2.logger().d("EncryptModule", StringDecryptor.decrypt("0713171402551614191956131915070C0501251F184D56", "uvvwvuuuu"));
        // Empty or null input resolves with the same fixed fallback string as the catch block, not
        // a rejection.
        if (TextUtils.isEmpty(data)) {
            promise.resolve(StringDecryptor.decrypt("0D0B", "vvwvuuuuu"));
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            // getString throws JSONException when the PIN key is missing, which reaches the catch.
            // The account number uses optString and so is an empty string when absent.
            String pin = object.getString(StringDecryptor.decrypt("051C18", "uuvuvwwvu"));
            // A new key per call: it feeds the encryption and is also returned, so the caller
            // receives the key used.
            String randomKey = HexUtil.encode(RandomKeyGenerator.generate());
            String acctNo = object.optString(StringDecryptor.decrypt("14140612361514023819", "vuuwwvwvv"));
            // Only a non-empty account number replaces the stored one. Otherwise getCardNum below
            // supplies whatever was set before.
            if (!TextUtils.isEmpty(acctNo)){
                CardNumber.setCardNum(acctNo);
            }
            JSONObject result = new JSONObject();
            // Both keys come from EncryptKeyProvider using the context held by
            // Logger2.environment().
            SecretDataDTO secretDataDTO= SecretDataGenerator.encryptPin(CardNumber.getCardNum(),pin, randomKey, EncryptKeyProvider.getInstance().getHashKey(Logger2.environment().getContext())
                    ,EncryptKeyProvider.getInstance().getPinKey(Logger2.environment().getContext()));
            result.put(StringDecryptor.decrypt("06101505130331170114", "uuvwvwuvu"), secretDataDTO.getSecretData());
            result.put(StringDecryptor.decrypt("101C", "uwuuwuvwu"), secretDataDTO.getEk());
            result.put(StringDecryptor.decrypt("04161813181B", "vwvwwvwuv"), randomKey);
            // Resolved as JSON text rather than a map, so the JavaScript side parses it.
            promise.resolve(result.toString());
        }catch (Exception e){
            Logger2.logger().w("EncryptModule", "encryptPin is throw: ",e);
            promise.resolve(StringDecryptor.decrypt("0D0B", "vvwvuuuuu"));
        }
    }

    @ReactMethod
    public void encryptPassword(final String password,final Promise pro){
        Logger2.logger().d("EncryptModule", StringDecryptor.decrypt("05131716015715141B1B56131B16050F050327170506021804114D57", "wvvuuwvuw"));
        // Built before the checks so that both the empty-input path and the catch resolve its
        // text. On empty input it is still "{}".
        JSONObject result = new JSONObject();
        if(TextUtils.isEmpty(password)){
            Logger2.logger().e("EncryptModule","react call data is empty!");
            pro.resolve(result.toString());
            return;
        }
        try{
            JSONObject object = new JSONObject(password);
            // optString makes a missing password key encrypt an empty string instead of throwing.
            String pwd = object.optString(StringDecryptor.decrypt("060213", "vuwuuwvvu"));
            String randomKey = HexUtil.encode(RandomKeyGenerator.generate());
            // Same key sources as encryptPin, but no card number takes part.
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword(pwd,randomKey, EncryptKeyProvider.getInstance().getHashKey(Logger2.environment().getContext())
                    ,EncryptKeyProvider.getInstance().getPinKey(Logger2.environment().getContext()));
            result.put(StringDecryptor.decrypt("04131404130131160216", "wvwvvuuwv"), secretDataDTO.getSecretData());
            result.put(StringDecryptor.decrypt("101C", "uwuvwvvvv"), secretDataDTO.getEk());
            result.put(StringDecryptor.decrypt("05171912181A", "wvwvwwwuu"), randomKey);
            pro.resolve(result.toString());
        }catch(Exception e){
            Logger2.logger().w("EncryptModule", StringDecryptor.decrypt("330E161306021F1A194C56", "vvuvvvvuw")+ Log.getStackTraceString(e));
            pro.resolve(result.toString());
        }
    }

    /**
     * 获取公钥下标
     *
     * @param data 数据
     */
    @ReactMethod
    public void getPublicKeyIndex(final String data, final Promise promise) {
        Logger2.logger().d("EncryptModule", "react call getPublicKeyIndex");
        JSONObject result = new JSONObject();
        try{
            // Both indexes share one try. If a getter or put throws, entries already added stay in
            // the result.
            result.put(StringDecryptor.decrypt("062B1669CF911587C2F4", "vvuwwwwvw"), SecretDataGenerator.getIndexH());
            result.put(StringDecryptor.decrypt("07B02C046E6E4B9E526D", "wvuuvwuww"), SecretDataGenerator.getIndexP());
        }catch (Exception e){
            Logger2.logger().w("EncryptModule", "getPublicKeyIndex is throw: ",e);
        }
        // Outside the try, so the promise resolves in every case, with "{}" at least.
        promise.resolve(result.toString());
    }

}
