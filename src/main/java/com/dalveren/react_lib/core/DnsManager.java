/*
 * Resolves host names to addresses with either the platform resolver (InetAddress) or HttpDNS
 * records held from a pushed server config, falling back from one to the other when the first
 * yields nothing. lookup is the entry point: it picks the order from the DnsConfig flags and
 * systemPrior, calls lookupSystemDns and/or lookupHttpDns, then passes the result to the config's
 * cache. Both lookups record, per host, which source answered and which IP strings it got, and
 * reportLookupResult attaches that state to reports. HttpDNS records and degrade IPs are kept in
 * memory and also persisted as JSON, so reads fall back to storage when memory is empty.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * DNS解析管理：根据配置在System-DNS与HttpDNS之间选择解析方式，并在失败时相互回退；
 * 若DNS解析全部失败，则返回空的解析结果。
 */
public class DnsManager {
    public static final String TAG = "DNSManager";
    public static final String HTTPDNS = "httpdns";
    public static final String SYSTEM = "system";
    public static final String EVENT_SYSTEM_EXCEPTION = "event_dns_lookup_system_exception";
    public static final String EVENT_UNKNOWN_HOST_EXCEPTION = "event_dns_lookup_system_unknown_host_exception";
    public static final String RESOLVE_SERVER_CONFIG_KEY = "resolve_server_config";
    /**
     * Starts as a non-null default but can be replaced through setDnsConfig. Every reader
     * null-checks it, so a null config turns off HttpDNS, IPv4 filtering, caching and reporting.
     */
    public DnsConfig dnsConfig = new DnsConfig();
    /**
     * Keyed by the name passed as network (the host name on lookup paths); each value is HTTPDNS
     * or SYSTEM, the source that last handled that host.
     */
    public final ConcurrentHashMap<String, String> hostSourceMap = new ConcurrentHashMap<>();
    /**
     * Holds the last IP strings stored per host. System-resolver failures overwrite it too, with
     * whatever partial list was collected, usually an empty array.
     */
    public final ConcurrentHashMap<String, String[]> hostIpMap = new ConcurrentHashMap<>();

    public List<String> degradeIpList;//HTTPDNS下发的降级IP列表
    /**
     * A plain HashMap that setResolveIpDataMap replaces wholesale. Readers go through
     * loadResolveIpDataMap, which falls back to storage when this map is null or empty.
     */
    public Map<String, HttpDnsRecord> resolveIpDataMap = new HashMap<>();//HTTPDNS下发的解析IP结果
    /**
     * lookup sets this to the host name being resolved, and the two-argument reportLookupResult
     * reports on it.
     */
    public volatile String currentNetwork = "";
    public volatile boolean systemPrior;//是否系统优先
    public volatile boolean serverLookupDisabled;//是否禁用HTTPDNS Server的解析
    public volatile String currentRegion = "";

    /**
     * Returns the one holder-created instance; the lookup paths also route their state writes
     * through it.
     */
    public static DnsManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public DnsManager() {

    }

    /**
     * Updates the in-memory degrade list and record map first, then persists the whole config as
     * JSON under RESOLVE_SERVER_CONFIG_KEY, so the load methods can restore it after memory is
     * cleared.
     */
    public void saveResolveServerConfig(HttpDnsConfig dnsConfigInfo) {
        AdapterCore.getLogHandler().i(TAG, "saveResolveServerConfig: " + GsonUtils.toJsonString(dnsConfigInfo));
        updateCachedResolveServerConfig(dnsConfigInfo);
        AdapterCore.getStorageAdapterHandler().putString(RESOLVE_SERVER_CONFIG_KEY, GsonUtils.toJsonString(dnsConfigInfo), true);
    }

    public boolean isSystemPrior() {
        return systemPrior;
    }

    public void setSystemPrior(boolean systemPrior) {
        this.systemPrior = systemPrior;
    }

    public boolean isServerLookupDisabled() {
        return serverLookupDisabled;
    }

    public void setServerLookupDisabled(boolean serverLookupDisabled) {
        this.serverLookupDisabled = serverLookupDisabled;
    }

