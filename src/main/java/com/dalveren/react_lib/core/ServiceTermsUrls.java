/*
 * Chooses a terms page URL. It uses the one configured for the given account index when that URL
 * is non-blank. Otherwise it falls back to a default chosen from the tracker's country code.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

public class ServiceTermsUrls {

    public static String getTermsUrl (String accountIndex) {
        String authUrl = null;
        if (accountIndex != null && !TextUtils.isEmpty(accountIndex)) {
            authUrl = AuthorizationRegistry.getMusicConfig(accountIndex).getAuthorizationProtocolUrl();
        }

        // Whitespace-only URLs count as missing. The trim runs only after isEmpty has ruled out
        // null.
        if (TextUtils.isEmpty(authUrl) || authUrl.trim().length() <= 0) {
            authUrl = getDefaultTermsUrl();
        }

        return authUrl;
    }

    public static String getDefaultTermsUrl() {
        // Only "ID" maps to a non-empty URL. Every other code, including null, returns an empty
        // string, so getTermsUrl can still return an empty string.
        String country = TrackerConfig.getCountry();
        if ("SG".equals(country)) {
            return "";
        } else if ("ID".equals(country)) {
            return "https://terms.example/m/syaratlayanan";
        } else if ("MY".equals(country)) {
            return "";
        } else if ("TW".equals(country)) {
            return "";
        } else if ("TH".equals(country)) {
            return "";
        } else if ("VN".equals(country)) {
            return "";
        } else if ("PH".equals(country)) {
            return "";
        } else if ("IR".equals(country)) {
            return "";
        } else if ("MM".equals(country)) {
            return "";
        } else {
            return "";
        }
    }
}
