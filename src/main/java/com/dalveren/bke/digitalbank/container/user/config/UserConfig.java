/*
 * Read-only accessors over the high-level config held by ConfigManager, fetched again on every
 * call. When that config is missing or not a HighConfigResp, getHighConfig returns a shared
 * default instance. The boolean checks isOpenPinLogin and isUpdateFacialModel return false
 * instead.
 */
package com.dalveren.bke.digitalbank.container.user.config;

import androidx.annotation.NonNull;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.ConfigManager;

public class UserConfig {

    /**
     * A single default shared by all callers whenever no usable config has loaded.
     */
    private static final HighConfigResp sDefaultHighConfig = new HighConfigResp();

    @NonNull
    public static HighConfigResp getHighConfig() {
        // instanceof is false for null, so a config that has not loaded also takes the default
        // path.
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        if (baseConfigResp instanceof HighConfigResp) {
            return (HighConfigResp) baseConfigResp;
        }

        return sDefaultHighConfig;
    }

    /**
     * Tests the type directly rather than using getHighConfig, so a missing config gives false,
     * not the default object's flag.
     */
    public static boolean isOpenPinLogin(){
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        if (!(baseConfigResp instanceof HighConfigResp)) {
            return false;
        }
        return ((HighConfigResp) baseConfigResp).banking_auth_config.isOpenPinLogin;
    }

    /**
     * This and the other Aurora getters go through getHighConfig, so without a loaded config they
     * return values from the default instance.
     */
    public static long getAuroraConnectTimeoutMillis() {
        return getHighConfig().bankingFacialVerifyConfig.connectTimeoutMillis;
    }

    public static long getAuroraReadTimeoutMillis() {
        return getHighConfig().bankingFacialVerifyConfig.readTimeoutMillis;
    }

    public static long getAuroraWriteTimeoutMillis() {
        return getHighConfig().bankingFacialVerifyConfig.writeTimeoutMillis;
    }

    public static boolean getAuroraEnableInteraction() {
        return getHighConfig().bankingFacialVerifyConfig.enableInteraction;
    }

    public static boolean getAuroraEnableDeepFakeCheck() {
        return getHighConfig().bankingFacialVerifyConfig.enableDeepFakeCheck;
    }

    /**
     * Same pattern as isOpenPinLogin: false when the config is absent or of another type.
     */
    public static boolean isUpdateFacialModel() {
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        if (!(baseConfigResp instanceof HighConfigResp)) {
            return false;
        }
        return ((HighConfigResp) baseConfigResp).bankingFacialVerifyConfig.isUpdateModel;
    }
}