    public String getCurrentNetwork() {
        return currentNetwork;
    }

    public void setCurrentNetwork(String currentNetwork) {
        this.currentNetwork = currentNetwork;
    }

    public String getCurrentRegion() {
        return currentRegion;
    }

    public void setCurrentRegion(String region) {
        this.currentRegion = region;
    }


    /**
     * Marks the host as SYSTEM-sourced before resolving, so the source is recorded even when
     * resolution fails. Neither exception escapes: each catch stores what was collected, sends its
     * own event with no status responses, and falls through to return the possibly empty list.
     */
    public final List<InetAddress> lookupSystemDns(String hostname) {
        AdapterCore.getLogHandler().i(TAG, "SYSTEM lookup begin,hostname: " + hostname);
        DnsManager.getInstance().setHostSource(hostname, SYSTEM);
        List<InetAddress> lookUpResult = new ArrayList<>();
        try {
            // getAllByName throws UnknownHostException when the name cannot be resolved, and the
            // first catch turns that into EVENT_UNKNOWN_HOST_EXCEPTION.
            final InetAddress[] addresses = InetAddress.getAllByName(hostname);
            if (addresses != null && addresses.length > 0) {
                // When the config limits lookups to IPv4, the addresses are filtered before they
                // are stored and returned.
                if (DnsManager.getInstance().isOnlySupportIpv4()) {
                    lookUpResult = HostAddressHelper.systemAddressesIpv4(hostname, addresses);
                } else {
                    lookUpResult = HostAddressHelper.systemAddressesAll(hostname, addresses);
                }

                // On the success path, IPs are stored only when at least one address came back.
                DnsManager.getInstance().storeHostIps(hostname, HostAddressHelper.toStringArray(lookUpResult));

                AdapterCore.getLogHandler().i(TAG, "LOOK_UP_SYSTEM_SUCCESS,hostname: " + hostname + ",lookUpResult: " + GsonUtils.toJsonString(lookUpResult));
            }
            return lookUpResult;
        } catch (UnknownHostException e) {
            DnsManager.getInstance().storeHostIps(hostname, HostAddressHelper.toStringArray(lookUpResult));

            // Passing hostname makes the report describe this host rather than currentNetwork.
            DnsManager.getInstance().reportLookupResult(EVENT_UNKNOWN_HOST_EXCEPTION, null, hostname);
            AdapterCore.getLogHandler().e(TAG, "LOOK_UP_SYSTEM_UNKNOWN_HOST_EXCEPTION: ", e);
        } catch (Exception e) {
            DnsManager.getInstance().storeHostIps(hostname, HostAddressHelper.toStringArray(lookUpResult));

            DnsManager.getInstance().reportLookupResult(EVENT_SYSTEM_EXCEPTION, null, hostname);
            AdapterCore.getLogHandler().e(TAG, "LOOK_UP_SYSTEM_EXCEPTION: ", e);
        }
        AdapterCore.getLogHandler().i(TAG, "SYSTEM lookup end,hostname: " + hostname + ",lookUpResult: " + GsonUtils.toJsonString(lookUpResult));
        return lookUpResult;
    }

