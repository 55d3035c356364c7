package com.dalveren.react_lib.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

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

    /** A resolve config the HTTP-DNS server signed with its configured key is saved. */
    @Test
    public void serverConfigSignedWithTheConfiguredKeyIsSaved() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair serverKeys = generator.generateKeyPair();
        DnsConfig config = new DnsConfig();
        config.setPublicKey(android.util.Base64.encodeToString(serverKeys.getPublic().getEncoded(), android.util.Base64.NO_WRAP));
        DnsManager manager = DnsManager.getInstance();
        manager.setDnsConfig(config);
        manager.setResolveIpDataMap(null);
        String aesKey = CryptoUtils.generateAesKey();
        String payload = "{\"resolve\":{\"api.example.test\":{\"ips\":[\"10.0.0.9\"],\"ttl\":60}}}";
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(serverKeys.getPrivate());
        signer.update(payload.getBytes(StandardCharsets.UTF_8));
        StringBuilder sign = new StringBuilder();
        for (byte b : signer.sign()) {
            sign.append(String.format("%02x", b));
        }
        String body = "{\"data\":{\"httpdnsSign\":\"" + sign + "\",\"httpdnsData\":\""
                + CryptoUtils.encryptAes(payload, aesKey, "AES/CBC/PKCS5Padding") + "\"}}";
        Response response = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.parse("application/json"))).build();

        ResolveServerConfigFetcher.getInstance().handleSuccess(response, aesKey);

        assertNotNull(manager.getResolveIpDataMap());
        assertArrayEquals(new String[] {"10.0.0.9"}, manager.getResolveIpDataMap().get("api.example.test").ips);
    }
}
