package com.dalveren.bke.lib.react.net.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hot update downloads its bundle packages in one batch (a loopback server stands in for the CDN). */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Test
    public void batchDownloadsEachPackageAndReportsFailures() throws Exception {
        byte[] body = "bundle.tar payload".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/main/bundle.zip", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rn_update");
        ArrayList<ReactDownloadParams> params = new ArrayList<>();
        params.add(new ReactDownloadParams(base + "/main/bundle.zip", dir.getPath() + "/main", "bundle.zip", "main"));
        params.add(new ReactDownloadParams(base + "/missing.zip", dir.getPath() + "/home", "bundle.zip", "home"));
        List<String> events = new ArrayList<>();
        try {
            DownloadManager.get().startDownloadTasks(params, new SimpleDownloadLisener() {
                @Override public void onSuccess(String parent, String path, String name, String bundle) { events.add("ok " + bundle); }
                @Override public void onFail(String msg, String bundle) { events.add("fail " + bundle); }
                @Override public void onFinish() { events.add("finish"); }
            });
            for (int i = 0; i < 250 && !events.contains("finish"); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
        assertEquals(3, events.size());
        assertEquals("finish", events.get(2));
        assertEquals(true, events.contains("ok main") && events.contains("fail home"));
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "main/bundle.zip").toPath()));
    }
}
