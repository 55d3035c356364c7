package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostResUpdateManagerTest {

    /** The strings file of the language is fetched from the update URL (loopback), saved and applied. */
    @Test
    public void updateFetchesSavesAndAppliesStrings() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"home_title\":\"Beranda\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/res/id.json";
        Context app = RuntimeEnvironment.getApplication();
        try {
            HostResUpdateManager.getInstance().setHotResInterface(new HotResUpdateInterface() {
                public OkHttpClient getHttpClient() { return new OkHttpClient(); }
                public String getBundlePath() { return ""; }
                public String getLanguageCode() { return "id"; }
                public String getEnvName() { return "test"; }
                public String getSuffix() { return ""; }
                public String getBaseUrl() { return url; }
                public Context getContext() { return app; }
                public String getAssetUrlPrefix() { return "file:///android_asset/"; }
            });
            HostResUpdateManager.getInstance().requestUpdate(null);
            for (int i = 0; i < 100 && HotResManager.getInstance().getResource("file:///android_asset/home_title") == null; i++) {
                Thread.sleep(50);
            }
            assertEquals("Beranda", HotResManager.getInstance().getResource("file:///android_asset/home_title"));
            assertTrue(HostResUpdateManager.getInstance().hasLocalFile());
        } finally {
            server.stop(0);
        }
    }
}
