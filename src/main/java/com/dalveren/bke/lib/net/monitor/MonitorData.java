package com.dalveren.bke.lib.net.monitor;

/** Timings and facts of one HTTP call, as NetworkMonitorListener collects them (ms, bytes). */
public class MonitorData {
    public String url;
    public String requestMethod;
    public int netType;
    public String protocol;
    public String ip;
    public String port;
    public boolean isProxy;
    public boolean isVpn;
    public long dnsCost;
    public String dnsResult;
    public long tcpCost;
    public long tlsCost;
    public String tlsHandshakeInfo;
    public long conectTotalCost;
    public long requestHeaderCost;
    public long requestBodyCost;
    public long requestBodyByteCount;
    public long requestTotalCost;
    public long responseHeaderCost;
    public long responseBodyCost;
    public long responseBodyByteCount;
    public long responseTotalCost;
    public int responseCode;
    public long callCoat;
}
