package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.digitalbank.upgrade.NetErrorUpgradeManager;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetClientChainTest {

    /** The banking client's DNS: CerHelper hands DnsManager its config and resolves through it. */
    @Test
    public void createDnsResolvesThroughDnsManager() throws Exception {
        okhttp3.Dns dns = CerHelper.createDns();
        assertTrue(DnsManager.getInstance().isHttpDnsEnable());
        assertTrue(dns.lookup("localhost").get(0).isLoopbackAddress());
    }

    /** A 400 whose body names no reportable code counts as a failure of its host. */
    @Test
    public void rejectedRequestCountsAsHostFailure() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"code\":\"other\"}".getBytes();
            exchange.sendResponseHeaders(400, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            int before = NetErrorUpgradeManager.getInstance().createEventBundle().getInt("fail_count");
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpErrorCodeInterceptor()).build();
            try (Response response = client.newCall(new Request.Builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/api").build()).execute()) {
                assertEquals(400, response.code());
            }
            assertEquals(before + 1, NetErrorUpgradeManager.getInstance().createEventBundle().getInt("fail_count"));
        } finally {
            server.stop(0);
        }
    }
}
