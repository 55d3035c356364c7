/*
 * Forced-upgrade check driven by remote config. When a non-empty forced version is configured, it
 * compares the app's channel string with it through VersionUtils.compareVersions. On a result of
 * -1 it asks the callback to force an upgrade. Otherwise it does nothing and reports nothing.
 */
package com.dalveren.bke.digitalbank.container.user.config;

import android.text.TextUtils;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.VersionUtils;

public class VersionUtil {

    public interface ICheckCallback{
        void forceUpgrade();
    }

    /**
     * Returns silently when the config is absent or not a HighConfigResp, so no upgrade is ever
     * forced before config loads.
     */
    public static void checkConfig(ICheckCallback  callback){
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        if (!(baseConfigResp instanceof HighConfigResp)) {
            return;
        }

        HighConfigResp highConfigResp = (HighConfigResp) baseConfigResp;
        // TextUtils.isEmpty covers both null and "", and either skips the check.
        if(!TextUtils.isEmpty(highConfigResp.uploadVersionConfig.versionConfig.forcedVersion)){
            String forceVersion = highConfigResp.uploadVersionConfig.versionConfig.forcedVersion;
            // The value compared is the string from AppProxy getChannel, not a separately read
            // version name.
            String version = AppProxy.getInstance().getChannel();
            int result = VersionUtils.compareVersions(version, forceVersion);
            // Only a result of exactly -1 triggers the callback; 0 or any other value does not.
            if (result == -1) {
                if(callback != null){
                    callback.forceUpgrade();
                }
            }
        }
    }

}
