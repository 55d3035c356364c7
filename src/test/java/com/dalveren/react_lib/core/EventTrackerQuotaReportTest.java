package com.dalveren.react_lib.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Quota reporting as ApmConfig.initEventTracker sets it up: the bucket's URL and strategy, then
 * the quota strategy; the record that reaches the quota sends the bucket to its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerQuotaReportTest {

    private HttpServer server;

    @After
    public void tearDown() {
        StatisticsManager.getInstance().setEnabled(new HashMap<>(), false);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void recordReachingQuotaSendsBucket() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            received.add(exchange.getRequestURI().getPath() + " " + body.toString(StandardCharsets.UTF_8.name()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();

        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/apm/events";
        StatisticsManager.getInstance().addEventWithName(0, 2, url);
        StatisticsManager.getInstance().setAppInfo("u1", "test");
        HashMap<ActionCallback, ReactPlaceholder> strategies = new HashMap<>();
        ApmQuotaTrackerConfig quota = new ApmQuotaTrackerConfig();
        quota.setReportQuota(2);
        strategies.put(new QuotaReportStrategy(), quota);
        StatisticsManager.getInstance().setEnabled(strategies, true);

        StatisticsManager.getInstance().addGeneralEvent(new ConsumeRecord("first", "k1", new HashMap<>()));
        assertTrue(received.poll(300, TimeUnit.MILLISECONDS) == null);
        StatisticsManager.getInstance().addGeneralEvent(new ConsumeRecord("second", "k2", new HashMap<>()));

        String request = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request, request.startsWith("/apm/events ") && request.contains("\"first\"")
                && request.contains("\"second\"") && request.contains("\"u1\""));
    }
}
