package com.dalveren.react_lib.core;

import android.net.Uri;

import java.util.HashMap;

/**
 * An analytics endpoint (create), the host key of an endpoint address (toKey), and a plain event
 * report through the app's event report slot (report).
 */
public class AnalyticsReporter {

    public final String endpoint;

    public AnalyticsReporter(String endpoint) {
        this.endpoint = endpoint;
    }

    public static AnalyticsReporter create(String endpoint) {
        return new AnalyticsReporter(endpoint);
    }

    /** The host of an address (the address itself when it has none). */
    public static String toKey(String url) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        return host == null ? url : host;
    }

    public static void report(String event) {
        AdapterCore.getEventReportHandler().report(event, new HashMap<String, String>());
    }
}
