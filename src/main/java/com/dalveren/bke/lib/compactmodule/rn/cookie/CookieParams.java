package com.dalveren.bke.lib.compactmodule.rn.cookie;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A cookie as JS hands it to GACookies.setCookie (JSON). getCookieString gives it as a
 * Set-Cookie header value; a cookie without a name cannot be written and throws.
 */
public class CookieParams {
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;
    @SerializedName("domain")
    private String domain;
    @SerializedName("path")
    private String path;
    @SerializedName("expires")
    private String expires;
    @SerializedName("secure")
    private boolean secure;
    @SerializedName("httpOnly")
    private boolean httpOnly;

    public String getCookieString() {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("cookie name is empty");
        }
        StringBuilder builder = new StringBuilder(name).append('=').append(value == null ? "" : value);
        if (!TextUtils.isEmpty(domain)) {
            builder.append("; Domain=").append(domain);
        }
        if (!TextUtils.isEmpty(path)) {
            builder.append("; Path=").append(path);
        }
        if (!TextUtils.isEmpty(expires)) {
            builder.append("; Expires=").append(expires);
        }
        if (secure) {
            builder.append("; Secure");
        }
        if (httpOnly) {
            builder.append("; HttpOnly");
        }
        return builder.toString();
    }
}
