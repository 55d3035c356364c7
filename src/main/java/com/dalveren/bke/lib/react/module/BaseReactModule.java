/*
 * Gives React Native a native module whose name is set at runtime through setName instead of being
 * fixed in a subclass; getName returns null until setName is called.
 */
package com.dalveren.bke.lib.react.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.dalveren.react_lib.core.NullnessQualifier3;

public class BaseReactModule extends ReactContextBaseJavaModule {

    private String name;

    public BaseReactModule(@NullnessQualifier3 ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
