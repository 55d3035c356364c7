/*
 * Passes a PIN from React Native to a native hash check. checkPin parses a JSON string holding the
 * PIN and an optional extra value. It combines them with the logged-in user's phone number in
 * NativeHashUtils.hashStrings3C and returns the integer result inside a JSON string. Empty input
 * and malformed JSON resolve with an empty JSON object instead of rejecting.
 */
package com.dalveren.bke.biz.user.multirn.rename.common;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NativeHashUtils;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.ServiceLocator2;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GASecurity")
public class SecurityModule extends ReactContextBaseJavaModule {

    private static final String TAG = NativeCipher.applyKey("26131502071F020C3B1A12031B10", "uvvwuvvuv");

    public SecurityModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @NullnessQualifier3
    @Override
    public String getName() {
        return NativeCipher.applyKey("303425121502051F020E", "wuvwvwwvv");
    }

    private String getPhone() {
        return ServiceLocator2.getInstance().getService(IUserManager.class).getUserInfo().getPhoneNo();
    }

    @ReactMethod
    public void checkPin(String data, Promise promise) {
        // the input carries the PIN, so it is not logged
        AdapterCore.getLogHandler().d("SecurityModule", NativeCipher.applyKey("0512141501571516191B57161E10141D271C194D55", "wwuvuwvwu"));

        // Created first, so the empty-input and parse-error paths both resolve "{}".
        JSONObject result = new JSONObject();
        if (TextUtils.isEmpty(data)) {
            AdapterCore.getLogHandler().e("SecurityModule", "react call data is empty!");
            promise.resolve(result.toString());
            return;
        }
        try {
            JSONObject p = new JSONObject(data);
            // A missing PIN becomes "" through optString and is still hashed.
            String pin = p.optString(NativeCipher.applyKey("071C18", "wuvuuwuuv"));
            String optionalValue = p.optString(NativeCipher.applyKey("141F05011F12140C", "vvwuwvuuv"));
            // Guarantees that a string, never null, is passed to the native hash as the middle
            // argument.
            if (TextUtils.isEmpty(optionalValue)) {
                optionalValue = "";
            }

            // The arguments go in the order phone number, optional value, PIN, and the phone
            // number is read from the current user each call.
            int res = NativeHashUtils.hashStrings3C(getPhone(), optionalValue, pin);
            result.put(NativeCipher.applyKey("071004021A03", "uuwwvwvuw"), res);

            promise.resolve(result.toString());
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w("SecurityModule", NativeCipher.applyKey("3F243939330F141207011E19194C57", "uwvwvwwww") + Log.getStackTraceString(e));
            promise.resolve(result.toString());
        }
    }


}
