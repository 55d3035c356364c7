package com.dalveren.sz.ssztracking.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalveren.react_lib.core.SSZTrackerUtil;
import com.dalveren.react_lib.core.SzTrackerClient;
import com.dalveren.sz.sztrackingkit.entity.EventList;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.squareup.wire.Wire;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JS addTrackingEvent: the event goes out with its scene, id and time in the header and the JSON as body. */
@RunWith(RobolectricTestRunner.class)
public class SSZRNTrackingEventModuleTest {
    @Test
    public void addTrackingEventReportsEvent() throws Exception {
        BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            received.add(body.toByteArray());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            SSZRNTrackingEventModule module = SSZTrackerUtil.createTrackingModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
            SSZTrackerUtil.tracker = new SzTrackerClient.Builder(RuntimeEnvironment.getApplication()).setName("ssz_tracking")
                    .setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/dataapi/dataweb/event/reportPB").build();
            module.addTrackingEvent("{\"sceneId\":11,\"eventId\":30002,\"timestamp\":5,\"jsonString\":\"{}\"}", new PromiseImpl(null, null));
            byte[] body = received.poll(10, TimeUnit.SECONDS);
            assertNotNull(body);
            EventList list = new Wire().parseFrom(body, EventList.class);
            assertEquals(Integer.valueOf(30002), list.events.get(0).header.id);
            assertEquals(Integer.valueOf(11), list.events.get(0).header.scene_id);
            assertEquals("{}", list.events.get(0).body.utf8());
        } finally {
            server.stop(0);
            SSZTrackerUtil.tracker = null;
        }
    }

    @Test
    public void addTrackingEventSettlesThePromise() {
        SSZRNTrackingEventModule module = SSZTrackerUtil.createTrackingModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        SSZTrackerUtil.tracker = new SzTrackerClient.Builder(RuntimeEnvironment.getApplication()).setName("ssz_tracking")
                .setUrl("http://127.0.0.1:9/dataapi/dataweb/event/reportPB").build();
        List<String> settled = new ArrayList<>();
        try {
            module.addTrackingEvent("{\"sceneId\":11,\"eventId\":30002,\"timestamp\":5,\"jsonString\":\"{}\"}",
                    new PromiseImpl(a -> settled.add("resolved"), a -> settled.add("rejected")));
            module.addTrackingEvent("not json", new PromiseImpl(a -> settled.add("resolved"), a -> settled.add("rejected")));
        } finally {
            SSZTrackerUtil.tracker = null;
        }
        assertEquals(Arrays.asList("resolved", "rejected"), settled);
    }
}
