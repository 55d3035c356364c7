/*
 * Lets React Native script check an input by passing it, an optional extra value and the current
 * user's phone number to NativeHashUtils.hashStrings3C, and returns the integer result inside a
 * JSON string. The module keeps no state; the phone number is fetched from IUserManager through
 * ServiceLocator2 on each call. Every shown path resolves the promise rather than rejecting it,
 * and a failure yields an empty JSON object.
 */
package com.dalveren.bke.biz.user.multirn.origin.common;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ReactiveMarker;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NativeHashUtils;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GASecurity")
public class SecurityModule extends ReactContextBaseJavaModule {
    private static final String TAG = NativeCipher.applyKey("26101403041E020C3B1A11021A13", "uuwvvwvuv");

    public SecurityModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @ReactiveMarker
    public String getName() {
        return NativeCipher.applyKey("313624121600041E010F", "vwwwuuvwu");
    }

    @ReactMethod
    public void checkPin(String params, Promise promise) {
        // The request data is not logged, it carries the user's input
        AdapterCore.getLogHandler().d("SecurityModule", NativeCipher.applyKey("04131615015714171B1A56141E10141C261E184C57", "vvwvuwwvw"));
        // Built before any parsing so the empty-params and JSONException branches can still
        // resolve with its toString(), which is "{}" while nothing has been put.
        JSONObject resultObj = new JSONObject();
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                // optString returns an empty string for an absent key, so a request without this
                // field still reaches the hash with "" as input.
                String input = jsonObject.optString(NativeCipher.applyKey("051C18", "uuvuvwuvv"));
                String extraInput = jsonObject.optString(NativeCipher.applyKey("151E07031E11170C", "wwuwvuvuu"));
                // Keeps extraInput a non-null string before it is hashed.
                if (TextUtils.isEmpty(extraInput)) {
                    extraInput = "";
                }
                // The argument order is phone, extra value, input; swapping them would change the
                // result the script side compares against.
                int result = NativeHashUtils.hashStrings3C(getPhone(), extraInput, input);
                resultObj.put(NativeCipher.applyKey("051006001901", "wuuuuuwvv"), result);
                promise.resolve(resultObj.toString());
            } catch (JSONException e) {
                // The request text is not written to this log, only the stack trace.
                AdapterCore.getLogHandler().w("SecurityModule", NativeCipher.applyKey("3C263A38300D151307021C1A184F55", "vuuvuuvvw") + Log.getStackTraceString(e));
                promise.resolve(resultObj.toString());
            }
        } else {
            AdapterCore.getLogHandler().e("SecurityModule", "react call data is empty!");
            promise.resolve(resultObj.toString());
        }
    }

    /**
     * Throws if IUserManager or its user info is missing, and that exception is not caught by
     * checkPin's JSONException handler.
     */
    private String getPhone() {
        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        return userManager.getUserInfo().getPhoneNo();
    }
}
