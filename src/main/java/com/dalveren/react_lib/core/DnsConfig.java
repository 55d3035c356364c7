package com.dalveren.react_lib.core;

import java.net.InetAddress;
import java.util.List;

/** DnsManager's settings: the HTTP-DNS server, its key and fallback IPs, the lookup order, and where results go. */
public class DnsConfig {
    /** Keeps each lookup's result. */
    public interface Cache {
        void save(String hostname, List<InetAddress> addresses);
    }

    /** Receives the lookup reports. */
    public interface Reporter {
        void report(ReportData data, String event);
    }

    private String serverHost;
    private String resolveServerIp;
    private String publicKey;
    private List<String> resolveServerIpList;
    private boolean httpDnsEnable;
    private boolean httpDnsPrior;
    private boolean onlySupportIpv4;
    private Cache cache;
    private Reporter reporter;

    public String getServerHost() { return serverHost; }
    public void setServerHost(String serverHost) { this.serverHost = serverHost; }
    public String getResolveServerIp() { return resolveServerIp; }
    public void setResolveServerIp(String ip) { this.resolveServerIp = ip; }
    public String getPublicKey() { return publicKey; }
    public void setPublicKey(String publicKey) { this.publicKey = publicKey; }
    public List<String> getResolveServerIpList() { return resolveServerIpList; }
    public void setServerIps(List<String> ips) { this.resolveServerIpList = ips; }
    public boolean isHttpDnsEnable() { return httpDnsEnable; }
    public void setHttpDnsEnable(boolean enable) { this.httpDnsEnable = enable; }
    public boolean isHttpDnsPrior() { return httpDnsPrior; }
    public void setHttpDnsPrior(boolean prior) { this.httpDnsPrior = prior; }
    public boolean isOnlySupportIpv4() { return onlySupportIpv4; }
    public void setOnlySupportIpv4(boolean only) { this.onlySupportIpv4 = only; }
    public Cache getCache() { return cache; }
    public void setCache(Cache cache) { this.cache = cache; }
    public Reporter getReporter() { return reporter; }
    public void setReporter(Reporter reporter) { this.reporter = reporter; }
}
