package com.dalveren.apm.eventcenter;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.apm.eventcenter.report.EventCenterReporter;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppEnvHandler;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.CaseRunReporter;
import com.dalveren.react_lib.core.EventCenterParams;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A finished event is kept in the persistent event cache and sent with the cached batch when all events are flushed. */
@RunWith(RobolectricTestRunner.class)
public class EventCenterCacheReportTest {

    private HttpServer server;

    @Before
    @After
    public void resetReporter() throws Exception {
        if (server != null) {
            server.stop(0);
        }
        // the reporter keeps its client (and base URL) for the process
        Field retrofit = EventCenterReporter.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
    }

    @Test
    public void finishedEventIsCachedThenReported() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            received.add(body.toString(StandardCharsets.UTF_8.name()));
            byte[] reply = "{\"code\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        AppEnvHandler env = new AppEnvHandler();
        env.envType = -1;
        env.selectedHost = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AdapterCore.adaptAppEnv(env);
        EventCenter.instance.init(app, new EventCenterParams("model", "en", "u1", "android", "1.0", "ID", "t", new HashSet<>(), "app"));

        EventCenter.instance.addEventDataSync(new Finished());

        String found = null;
        for (int i = 0; i < 50 && found == null; i++) {
            EventCenter.instance.reportAllNow();
            String body = received.poll(200, TimeUnit.MILLISECONDS);
            if (body != null && body.contains("cached_exit")) {
                found = body;
            }
        }
        assertTrue(String.valueOf(found), found != null && found.contains("\"tag\":\"app_state\""));
    }

    private static class Finished implements CaseRunReporter.RunEvent {
        public Object getData() { return Collections.singletonMap("state", "exit"); }
        public long getEndTime() { return 2L; }
        public String getLevel() { return "info"; }
        public String getName() { return "cached_exit"; }
        public String getPage() { return "main"; }
        public String getPageId() { return ""; }
        public WeakReference<Object> getPageObject() { return null; }
        public long getStartTime() { return 1L; }
        public String getTag() { return "app_state"; }
        public boolean isFinished() { return true; }
        public String getDescription() { return ""; }
        public String getId() { return ""; }
    }
}
