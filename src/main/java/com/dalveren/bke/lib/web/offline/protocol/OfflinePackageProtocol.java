/*
 * Describes an offline package as Gson reads it from JSON, mapping snake_case keys onto fields:
 * version, business id, bundle URL, MD5 and signature, extract target, base URLs, and path rules
 * held as TryFileRule entries.
 */
package com.dalveren.bke.lib.web.offline.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <p>Description: 离线包协议 </p>
 */
public class OfflinePackageProtocol implements Serializable {
    @SerializedName("version")
    public String version;
    @SerializedName("business_id")
    public String bizId;
    @SerializedName("bundle_url")
    public String bundleUrl;
    @SerializedName("bundle_md5")
    public String bundleMd5;
    @SerializedName("bundle_signature")
    public String bundleSignature;
    @SerializedName("extract_to")
    public String extractTo;
    @SerializedName("base")
    public String[] baseUrls;
    @SerializedName("locations")
    public TryFileRule[] offlineRules;
}
