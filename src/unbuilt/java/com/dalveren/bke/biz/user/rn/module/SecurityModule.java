/*
 * Exposes PIN verification to React Native JavaScript. checkPin parses a JSON string and passes
 * the user's phone from IUserManager, an account number and the PIN to PinVerifier.checkPin. It
 * resolves JSON text holding the returned status. Empty input resolves "{}" rather than rejecting,
 * and so does JSON that fails to parse. Only JSONException is caught here.
 */
package com.dalveren.bke.biz.user.rn.module;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.NeverNull;
import com.dalveren.react_lib.core.PinVerifier;
import com.dalveren.react_lib.core.ServiceLocator;
import com.dalveren.react_lib.core.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全模块
 */
@ReactModule(name = "GASecurity")
public class SecurityModule extends ReactContextBaseJavaModule {
    private static final String TAG = StringDecryptor.decrypt("24101403041E010C3A1811021A13", "wuwvvwuuw");

    public SecurityModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NeverNull
    public String getName() {
        return StringDecryptor.decrypt("323624101602051C020C", "uwwuuwwuv");
    }

    /**
     * 校验Pin
     *
     * @param data 数据
     */
    @ReactMethod
    public void checkPin(final String data, final Promise promise) {
        Logger2.logger().d("SecurityModule", StringDecryptor.decrypt("04121415035514161A1A57161E12161C271F184D55", "vwuvwuwwv"));
        JSONObject result = new JSONObject();
        if (TextUtils.isEmpty(data)) {
            Logger2.logger().e("SecurityModule", "react call data is empty!");
            promise.resolve(result.toString());
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString yields empty strings for missing keys, so an absent PIN is passed on as
            // empty rather than failing.
            String pin = jsonObject.optString(StringDecryptor.decrypt("051F19", "uvwuuuuvw"));
            String acctNo = jsonObject.optString(StringDecryptor.decrypt("151C04011E11140F", "wuvuvuuvw"));
            if (TextUtils.isEmpty(acctNo)){
                acctNo="";
            }
            // The phone lookup runs only after parsing succeeds. The status is put into the result
            // unchanged.
            int status = PinVerifier.checkPin(getPhone(), acctNo, pin);
            result.put(StringDecryptor.decrypt("071305001A02", "uvvuvvvvw"), status);

            promise.resolve(result.toString());

        } catch (JSONException e) {
            // A parse failure leaves the result empty, so the promise resolves "{}".
            Logger2.logger().w("SecurityModule",StringDecryptor.decrypt("3F263938300E141007011C19184F56", "uuvvuvwuw")+ Log.getStackTraceString(e));
            promise.resolve(result.toString());
        }
    }


    /**
     * Requires IUserManager to be registered with user info. An exception here is not a
     * JSONException and is not caught by checkPin.
     */
    private String getPhone() {
        IUserInfo userInfo = ServiceLocator.getInstance().getService(IUserManager.class).getUserInfo();
        return userInfo.getPhoneNo();
    }

}
