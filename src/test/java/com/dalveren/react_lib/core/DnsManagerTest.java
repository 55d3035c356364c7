package com.dalveren.react_lib.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DnsManagerTest {

    /** With HTTP-DNS first, a domain resolves from the stored record within its ttl, and the result is cached. */
    @Test
    public void httpDnsRecordServesDomainWithinTtl() {
        HttpDnsRecord record = new HttpDnsRecord();
        record.ips = new String[] {"10.0.0.7", "not-an-ip"};
        record.ttl = 60;
        record.domainResolveTimestamp = System.currentTimeMillis();
        HttpDnsConfig serverConfig = new HttpDnsConfig();
        serverConfig.resolve = Collections.singletonMap("api.example.test", record);
        List<String> cached = new ArrayList<>();
        DnsConfig config = new DnsConfig();
        config.setHttpDnsEnable(true);
        config.setHttpDnsPrior(true);
        config.setCache((host, addresses) -> cached.add(host + "=" + HostAddressHelper.toStringArray(addresses).length));
        DnsManager manager = DnsManager.getInstance();
        manager.setDnsConfig(config);
        manager.updateCachedResolveServerConfig(serverConfig);

        List<InetAddress> result = manager.lookup("api.example.test");

        assertEquals(1, result.size());
        assertEquals("api.example.test", result.get(0).getHostName());
        assertArrayEquals(new String[] {"10.0.0.7"}, manager.getHostIps("api.example.test"));
        assertEquals(DnsManager.HTTPDNS, manager.getHostSource("api.example.test"));
        assertEquals(Collections.singletonList("api.example.test=1"), cached);
    }

    /** Without a DNS config, a lookup falls back to the system resolver. */
    @Test
    public void lookupWithoutConfigUsesSystemDns() {
        DnsManager manager = DnsManager.getInstance();
        manager.setDnsConfig(null);

        List<InetAddress> result = manager.lookup("127.0.0.1");

        assertEquals(1, result.size());
        assertEquals("127.0.0.1", result.get(0).getHostAddress());
    }
}
