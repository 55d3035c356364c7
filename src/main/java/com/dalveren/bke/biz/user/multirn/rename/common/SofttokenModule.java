/*
 * Gives React Native a soft token derived from the logged-in user's id through UserIdEncoder, in
 * two variants. It also lets JS replace the stored phone number. Both token methods resolve with
 * an empty string when there is no user id. didUpdatePhone overwrites and saves the phone number,
 * then moves the StorageProviderHelper phone binding from the old number to the new one.
 */
package com.dalveren.bke.biz.user.multirn.rename.common;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.MaskUtils;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.dalveren.react_lib.core.UserIdEncoder;

import org.json.JSONObject;

@ReactModule(name = "GARNSoftToken")
public class SofttokenModule extends ReactContextBaseJavaModule {

    private static final String TAG = NativeCipher.applyKey("24181001031A1C10193A1812001B10", "wwvuwuwuw");

    public SofttokenModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return NativeCipher.applyKey("313727382518130123191D1018", "vvuvvwuuw");
    }

    @ReactMethod
    public void getSofttoken(Promise promise) {
        IUserManager iUserManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        // The user id is read on every call, so the token follows whoever is logged in at that
        // moment.
        String userId = iUserManager.getUserId();
        AdapterCore.getLogHandler().d("SofttokenModule", NativeCipher.applyKey("1010012419130102191C101B4D", "wuuwvuuvv") + userId);
        if (TextUtils.isEmpty(userId)) {
            promise.resolve("");
        } else {
            // The first variant uses getSoftToken; getSoftTokenV2 below uses getSoftToken2 with a
            // flag.
            promise.resolve(UserIdEncoder.getSoftToken(userId));
        }
    }

    @ReactMethod
    public void getSoftTokenV2(String data, Promise promise) {
        IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
        String userId = userManager.getUserId();
        String value = "";
        if (TextUtils.isEmpty(userId)) {
            promise.resolve("");
            return;
        } else {
            AdapterCore.getLogHandler().d("SofttokenModule", NativeCipher.applyKey("10120324181001211A1C121921454C", "wwwwwvuuu") + userId);
            try {
                JSONObject param = new JSONObject(data);
                // The mode defaults to 2 when absent. Only a value of exactly 1 selects the false
                // variant; for example, 0, 2 or 3 all select true.
                int mode = param.optInt(NativeCipher.applyKey("011005051C181B", "wuwvuwuwv"), 2);
                if (mode != 1) {
                    value = UserIdEncoder.getSoftToken2(userId, true);
                } else {
                    value = UserIdEncoder.getSoftToken2(userId, false);
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().w("SofttokenModule", NativeCipher.applyKey("111301261A1001231A1D131B23474C", "vvuuuvuwu") + e.getMessage(), e);
            }
            // If parsing failed or the chosen variant returned empty, the true variant is computed
            // and returned instead. An empty result in mode 1 therefore still yields a token.
            promise.resolve(TextUtils.isEmpty(value) ? UserIdEncoder.getSoftToken2(userId, true) : value);
        }
    }

    @ReactMethod
    public void didUpdatePhone(String data, Promise promise) {
        if (!TextUtils.isEmpty(data)) {
            AdapterCore.getLogHandler().d("SofttokenModule", NativeCipher.applyKey("0412141602571617191A57111C12220512140212251D1919104C55", "vwuuvwuvu") + MaskUtils.mask(data, MaskRule.PHONE));
            IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
            // The old number is captured before it is overwritten, so its binding can be cleared
            // below.
            String phoneNo = userManager.getUserInfo().getPhoneNo();
            userManager.getUserInfo().setPhoneNo(data);
            // Persists the changed user info before the bindings are updated.
            userManager.save();
            // The old number is unbound first and the new one is bound to the user id. If both
            // numbers are the same, the second call restores the binding the first one cleared.
            StorageProviderHelper.bindPhone(phoneNo, "");
            StorageProviderHelper.bindPhone(data, userManager.getUserId());
            promise.resolve(true);
        } else {
            // Empty data changes nothing and resolves false.
            promise.resolve(false);
        }
    }
}
