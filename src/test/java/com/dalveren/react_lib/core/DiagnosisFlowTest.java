package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiagnosisFlowTest {

    /** A DNS diagnosis flow: the record is stored and the report goes to the configured endpoint (loopback). */
    @Test
    public void lookupFlowStoresAndUploadsReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            bodies.add(body.toString("UTF-8"));
            byte[] resp = "{\"code\":0}".getBytes();
            exchange.sendResponseHeaders(200, resp.length);
            exchange.getResponseBody().write(resp);
            exchange.close();
        });
        server.start();
        try {
            AppEnv2.getInstance().init(app, new Resources2.Builder()
                    .endpoint("http://127.0.0.1:" + server.getAddress().getPort() + "/diag")
                    .netConfig(new OkHttpClient())
                    .resourceConfig(new Resources2.ResourceConfig() {
                        public String getChannel() { return "test"; }
                        public String getUserId() { return "u1"; }
                        public String getAppVersion() { return "1.0"; }
                    }).build());
            BlockingQueue<List<DiagnosisPo>> finished = new ArrayBlockingQueue<>(1);
            DiagnosisFlow.of(NsLookupTask.create("http://localhost/x").build(), new DiagnosisListener() {
                public void onItemFinished(DiagnosisPo po) { }
                public void onAllFinished(List<DiagnosisPo> items, String errorMsg) { finished.add(new java.util.ArrayList<>(items)); }
                public void onError(String errorMsg) { }
            }).start();

            List<DiagnosisPo> items = finished.poll(10, TimeUnit.SECONDS);
            assertNotNull(items);
            assertEquals("NSLookup", items.get(0).getDiagnosisType());
            assertTrue(items.get(0).getJsonContent().contains("127.0.0.1"));
            assertTrue(AppEnv2.getInstance().getDataDir().list().length > 0);
            String body = bodies.poll(10, TimeUnit.SECONDS);
            assertNotNull(body);
            assertTrue(body.contains("NetDiagnosis") && body.contains("NSLookup") && body.contains("u1"));
        } finally {
            server.stop(0);
        }
    }

    /** Tasks run side by side report their results in the flow's list. */
    @Test
    public void parallelTasksReportIntoTheFlow() throws Exception {
        AppEnv2.getInstance().init(RuntimeEnvironment.getApplication(), new Resources2.Builder().build());
        List<DataLoader<? extends DiagnosisTarget>> tasks = new java.util.ArrayList<>();
        for (String key : new String[] {"a", "b"}) {
            tasks.add(new DataLoader<DiagnosisTarget>() {
                public DiagnosisTarget load() { return () -> key; }
                public String getKey() { return key; }
            });
        }
        BlockingQueue<List<DiagnosisPo>> finished = new ArrayBlockingQueue<>(1);
        DiagnosisFlow.empty(new DiagnosisListener() {
            public void onItemFinished(DiagnosisPo po) { }
            public void onAllFinished(List<DiagnosisPo> items, String errorMsg) { finished.add(new java.util.ArrayList<>(items)); }
            public void onError(String errorMsg) { }
        }).thenAll(tasks).start();

        List<DiagnosisPo> items = finished.poll(10, TimeUnit.SECONDS);
        assertNotNull(items);
        assertEquals(2, items.size());
    }
}
