package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.StrategyCacheManager;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The idle strategy task fetches the server's strategies from the configured host and caches them. */
@RunWith(RobolectricTestRunner.class)
public class InitStrategyTaskTest {
    @Test
    public void fetchedLaunchStrategyIsCached() throws Exception {
        AtomicReference<String> path = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            path.set(exchange.getRequestURI().getPath());
            byte[] body = ("{\"code\":\"0\",\"msg\":\"success\",\"data\":{\"Launch\":{\"version\":2,"
                    + "\"add\":[{\"id\":\"s1\",\"commands\":[{\"id\":\"1\",\"cmd\":\"toast\"}]}]}}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
            NetManager.init(new OkHttpClientConfig.Builder()
                    .setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/").setAllowHttp(true).build());
            AdapterCore.adaptNet(new RetrofitClientProvider());
            ReactApi.getInstance().init(new LegacyRnFrameworkProvider()); // as BkeApplication starts it

            new InitStrategyTask().execute("");
            for (int i = 0; i < 250 && !StrategyCacheManager.getInstance().hasLaunchStrategies(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertEquals(CommandManager.BATCH_STRATEGY_PATH, path.get());
            assertTrue(StrategyCacheManager.getInstance().hasLaunchStrategies());
            assertEquals("toast", StrategyCacheManager.getInstance().getStrategyCollection().launch.strategies.get("s1").commands[0].cmd);
        } finally {
            server.stop(0);
        }
    }
}
