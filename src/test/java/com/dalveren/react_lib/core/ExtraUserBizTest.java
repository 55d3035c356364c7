package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The partner-connect verify-scene call (ShopeeConnectHelper's) against a loopback user API. */
@RunWith(RobolectricTestRunner.class)
public class ExtraUserBizTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void verifySceneSendsTheCodeAndHandsBackTheLinkedSession() throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            sent.set(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            byte[] body = "{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"status\":2,\"userId\":\"u1\",\"session\":{\"token\":\"t9\"}}}"
                    .getBytes(StandardCharsets.UTF_8);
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

        AtomicReference<ConnectResp> got = new AtomicReference<>();
        ExtraUserBiz.requestVerifyScene("auth-code", "scene", "step", 4).subscribe(new BaseRespV2Observer<ConnectResp>() {
            @Override
            public void onSuccess(ConnectResp resp) {
                got.set(resp);
            }
        });
        for (int i = 0; i < 250 && got.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, got.get().status);
        assertEquals("t9", got.get().session.token);
        assertTrue(sent.get(), sent.get().contains("\"token\":\"auth-code\"") && sent.get().contains("\"checkoutWay\":4"));
    }
}
