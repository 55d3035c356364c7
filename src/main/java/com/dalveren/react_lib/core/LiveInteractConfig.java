/*
 * Static helpers that read live-interaction settings from the runtime config. The current user is
 * looked up through RuntimeRegistry on every call, and the lookup returns null at the first
 * missing layer. The environment falls back to "live" and the id to "ID" when the user or the
 * value is absent or empty. getReportUrl passes those two values to RegionDomains and appends the
 * report path.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import okhttp3.OkHttpClient;

public class LiveInteractConfig {
    private static final String LIVE = "live";

    public static String getReportUrl() {
        return RegionDomains.buildUrl(LIVE, getEnvironment(), getUserIdOrDefault()) + "dataapi/dataweb/event/reportPB";
    }

    /**
     * Returns the text between the first '/' (or the first '|' if there is no '/') and the last
     * '%'. It returns "" when either is missing or the '%' comes first; e.g. "a/bc%d" gives "bc".
     */
    public static String extractSegment(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            int i = str.indexOf("/");
            if (i < 0) {
                i = str.indexOf("|");
            }
            if (i < 0) {
                return "";
            }
            String result = "";
            int j = str.lastIndexOf("%");
            if (j > i) {
                result = str.substring(i + 1, j); // 取第一个分隔符与最后一个%之间的字符串
            }
            return result;
        }
    }


    public static ContentInfo getCurrentUser() {
        ConfigSnapshot config = RuntimeRegistry.getConfig();
        if (config == null) {
            return null;
        }
        ValueProvider uiConfig = config.getValueProvider();
        if (uiConfig == null) {
            return null;
        }
        return uiConfig.getValue();
    }

    public static String getUserIdOrDefault() {
        ContentInfo userInfo = getCurrentUser();
        String result = userInfo == null ? "ID" : userInfo.getImageUrl();
        return TextUtils.isEmpty(result) ? "ID" : result;
    }

    public static String getEnvironment() {
        ContentInfo userInfo = getCurrentUser();
        String result = userInfo == null ? LIVE : userInfo.getUrl();
        return TextUtils.isEmpty(result) ? LIVE : result;
    }

    public static String getDbName() {
        return "ssz_livetech_interact.db";
    }

    public static OkHttpClient getHttpClient() {
        return RuntimeRegistry.getConfig().getHttpClientFactory().getOkHttpClient();
    }

}