    /**
     * Answers only from the HttpDNS record already held in memory or storage and never queries a
     * server itself. When a record is stale, it asks ResolveServerConfigFetcher for a fresh
     * config, which only helps later calls.
     */
    public final List<InetAddress> lookupHttpDns(String hostname) {
        AdapterCore.getLogHandler().i(TAG, "HttpDNS lookup begin,hostname: " + hostname);
        DnsManager.getInstance().setHostSource(hostname, HTTPDNS);
        List<InetAddress> lookUpResult = new ArrayList<>();
        final HttpDnsRecord storeResolveIPData = DnsManager.getInstance().getResolveIpData(hostname);
        // Null means no record for this host, or no stored map at all; in that case no refresh is
        // requested.
        if (storeResolveIPData == null) {
            AdapterCore.getLogHandler().i(TAG, "storeResolveIPData is null, and return empty lookUpResult");
            return lookUpResult;
        }
        // This early return also skips the config refresh that the TTL branches below trigger.
        if (ResponseUtils.isInExpiration(storeResolveIPData)) {
            AdapterCore.getLogHandler().i(TAG, "LOOK_UP_HTTPDNS_IN_EXPIRATION, and return empty lookUpResult");
            return lookUpResult;
        }

        List<InetAddress> storeLookUpResult = HostAddressHelper.httpDnsAddresses(hostname, storeResolveIPData.ips);
        if (ResponseUtils.isWithinTtl(storeResolveIPData)) {//TTL内若有IP，则更新Host-IPs保存列表
            // In either TTL tier, an empty converted IP list does not fall to the next tier; it
            // drops to the empty return at the end.
            if (storeLookUpResult != null && !storeLookUpResult.isEmpty()) {
                DnsManager.getInstance().storeHostIps(hostname, HostAddressHelper.toStringArray(storeLookUpResult));
                AdapterCore.getLogHandler().i(TAG, "LOOK_UP_HTTPDNS_SUCCESS_TTL,hostname: " + hostname + ",storeLookUpResult: " + GsonUtils.toJsonString(storeLookUpResult));
                return storeLookUpResult;
            }
        } else if (ResponseUtils.isWithinTtlMax(storeResolveIPData)) {//TTLMAX内，若有IP，则更新Host-IPs保存列表并请求更新HTTPDNS配置
            // The refresh is requested before the IPs are checked, so it fires whether or not this
            // record still has addresses.
            ResolveServerConfigFetcher.getInstance().requestConfig();
            if (storeLookUpResult != null && !storeLookUpResult.isEmpty()) {
                DnsManager.getInstance().storeHostIps(hostname, HostAddressHelper.toStringArray(storeLookUpResult));
                AdapterCore.getLogHandler().i(TAG, "LOOK_UP_HTTPDNS_SUCCESS_TTLMAX,hostname: " + hostname + ",requestResolveServerConfig, storeLookUpResult: " + GsonUtils.toJsonString(storeLookUpResult));
                return storeLookUpResult;
            }
        } else {
            //超过TTLMAX，则返回空
            AdapterCore.getLogHandler().i(TAG, "LOOK_UP_HTTPDNS_EXCEED_TTLMAX,hostname: " + hostname + ",requestResolveServerConfig, and return empty lookUpResult");
            ResolveServerConfigFetcher.getInstance().requestConfig();
        }
        AdapterCore.getLogHandler().i(TAG, "HttpDNS lookup end,hostname: " + hostname + ",lookUpResult: " + GsonUtils.toJsonString(lookUpResult));
        return lookUpResult;
    }

