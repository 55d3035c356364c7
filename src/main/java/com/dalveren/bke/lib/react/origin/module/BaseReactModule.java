/*
 * Base for React Native bridge modules whose JavaScript-facing name is set at runtime rather than
 * fixed in code. getName returns whatever setName last stored, or null if setName was never
 * called.
 */
package com.dalveren.bke.lib.react.origin.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.dalveren.react_lib.core.NullnessQualifier3;

public class BaseReactModule extends ReactContextBaseJavaModule {
    private String name;

    public BaseReactModule(@NullnessQualifier3 ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NullnessQualifier3
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
