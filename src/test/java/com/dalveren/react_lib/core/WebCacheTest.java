package com.dalveren.react_lib.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.dalveren.bke.digitalbank.container.base.service.WebService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/** The web resource cache as the web process config sets it up (WebCacheConfig): images only, kept in memory once fetched. */
@RunWith(RobolectricTestRunner.class)
public class WebCacheTest {
    private static final byte[] BODY = {1, 2, 3, 4};
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, BODY.length);
            exchange.getResponseBody().write(BODY);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Context app = RuntimeEnvironment.getApplication();
        // as BkeApplication.initWebProcessConfig; the container then calls ensureInitialized
        WebSdkManager.getInstance().setDelegate(new WebSdkManager.WebSdkDelegate() {
            @Override
            public Context provideContext() {
                return app;
            }

            @Override
            public AppConfig6 provideWebInterface() {
                return new AppConfig6() {
                    public ConfigProvider getRuntimeConfig() { return new WebCacheConfig(); }
                    public boolean isDevMode() { return false; }
                    public String getProcessName() { return app.getPackageName(); }
                    public Class<? extends RemoteService> getServiceClass() { return WebService.class; }
                    public boolean isEnablePreload() { return false; }
                };
            }
        });
        WebSdkManager.getInstance().ensureInitialized();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void imageIsFetchedOnceThenServedFromMemory() {
        ResourceResponse first = ResourceManager.getInstance().getResource(base + "/logo.png");
        ResourceResponse second = ResourceManager.getInstance().getResource(base + "/logo.png");
        assertArrayEquals(BODY, first.getBytes());
        assertArrayEquals(BODY, second.getBytes());
        assertFalse(second.isCached());
        assertEquals(1, hits.get());
    }

    @Test
    public void otherResourcesAreNotCached() {
        assertNull(ResourceManager.getInstance().getResource(base + "/app.js"));
        assertEquals(0, hits.get());
    }
}