    /**
     * Routes one host through the resolvers. Every return path hands its list, possibly empty, to
     * saveLookupResult first.
     */
    public List<InetAddress> lookup(String hostname) {
        // Records this host so that reports made later through the two-argument reportLookupResult
        // refer to it.
        DnsManager.getInstance().setCurrentNetwork(hostname);

        List<InetAddress> lookUpResult = new ArrayList<>();
        // Only the configured HttpDNS server host, with server lookup not disabled, tries the
        // degrade IPs first. If they yield nothing, it continues into the normal routing below.
        if (DnsManager.getInstance().getDnsConfig() != null && hostname.equals(DnsManager.getInstance().getDnsConfig().getServerHost()) && !DnsManager.getInstance().isServerLookupDisabled()) {
            //如果是HTTPDNS Server，若允许解析HTTPDNS Server，则首先使用降级IP进行解析
            AdapterCore.getLogHandler().i(TAG, "HttpDNS lookup hostname is HttpDNS Server: " + hostname);
            lookUpResult = HostAddressHelper.serverAddresses(hostname, ResolveUrlUtils.getResolveDegradeIpList());
            if (lookUpResult != null && !lookUpResult.isEmpty()) {
                DnsManager.getInstance().setHostSource(hostname, HTTPDNS);
                DnsManager.getInstance().storeHostIps(hostname, HostAddressHelper.toStringArray(lookUpResult));
                DnsManager.getInstance().saveLookupResult(hostname, lookUpResult);
                return lookUpResult;
            }
        }

        // systemPrior is read once here, so a concurrent change cannot switch the order
        // mid-lookup. Example with HttpDNS enabled and prior and systemPrior false: a domain name
        // resolves from HttpDNS records and uses the system resolver only if that is empty, while
        // an IP literal goes straight to the system resolver.
        boolean systemPrior = DnsManager.getInstance().isSystemPrior();
        if (DnsManager.getInstance().isHttpDnsPrior() && DnsManager.getInstance().isHttpDnsEnable()) {
            if (systemPrior) {
                //HttpDns优先，且系统优先，则使用SystemDNS解析，若失败则使用HttpDNS解析
                lookUpResult = lookupSystemDns(hostname);
                if (lookUpResult == null || lookUpResult.isEmpty()) {
                    if (DnsManager.getInstance().isHttpDnsEnable()) {
                        lookUpResult = lookupHttpDns(hostname);
                    }
                }
            } else {
                //HttpDns优先，且系统非优先
                if (IpAddressUtils.isIpAddress(hostname)) {
                    //若为IP地址，则使用SystemDNS解析
                    lookUpResult = lookupSystemDns(hostname);
                } else {
                    //若为域名，则使用HttpDNS解析，若失败，则使用System-DNS解析
                    lookUpResult = lookupHttpDns(hostname);

                    if (lookUpResult == null || lookUpResult.isEmpty()) {
                        lookUpResult = lookupSystemDns(hostname);
                    }
                }
            }
        } else {
            // With HttpDNS not prior and systemPrior true, the routing matches the branch above
            // when HttpDNS is enabled (domains try HttpDNS first, IP literals use the system
            // resolver) and is system-only when HttpDNS is disabled.
            if (systemPrior) {
                //HttpDns非优先，且系统优先
                if (DnsManager.getInstance().isHttpDnsEnable()) {
                    if (IpAddressUtils.isIpAddress(hostname)) {
                        //若为IP地址，则使用SystemDNS解析
                        lookUpResult = lookupSystemDns(hostname);
                    } else {
                        //若为域名，则使用HttpDNS解析，若失败，则使用System-DNS解析
                        lookUpResult = lookupHttpDns(hostname);

                        if (lookUpResult == null || lookUpResult.isEmpty()) {
                            lookUpResult = lookupSystemDns(hostname);
                        }
                    }
                } else {
                    //若HttpDns未开启，则直接使用SystemDNS解析
                    lookUpResult = lookupSystemDns(hostname);
                }
            } else {
                //HttpDns非优先，且系统非优先，则使用SystemDNS解析，若失败，则使用HttpDNS解析
                lookUpResult = lookupSystemDns(hostname);
                // The HttpDNS fallback runs only if HttpDNS is enabled; otherwise an empty system
                // result is returned as it is.
                if (lookUpResult == null || lookUpResult.isEmpty()) {
                    if (DnsManager.getInstance().isHttpDnsEnable()) {
                        lookUpResult = lookupHttpDns(hostname);
                    }
                }
            }
        }
        DnsManager.getInstance().saveLookupResult(hostname, lookUpResult);
        return lookUpResult;
    }

    /**
     * Converts each address to its textual form, keeping the order from lookup.
     */
    public List<String> lookupHostAddresses(String hostname) {
        List<String> hostAddresses = new ArrayList<String>();
        final List<InetAddress> lookupResults = lookup(hostname);

        for (InetAddress inetAddress : lookupResults) {
            hostAddresses.add(inetAddress.getHostAddress());
        }

        return hostAddresses;
    }

    public boolean isHttpDnsEnable() {
        // Like the two flag checks below, this logs on every call and reads false when no
        // DnsConfig is set.
        boolean ret = getDnsConfig() != null && getDnsConfig().isHttpDnsEnable();
        AdapterCore.getLogHandler().i(TAG, "isHttpDNSEnable: " + ret);
        return ret;
    }

