package com.dalveren.bke.biz.base.multirn.rename.tab;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.TabManager;

/**
 * Legacy bridge module. It passes tab data as a JSON string to cacheTabData, while
 * NativeSDBRNTabManager passes a ReadableArray to setTabData.
 */
@ReactModule(name = "GATabManager")
public class GATabManager extends ReactContextBaseJavaModule {

    /**
     * This is passed to findTabPosition to mark calls arriving through this module.
     * NativeSDBRNTabManager passes true.
     */
    private static final boolean IS_TURBO_MODULE = false;

    private TabManager mTabManagerImpl = new TabManager();

    public static final String MODULE_NAME = NativeCipher.applyKey("31372116173A141816111307", "vvuwuwuvw");

    public GATabManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void getTabPosition(String tabName, Promise promise) {
        mTabManagerImpl.findTabPosition(tabName, promise, IS_TURBO_MODULE);
    }

    @ReactMethod
    public void setTabData(String data, Promise promise) {
        mTabManagerImpl.cacheTabData(data, promise);
    }
}
