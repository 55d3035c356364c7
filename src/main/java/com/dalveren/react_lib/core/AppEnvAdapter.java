package com.dalveren.react_lib.core;

import android.content.Context;

/**
 * App environment: region, country code, environment type and the host of each environment.
 * Setters return the adapter so calls can be chained. Members one implementation does not
 * provide fall back to no value.
 */
public interface AppEnvAdapter {
    AppEnvAdapter setCyCode(String cyCode);
    String getCyCode();
    default String getLegacyCode() { return null; }
    default String getChannel() { return null; }
    default String[] getHosts() { return null; }
    default AppEnvAdapter setHosts(String[] clone) { return this; }
    default AppEnvAdapter applyHosts(String[] hosts) { return this; }
    String getCurrentHost();
    /** Where the tracker posts its events: the current environment host. */
    default String getTrackingUrl() { return getCurrentHost(); }
    default String getHost(int envType) { return null; }
    default AppEnvAdapter initEnv() { return this; }
    String getRegion();
    String getRegionCode();

    /** The app's main market (Indonesia, region code "id"): the first of each region pair in the resources. */
    default boolean isMainRegion() { return "id".equals(getRegionCode()); }
    AppEnvAdapter setRegion(String region);
    default void initRegion(Context context) {  }
    default void attachActivity(android.app.Activity activity) {  }
    default AppEnvAdapter setLegacyHost(int envType, String host, String bupHost) { return this; }
    default AppEnvAdapter selectHost(String newHost) { return this; }
    default AppEnvAdapter setHost(int envType, String host) { return this; }
    String getCurrentDefaultHost();
    AppEnvAdapter setDefaultHosts(String[] hosts);
    String getDefaultHost(int envType);
    default AppEnvAdapter setBackupHosts(String[] backupHosts) { return this; }
    default AppEnvAdapter applyBackupHosts(String[] backupHosts) { return this; }
    default String getBackupHost(int envType) { return null; }
    default String getCurrentEnvLabel() { return null; }
    default String getCurrentEnvSuffix() { return null; }
    default int getEnvType() { return 0; }
    default boolean isRelease() { return false; }
    default boolean isPreProduction() { return false; }
    default boolean isSandbox() { return false; }
    default boolean isNonProduction() { return false; }
    default boolean isTestHost(String host) { return false; }
    default boolean isTestEnv() { String host = getCurrentHost(); return host != null && isTestHost(host); }
    default String getEnvSuffix(int envType) { return null; }
    default AppEnvAdapter setEnvType(int envType) { return this; }
    default String getHostInfo() { return null; }
    default String getApiPath() { return null; }
    default String getTestHost(int env) { return null; }
    default String getLiveHost(int env) { return null; }
    default AppEnvAdapter setEnvHost(int env, String host) { return this; }
    default AppEnvAdapter setHost(String host) { return this; }
    default String getHost() { return null; }
    default void init(Context context) {  }
    default AppEnvAdapter initEnvUnlessExternalRelease() { return this; }
    default int getEnv() { return 0; }
    default AppEnvAdapter setEnv(int env) { return this; }
    default boolean isMockEnv() { return false; }
    default String getDebugServerIp() { return null; }
    default boolean isValidHost(String host) { return false; }
    default AppEnvAdapter setLiveHosts(String[] liveHosts) { return this; }
    default String[] getLiveHosts() { return null; }
    default String getEnvName(int env) { return null; }
    default String getDevHost() { return null; }
    default AppEnvAdapter setDevHosts(String[] devHosts) { return this; }
    default String getStagingHost() { return null; }
    default AppEnvAdapter setStagingHosts(String[] stagingHosts) { return this; }
    default String getLanguage() { return getChannel(); }
    default void setLanguage(String language) {  }
    default boolean isCustomEnv() { return false; }
    default AppEnvAdapter setTestHosts(String[] testHosts) { return this; }
    default boolean isExternalRelease() { return false; }
    default boolean isDebug() { return false; }
    default String toEnvString() { return null; }
    default AppEnvAdapter setEnvHostWithName(int env, String host, String name) { return this; }
    default boolean isProductionEnv() { return false; }
    default String getAppVersion() { return null; }
    default String getAppRegion() { return null; }
}
