/*
 * Gives React Native JavaScript a soft token for the current user and lets it record a
 * phone-number change. didUpdatePhone updates and saves the user's phone through IUserManager and
 * then rebinds the soft token. The previous phone is bound to an empty user id and the new phone
 * to the current user id.
 */
package com.dalveren.bke.biz.user.rn.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.MaskUtil;
import com.dalveren.react_lib.core.NeverNull;
import com.dalveren.react_lib.core.ServiceLocator;
import com.dalveren.react_lib.core.SoftTokenManager;
import com.dalveren.react_lib.core.StringDecryptor;

/**
 * 软token
 */
@ReactModule(name = "GARNSoftToken")
public class SofttokenModule extends ReactContextBaseJavaModule {
    public SofttokenModule(ReactApplicationContext context) {
        super(context);
    }

    private static final String TAG = StringDecryptor.decrypt("241A110103191C121B3A1A13001B13", "wuwuwvwwu");

    @Override
    @NeverNull
    public String getName() {
        return StringDecryptor.decrypt("3134243B2419110122191E131B", "vuvuwvwuv");
    }


    @ReactMethod
    public void getSofttoken(Promise promise) {
        // With an empty or null user id, the promise resolves an empty string without asking
        // SoftTokenManager.
        String userId = ServiceLocator.getInstance().getService(IUserManager.class).getUserId();
        Logger2.logger().d("SofttokenModule", StringDecryptor.decrypt("1010032518130302191C10194C", "wuwvwuwvv")+ userId);
        if (!TextUtils.isEmpty(userId)) {
            promise.resolve(SoftTokenManager.getSoftToken(userId));
        } else {
            promise.resolve("");
        }
    }


    @ReactMethod
    public void didUpdatePhone(final String phone, final Promise promise) {
        if (!TextUtils.isEmpty(phone)) {
            // Only a masked phone is logged, using the PHONE mask rule.
            Logger2.logger().d("SofttokenModule", StringDecryptor.decrypt("0410171501551414191A55121F11200711140210261E1A1B124F55", "vuvvuuwuu") + MaskUtil.mask(phone, MaskRule.PHONE));
            IUserManager userManager=ServiceLocator.getInstance().getService(IUserManager.class);
            // Read before setPhoneNo overwrites it, because the old number is needed to unbind it
            // below.
            String beforePhone = userManager.getUserInfo().getPhoneNo();
            userManager.getUserInfo().setPhoneNo(phone);
            // The new phone is saved before the rebinding calls run.
            userManager.save();
            // unbind the old phone, then bind the new one to the user
            SoftTokenManager.bindPhone(beforePhone, "");
            SoftTokenManager.bindPhone(phone,userManager.getUserId());
            promise.resolve(true);
        } else {
            // An empty or null phone changes nothing and resolves false; the update path resolves
            // true.
            promise.resolve(false);
        }
    }

}
