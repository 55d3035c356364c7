/*
 * Exposes the GACookies React Native module, whose getCookies and setCookie calls each hand a
 * Runnable to BGThreadUtil.post rather than running inline, then forward to an injected
 * ICookieModuleProvider. The provider receives the JS promise wrapped in a PromiseResolver and
 * settles it, so these methods return before any cookie work has happened.
 */
package com.dalveren.react.sdk.bridge.modules.app.cookie;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.util.BGThreadUtil;

/**
 * Native module. Allows to get and set cookies
 */
@ReactModule(name = CookieModule.NAME)
public class CookieModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GACookies";
    private final ICookieModuleProvider mImplementation;

    public CookieModule(ReactApplicationContext reactContext, ICookieModuleProvider implementation) {
        super(reactContext);
        mImplementation = implementation;
    }

    @ReactMethod
    public void getCookies(final String url, final Promise promise) {
        // The parameters are final so the anonymous Runnable can capture them; the provider call
        // happens later, inside run, not during this method.
        BGThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                mImplementation.getCookies(url, new PromiseResolver<>(promise));
            }
        });
    }

    @ReactMethod
    public void setCookie(final String url, final String cookies, final Promise promise) {
        // Same deferred pattern as getCookies: url and cookies are captured by the Runnable and
        // passed unchanged to the provider.
        BGThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                mImplementation.setCookie(url, cookies, new PromiseResolver<>(promise));
            }
        });
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }
}
