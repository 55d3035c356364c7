package com.dalveren.apm.eventcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppEnvHandler;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.EventCenterManager;
import com.dalveren.react_lib.core.EventCenterParams;
import com.dalveren.react_lib.core.EventCenterReporter2;
import com.dalveren.react_lib.core.StorageUsage;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An event handed to the app's event-center reporter (EventCenterReporter2, as BkeApplication
 * adapts it) is posted, gzipped, to the event-center API at the environment host.
 */
@RunWith(RobolectricTestRunner.class)
public class EventCenterReportTest {

    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void reportedEventIsPostedToEventCenterApi() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            received.add(exchange.getRequestURI().getPath() + " " + body.toString(StandardCharsets.UTF_8.name()));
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
        EventCenterManager.getInstance().setMaxRetry(1);
        EventCenterManager.getInstance().flushEvents();
        AdapterCore.adaptEventCenter(new EventCenterReporter2());

        AdapterCore.getEventCenterHandler().report(new StorageUsage());

        String request = received.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(request), request != null);
        assertEquals("/v1/apps/event-center/json", request.substring(0, request.indexOf(' ')));
        assertTrue(request, request.contains("\"tag\":\"performance\"") && request.contains("\"name\":\"storage\""));
        assertTrue(request, request.contains("\"user_id\":\"u1\""));
    }
}
