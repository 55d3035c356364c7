/*
 * Builds an SzTrackerClient for event reporting. buildRequest derives an environment and a user id
 * from the account in the runtime config, asks RegionDomains for a host, appends a fixed report
 * path, and sets the tracker name plus, when config exists, its source. When config or the account
 * is missing, or a field is empty, the values fall back to "live" and "ID".
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;

public class TrackingReporter {

    public static String trackingName = "ssz_tracking";

    public SzTrackerClient buildRequest(Context context) {
        String envType = getEnvironment();
        String userId = getUserId();
        String apiHost = RegionDomains.buildUrl("live", envType, userId);

        String trackingPath = "dataapi/dataweb/event/reportPB";
        // Host and path are joined by plain concatenation, with no separator added between them.
        String url = apiHost + trackingPath;

        SzTrackerClient.Builder builder = new SzTrackerClient.Builder(context);
        builder.setName(trackingName);
        ConfigSnapshot config = RuntimeRegistry.getConfig();
        if (config != null) {
            builder.setSource(config.getTrackingSource().get());
        }
        return builder
                .setUrl(url)
                .build();
    }

    public final ContentInfo getAccount() {
        ConfigSnapshot config = RuntimeRegistry.getConfig();
        if (config != null) {
            ValueProvider provider = config.getValueProvider();
            if (provider != null) {
                return provider.getValue();
            }
        }

        return null;
    }

    public final String getUserId() {
        ContentInfo account = getAccount();
        // The user id comes from the account's getImageUrl value; null or empty yields "ID".
        String userId = account == null
                ? "ID"
                : account.getImageUrl();

        return TextUtils.isEmpty(userId) ? "ID" : userId;
    }

    public final String getEnvironment() {
        ContentInfo account = getAccount();
        String value = account == null
                ? "live"
                : account.getUrl();

        // The environment comes from the account's getUrl value; null or empty yields "live".
        return TextUtils.isEmpty(value) ? "live" : value;
    }
}
