package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Requests through the app's client (NetManager + RetrofitClientProvider) against a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private HttpServer server;
    private final AtomicReference<String> reply = new AtomicReference<>();
    private final AtomicReference<String> seenTraceId = new AtomicReference<>();
    private volatile int status = 200;

    public static class Account {
        public String name;
        public int balance;
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seenTraceId.set(exchange.getRequestHeaders().getFirst("shopee-banking-traceId"));
            byte[] body = reply.get().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl(baseUrl).setAllowHttp(true).build());
        AdapterCore.adaptNet(new RetrofitClientProvider());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void await(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 250 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void envelopeDataReachesTheObserverAsItsType() throws Exception {
        reply.set("{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"name\":\"ana\",\"balance\":42}}");
        AtomicReference<Account> got = new AtomicReference<>();
        Map<String, String> body = new HashMap<>();
        body.put("id", "1");
        ApiClient2.post("/account/get", body).subscribe(new BaseRespV2Observer<Account>() {
            @Override
            public void onSuccess(Account account) {
                got.set(account);
            }
        });
        await(got);
        assertEquals("ana", got.get().name);
        assertEquals(42, got.get().balance);
        assertNotNull(seenTraceId.get());
    }

    @Test
    public void businessErrorGoesToAGlobalHandlerFirst() throws Exception {
        reply.set("{\"code\":\"3000009\",\"msg\":\"limit reached\"}");
        AtomicReference<String> handled = new AtomicReference<>();
        AtomicReference<String> special = new AtomicReference<>();
        BaseRespV2Observer.registerGlobalErrorCodeHandler(new ErrorCodeHandler() {
            @Override
            public String getName() {
                return "limit";
            }

            @Override
            public boolean handleErrorCode(String code, String msg, ErrorCallback2 callback) {
                handled.set(code);
                return "3000009".equals(code);
            }
        }, 5);
        ApiClient2.post("/account/transfer", new HashMap<>()).subscribe(new BaseRespV2Observer<Account>() {
            @Override
            public void onSpecialError(String code, String msg) {
                special.set(code + ":" + msg);
            }
        });
        await(special);
        assertEquals("3000009", handled.get());
        assertEquals("3000009:limit reached", special.get());
    }

    @Test
    public void redirectStatusTakesCodeAndMessageFromItsBody() throws Exception {
        status = 307;
        reply.set("{\"code\":\"5000001\",\"msg\":\"moved to backup\"}");
        AtomicReference<String> error = new AtomicReference<>();
        ApiClient2.post("/account/get", new HashMap<>()).subscribe(new BaseRespV2Observer<Account>() {
            @Override
            public void onError(String code, String handledCode, String msg) {
                error.set(code + "/" + handledCode + ":" + msg);
            }
        });
        await(error);
        assertEquals("5000001/5000001:moved to backup", error.get());
    }
}
