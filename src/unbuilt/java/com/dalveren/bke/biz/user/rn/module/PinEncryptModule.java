/*
 * Exposes PIN operations to React Native JavaScript. It encrypts a PIN with a fresh random key,
 * reports the public key indexes, fetches the remaining verify limit for the user from
 * IUserManager, and sets the account number. encryptPin and setBaseAcctNo both write through
 * CardNumber.setCardNum, and encryptPin reads back with getCardNum. So the order of these calls
 * decides which number a PIN is encrypted with. User data comes from the IUserManager service
 * found through ServiceLocator.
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
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.PinRetryLimitInfo;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.EncryptKeyProvider;
import com.dalveren.react_lib.core.HexUtil;
import com.dalveren.react_lib.core.NeverNull;
import com.dalveren.react_lib.core.PinRetryApi;
import com.dalveren.react_lib.core.RandomKeyGenerator;
import com.dalveren.react_lib.core.ServiceLocator;
import com.dalveren.react_lib.core.StringDecryptor;

import org.json.JSONObject;

@ReactModule(name = "GAPinInfo")
public class PinEncryptModule extends ReactContextBaseJavaModule {
    private static final String TAG = StringDecryptor.decrypt("251E19331B16070C05013A1812001910", "uwwvuuuuu");

    public PinEncryptModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NeverNull
    public String getName() {
        return StringDecryptor.decrypt("3037261E193E1B1019", "wvvwwwuvv");
    }

    @ReactMethod
    public void encryptPin(final String data, final Promise promise) {
        Logger2.logger().d("PinEncryptModule", StringDecryptor.decrypt("05121614025714141A1B57121915050E0502271E194D56", "wwwwvwwuv"));
        if (TextUtils.isEmpty(data)){
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            // getString throws on a missing PIN key, and the catch then resolves a fallback
            // string. The account key is optional through optString.
            String pin = object.getString(StringDecryptor.decrypt("071F19", "wvwuvwuww"));
            // Hex-encoded and fresh per call. It is used for this encryption and returned with the
            // result.
            String randomKey = HexUtil.encode(RandomKeyGenerator.generate());
            String acctNo = object.optString(StringDecryptor.decrypt("1714051336161403391A", "uuvvwuwww"));
            // An empty account leaves the number set by an earlier setBaseAcctNo or encryptPin
            // call.
            if (!TextUtils.isEmpty(acctNo)){
                CardNumber.setCardNum(acctNo);
            }
            JSONObject result = new JSONObject();
            // Encrypts with the number CardNumber holds after the step above, plus the hash and
            // PIN keys that EncryptKeyProvider gives for the context.
            SecretDataDTO secretDataDTO= SecretDataGenerator.encryptPin(CardNumber.getCardNum(),pin, randomKey, EncryptKeyProvider.getInstance().getHashKey(Logger2.environment().getContext())
                    ,EncryptKeyProvider.getInstance().getPinKey(Logger2.environment().getContext()));
            result.put(StringDecryptor.decrypt("04131504120231160316", "wvvvwvuww"), secretDataDTO.getSecretData());
            result.put(StringDecryptor.decrypt("101C", "uwuwuuwwu"), secretDataDTO.getEk());
            result.put(StringDecryptor.decrypt("07161B111818", "uwuuwuvvu"), randomKey);
            // Resolves JSON text holding the secret data, ek and the random key.
            promise.resolve(result.toString());
        }catch (Exception e){
            Logger2.logger().w("PinEncryptModule", ""+Log.getStackTraceString(e));
            // Errors resolve rather than reject, with a fixed fallback string, so callers tell
            // failure by the content.
            promise.resolve(StringDecryptor.decrypt("0D08", "vuuwvvvww"));
        }
    }

    /**
     * 获取公钥下标
     *
     * @param data 数据
     */
    @ReactMethod
    public void pinPublicKeyIndex(final String data, final Promise promise) {
        Logger2.logger().d("PinEncryptModule", "react call pinPublicKeyIndex");
        JSONObject result = new JSONObject();
        try{
            // If a getter or put throws, entries already added stay, and the promise still
            // resolves below with "{}" at least.
            result.put(StringDecryptor.decrypt("06214FA9CE4C843895C0718987970018A9310156CD29B885E2", "uwvuvvvwu"), SecretDataGenerator.getIndexH());
            result.put(StringDecryptor.decrypt("04A6D748218BB91B14DC0A3B2063950849D7CF722246CA8B6D", "wvvwwvvvv"), SecretDataGenerator.getIndexP());
        }catch (Exception e){
            Logger2.logger().w("PinEncryptModule", ""+Log.getStackTraceString(e));
        }
        promise.resolve(result.toString());
    }

    /**
     * 获取pin 剩余次数
     *
     * @param promise 回调
     */
    @ReactMethod
    public void getPinTimes(final Promise promise) {
        // getUserInfo is used directly, so this relies on IUserManager being registered and
        // returning user info.
        IUserInfo iUserInfo = ServiceLocator.getInstance().getService(IUserManager.class).getUserInfo();
        // The callback settles the promise. Success resolves the remaining verify limit, while
        // both onFail and onSpecialFail reject with the code and message given.
        PinRetryApi.fetchPinRetryLimit(iUserInfo.getPhoneNo(), iUserInfo.getCyCode(), new ResultCallBack<PinRetryLimitInfo>() {
            @Override
            public void onSuccess(PinRetryLimitInfo result) {
                promise.resolve(result.getRemainVerifyLimit());
            }

            @Override
            public void onFail(String code, String errorMsg) {
                promise.reject(code, errorMsg);
            }

            @Override
            public boolean intercept(String errorCode, String errorMsg) {
                return false;
            }

            @Override
            public void onSpecialFail(String errorCode, String errorMsg) {
                promise.reject(errorCode, errorMsg);
            }
        });
    }

    /**
     * 仅记录日志，不更新剩余次数
     *
     * @param data 数据
     * @param promise 回调
     */
    @ReactMethod
    public void updatePinTimes(final String data, final Promise promise) {
        Logger2.logger().d("PinEncryptModule", StringDecryptor.decrypt("07131716025614141B1956030512170310271C18221C1B13044F57", "uvvuvvwuw")+data);
        promise.resolve(true);
    }

    /**
     * 设置卡号
     * @param account 卡号
     * @param promise 回调
     */
    @ReactMethod
    public void setBaseAcctNo(final String account, final Promise promise){
        Logger2.logger().d("PinEncryptModule", StringDecryptor.decrypt("0512161601561514191B5704100134170610361414013B194C55", "wwwuuvvuu")+account);
        // An empty account is ignored, but the promise still resolves true, so JavaScript cannot
        // tell whether the number changed.
        if (!TextUtils.isEmpty(account)){
            CardNumber.setCardNum(account);
        }
        promise.resolve(true);
    }

    private String getPhone() {
        IUserInfo userInfo = ServiceLocator.getInstance().getService(IUserManager.class).getUserInfo();
        return userInfo.getPhoneNo();
    }

}
