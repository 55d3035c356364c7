/*
 * Caches host-to-address resolutions in memory and persists them through SecurePrefs as one
 * delimited string plus a last-update timestamp. prefetch extracts the host from a URL and skips
 * it if it is already fresh or in flight. Otherwise it marks the host pending and hands a
 * ResolveTask to TrackingClient, whose callback stores the address through putHost and clears the
 * pending mark. The constructor reloads saved pairs, so isResolved and resolveHost can answer
 * before any new lookup.
 */
package com.dalveren.shpssdk.network.util;

import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceinfo.SecurePrefs;
import com.dalveren.shpssdk.deviceinfo.time.Clock;
import com.dalveren.shpssdk.deviceinfo.config.CacheManager;
import com.dalveren.shpssdk.tracking.HttpClient2;
import com.dalveren.shpssdk.tracking.TrackingClient;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DnsCache {

    // preference storage keys
    private static final String hostsStorageKey
            = XorHexCodec.decodeXor("25272629323B26293637343D33", "vwuvvuuvu"
    );
    private static final String updatedStorageKey
            = XorHexCodec.decodeXor("252725293238242A3437343E3329223E3832", "vwvvvvwuw"
    );

    private final static DnsCache sharedInstance = new DnsCache();
    private final ConcurrentHashMap<String, String> resolvedHosts;
    private final ConcurrentHashMap<String, String> pendingHosts;
    /**
     * One timestamp is shared by every host, so any successful resolution restarts the freshness
     * window for all cached entries.
     */
    private long lastUpdateTime = 0;

    private DnsCache() {
        resolvedHosts = new ConcurrentHashMap<String, String>();
        pendingHosts = new ConcurrentHashMap<String, String>();
        try {
            final long lastUpdatedTime = SecurePrefs.getSecureLong(
                    XorHexCodec.decodeXor("2627242A313926293534343F302A233C3B33", "uwwuuwuvv")
                    , 0L);
            // Negative stored values are clamped to zero, which prefetch treats as never updated.
            lastUpdateTime = lastUpdatedTime > 0 ? lastUpdatedTime : 0;
            final String str = SecurePrefs.getSecureString(
                    XorHexCodec.decodeXor("24272428323924283436343F32", "wwwwvwwww")
                    , "");
            if (TextUtils.isEmpty(str)) {
                return;
            }
            // The saved text is a list of pairs. Each pair must split into exactly two non-empty
            // parts or it is skipped, so one malformed entry does not stop the rest from loading.
            final String[] pairs = str.split(XorHexCodec.decodeXor("4C", "wuvwwvuuv"));
            if (pairs.length <= 0) {
                return;
            }
            for (String pair : pairs) {
                final String[] items = pair.split(XorHexCodec.decodeXor("2909", "uuuvuvuuw"));
                if (items.length != 2
                        || TextUtils.isEmpty(items[0])
                        || TextUtils.isEmpty(items[1])) {
                    continue;
                }
                resolvedHosts.put(items[0], items[1]);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Synchronized with removePending and prefetch so the map, the timestamp and the saved string
     * change together; an empty host or value is ignored.
     */
    private synchronized void putHost(final String host, final String value) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(value)) return;
        resolvedHosts.put(host, value);
        SecurePrefs.saveLong(updatedStorageKey, lastUpdateTime = Clock.now());

        // The whole map is re-serialized on each put rather than appended to, so an entry replaced
        // in memory also replaces its saved form; pairs with an empty part are left out.
        final StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : resolvedHosts.entrySet()) {
            final String k = entry.getKey();
            final String v = entry.getValue();
            if (TextUtils.isEmpty(k) || TextUtils.isEmpty(v)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(XorHexCodec.decodeXor("4C", "wwwwuvwwu"));
            }
            builder.append(k);
            builder.append(XorHexCodec.decodeXor("09", "uvvvuuvwv"));
            builder.append(v);
        }
        SecurePrefs.saveString(hostsStorageKey, builder.toString());
    }

    private synchronized void removePending(final String host) {
        if (TextUtils.isEmpty(host)
                || !pendingHosts.containsKey(host)) {
            return;
        }
        pendingHosts.remove(host);
    }

    public static DnsCache getInstance() {
        return sharedInstance;
    }

    public static String extractHost(String url) {
        // Returns "" for empty input or a parse failure; Uri.getHost can also yield null when the
        // URL has no host, which prefetch catches with TextUtils.isEmpty.
        if (TextUtils.isEmpty(url)) return "";

        try {
            return Uri.parse(url.toLowerCase()).getHost();
        } catch (Throwable ex) {
            // do nothing
        }
        return "";
    }

    public String resolveHost(String url) {
        return isResolved(url) ? resolvedHosts.get(url) : "";
    }

    public static class ResolveTask implements Runnable {

        public String host;
        public ResolveCallback callback;

        public ResolveTask(String host, ResolveCallback callback) {
            this.host = host;
            this.callback = callback;
        }

        @Override
        public void run() {
            // A null or empty host is reported as a failure so the caller still clears its pending
            // state; the callback itself may be null.
            if (TextUtils.isEmpty(host)) {
                if (callback != null) {
                    callback.onResolveFailed(host);
                }
                return;
            }

            try {
                // getByName blocks for the lookup and getHostAddress gives the textual IP; any
                // exception goes to onResolveFailed.
                final InetAddress address = InetAddress.getByName(host);
                final String result = address.getHostAddress();
                if (callback != null) {
                    callback.onResolved(host, result);
                }
            } catch (Throwable t) {
                if (callback != null) {
                    callback.onResolveFailed(host);
                }
            }
        }
    }

    public interface ResolveCallback {

        void onResolved(String host, String value);

        void onResolveFailed(String host);
    }

    public boolean isResolved(String host) {
        // A host counts as resolved only when its stored address is non-empty.
        return !TextUtils.isEmpty(host)
                && resolvedHosts.containsKey(host)
                && !TextUtils.isEmpty(resolvedHosts.get(host));
    }

    public synchronized void prefetch(String url) {
        final String host = extractHost(url);
        if (TextUtils.isEmpty(host)) {
            return;
        }

        // Example: with a cache duration of 60000 ms and the last update 10000 ms ago, 10000 <
        // 60000, so a resolved host is skipped; at 70000 ms it is looked up again.
        if (isResolved(host)
                && lastUpdateTime > 0
                && System.currentTimeMillis() - lastUpdateTime < CacheManager.getInstance().getCacheDurationMs()) {
            // result cached and it is up to date, skip it
            return;
        }

        // The pending map allows one lookup per host at a time. With no network the host is not
        // marked, so a later call can try again.
        if (pendingHosts.containsKey(host) || !HttpClient2.isNetworkAvailable()) return;
        pendingHosts.put(host, "");
        TrackingClient.getInstance().execute(new ResolveTask(
                host, new ResolveCallback() {
            @Override
            public void onResolved(String host, String value) {
                DnsCache.this.putHost(host, value);
                DnsCache.this.removePending(host);
            }

            @Override
            public void onResolveFailed(String host) {
                DnsCache.this.removePending(host);
            }
        }
        ));
    }
}
