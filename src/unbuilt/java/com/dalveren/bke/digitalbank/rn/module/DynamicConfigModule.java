/*
 * Bridges dynamic configuration to JavaScript on top of ConfigModule. Reading a value by key is
 * inherited, while setConfigureKeys records in DynamicConfigManager which keys JavaScript cares
 * about. If the configuration has already been pulled, an update event for those keys is sent at
 * once. Otherwise a ConfigManager listener sends it after a later refresh.
 */
package com.dalveren.bke.digitalbank.rn.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.digitalbank.rn.util.DynamicConfigManager;
import com.dalveren.bke.lib.compactmodule.rn.origin.config.ConfigModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ConfigListener;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.NativeCipher;

import java.util.ArrayList;

public class DynamicConfigModule extends ConfigModule {

    private static final String TAG = NativeCipher.applyKey("330F19141B1F15351A19101E123B1912031912", "wvwuvvvvu");

    public DynamicConfigModule(ReactApplicationContext context) {
        super(context);
    }


    /**
     * Overridden only to publish the inherited lookup as a React method.
     */
    @Override
    @ReactMethod
    public void getConfigureWithKey(String key, Promise promise) {
        super.getConfigureWithKey(key, promise);
    }

    @ReactMethod
    public void setConfigureKeys(final ReadableArray configureKeys, Promise promise){
        // A null array resolves false, and nothing is stored or registered.
        if (configureKeys == null) {
            AdapterCore.getLogHandler().w("DynamicConfigModule", "setConfigureKeys param invalid ~");
            promise.resolve(false);
            return;
        }
        final ArrayList<String> configKeys = new ArrayList<>();
        // Copies the JS array into an ArrayList, so DynamicConfigManager and the deferred listener
        // both use a plain Java list.
        for (int index = 0; index < configureKeys.size(); index++){
            configKeys.add(configureKeys.getString(index));
        }

        DynamicConfigManager.getInstance().setConfigureKeys(configKeys);

        if (DynamicConfigManager.getInstance().getIsPullDynamicConfig()) {
            //动态配置已拉取，直接通知更新
            SendReactEvent.sendDynamicConfigUpdate(configKeys);

        } else {
            //配置刷新后再通知更新
            ConfigManager.getInstance().addListener(NativeCipher.applyKey("2739", "uwuvwvuwu"), new ConfigListener() {
                @Override
                public void newConfigRefresh(int newVersion) {
                    SendReactEvent.sendDynamicConfigUpdate(configKeys);
                }
            });

        }
        // Resolves true as soon as the keys are stored, before any deferred update event fires.
        promise.resolve(true);
    }

}
