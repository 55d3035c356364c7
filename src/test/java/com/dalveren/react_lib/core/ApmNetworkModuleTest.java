package com.dalveren.react_lib.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.dalveren.apm.base.ApmContext;
import com.dalveren.apm.core.Apm;
import com.dalveren.apm.eventcenter.EventCenter;
import com.dalveren.apm.eventcenter.report.EventCenterReporter;
import com.dalveren.apm.net.meta.OkHttpCache;
import com.dalveren.apm.net.process.NetProcessInfo;
import com.dalveren.apm.net.record.NetLogManager;
import com.dalveren.apm.okhttp3.OkHttpModule;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * APM network module: the APM start loads OkHttpModule; a call through a client carrying its listener and
 * interceptor (ApmInfoProvider, as ApmConfig.initMdap hands them to the app's HTTP client) is reported to the
 * event-center API; a url on the blacklist (ApmManager.setOkhttpBlacklist) is not; a call slower than the sum of
 * its client timeouts is marked as a timeout error; a failed call is kept in the day's net log.
 */
@RunWith(RobolectricTestRunner.class)
public class ApmNetworkModuleTest {
    private HttpServer server;
    private long mask;

    @Before
    @After
    public void resetReporter() throws Exception {
        if (server != null) server.stop(0);
        Field retrofit = EventCenterReporter.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        OkHttpCache.INSTANCE.getExcludePatterns().clear();
    }

    @Test
    public void monitoredCallsAreReportedSlowOneAsTimeoutBlacklistedNot() throws Exception {
        List<String> uploads = Collections.synchronizedList(new ArrayList<>());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            if (exchange.getRequestURI().getPath().startsWith("/v1/apps/event-center")) uploads.add(body.toString("UTF-8"));
            byte[] reply = "{\"code\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // the monitor times calls by uptime: the slow reply takes 30 s of it (the clients' real timeouts are never reached)
            if (exchange.getRequestURI().getPath().equals("/api/slow")) SystemClock.sleep(30_000);
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/api/fail") ? 500 : 200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ApmSdkManagerTest.startOnce();
        assertTrue(Apm.INSTANCE.okhttp() instanceof OkHttpModule);
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        AppEnvHandler env = new AppEnvHandler();
        env.envType = -1;
        env.selectedHost = host;
        AdapterCore.adaptAppEnv(env);
        EventCenter.instance.init(app, new EventCenterParams("model", "en", "u1", "android", "1.0", "ID", "t", new HashSet<>(), "app"));
        EventCenterManager.getInstance().flushEvents();
        mask = ApmContext.INSTANCE.getConfig().getEnabledMask();
        ApmContext.INSTANCE.getConfig().setEnabledMask(mask | PerfCategoryFlags.NETWORK);
        try {
            ApmManager.getInstance().setOkhttpBlacklist(new ArrayList<>(Collections.singletonList("/api/private")));
            NetworkConfig apm = new ApmInfoProvider();
            OkHttpClient client = new OkHttpClient.Builder().eventListenerFactory(apm.getEventListenerFactory())
                    .addNetworkInterceptor(apm.getInterceptor()).connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).build(); // 20 s in all
            for (String path : new String[] {"api/private", "api/ping", "api/slow", "api/fail"}) {
                try (Response r = client.newCall(new Request.Builder().url(host + path).build()).execute()) {
                    assertNotNull(r.body().string());
                }
            }
            String found = null;
            String slow = null;
            for (int i = 0; i < 60 && (found == null || slow == null); i++) {
                Thread.sleep(200);
                EventCenter.instance.reportAllNow();
                synchronized (uploads) {
                    for (String u : uploads) for (String event : u.split("\"start_time\"")) {
                        if (event.contains("http_/api/ping")) found = event;
                        if (event.contains("http_/api/slow")) slow = event;
                    }
                }
            }
            assertNotNull(String.valueOf(uploads), found);
            assertTrue(found, found.contains("\"status_code\":200") && found.contains("\"return_code\":\"0\"") && found.contains("\"timeout_error\":0"));
            assertTrue(String.valueOf(slow), slow != null && slow.contains("\"timeout_error\":1"));
            assertFalse(String.valueOf(uploads), String.valueOf(uploads).contains("api/private"));
            // a failed call is also kept in the day's log of its status
            List<NetProcessInfo> failed = NetLogManager.INSTANCE.todayLogs("500");
            for (int i = 0; i < 25 && failed.isEmpty(); i++, Thread.sleep(200)) failed = NetLogManager.INSTANCE.todayLogs("500");
            assertTrue(String.valueOf(failed), failed.size() == 1 && failed.get(0).getNetInfo().getUrl().endsWith("/api/fail"));
        } finally {
            ApmContext.INSTANCE.getConfig().setEnabledMask(mask);
        }
    }
}
