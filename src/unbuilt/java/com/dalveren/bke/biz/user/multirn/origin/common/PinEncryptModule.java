/*
 * Native module giving JS PIN-related calls: key indexes, storing the card number, fetching
 * remaining PIN attempts, and encrypting a PIN. The card number is kept through CardNumber and
 * shared with EncryptModule. Calling setBaseAcctNo first therefore lets encryptPin run without
 * repeating the card. getPinTimes is the one method here that rejects its promise. It looks up the
 * user through ServiceLocator2 and forwards the retry count returned by PinRetryApi.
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
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.PinRetryLimitInfo;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CryptoUtils;
import com.dalveren.react_lib.core.KeyProvider;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.PinRetryApi;
import com.dalveren.react_lib.core.ResultCallBackDefaults;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;

import org.json.JSONObject;

@ReactModule(name = "GAPinInfo")
public class PinEncryptModule extends ReactContextBaseJavaModule {
    private static final String TAG = StringDecoder.applyKey("251C19331815050F0501381812031A12", "uuwvvvwvu");

    public PinEncryptModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return StringDecoder.applyKey("3034251F1B3C181119", "wuuvuuvwv");
    }

    @ReactMethod
    public void pinPublicKeyIndex(String key, Promise promise) {
        AdapterCore.getLogHandler().d("PinEncryptModule", "react call pinPublicKeyIndex");
        JSONObject obj = new JSONObject();
        // On any error only the stack trace is logged, and the object is resolved with whatever
        // fields were already added.
        try {
            obj.put(StringDecoder.applyKey("051E190710125B1717181D1F19125A0600141A1F153C100E3E", "vvvwuwvuv"),
                    SecretDataGenerator.getIndexH());
            obj.put(StringDecoder.applyKey("041F18071212581514191C1E19105A0502171B1E143C120E25", "wwwwwwuwu"),
                    SecretDataGenerator.getIndexP());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("PinEncryptModule", Log.getStackTraceString(e));
        }
        promise.resolve(obj.toString());
    }

    private String getPhone() {
        return ServiceLocator2.getInstance().getService(IUserManager.class).getUserInfo().getPhoneNo();
    }

    @ReactMethod
    public void setBaseAcctNo(String cardNo, Promise promise) {
        AdapterCore.getLogHandler().d("PinEncryptModule", StringDecoder.applyKey("04101714025615171B1A55051202341705123716150338194C56", "vuvwvvvvw") + cardNo);
        // A null or empty cardNo leaves the previously stored number in place. The promise
        // resolves true either way.
        if (!TextUtils.isEmpty(cardNo)) {
            CardNumber.setCardNum(cardNo);
        }
        promise.resolve(true);
    }

    @ReactMethod
    public void getPinTimes(final Promise promise) {
        // The phone number and country code are read from the same user-info object, so both
        // describe one user.
        IUserInfo userInfo = ServiceLocator2.getInstance().getService(IUserManager.class).getUserInfo();
        PinRetryApi.fetchPinRetryLimit(userInfo.getPhoneNo(), userInfo.getCyCode(), new ResultCallBack<PinRetryLimitInfo>() {
            @Override
            public void onSuccess(PinRetryLimitInfo result) {
                // Resolves with only the remaining-verification count, not the whole result
                // object.
                promise.resolve(result.getRemainVerifyLimit());
            }

            @Override
            public boolean intercept(String retCode, String retMsg) {
                return false;
            }

            @Override
            public void onFail(String retCode, String retMsg) {
                // onFail and onSpecialFail both reject with the server's code and message, so JS
                // cannot tell the two apart.
                promise.reject(retCode, retMsg);
            }

            @Override
            public void onNetError(Throwable e) {
                // A network error is handed to ResultCallBackDefaults with this callback. The
                // promise settles here only if that helper calls back into one of this object's
                // methods.
                ResultCallBackDefaults.handleNetError(this, e);
            }

            @Override
            public void onSpecialFail(String retCode, String retMsg) {
                promise.reject(retCode, retMsg);
            }
        });
    }

    @ReactMethod
    public void updatePinTimes(String param, Promise promise) {
        // The param is only logged. The call changes no state and always resolves true.
        String logStr = StringDecoder.applyKey("04101714015716171A1A55030711160113261F1B221E1812064C56", "vuvwuwuvv");
        AdapterCore.getLogHandler().d("PinEncryptModule", logStr + param);
        promise.resolve(true);
    }

    @ReactMethod
    public void encryptPin(String param, Promise promise) {
        String logStr = StringDecoder.applyKey("0510141503551414191B55101814070E0501271C1B4C57", "wuuvwuwuu");
        AdapterCore.getLogHandler().d("PinEncryptModule", logStr);
        if (TextUtils.isEmpty(param)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(param);
            // A missing PIN field throws here and ends in the catch, which resolves the fallback
            // string.
            String pin = json.getString(StringDecoder.applyKey("061F1B", "vvuwuvuuv"));
            String now = CryptoUtils.formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());
            String cardNo = json.optString(StringDecoder.applyKey("1714051037141503381A", "uuvuvwvwv"));
            if (!TextUtils.isEmpty(cardNo)) {
                // Stores a non-empty card number before encrypting, so it persists for later calls
                // from either module.
                CardNumber.setCardNum(cardNo);
            }
            JSONObject json2 = new JSONObject();
            // Encrypts against CardNumber.getCardNum(), meaning the card just set, or the one
            // stored by setBaseAcctNo or an earlier call.
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPin(CardNumber.getCardNum(),
                    pin, now,
                    KeyProvider.getInstance().getKeyH(AdapterCore.getAppEnvHandler().getEnv()),
                    KeyProvider.getInstance().getKeyP(AdapterCore.getAppEnvHandler().getEnv()));

            json2.put(StringDecoder.applyKey("05121505100131140317", "vwvwuuuuw"), secretDataDTO.getSecretData());
            json2.put(StringDecoder.applyKey("101D", "uvvvuwuuw"), secretDataDTO.getEk());
            json2.put(StringDecoder.applyKey("07141811191A", "uuvuvwwwu"), now);
            promise.resolve(json2.toString());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("PinEncryptModule", Log.getStackTraceString(e));
            // Any failure logs the stack trace and resolves a fixed fallback string instead of
            // rejecting.
            promise.resolve(StringDecoder.applyKey("0D08", "vuuvuuvvw"));
        }
    }
}
