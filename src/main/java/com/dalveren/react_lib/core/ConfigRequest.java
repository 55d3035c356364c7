package com.dalveren.react_lib.core;

/** Body of the DEM config request: who asks (app, user, SDK) and the checksums of the configs it holds. */
public class ConfigRequest {
    private String platform, language, sdkName, sdkVersion, userId, appId, specialChecksum, scope, apiVersion, keyVersion;
    private SampleConfig[] sampleConfigs;
    private SdkInfo sdkInfo;
    private String[] configNames;

    public void setPlatform(String v) { platform = v; }
    public void setLanguage(String v) { language = v; }
    public void setSdkName(String v) { sdkName = v; }
    public void setSdkVersion(String v) { sdkVersion = v; }
    public void setUserId(String v) { userId = v; }
    public void setAppId(String v) { appId = v; }
    public void setSpecialChecksum(String v) { specialChecksum = v; }
    public void setScope(String v) { scope = v; }
    public void setSampleConfigs(SampleConfig[] v) { sampleConfigs = v; }
    public void setSdkInfo(SdkInfo v) { sdkInfo = v; }
    public void setConfigNames(String[] v) { configNames = v; }
    public void setApiVersion(String v) { apiVersion = v; }
    public void setKeyVersion(String v) { keyVersion = v; }
    public String getKeyVersion() { return keyVersion; }
}
