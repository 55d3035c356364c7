package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LongPollingManagerTest {

    /** As LoginHelper starts it after sign-in: the feed pull hands a scene its messages in id order, the next pull sends the newest version. */
    @Test
    public void pollDispatchesToSceneAndSendsLastVersion() throws Exception {
        List<String> bodies = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/" + LongPollingRequests.PATH, ex -> {
            bodies.add(new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            String r = bodies.size() == 1
                    ? "{\"code\":\"200\",\"data\":{\"content\":[{\"id\":\"10\",\"version\":\"v10\",\"key\":\"cfg\",\"payload\":{\"n\":10}},"
                      + "{\"id\":\"9\",\"version\":\"v9\",\"key\":\"cfg\",\"payload\":{\"n\":9}}]}}"
                    : "{\"code\":\"304\",\"msg\":\"not modified\"}";
            byte[] b = r.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        });
        server.start();
        LongPollingManager manager = LongPollingManager.getInstance();
        try {
            AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
            NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/").setAllowHttp(true).build());
            AdapterCore.adaptNet(new RetrofitClientProvider());
            AdapterCore.adaptUserHandler(new UserInfoProvider());
            ServiceLocator2.getInstance().register(IUserManager.class, (IUserManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {IUserManager.class}, (p, m, a) -> m.getName().equals("getToken") ? "t1" : null));
            List<JsonObject> got = new CopyOnWriteArrayList<>();
            manager.registerScene("cfg", (scene, result) -> got.addAll(result));
            manager.setNormalRequestTime(10);
            manager.startPolling();
            for (int i = 0; i < 300 && bodies.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            assertEquals(2, got.size());
            assertEquals(9, got.get(0).get("n").getAsInt());
            assertTrue(bodies.get(0), bodies.get(0).contains("\"version\":\"\""));
            assertTrue(bodies.get(1), bodies.get(1).contains("\"version\":\"v10\""));
        } finally {
            manager.stopPolling();
            server.stop(0);
        }
    }
}
