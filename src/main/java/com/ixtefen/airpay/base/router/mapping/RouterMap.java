package com.ixtefen.airpay.base.router.mapping;

import com.dalveren.react_lib.core.ClassRegistry3;

import id.co.zennevik.digitalbank.login.BackPressListener;
import id.co.zennevik.digitalbank.otp.OneTimePasswordActivity;

import java.util.HashMap;
import java.util.Map;

/** The table the router processor generates from the @Route pages: path -> page class. */
public class RouterMap implements ClassRegistry3 {
    private Map<String, Class> mActivityRoutes = new HashMap<>();

    @Override
    public Map<String, Class> getRegisteredClasses() {
        mActivityRoutes.put("/user/login", BackPressListener.class);
        mActivityRoutes.put("/user/onetimepassword", OneTimePasswordActivity.class);
        return mActivityRoutes;
    }
}