    public boolean isHttpDnsPrior() {
        boolean ret = getDnsConfig() != null && getDnsConfig().isHttpDnsPrior();
        AdapterCore.getLogHandler().i(TAG, "isHttpDNSPrior: " + ret);
        return ret;
    }

    public boolean isOnlySupportIpv4() {
        boolean ret = getDnsConfig() != null && getDnsConfig().isOnlySupportIpv4();
        AdapterCore.getLogHandler().i(TAG, "isOnlySupportIPV4: " + ret);
        return ret;
    }

    /**
     * Even empty results are saved; the call does nothing when there is no config or cache.
     */
    public void saveLookupResult(String hostname, List<InetAddress> lookUpResult) {
        if (getDnsConfig() != null) {
            if (getDnsConfig().getCache() != null) {
                getDnsConfig().getCache().save(hostname, lookUpResult);
            }
        }
    }

    /**
     * Reports on currentNetwork, the host last passed to lookup, which another thread's lookup may
     * already have replaced.
     */
    public void reportLookupResult(String event, List<StatusResponse2> responses) {
        reportLookupResult(event, responses, getCurrentNetwork());
    }

    /**
     * Collects the host's source and stored IPs, the region, the ISP and network type from the
     * platform context, the environment suffix and the status responses into one ReportData.
     * Nothing is built or sent unless both a config and a reporter exist.
     */
    private void reportLookupResult(String event, List<StatusResponse2> responses, String network) {
        if (getDnsConfig() != null) {
            if (getDnsConfig().getReporter() != null) {
                //IP list and domain information which is requested
                ReportData reportData = new ReportData();
                // The host fields describe the given network host.
                reportData.hostSource = getHostSource(network);
                reportData.currentNetwork = network;
                reportData.currentRegion = getCurrentRegion();
                reportData.hostIps = getHostIps(network);
                reportData.ispType = NetworkUtils7.getIspType(HttpDnsManager.getInstance().getContext());
                reportData.networkType = NetworkUtils7.getNetworkType(HttpDnsManager.getInstance().getContext());
                reportData.envName = AdapterCore.getAppEnvHandler().getCurrentEnvSuffix();
                if (responses != null) {
                    final StatusResponse2[] statusResponsesArray = new StatusResponse2[responses.size()];
                    // The responses are copied into an array; a null list stays null in the
                    // report.
                    reportData.statusResponses = responses.toArray(statusResponsesArray);
                } else {
                    reportData.statusResponses = null;
                }
                getDnsConfig().getReporter().report(reportData, event);
            }
        }
    }

    /**
     * Null or empty keys are ignored, so getHostSource answers SYSTEM for them.
     */
    public void setHostSource(String network, String host) {
        if (!TextUtils.isEmpty(network)) {
            hostSourceMap.put(network, host);
        }
    }

    /**
     * Defaults to SYSTEM when the key is empty or has no entry; for example, a host never looked
     * up reads as "system".
     */
    public String getHostSource(String network) {
        if (!TextUtils.isEmpty(network)) {
            String host = hostSourceMap.get(network);
            if (TextUtils.isEmpty(host)) {
                host = SYSTEM;
            }
            return host;
        } else {
            return SYSTEM;
        }
    }

    public void storeHostIps(String network, String[] hostIps) {
        if (!TextUtils.isEmpty(network)) {
            hostIpMap.put(network, hostIps);
        }
    }

    /**
     * Never returns null: an unknown or empty key yields an empty array.
     */
    public String[] getHostIps(String network) {
        if (!TextUtils.isEmpty(network)) {
            String[] hostIps = hostIpMap.get(network);

            if (hostIps == null) {
                hostIps = new String[0];
            }
            return hostIps;
        } else {
            return new String[0];
        }
    }

    /**
     * Null fields leave the existing values in place, so a partial config replaces only what it
     * carries, and a null config changes nothing.
     */
    public void updateCachedResolveServerConfig(HttpDnsConfig dnsConfigInfo) {
        AdapterCore.getLogHandler().i(TAG, "updateCachedResolveServerConfig");
        if (dnsConfigInfo != null) {
            if (dnsConfigInfo.degradeIps != null) {
                setDegradeIpList(Arrays.asList(dnsConfigInfo.degradeIps));
            }
            if (dnsConfigInfo.resolve != null) {
                setResolveIpDataMap(dnsConfigInfo.resolve);
            }
        }
    }

