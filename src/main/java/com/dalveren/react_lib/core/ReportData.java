package com.dalveren.react_lib.core;

/** One DNS lookup report: the host, where its IPs came from, and the network it ran on. */
public class ReportData {
    public String hostSource;
    public String currentNetwork;
    public String currentRegion;
    public String[] hostIps;
    public String ispType;
    public String networkType;
    public String envName;
    public StatusResponse2[] statusResponses;
}
