package com.dalveren.react_lib.core;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Turns DNS answers (system lookups or HTTP-DNS IP strings) into InetAddress lists under the host's name. */
public final class HostAddressHelper {
    private HostAddressHelper() {
    }

    public static List<InetAddress> systemAddressesAll(String hostname, InetAddress[] addresses) {
        return new ArrayList<>(Arrays.asList(addresses));
    }

    public static List<InetAddress> systemAddressesIpv4(String hostname, InetAddress[] addresses) {
        List<InetAddress> result = new ArrayList<>();
        for (InetAddress address : addresses) {
            if (address instanceof Inet4Address) result.add(address);
        }
        return result;
    }

    public static List<InetAddress> httpDnsAddresses(String hostname, String[] ips) {
        return serverAddresses(hostname, ips == null ? null : Arrays.asList(ips));
    }

    /** IP literals only; anything else is skipped, so no lookup is made. */
    public static List<InetAddress> serverAddresses(String hostname, List<String> ips) {
        List<InetAddress> result = new ArrayList<>();
        if (ips == null) return result;
        for (String ip : ips) {
            if (!IpAddressUtils.isIpAddress(ip)) continue;
            try {
                result.add(InetAddress.getByAddress(hostname, InetAddress.getByName(ip).getAddress()));
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(DnsManager.TAG, "bad ip " + ip + ": " + e);
            }
        }
        return result;
    }

    public static String[] toStringArray(List<InetAddress> addresses) {
        if (addresses == null) return new String[0];
        String[] result = new String[addresses.size()];
        for (int i = 0; i < result.length; i++) result[i] = addresses.get(i).getHostAddress();
        return result;
    }
}
