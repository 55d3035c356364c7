package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.netdiagnosis.core.model.data.DiagnosisType;

import java.util.Arrays;
import java.util.List;

/** DNS diagnosis: resolves the host with the system resolver and with each DNS server of the device. */
public class NsLookupTask extends DataLoader<DnsDiagnosis> {
    public final String host;
    public DnsDiagnosis result;

    public NsLookupTask(String host) {
        this.host = host;
    }

    public static Builder create(String host) {
        return new Builder(host);
    }

    @Override
    public DnsDiagnosis load() {
        long start = ElapsedClock.nowNanos();
        List<String> servers = Arrays.asList(DnsResolver.getDnsServers(AppEnv2.getInstance().getContext()));
        result = new DnsDiagnosis();
        result.setDnsServers(servers);
        result.setLookupList(DnsResolver.lookupWithServers(HostUtils.parseHost(host), servers));
        result.setTotalTime(ElapsedClock.elapsedMillisSince(start));
        DnsResolver.refreshSuccess(result);
        DiagnosisLogger.log(result.toString());
        if (callback != null) {
            callback.accept(result);
        }
        return result;
    }

    @Override
    public boolean isCacheable() {
        return result != null && result.getResult();
    }

    @Override
    public String getKey() {
        return DiagnosisType.NSLOOKUP.getName();
    }

    public static class Builder {
        public final String host;

        public Builder(String host) {
            this.host = host;
        }

        public NsLookupTask build() {
            if (host == null || host.isEmpty()) {
                throw new IllegalArgumentException("Missing target host.");
            }
            return new NsLookupTask(host);
        }
    }
}
