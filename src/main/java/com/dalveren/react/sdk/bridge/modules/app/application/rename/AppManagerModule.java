package com.dalveren.react.sdk.bridge.modules.app.application.rename;

import androidx.annotation.NonNull;

import com.dalveren.react.sdk.bridge.modules.app.application.ApplicationData;
import com.dalveren.react.sdk.bridge.modules.app.application.IAppManagerModuleProvider;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * App manager module (GAAppManager): the app's data as constants, restart and the root check.
 */
public abstract class AppManagerModule extends ReactContextBaseJavaModule {

    private final ApplicationData applicationData;
    private final IAppManagerModuleProvider provider;

    public AppManagerModule(ReactApplicationContext reactContext, ApplicationData applicationData, IAppManagerModuleProvider provider) {
        super(reactContext);
        this.applicationData = applicationData;
        this.provider = provider;
    }

    @NonNull
    @Override
    public String getName() {
        return "GAAppManager";
    }

    @Override
    public Map<String, Object> getConstants() {
        HashMap<String, Object> constants = new HashMap<>();
        ApplicationData d = applicationData;
        constants.put("appVersion", d.getAppVersion());
        constants.put("appDeviceID", d.getAppDeviceID());
        constants.put("appDeviceFingerprint", d.getAppDeviceFingerprint());
        constants.put("appEnvironment", d.getAppEnvironment());
        constants.put("appCountry", d.getAppCountry());
        constants.put("appLanguage", d.getAppLanguage());
        constants.put("appOSVersion", d.getAppOSVersion());
        constants.put("appDeviceName", d.getAppDeviceName());
        constants.put("model", d.getModel());
        constants.put("brand", d.getBrand());
        constants.put("isInternalBuild", d.isInternalBuild());
        return constants;
    }

    @ReactMethod
    public abstract void restartApp();

    @ReactMethod
    public void getJai1br3akOrR00ted(Promise promise) {
        promise.resolve(provider.isRooted());
    }
}
