package com.dalveren.bke.lib.react.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.dalveren.react_lib.core.NonNullMarker;

/**
 * A native module whose JS name is supplied at runtime rather than fixed in a subclass.
 */
public class BaseReactModule extends ReactContextBaseJavaModule {

    private String name;

    public BaseReactModule(@NonNullMarker ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNullMarker
    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
