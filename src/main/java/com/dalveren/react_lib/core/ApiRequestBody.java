package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.config.net.BaseConfigResp;

import java.util.HashMap;
import java.util.Map;

/**
 * Body of the dynamic-config requests: who asks (app, version, region, device fingerprint, hash of
 * the device id, screen density level) and the versions of the configs already held.
 */
public class ApiRequestBody {
    @SerializedName("appId")
    public String appId;
    @SerializedName("appVersion")
    public String appVersion;
    @SerializedName("appRegion")
    public String appRegion;
    @SerializedName("dfp")
    public String dfp;
    @SerializedName("encPhone")
    public String encPhone;
    @SerializedName("crcHash")
    public long crcHash;
    @SerializedName("densityLevel")
    public String densityLevel;
    @SerializedName("configMap")
    public Map<String, BaseConfigResp.ConfigVersionInfo> configMap = new HashMap<>();
}
