/*
 * Builds the SDK's network addresses from the runtime configuration held by RuntimeRegistry. Each
 * getter reads the configuration again on every call and keeps no cache, so a configuration change
 * shows up on the next call. CDN addresses have one placeholder, filled with the lowercased
 * current environment value. API addresses fill BASE_URL_FORMAT with an environment-name prefix
 * and that same value, then append a path.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.R;

import java.util.Locale;

public class MediaSdkUrls {

    public static final String ENV_LIVE = "live";
    public static final String ENV_TEST = "test";
    public static final String ENV_UAT = "uat";
    public static final String ENV_STAGING = "staging";

    public static final String BASE_URL_FORMAT = "https://sv.%smarket.%s.example/";

    public static final String MUSIC_TABS_PATH = "api/v1/resource/music/tabs";

    /**
     * The tab id and page context are inserted in that order, and the page size is fixed at 20 per
     * request.
     */
    public static final String MUSIC_TAB_DATA_PATH = "api/v1/resource/music/tab/data?tab_id=%s&page_context=%s&limit=20";

    public static final String CACHE_CONFIG_URL = "https://cdn.mediasdk.example/sdk/mediasdk-live-%s/pub/cache/config.json";

    public static final String ANDROID_URL = "https://cdn.mediasdk.example/sdk/mediasdk-live-%s/android/";

    public static final String MAGIC_URL = "https://cdn.mediasdk.example/sdk/mediasdk-live-%s/pub/magic/";

    public static final String MAGIC_RESOURCES_URL = "https://cdn.mediasdk.example/sdk/mediasdk-live-%s/pub/magic/resources/";

    public static final String TEMPLATE_URL = "https://cdn.mediasdk.example/sdk/mediasdk-live-%s/pub/template/";

    public static final String TEMPLATES_JSON_URL = "https://cdn.mediasdk.example/sdk/mediasdk-live-%s/pub/template/templates.json";

    /**
     * Returns the lowercased getImageUrl() value of the config's provider, or an empty string when
     * no config or provider is registered. Locale.ROOT keeps the lowercasing the same on every
     * device locale, so "AB" becomes "ab".
     */
    public static String getCurrentEnv() {
        ConfigSnapshot configSnapshot = RuntimeRegistry.getConfig();
        ValueProvider currentEnvProvider = configSnapshot == null ? null : configSnapshot.getValueProvider();
        String currentEnv = currentEnvProvider == null ? "" : currentEnvProvider.getValue().getImageUrl();
        return currentEnv.toLowerCase(Locale.ROOT);
    }

    /**
     * Maps the provider's getUrl() value to a string resource for test, uat and staging. Live, any
     * other value, and a missing config or provider all give an empty prefix.
     */
    public static String getEnvName() {
        ConfigSnapshot configSnapshot = RuntimeRegistry.getConfig();
        ValueProvider envNameProvider = configSnapshot == null ? null : configSnapshot.getValueProvider();
        String envName = envNameProvider == null ? null : envNameProvider.getValue().getUrl();
        if (ENV_TEST.equals(envName)) {
            return ResourceUtils.getString(R.string.env_test);
        }
        if (ENV_UAT.equals(envName)) {
            return ResourceUtils.getString(R.string.env_uat);
        }
        if (ENV_STAGING.equals(envName)) {
            return ResourceUtils.getString(R.string.env_staging);
        }
        if (ENV_LIVE.equals(envName)) {
            return "";
        }
        return "";
    }


    public static String getApiBaseUrl() {
        return String.format(BASE_URL_FORMAT, getEnvName(), getCurrentEnv());
    }

    public static String getCacheConfigUrl() {
        return String.format(CACHE_CONFIG_URL, getCurrentEnv());
    }

    public static String getAndroidUrl() {
        return String.format(ANDROID_URL, getCurrentEnv());
    }

    public static String getMagicUrl() {
        return String.format(MAGIC_URL, getCurrentEnv());
    }

    public static String getMagicResourcesUrl() {
        return String.format(MAGIC_RESOURCES_URL, getCurrentEnv());
    }

    public static String getTemplateUrl() {
        return String.format(TEMPLATE_URL, getCurrentEnv());
    }

    public static String getTemplatesJsonUrl() {
        return String.format(TEMPLATES_JSON_URL, getCurrentEnv());
    }

    public static String getMusicTabsUrl() {
        return String.format("%s%s", getApiBaseUrl(), MUSIC_TABS_PATH);
    }

    /**
     * Both arguments go verbatim into the query string placeholders after the API base URL.
     */
    public static String getMusicTabDataUrl(String tabId, String pageContext) {
        return String.format("%s%s", getApiBaseUrl(), String.format(MUSIC_TAB_DATA_PATH, tabId,
                pageContext));
    }

}
