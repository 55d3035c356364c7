/*
 * Holds a Gson-mapped pair of version strings that DynamicConfig fills for each key of a stored
 * config.
 */
package com.dalveren.bke.lib.config.net;

import com.google.gson.annotations.SerializedName;

public class BaseConfigResp {

    public static class ConfigVersionInfo {
        @SerializedName("lastModify")
        public String lastModify;
        @SerializedName("configVersion")
        public String configVersion;
    }
}
