/*
 * Gathers app, device and user values from the host's RuntimeRegistry config and builds the
 * configuration-center base URL from the environment and country. Each getter reads the registry
 * again on every call. When the config, its value provider or the needed object is missing, it
 * falls back to a default: live environment, country ID, empty strings, or user id 0. getConfigUrl
 * combines getBuildEnv and getDomainSuffix. readFile and writeFile are standalone file helpers
 * that print their errors instead of throwing.
 */
package com.dalveren.szconfigurationcenter.network;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.react_lib.core.ContentInfo;
import com.dalveren.react_lib.core.ConfigSnapshot;
import com.dalveren.react_lib.core.DownloadConfig;
import com.dalveren.react_lib.core.NavigationResult;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.react_lib.core.ValueProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

public class CommonUtilsApi {
    // country
    public static final String COUNTRY_ID = "ID";
    public static final String COUNTRY_MY = "MY";
    public static final String COUNTRY_SG = "SG";
    public static final String COUNTRY_PH = "PH";
    public static final String COUNTRY_TH = "TH";
    public static final String COUNTRY_TW = "TW";
    public static final String COUNTRY_VN = "VN";
    public static final String COUNTRY_BR = "BR";
    public static final String COUNTRY_MM = "MM";
    public static final String COUNTRY_IR = "IR";
    public static final String COUNTRY_HK = "HK";

    // 环境
    public static final String ENV_TEST = "test";
    public static final String ENV_UAT = "uat";
    public static final String ENV_STAGING = "staging";
    public static final String ENV_LIVE = "live";

    //域名前缀
    public static final String BASE_TEST_CONFIG_URL = "https://config.test.example.";
    public static final String BASE_UAT_CONFIG_URL = "https://config.uat.example.";
    public static final String BASE_STAGING_CONFIG_URL = "https://config.staging.example.";
    public static final String BASE_LIVE_CONFIG_URL = "https://config.example.";


    public static String getEnv() {
        ContentInfo appInfo = getAppInfo();
        // The environment is read from the ContentInfo url value. A missing info object or an
        // empty value yields live.
        String env = appInfo == null ? ENV_LIVE : appInfo.getUrl();
        return TextUtils.isEmpty(env) ? ENV_LIVE : env;
    }

    /**
     * Unlike getEnv, this returns "" rather than live when anything is missing, and it returns the
     * url value with no empty-string fallback.
     */
    public static String getEnvValue() {
        ConfigSnapshot config = RuntimeRegistry.getConfig();
        if (config == null || config.getValueProvider() == null) return "";
        ValueProvider valueProvider = config.getValueProvider();
        if (valueProvider == null) {
            return "";
        }
        ContentInfo contentInfo = valueProvider.getValue();
        if (contentInfo == null) return "";
        return contentInfo.getUrl();
    }

    /**
     * Maps the environment to a build tag. test, uat and staging return themselves, while live and
     * any other value return "". For example, "prod" gives "".
     */
    public static String getBuildEnv() {
        String env = getEnv();
        if (ENV_TEST.equals(env)) {
            return ENV_TEST;
        }

        if (ENV_UAT.equals(env)) {
            return ENV_UAT;
        }

        if (ENV_STAGING.equals(env)) {
            return ENV_STAGING;
        }

        if (ENV_LIVE.equals(env)) {
            return "";
        }

        return "";
    }

    public static String getConfigUrl() {
        StringBuilder baseUrl = new StringBuilder();
        String env = CommonUtilsApi.getBuildEnv();

        if (TextUtils.isEmpty(env)) {
            Log.d("VideoConfig", "build type = release");
        }
        String domainSuffix = getDomainSuffix();
        // getBuildEnv never returns "live", so the ENV_LIVE case is not reached from it. An empty
        // tag goes to default and gets the live prefix. For example, env "uat" with country "MY"
        // gives the uat prefix followed by "com.my/".
        switch (env) {
            case ENV_TEST:
                baseUrl.append(BASE_TEST_CONFIG_URL).append(domainSuffix).append("/");
                break;
            case ENV_UAT:
                baseUrl.append(BASE_UAT_CONFIG_URL).append(domainSuffix).append("/");
                break;
            case ENV_STAGING:
                baseUrl.append(BASE_STAGING_CONFIG_URL).append(domainSuffix).append("/");
                break;
            case ENV_LIVE:
                baseUrl.append(BASE_LIVE_CONFIG_URL).append(domainSuffix).append("/");
                break;
            default:
                baseUrl.append(BASE_LIVE_CONFIG_URL).append(domainSuffix).append("/");
                break;
        }

        return baseUrl.toString();
    }


