package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.dalveren.bke.lib.cmd.CommandManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafeModeManagerTest {

    @Test
    public void fastCrashesCountOncePerProcessAndPerVersion() {
        Context ctx = RuntimeEnvironment.getApplication();
        // each new manager stands for a new process start that crashes
        assertEquals(1, new SafeModeManager().recordFastCrash(ctx, "1.0"));
        SafeModeManager second = new SafeModeManager();
        assertEquals(2, second.recordFastCrash(ctx, "1.0"));
        assertEquals(2, second.recordFastCrash(ctx, "1.0"));
        assertEquals(3, new SafeModeManager().recordFastCrash(ctx, "1.0"));
        // a new version starts from zero
        assertEquals(1, new SafeModeManager().recordFastCrash(ctx, "1.1"));
        // a completed start clears the record
        new SafeModeManager().clearFastCrashRecord(ctx);
        assertEquals(0, new SafeModeManager().readFastCrashCount(ctx, "1.1"));
    }

    /** A reported crash asks the server for a strategy with the crash's type and detail. */
    @Test
    public void crashStrategyRequestCarriesTypeAndDetail() throws Exception {
        CompletableFuture<String> seen = new CompletableFuture<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            seen.complete(ex.getRequestURI().getPath() + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = "{\"code\":\"1\"}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppProxy.getInstance().init(app, app, true, "test", false);
            NetManager.init(new OkHttpClientConfig.Builder()
                    .setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/").setAllowHttp(true).build());
            AdapterCore.adaptNet(new RetrofitClientProvider());
            CommandManager.getInstance().setCommonParams(new HashMap<>()); // the start's device params (AppDelegate.registerCommands)

            SafeModeManager.getInstance().reportException("TypeError: x is undefined", "js_crash", null);

            String[] request = seen.get(10, TimeUnit.SECONDS).split(" ", 2);
            assertEquals("/app-infra/v1/get/strategy", request[0]);
            JsonObject body = JsonParser.parseString(request[1]).getAsJsonObject();
            assertEquals("js_crash", body.get("type").getAsString());
            assertEquals("TypeError: x is undefined", body.get("detail").getAsString());
        } finally {
            server.stop(0);
        }
    }
}
