/*
 * Gson model of the default config, with nested objects built up front.
 */
package com.dalveren.bke.digitalbank.container.base.config;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.config.net.BaseConfigResp;

public class DefaultConfigResp extends BaseConfigResp {

    /**
     * Built eagerly together with its moduleConfig, so defaultConfig.moduleConfig is non-null when
     * the JSON omits those keys.
     */
    @SerializedName("defaultConfig")
    public DefaultConfig defaultConfig = new DefaultConfig();

    public static class DefaultConfig {
        @SerializedName("moduleConfig")
        public ModuleConfig moduleConfig = new ModuleConfig();
    }

    public static class ModuleConfig {
        @SerializedName("shopeeConnect")
        public boolean shopeeConnect;

        @SerializedName("uid")
        public String uid;

        @SerializedName("biometrics")
        public boolean biometrics;
    }
}