    /**
     * Prefers the in-memory map and parses the persisted config only when that map is null or
     * empty. The parsed map is not written back to the field, so each such call parses storage
     * again. Storage or parse errors are logged, and the in-memory value (null or empty) is
     * returned.
     */
    public Map<String, HttpDnsRecord> loadResolveIpDataMap() {
        AdapterCore.getLogHandler().i(TAG, "getStoreResolveIPDatas");
        Map<String, HttpDnsRecord> storeDatas = getResolveIpDataMap();
        if (storeDatas == null || storeDatas.isEmpty()) {
            try {
                final String config = AdapterCore.getStorageAdapterHandler().getString(RESOLVE_SERVER_CONFIG_KEY, "", true);

                if (!TextUtils.isEmpty(config)) {
                    HttpDnsConfig dnsConfigInfo = GsonUtils.jsonToObject(config, HttpDnsConfig.class);
                    if (dnsConfigInfo != null && dnsConfigInfo.resolve != null) {
                        storeDatas = dnsConfigInfo.resolve;
                    }
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "getStoreResolveIPDatas catch Exception: ", e);
            }
        }
        return storeDatas;
    }

    public HttpDnsRecord getResolveIpData(String hostname) {
        AdapterCore.getLogHandler().i(TAG, "getStoreResolveIPData");
        // This fresh empty record is returned only when no map could be loaded. Otherwise the map
        // lookup can return null for an unknown host, and lookupHttpDns treats that as no data.
        HttpDnsRecord storeData = new HttpDnsRecord();
        final Map<String, HttpDnsRecord> storeDatas = loadResolveIpDataMap();
        if (storeDatas != null) {
            storeData = storeDatas.get(hostname);
        }
        return storeData;
    }

    /**
     * Uses the same memory-then-storage fallback as loadResolveIpDataMap, here for the degrade IP
     * list, and likewise does not cache the parsed list.
     */
    public List<String> loadDegradeIpList() {
        AdapterCore.getLogHandler().i(TAG, "getStoreResolveServerDegradeIPList");
        List<String> storeDatas = getDegradeIpList();
        if (storeDatas == null || storeDatas.isEmpty()) {
            try {
                final String config = AdapterCore.getStorageAdapterHandler().getString(RESOLVE_SERVER_CONFIG_KEY, "", true);
                if (!TextUtils.isEmpty(config)) {
                    HttpDnsConfig dnsConfigInfo = GsonUtils.jsonToObject(config, HttpDnsConfig.class);
                    if (dnsConfigInfo != null && dnsConfigInfo.degradeIps != null) {
                        storeDatas = Arrays.asList(dnsConfigInfo.degradeIps);
                    }
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "getStoreResolveServerDegradeIPList catch Exception: ", e);
            }
        }
        return storeDatas;
    }

    public List<String> getDegradeIpList() {
        return degradeIpList;
    }

    public void setDegradeIpList(List<String> degradeIpList) {
        this.degradeIpList = degradeIpList;
    }

    public Map<String, HttpDnsRecord> getResolveIpDataMap() {
        return resolveIpDataMap;
    }

    public void setResolveIpDataMap(Map<String, HttpDnsRecord> resolveIpDataMap) {
        this.resolveIpDataMap = resolveIpDataMap;
    }

    public void setDnsConfig(DnsConfig dnsConfig) {
        this.dnsConfig = dnsConfig;
    }

    public DnsConfig getDnsConfig() {
        return dnsConfig;
    }

    /**
     * INSTANCE is created when the holder class is first initialized, which the JVM does once
     * under its class-initialization lock.
     */
    public static class InstanceHolder {
        public static final DnsManager INSTANCE = new DnsManager();

        public static DnsManager getInstance() {
            return INSTANCE;
        }
    }
}
