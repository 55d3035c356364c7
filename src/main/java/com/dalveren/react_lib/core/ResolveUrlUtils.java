/*
 * Builds addresses for a DNS resolve server from the configuration that DnsManager holds. It
 * returns an https resolve URL for the configured host, the configured server IP, and a fallback
 * IP list. That list comes from DnsManager's cached degrade list, or from the config's own list
 * when no cached entry is a valid IP. Entries failing IpAddressUtils.isIpAddress are dropped, and
 * each kept one is logged. It also extracts the host part of a URL string, returning an empty
 * string on failure.
 */
package com.dalveren.react_lib.core;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResolveUrlUtils {

    public static final String TAG = "ResolveURLUtils";

        public static final String RESOLVE_PATH = "/resolve";
        public static final String HTTPS_SCHEME = "https://";
        public static final String KEY_DNS_MODE = "sdb-network-dns-mode";
        public static final String KEY_REQUEST_DOWNGRADE_FLAG = "sdb-network-request-downgrade-flag";
        public static final String KEY_REQUEST_ATTEMPTED_IPS = "sdb-network-request-attempted-ips";

        /**
         * Returns the https scheme, the configured host and the resolve path joined together, or
         * an empty string when no config is set or the host fails IpAddressUtils.isValidHost.
         */
        public static String getResolveServerHost() {
            String resolveServerHostResult;

            if(DnsManager.getInstance().getDnsConfig() != null){
                resolveServerHostResult = DnsManager.getInstance().getDnsConfig().getServerHost();
                if (IpAddressUtils.isValidHost(resolveServerHostResult)) {
                    String result = HTTPS_SCHEME + resolveServerHostResult + RESOLVE_PATH;
                    LogProvider.getLogHandler().i(TAG,"getResolveServerHost,resolveServerHostResult: " + result);
                    return result;
                }
            } else {
                resolveServerHostResult = "";
            }

            return "";
        }

        /**
         * Has no null check, so it throws NullPointerException if DnsManager has no config; call
         * it only once a config is set.
         */
        public static String getResolveServerIp() {
            return DnsManager.getInstance().getDnsConfig().getResolveServerIp();
        }

        public static List<String> getResolveDegradeIpList() {
            List<String> cachedResolveServerDegradeIPList = new ArrayList<>();
            List<String> cachedDegradeIpList = DnsManager.getInstance().loadDegradeIpList();
            // A null or empty cache skips straight to the fallback below.
            if(cachedDegradeIpList != null && !cachedDegradeIpList.isEmpty()) {
                for (String resolveServerIPResult : cachedDegradeIpList) {
                    if (IpAddressUtils.isIpAddress(resolveServerIPResult)) {
                        cachedResolveServerDegradeIPList.add(resolveServerIPResult);
                        LogProvider.getLogHandler().i(TAG,"getResolveServerDegradeIPList,resolveServerIPResult: " + resolveServerIPResult);
                    }
                }
            }
            // Also reached when the cache held entries but none passed the IP check.
            if (cachedResolveServerDegradeIPList.isEmpty()) {
                LogProvider.getLogHandler().i(TAG,"getResolveServerDegradeIPList,cachedResolveServerDegradeIPList is empty,return defaultResolveDegradeIPList");
                // The fallback list may itself be empty, so callers must still handle an empty
                // result.
                cachedResolveServerDegradeIPList = getDefaultResolveDegradeIpList();
            }
            return cachedResolveServerDegradeIPList;
        }

        /**
         * Never returns null: a missing config or a missing IP list yields an empty list.
         */
        public static List<String> getDefaultResolveDegradeIpList() {
            List<String> defaultResolveDegradeIPList = new ArrayList<>();
            if (DnsManager.getInstance().getDnsConfig() != null) {
                List<String> defaultDegradeIpList = DnsManager.getInstance().getDnsConfig().getResolveServerIpList();
                if(defaultDegradeIpList != null) {
                    for (String resolveServerIPResult : defaultDegradeIpList) {
                        if (IpAddressUtils.isIpAddress(resolveServerIPResult)) {
                            defaultResolveDegradeIPList.add(resolveServerIPResult);
                            LogProvider.getLogHandler().i(TAG,"getDefaultResolveServerDegradeIPList,resolveServerIPResult: " + resolveServerIPResult);
                        }
                    }
                }
            }
            return defaultResolveDegradeIPList;
        }

        /**
         * Returns only the host, dropping scheme, port and path; any parse failure, including a
         * malformed or null string, yields an empty string rather than an exception.
         */
        public static String getHostFromUrl(String url) {
            try {
                URL netUrl = new URL(url);
                return netUrl.getHost();
            } catch (MalformedURLException e) {
                LogProvider.getLogHandler().e(TAG,"getHostFromUrl catch MalformedURLException: " + e);
                return "";
            } catch (Exception e) {
                LogProvider.getLogHandler().e(TAG,"getHostFromUrl catch Exception: " + e);
                return "";
            }
        }

}
