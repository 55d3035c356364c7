/*
 * Reads routing and web error report switches from the high config held by ConfigManager.
 */
package com.dalveren.bke.digitalbank.container.base.config;

import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.StringDecoder;

public class BizBaseConfig {
    public static final String TAG = StringDecoder.applyKey("371C0C3517061235181B131F10", "uuvwvuwvw");
    /**
     * Holds the routing switch from the most recent initSuperRouterEnabled call; it stays true
     * until that call finds a high config.
     */
    private static boolean isRouterEnabled = true;

    /**
     * Must run after the high config is loaded; with no config it returns and keeps the previous
     * value.
     */
    public static void initSuperRouterEnabled() {
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        if (null == highConfig) {
            return;
        }
        isRouterEnabled =
            ((HighConfigResp) highConfig).bankingRouteConfig.enabled;
    }

    /**
     * Logs the current switch each time it is read, then returns the cached value without
     * consulting the config.
     */
    public static boolean isEnableSuperRouter() {
        AdapterCore.getLogHandler().d("BizBaseConfig", "SuperRouter switch is %s", isRouterEnabled);
        return isRouterEnabled;
    }

    /**
     * Unlike the router switch, this is read from the live config on each call, and it defaults to
     * true when no config exists.
     */
    public static boolean isOpenWebErrorReport() {
        BaseConfigResp highConfig = ConfigManager.getInstance().getHighConfig();
        if (highConfig == null) {
            return true;
        }
        return ((HighConfigResp) highConfig).banking_auth_config.isOpenWebErrorReport;
    }
}
