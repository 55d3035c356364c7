/*
 * Bridges PIN handling to React Native. It encrypts a PIN with the same H/P key flow as
 * EncryptModule, fetches the remaining PIN attempts from the server, reports key indices and
 * stores a card number. setBaseAcctNo and encryptPin both write the shared CardNumber holder, and
 * encryptPin reads it back. A card number set earlier is therefore used whenever a later
 * encryptPin call leaves it out. Encryption errors resolve with a fixed fallback string;
 * getPinTimes is the only method here that calls reject.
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
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.PinRetryLimitInfo;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.BkeKeyManager;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.PinRetryApi;
import com.dalveren.react_lib.core.ResultCallBackDefaults;
import com.dalveren.react_lib.core.ServiceLocator2;

import org.json.JSONObject;

@ReactModule(name = "GAPinInfo")
public class PinEncryptModule extends ReactContextBaseJavaModule {

    private static final String TAG = NativeCipher.applyKey("261E18301914040E07023A1911021B13", "vwvuwwvww");

    public PinEncryptModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return NativeCipher.applyKey("3036261C193F1B101A", "wwvuwvuvu");
    }

    private String getPhone() {
        return ServiceLocator2.getInstance().getService(IUserManager.class).getUserInfo().getPhoneNo();
    }

    @ReactMethod
    public void encryptPin(String data, final Promise promise) {
        // the input carries the PIN, so it is not logged
        AdapterCore.getLogHandler().d("PinEncryptModule", NativeCipher.applyKey("0710171501571614191955131816050C0501251C184C55", "uuvvuwuuu"));
        // Empty input skips parsing and resolves with the same fallback string as a failed
        // encryption.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject p = new JSONObject(data);
                // getString makes the PIN key field mandatory: if it is missing, the method ends
                // in the catch with the fallback string.
                String key = p.getString(NativeCipher.applyKey("061E18", "vwvvvwwuu"));
                String ek = AppIdCodec.formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());
                String cardNumber = p.optString(NativeCipher.applyKey("14170412361616023819", "vvwwwuuvv"));
                // The card number is optional; when it is absent, the value previously stored in
                // CardNumber is used.
                if (!TextUtils.isEmpty(cardNumber)) {
                    CardNumber.setCardNum(cardNumber);
                }
                JSONObject result = new JSONObject();
                // H公钥
                // H public key
                BkeKeyManager keyMgr = BkeKeyManager.getInstance();
                String modelH = keyMgr.getKeyH(AdapterCore.getAppEnvHandler().isDebug());
                // P公钥
                //  P public key
                String modelP = keyMgr.getKeyP(AdapterCore.getAppEnvHandler().isDebug());
                // Same argument order as EncryptModule.encryptPin: card number, PIN key,
                // timestamp, then the H and P keys.
                SecretDataDTO secretData = SecretDataGenerator.encryptPin(CardNumber.getCardNum(), key, ek, modelH, modelP);
                result.put(NativeCipher.applyKey("06121407100232160114", "uwwuuvvwu"), secretData.getSecretData());
                result.put(NativeCipher.applyKey("121C", "wwuwvvuvw"), secretData.getEk());
                result.put(NativeCipher.applyKey("071619111A1A", "uwwuuwwww"), ek);

                promise.resolve(result.toString());

            } catch (Exception e) {
                // The stack trace is logged and the promise resolves with the fallback string
                // rather than rejecting.
                AdapterCore.getLogHandler().w("PinEncryptModule", "" + Log.getStackTraceString(e));
                promise.resolve(NativeCipher.applyKey("0C0B", "wvvvvwwuw"));
            }
        } else {
            promise.resolve(NativeCipher.applyKey("0C0B", "wvvvvwwuw"));
        }
    }



    @ReactMethod
    public void getPinTimes(final Promise promise) {
        // Phone number and country code are both read from this single user-info object.
        IUserInfo userInfo = ServiceLocator2.getInstance().getService(IUserManager.class).getUserInfo();
        // Asynchronous: the promise is settled later, in one of the callback methods below.
        PinRetryApi.fetchPinRetryLimit(userInfo.getPhoneNo(), userInfo.getCyCode(), new ResultCallBack<PinRetryLimitInfo>() {
            @Override
            public boolean intercept(String code, String msg) {
                return false;
            }

            @Override
            public void onSuccess(PinRetryLimitInfo data) {
                // Resolves with the remaining verification count taken directly from the server
                // result.
                promise.resolve(data.getRemainVerifyLimit());
            }

            @Override
            public void onFail(String code, String msg) {
                // Regular failures reject with the server's code and message.
                promise.reject(code, msg);
            }

            @Override
            public void onSpecialFail(String code, String msg) {
                // Special failures are handled exactly like regular ones, so JS cannot tell them
                // apart.
                promise.reject(code, msg);
            }

            @Override
            public void onNetError(Throwable throwable) {
                // Network errors are passed to ResultCallBackDefaults together with this callback,
                // so the promise outcome in that case depends on that helper.
                ResultCallBackDefaults.handleNetError(this, throwable);
            }

        });
    }

    @ReactMethod
    public void pinPublicKeyIndex(String data, final Promise promise) {
        AdapterCore.getLogHandler().d("PinEncryptModule", "react call pinPublicKeyIndex");
        JSONObject result = new JSONObject();
        try {
            // Reads SecretDataGenerator.getIndexH and getIndexP, as
            // EncryptModule.getPublicKeyIndex does, under key strings produced by their own
            // applyKey calls.
            result.put(NativeCipher.applyKey("041BBCA13BEF1FCFAB074BF7190B9F73545FCC39E2228A50A2", "wvvwvwuwv"), SecretDataGenerator.getIndexH());
            result.put(NativeCipher.applyKey("043687C29BC940D11371DCF0A6A01C43180E89DDB476895A5B", "wvuuuwwvv"), SecretDataGenerator.getIndexP());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("PinEncryptModule", "" + Log.getStackTraceString(e));
        }
        promise.resolve(result.toString());
    }

    @ReactMethod
    public void setBaseAcctNo(String data, final Promise promise) {
        AdapterCore.getLogHandler().d("PinEncryptModule", NativeCipher.applyKey("05101415025516141B1B550613023714061236161602381A4F55", "wuuvvuuuw"));
        if (!TextUtils.isEmpty(data)) {
            // Empty data leaves the stored card number unchanged, yet the promise still resolves
            // true.
            CardNumber.setCardNum(data);
        }
        promise.resolve(true);
    }

    @ReactMethod
    public void updatePinTimes(String data, final Promise promise) {
        // Logs the received value and resolves true.
        AdapterCore.getLogHandler().d("PinEncryptModule", NativeCipher.applyKey("05121714015514161B1B57030711140312271E19221E1810044D57", "wwvwuuwww") + data);
        promise.resolve(true);
    }
}
