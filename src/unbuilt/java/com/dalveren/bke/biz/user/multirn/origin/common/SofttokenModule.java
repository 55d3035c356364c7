/*
 * Gives React Native two ways to get a soft token for the current user, and lets script code
 * replace the user's phone number. Every method looks up IUserManager through ServiceLocator2 on
 * each call and keeps no state of its own. getSoftTokenV2 reads a mode from JSON params to pick
 * the boolean flag for UserIdEncoder.getSofttokenV2, while getSofttoken calls the older encoder.
 * didUpdatePhone saves the new number on the user and stores both the old and the new number with
 * UserIdEncoder.
 */
package com.dalveren.bke.biz.user.multirn.origin.common;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.UserIdEncoder;
import com.dalveren.react_lib.core.MaskUtils;
import com.dalveren.react_lib.core.ReactiveMarker;
import com.dalveren.react_lib.core.NativeCipher;

import org.json.JSONObject;

@ReactModule(name = "GARNSoftToken")
public class SofttokenModule extends ReactContextBaseJavaModule {
    private static final String TAG = NativeCipher.applyKey("2418100201191E101B3A1812031913", "wwvvuvuuu");

    public SofttokenModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @ReactiveMarker
    public String getName() {
        return NativeCipher.applyKey("3137253B2619100122191D121B", "vvwuuvvuv");
    }

    @ReactMethod
    public void getSoftTokenV2(String params, Promise promise) {
        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        String userid = userManager.getUserId();
        // With no user id, resolves "" before params are parsed, so no token is produced.
        if (TextUtils.isEmpty(userid)) {
            promise.resolve("");
            return;
        }
        AdapterCore.getLogHandler().d("SofttokenModule", NativeCipher.applyKey("101202241A110122191C121821474D", "wwvwuwuvv") + userid);
        String token;
        try {
            JSONObject jsonObject = new JSONObject(params);
            // Defaults to 2 when the key is absent. Only the value 1 selects the false flag; for
            // example 0, 2 or a missing mode all take the true branch.
            int mode = jsonObject.optInt(NativeCipher.applyKey("031305061C1819", "uvwuuwwwv"), 2);

            if (mode != 1) {
                token = UserIdEncoder.getSofttokenV2(userid, true);
            } else {
                token = UserIdEncoder.getSofttokenV2(userid, false);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("SofttokenModule", NativeCipher.applyKey("111203241A1103231A1D121921474D", "vwwwuwwwu") + e.getMessage(), e);
            token = "";
        }
        // An empty token is replaced by the true-flag variant. A failed parse therefore resolves
        // the same token as the default mode.
        promise.resolve(TextUtils.isEmpty(token) ? UserIdEncoder.getSofttokenV2(userid, true) : token);
    }


    @ReactMethod
    public void getSofttoken(Promise promise) {
        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        String userid = userManager.getUserId();
        // The user id is logged before the emptiness check, so an empty id is also logged.
        AdapterCore.getLogHandler().d("SofttokenModule", NativeCipher.applyKey("1210012619130302191E101B4F", "uuuuvuwvv") + userid);
        if (!TextUtils.isEmpty(userid)) {
            promise.resolve(UserIdEncoder.getSofttoken(userid));
        } else {
            promise.resolve("");
        }
    }

    /**
     * Replaces the stored phone number for the current user. An empty phone only resolves false.
     */
    @ReactMethod
    public void didUpdatePhone(String phone, Promise promise) {
        if (!TextUtils.isEmpty(phone)) {
            // The phone is masked with MaskRule.PHONE before logging.
            AdapterCore.getLogHandler().d("SofttokenModule", NativeCipher.applyKey("05101615025616141A1B55131F12230511170310271E1918104F56", "wuwvvvuuv") + MaskUtils.mask(phone, MaskRule.PHONE));
            IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
            // Read before setPhoneNo overwrites it, since afterwards getPhoneNo returns the new
            // number.
            String originalPhone = userManager.getUserInfo().getPhoneNo();
            userManager.getUserInfo().setPhoneNo(phone);
            userManager.save();
            // The old number is stored with an empty user id and the new one with the current user
            // id. This runs after save(), so the user record already holds the new phone.
            UserIdEncoder.storePhone(originalPhone, "");
            UserIdEncoder.storePhone(phone, userManager.getUserId());
            promise.resolve(true);
        } else {
            promise.resolve(false);
        }
    }
}
