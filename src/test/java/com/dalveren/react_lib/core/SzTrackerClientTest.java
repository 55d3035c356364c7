package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalveren.sz.sztrackingkit.entity.Event;
import com.dalveren.sz.sztrackingkit.entity.EventList;
import com.dalveren.sz.sztrackingkit.entity.Header;
import com.squareup.wire.Wire;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tracking event sent through the tracker client reaches the report url as a protobuf EventList. */
@RunWith(RobolectricTestRunner.class)
public class SzTrackerClientTest {
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    @Test
    public void eventIsPostedAsEventList() throws Exception {
        BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            received.add(body.toByteArray());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();

        SzTrackerClient client = new SzTrackerClient.Builder(RuntimeEnvironment.getApplication()).setName("ssz_tracking")
                .setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/dataapi/dataweb/event/reportPB").build();
        Header header = new Header.Builder().id(30002).scene_id(11).timestamp(5L).build();
        client.send(new Event(header, ByteString.of("{\"a\":1}".getBytes())));

        byte[] body = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(body);
        EventList list = new Wire().parseFrom(body, EventList.class);
        assertEquals(1, list.events.size());
        assertEquals(Integer.valueOf(30002), list.events.get(0).header.id);
        assertEquals("{\"a\":1}", list.events.get(0).body.utf8());
    }
}
