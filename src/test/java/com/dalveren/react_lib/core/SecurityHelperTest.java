package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The risk token request: the risk API's answer becomes the secure data the app sends. */
@RunWith(RobolectricTestRunner.class)
public class SecurityHelperTest {
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    @Test
    public void aHighConfigWithoutTheSecuritySectionKeepsTheDefaultIntervals() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
        HighConfigResp config = new HighConfigResp();
        config.banking_security_config = null;
        ConfigManager.getInstance().highConfig = config;
        try {
            SecurityHelper helper = new SecurityHelper();
            assertEquals(SecurityHelper.DEFAULT_INTERVAL_MILLIS, helper.pollPeriodMillis);
        } finally {
            ConfigManager.getInstance().highConfig = null;
        }
    }

    @Test
    public void requestTokenStoresTheSecureDataTheRiskApiAnswers() throws Exception {
        AtomicReference<String> path = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            path.set(exchange.getRequestURI().getPath());
            byte[] body = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"data\":\"sec-1\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
        NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .setAllowHttp(true).build());
        AdapterCore.adaptNet(new RetrofitClientProvider());

        SecurityHelper helper = new SecurityHelper();
        helper.requestToken(false);
        for (int i = 0; i < 250 && !"sec-1".equals(helper.getStoredSecData()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(ApiClient.PATH_REQUEST_APPLIST, path.get());
        assertEquals("sec-1", helper.getStoredSecData());
        assertEquals(false, helper.fetchInProgress.get());
    }
}
