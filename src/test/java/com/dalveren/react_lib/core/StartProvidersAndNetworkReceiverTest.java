package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.shopeetracker.bimodel.TrackingMeta;
import com.dalveren.shopeetracker.eventhandler.EventRepository;
import com.dalveren.shopeetracker.model.UserActionV3;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Providers the manifest declares for the process start, and the connectivity receiver of the tracker. */
@RunWith(RobolectricTestRunner.class)
public class StartProvidersAndNetworkReceiverTest {

    @Test
    public void contextProviderKeepsApplicationContext() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(AppContextProvider2.class.getName(), app.getPackageManager()
                .resolveContentProvider(app.getPackageName() + ".appcontextprovider", 0).name);
        FirebaseInitHelper.appContext = null;
        Robolectric.setupContentProvider(AppContextProvider2.class);
        assertEquals(app, FirebaseInitHelper.getAppContext());
    }

    @Test
    public void connectivityChangeSendsWaitingEventsOnWifi() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            received.add(body.toString(StandardCharsets.UTF_8.name()));
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
            ShopeeTracker.initialize(new ShopeeTracker.Builder(app)
                    .setTrackingUrlV2("http://127.0.0.1:" + server.getAddress().getPort() + "/").setEnabled(true));
            TrackingMeta meta = new TrackingMeta();
            ShopeeTracker.getInstance().setTrackingMetaFunction(() -> meta);
            EventRepository.add(UserActionV3.create("{\"operation\":\"net_check\"}"));

            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            String body = received.poll(10, TimeUnit.SECONDS);
            assertTrue(String.valueOf(body), body != null && body.contains("net_check"));
            assertTrue(meta.wifi);

            // a second change within two seconds is dropped
            EventRepository.add(UserActionV3.create("{\"operation\":\"again\"}"));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(received.poll(1500, TimeUnit.MILLISECONDS));
        } finally {
            server.stop(0);
        }
    }
}