    /**
     * Comparisons are case-sensitive. SG and any unlisted code fall through to "sg", and that
     * includes BR and HK, which have constants but no branch here. For example, lowercase "my"
     * also gives "sg".
     */
    public static String getDomainSuffix() {
        String country = getCountry();
        if(COUNTRY_SG.equals(country)){
            return "sg";
        }
        if(COUNTRY_ID.equals(country)){
            return "co.id";
        }
        if(COUNTRY_MY.equals(country)){
            return "com.my";
        }
        if(COUNTRY_TW.equals(country)){
            return "tw";
        }
        if(COUNTRY_TH.equals(country)){
            return "co.th";
        }
        if(COUNTRY_VN.equals(country)){
            return "vn";
        }
        if(COUNTRY_PH.equals(country)){
            return "ph";
        }
        if(COUNTRY_IR.equals(country)){
            return "co.ir";
        }
        if(COUNTRY_MM.equals(country)){
            return "com.mm";
        }
        return "sg";
    }

    public static String getCountry() {
        ContentInfo appInfo = getAppInfo();
        // The country is read from the ContentInfo imageUrl value. A missing info object or an
        // empty value yields ID.
        String country = appInfo == null ? COUNTRY_ID : appInfo.getImageUrl();
        return TextUtils.isEmpty(country) ? COUNTRY_ID : country;
    }

    /**
     * Unlike getCountry, this has no ID fallback and returns "" when anything is missing. The
     * switch model uses this value as its map key.
     */
    public static String getCountryCode() {
        ConfigSnapshot config = RuntimeRegistry.getConfig();
        if (config == null || config.getValueProvider() == null) return "";
        ValueProvider valueProvider = config.getValueProvider();
        if (valueProvider == null) {
            return "";
        }
        ContentInfo contentInfo = valueProvider.getValue();
        if (contentInfo == null) return "";
        return contentInfo.getImageUrl();
    }

    public static String getAppVersion() {
        // These four getters each read one ContentInfo field (id, title, author, link) and return
        // "" when no info is registered.
        ContentInfo appInfo = getAppInfo();
        return appInfo == null ? "" : appInfo.getId();
    }

    public static String getDeviceId() {
        ContentInfo appInfo = getAppInfo();
        return appInfo == null ? "" : appInfo.getTitle();
    }

    public static String getDeviceModel() {
        ContentInfo appInfo = getAppInfo();
        return appInfo == null ? "" : appInfo.getAuthor();
    }

    public static String getOsVersion() {
        ContentInfo appInfo = getAppInfo();
        return appInfo == null ? "" : appInfo.getLink();
    }

    public static String getSupportedSdkList() {
        return "0,1,2";
    }

    /**
     * This is the shared lookup of config, then value provider, then value; a null at any step
     * returns null.
     */
    public static ContentInfo getAppInfo() {
        ConfigSnapshot config = RuntimeRegistry.getConfig();
        if (config != null) {
            ValueProvider valueProvider = config.getValueProvider();
            if (valueProvider != null) {
                return valueProvider.getValue();
            }
        }
        return null;
    }

    /**
     * The user id is the offset of the navigation state, or 0 when any step is missing. The
     * allowlist and the percentage rollout both depend on it.
     */
    public static long getUserId() {
        ConfigSnapshot config = RuntimeRegistry.getConfig();
        if (config != null && config.getNavigationResult() != null) {
            NavigationResult navigation = config.getNavigationResult();
            if (navigation.getState() != null) {
                return navigation.getState().getOffset();
            }
        }
        return 0L;
    }

    public static DownloadConfig getUserInfo() {
        ConfigSnapshot config = RuntimeRegistry.getConfig();
        if (config != null) {
            NavigationResult navigation = config.getNavigationResult();
            if (navigation != null) {
                return navigation.getState();
            }
        }
        return null;
    }

    /**
     * Returns null when the file does not exist, when reading throws, or when the first read
     * returns no bytes, as it does for an empty file. The bytes are decoded with the platform
     * default charset.
     */
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        String content = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // The array is sized from available(), and a single read call fills it.
            byte[] bytes = new byte[inputStream.available()];
            if (inputStream.read(bytes) > 0) {
                content = new String(bytes);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ee) {
                }
            }
        }
        return content;
    }

    public static void writeFile(String path, String content) {
        FileWriter writer = null;
        try {
            // A path with no parent directory makes getParentFile return null. exists() then
            // throws, the catch prints the error, and nothing is written.
            File file = new File(path).getParentFile();
            if (!file.exists()) {
                file.mkdirs();
            }
            // FileWriter replaces any existing content and encodes with the platform default
            // charset.
            writer = new FileWriter(new File(path));
            writer.write(content);
            writer.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Throwable ee) {
                }
            }
        }
    }
}
