package com.dalveren.iv.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dalveren.iv.utils.IvUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start-up model download: config from the algorithm endpoint, its archive, then the models it lists. */
@RunWith(RobolectricTestRunner.class)
public class ModelDownloaderTest {
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        IvUtils.setMonitorCallback(null);
        System.clearProperty(ModelUtils.ALGORITHM_URL_PROPERTY);
    }

    @Test
    public void downloadsConfigThenMissingModels() throws Exception {
        byte[] configZip = zip("dataTrackerConfig.json",
                "{\"response\":{\"featureAndModel\":[{\"model\":[{\"name\":\"face.tflite\",\"md5\":\"m1\"}]}]}}");
        byte[] modelZip = zip("face.tflite", "weights");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/algorithm/config", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer;
            if (body.contains("face.tflite")) {
                answer = info("face.tflite", md5(modelZip), base + "files/model.zip");
            } else if (body.contains("dataTrackerConfig.json")) {
                answer = info("dataTrackerConfig.json", md5(configZip), base + "files/config.zip");
            } else {
                answer = "{\"code\":1}";
            }
            send(ex, answer.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/config.zip", ex -> send(ex, configZip));
        server.createContext("/files/model.zip", ex -> send(ex, modelZip));
        server.start();
        System.setProperty(ModelUtils.ALGORITHM_URL_PROPERTY, base);

        Context context = RuntimeEnvironment.getApplication();
        List<String> reports = new CopyOnWriteArrayList<>();
        IvUtils.setMonitorCallback((url, headers, json) -> reports.add(json.toString()));
        ModelDownloader.downloadAllModels(context);

        File model = new File(ModelUtils.getModelDir(context, true), "face.tflite");
        long end = System.currentTimeMillis() + 20_000;
        while (!model.exists() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(model.exists());
        assertEquals("weights", new String(java.nio.file.Files.readAllBytes(model.toPath()), StandardCharsets.UTF_8));
        assertTrue(ModelUtils.getLocalModels(context).contains("face.tflite"));
        assertTrue(reports.stream().anyMatch(r -> r.contains("\"performance\"")));
    }

    private static String info(String name, String md5, String url) {
        return "{\"code\":0,\"data\":{\"algorithm_info_list\":[{\"name\":\"" + name + "\",\"md5\":\"" + md5
                + "\",\"url\":\"" + url + "\"}]}}";
    }

    private static void send(com.sun.net.httpserver.HttpExchange ex, byte[] bytes) throws java.io.IOException {
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] zip(String name, String content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
