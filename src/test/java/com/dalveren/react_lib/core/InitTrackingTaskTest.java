package com.dalveren.react_lib.core;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.shopeetracker.Injection;
import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.shopeetracker.manager.ExecutorsManager;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start-up task sets up the tracker with the environment host as tracking URL; an event posted
 * through the tracking SDK is stored, formatted as a v3 event and uploaded there (loopback server).
 */
@RunWith(RobolectricTestRunner.class)
public class InitTrackingTaskTest {

    @Test
    public void postedEventReachesTrackingUpload() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            received.add(exchange.getRequestMethod() + " " + body.toString(StandardCharsets.UTF_8.name()));
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppProxy.getInstance().init(app, app, false, "test", false);
            AppEnvHandler env = new AppEnvHandler();
            env.envType = -1;
            env.selectedHost = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            AdapterCore.adaptAppEnv(env);
            OkHttpClientConfig config = new OkHttpClientConfig.Builder().setBaseUrl(env.selectedHost).setAllowHttp(true).build();
            NetManager.init(config);
            // the app's client-config source (NetEnvironmentManager) is not built yet
            NetManager.getInstance().setCallback(new ResourceCodec() {
                public boolean isValidRange(String text, int start, int end) { return false; }
                public String getNameForId(int id) { return null; }
                public String toHexString(byte[] bytes) { return null; }
                public OkHttpClientConfig getResource(Context context, int id) { return config; }
            });

            new InitTrackingTask().execute("");
            assertTrue(ShopeeTracker.isInitialized());
            ShopeeTrackingSDK.customPost("home", "top", "btn", "click", Collections.singletonMap("k", "v"));
            ExecutorsManager.INSTANCE.getDataService().submit(() -> { }).get(5, TimeUnit.SECONDS);
            Injection.provideEventSender().sendEvents();

            String request = received.poll(10, TimeUnit.SECONDS);
            assertTrue(String.valueOf(request), request != null && request.startsWith("POST "));
            assertTrue(request, request.contains("\"type\":\"v3\"") && request.contains("\"page_type\":\"home\"")
                    && request.contains("\"operation\":\"click\"") && request.contains("\"sequence_id\":"));
        } finally {
            ShopeeTracker.getInstance().schedule(false); // the start's 10 s sender would post into later tests
            server.stop(0);
        }
    }
}
