/*
 * Finds the device's DNS servers and resolves hosts against them, recording each attempt as a
 * DnsMethodBean with a success flag, an address list and its elapsed time. getDnsServers tries
 * three sources in turn: link properties from ConnectivityManager, then the net.dns1 to net.dns4
 * system properties, then parsed output of the getprop command. It returns the first non-empty
 * result. lookupWithServers resolves a host once through the platform resolver and once per given
 * server with dnsjava, and buildResult times and normalizes each outcome. refreshSuccess then
 * marks a DnsDiagnosis as successful when any of its entries succeeded.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.DnsDiagnosis.DnsMethodBean;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;

public class DnsResolver {
    public static final String TAG = "DnsUtils";
    public static final String DNS_LABEL_PREFIX = "DNS ";
    /**
     * Read in this order by getDnsFromSystemProperties, so the order of the returned servers
     * follows the key order.
     */
    public static final String[] DNS_PROPERTY_KEYS = {"net.dns1", "net.dns2", "net.dns3", "net.dns4"};
    public static final String DEFAULT_DNS_LABEL = "Default DNS Server";

    /**
     * Collects servers from every network whose type equals the active network's type, not only
     * the active network, so two networks of one type both contribute and duplicates are kept. A
     * null context, service or active network info gives an empty array, never null.
     */
    public static String[] getDnsFromConnectivityManager(Context context) {
        LinkedList<String> servers = new LinkedList<String>();
        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    for (Network network : connectivityManager.getAllNetworks()) {
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                        if (networkInfo != null && networkInfo.getType() == activeNetworkInfo.getType()) {
                            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                            if (linkProperties != null && !linkProperties.getDnsServers().isEmpty()) {
                                for (InetAddress address : linkProperties.getDnsServers()) {
                                    servers.add(address.getHostAddress());
                                }
                            }
                        }
                    }
                }
            }
        }
        return servers.isEmpty() ? new String[0] : servers.toArray(new String[0]);
    }

    /**
     * Keeps each non-empty property value that InetAddress accepts, stored in its textual address
     * form, so the result holds between zero and four entries.
     */
    public static String[] getDnsFromSystemProperties() {
        SystemPropertiesReader.init();
        LinkedList<String> servers = new LinkedList<String>();
        for (String key : DNS_PROPERTY_KEYS) {
            String value = SystemPropertiesReader.get(key, "");
            if (value != null && !value.isEmpty()) {
                String hostAddress;
                try {
                    InetAddress inetAddress = InetAddress.getByName(value);
                    if (inetAddress == null) {
                        continue;
                    }
                    hostAddress = inetAddress.getHostAddress();
                    if (hostAddress == null || hostAddress.isEmpty()) {
                        continue;
                    }
                } catch (Throwable e) {
                    continue;
                }
                servers.add(hostAddress);
            }
        }
        return servers.toArray(new String[0]);
    }

    /**
     * Sets the diagnosis result to the OR of every entry's result, so [false, true, false] gives
     * true and an empty list gives false.
     */
    public static void refreshSuccess(DnsDiagnosis diagnosis) {
        boolean result = false;
        List<DnsMethodBean> items = diagnosis.getLookupList();
        for (DnsMethodBean i : items) {
            result = result | i.getResult();
        }
        diagnosis.setResult(result);
    }

    public static List<String> normalizeHosts(List<String> hosts) {
        List<String> normalizedHosts = new ArrayList<>();
        for (String host : hosts) {
            if (!TextUtils.isEmpty(host) && !"*".equals(host)) {
                if (!host.startsWith("192.168") && host.contains("(") && host.contains(")")) {
                    host = host.substring(host.indexOf("(") + 1, host.indexOf(")"));
                }
            } else {
                host = "*";
            }
            normalizedHosts.add(host);
        }
        return normalizedHosts;
    }

    // Resolves the host with the system resolver and then with each given DNS server.
    public static List<DnsMethodBean> lookupWithServers(String host, List<String> dnsServers) {
        List<DnsMethodBean> items = new ArrayList<>();
        // Timing starts before the system lookup, and buildResult reads the clock only after
        // normalizing, so the recorded time covers both.
        long defaultStart = ElapsedClock.nowNanos();
        // The system-resolver entry is always first, so the returned list has dnsServers.size() +
        // 1 entries.
        items.add(buildResult(DEFAULT_DNS_LABEL, resolveIpv4Addresses(host), defaultStart));
        for (String server : dnsServers) {
            long start = ElapsedClock.nowNanos();
            List<String> ipList = new ArrayList<>();
            try {
                // With no record type given, dnsjava queries A records for the host.
                Lookup lookup = new Lookup(host);
                lookup.setResolver(new SimpleResolver(server));
                lookup.run();
                // 0 is dnsjava's success code; any other result leaves ipList empty and only logs
                // the error text.
                if (lookup.getResult() == 0) {
                    Record[] records = lookup.getAnswers();
                    for (Record record : records) {
                        // For an A record the rdata text is the dotted IPv4 address.
                        ipList.add(record.rdataToString());
                    }
                } else {
                    DiagnosisLogger.log(lookup.getErrorString());
                }
            } catch (Throwable e) {
                AdapterCore.getLogHandler().w(TAG, "getStrategyMethod has failed", e);
            }
            items.add(buildResult(DNS_LABEL_PREFIX + server, ipList, start));
        }
        return items;
    }

    /**
     * Returns only IPv4 results from the platform resolver, in resolver order; IPv6 addresses are
     * dropped and an unresolvable host yields an empty list.
     */
    public static List<String> resolveIpv4Addresses(String host) {
        List<String> ipList = new ArrayList<>();
        // Starting from an empty array lets the loop below run zero times when resolution throws.
        InetAddress[] addresses = new InetAddress[0];
        try {
            addresses = InetAddress.getAllByName(host);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "mobDNS get address has failed", e);
        }
        for (InetAddress address : addresses) {
            if (address instanceof Inet4Address) {
                ipList.add(address.getHostAddress());
            }
        }
        return ipList;
    }

    /**
     * Each source returns an array rather than null, so the result is never null, though it may be
     * empty when all three sources fail.
     */
    @NonNull
    public static String[] getDnsServers(Context context) {
        String[] servers = getDnsFromConnectivityManager(context);
        if (servers.length == 0) {
            servers = getDnsFromSystemProperties();
            if (servers.length == 0) {
                servers = getDnsFromGetprop();
            }
        }
        return servers;
    }

    /**
     * Success is decided from the raw list before normalization, which keeps the list size. The
     * elapsed time is measured at the end, so it covers everything since startNanos plus the
     * normalization.
     */
    public static DnsMethodBean buildResult(String method, List<String> hostList, long startNanos) {
        DnsMethodBean item = new DnsMethodBean();
        item.setResult(!hostList.isEmpty());
        item.setMethod(method);
        item.setIpList(normalizeHosts(hostList));
        item.setTime(ElapsedClock.elapsedMillisSince(startNanos));
        return item;
    }

    @SuppressWarnings("deprecation")
    public static String[] getDnsFromGetprop() {
        LinkedList<String> servers = new LinkedList<String>();
        Process systemProcess = null;
        LineNumberReader lineNumberReader = null;
        try {
            systemProcess = Runtime.getRuntime().exec("getprop");
            InputStream is = systemProcess.getInputStream();
            lineNumberReader = new LineNumberReader(new InputStreamReader(is));
            String line;
            while ((line = lineNumberReader.readLine()) != null) {
                int split = line.indexOf("]: [");
                if (split == -1) {
                    continue;
                }
                String property = line.substring(1, split);
                int valueStart = split + 4;
                int valueEnd = line.length() - 1;
                String value = line.substring(valueStart, valueEnd);
                // Any prefix is accepted, so DNS keys of several interfaces can all contribute,
                // and repeated addresses are kept.
                if (!(property.endsWith(".dns") || property.endsWith(".dns1") ||
                        property.endsWith(".dns2") || property.endsWith(".dns3") ||
                        property.endsWith(".dns4"))) {
                    continue;
                }
                InetAddress inetAddress;
                try {
                    inetAddress = InetAddress.getByName(value);
                } catch (Exception e) {
                    continue;
                }
                if (inetAddress == null) {
                    continue;
                }
                value = inetAddress.getHostAddress();
                if (value == null) {
                    continue;
                }
                if (value.length() == 0) continue;
                servers.add(value);
            }
        } catch (Exception e) {
            // ignore resolutely
        } finally {
            // Both cleanup steps run whether parsing finished or threw, and a close failure is
            // ignored so the process is still destroyed.
            if (lineNumberReader != null) {
                try {
                    lineNumberReader.close();
                } catch (Exception ignored) {
                }
            }
            if (systemProcess != null) {
                systemProcess.destroy();
            }
        }
        return servers.isEmpty() ? new String[0] : servers.toArray(new String[0]);
    }

}
