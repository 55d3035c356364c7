/*
 * Exposes the inherited ConfigModule lookup to JavaScript and lets JavaScript register the config
 * keys it watches with DynamicConfigManager. Updates for those keys are then pushed back through
 * SendReactEvent.
 */
package com.dalveren.bke.digitalbank.rn.module.rename.config;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.digitalbank.rn.util.DynamicConfigManager;
import com.dalveren.bke.lib.compactmodule.rn.rename.config.ConfigModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.ConfigRefreshListener;
import com.dalveren.react_lib.core.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DynamicConfigModule extends ConfigModule {
    private static final String TAG = StringDecoder.decode("310C1914181C15351A1B131E12381A12031910", "uuwuuuvvu");

    public DynamicConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @ReactMethod
    public void getConfigureWithKey(final String key, final Promise promise) {
        super.getConfigureWithKey(key, promise);
    }

    /**
     * Resolves false for a null array and true otherwise, once the keys have been read with
     * getString and stored.
     */
    @ReactMethod
    public void setConfigureKeys(final ReadableArray array, final Promise promise) {
        if (array == null) {
            AdapterCore.getLogHandler().w("DynamicConfigModule", "setConfigureKeys param invalid ~");
            promise.resolve(false);
            return;
        }

        final ArrayList<String> configKeys = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            configKeys.add(array.getString(i));
        }

        DynamicConfigManager.getInstance().setConfigureKeys(configKeys);

        // When the dynamic config has already been pulled, the update is sent at once. Otherwise a
        // listener is added to ConfigManager that sends the same captured key list on each
        // refresh, whatever index i it receives.
        if (DynamicConfigManager.getInstance().getIsPullDynamicConfig()) {
            SendReactEvent.sendDynamicConfigUpdate(configKeys);
        } else {
            ConfigManager.getInstance().addListener(StringDecoder.decode("253B", "wuuwuuuwv"), new ConfigRefreshListener() {
                @Override
                public void newConfigRefresh(int i) {
                    SendReactEvent.sendDynamicConfigUpdate(configKeys);
                }
            });
        }

        promise.resolve(true);
    }
}
