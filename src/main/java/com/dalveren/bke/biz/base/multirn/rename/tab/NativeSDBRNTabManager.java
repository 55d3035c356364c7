/*
 * Exposes a React Native tab module whose two bridge methods pass their arguments straight to one
 * TabManager created with the module, and that TabManager settles the JavaScript promise. The
 * module name comes from its own NativeCipher.applyKey call rather than from the spec's NAME.
 */
package com.dalveren.bke.biz.base.multirn.rename.tab;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.TabManager;

@ReactModule(name = "SDBRNTabManager")
public class NativeSDBRNTabManager extends NativeSDBRNTabManagerSpec {

    private static final boolean IS_TURBO_MODULE = true;

    private TabManager mTabManagerImpl = new TabManager();

    public NativeSDBRNTabManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NativeCipher.applyKey("253335273B21161738171916121007", "vwwuuuwuu");
    }

    @Override
    @ReactMethod
    public void getTabPosition(String tabName, Promise promise) {
        // IS_TURBO_MODULE is fixed at true, so TabManager always receives true as its turbo-module
        // flag.
        mTabManagerImpl.findTabPosition(tabName, promise, IS_TURBO_MODULE);
    }

    @Override
    @ReactMethod
    public void setTabData(ReadableArray data, Promise promise) {
        mTabManagerImpl.setTabData(data, promise);
    }
}
