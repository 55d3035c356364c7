package com.dalveren.react_lib.core;

import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/** Host matching of a server certificate chain against the two-way-auth hosts. */
public final class CertificateUtils {

    private CertificateUtils() {
    }

    /** The first of hosts that the leaf certificate's DNS names cover (wildcards too), else the leaf's subject name. */
    public static String matchHost(X509Certificate[] chain, Set<String> hosts) {
        if (chain == null || chain.length == 0 || chain[0] == null) return null;
        try {
            Collection<List<?>> names = chain[0].getSubjectAlternativeNames();
            if (names != null) {
                for (List<?> name : names) {
                    if (name.size() < 2 || !Integer.valueOf(2).equals(name.get(0))) continue;
                    String pattern = String.valueOf(name.get(1)).toLowerCase();
                    for (String host : hosts) {
                        if (host != null && covers(pattern, host.toLowerCase())) return host;
                    }
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("CertificateUtils", "subject alt names: " + e);
        }
        return chain[0].getSubjectX500Principal().getName();
    }

    private static boolean covers(String pattern, String host) {
        if (!pattern.startsWith("*.")) return pattern.equals(host);
        String suffix = pattern.substring(1);
        return host.endsWith(suffix) && host.indexOf('.') == host.length() - suffix.length();
    }
}
