package com.dalveren.react_lib.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.dalveren.library.dsmodeldownloader.Code;
import com.dalveren.library.dsmodeldownloader.DSModelDownloader;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The facial model loader fetches the model config from its CDN and downloads the model files it lists. */
@RunWith(RobolectricTestRunner.class)
public class AuroraModelLoaderTest {

    private static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    private static String key(String name) throws Exception {
        return md5(("YOUR_SALT" + name).getBytes(StandardCharsets.UTF_8)); // the config's salted key form
    }

    private static final byte[] MODEL = "model-weights".getBytes(StandardCharsets.UTF_8);

    /** The app as the loader needs it: a version the config lists, on Wi-Fi. */
    private static Application appOnWifi() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "2.1.0";
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        return app;
    }

    private static byte[] config(Application app) throws Exception {
        JSONObject config = new JSONObject().put(key(DSModelDownloader.INSTANCE.getAppIdentifier(app)),
                new JSONObject().put(key(AuroraModelLoader.MODEL_SUB_KEY),
                        new JSONObject().put(key(AuroraModelLoader.MODEL_KEY),
                                new JSONObject().put("2.0", new JSONObject().put(key("face"),
                                        new JSONObject().put("detector", new JSONArray().put("face_det.bin").put(md5(MODEL))))))));
        return config.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A CDN on this machine that serves the model and whatever the test puts in files. */
    private static HttpServer cdn(Map<String, byte[]> files) throws Exception {
        files.put("/cdn/endpoint.json", "{}".getBytes(StandardCharsets.UTF_8));
        files.put("/cdn/face_det.bin", MODEL);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static File awaitModel(Application app) throws Exception {
        File downloaded = new File(app.getFilesDir(), "kyc/face_det.bin");
        for (int i = 0; i < 250 && downloaded.length() != MODEL.length; i++) {
            Thread.sleep(20);
        }
        assertArrayEquals(MODEL, Files.readAllBytes(downloaded.toPath()));
        return downloaded;
    }

    @Test
    public void modelListedInConfigIsDownloaded() throws Exception {
        Application app = appOnWifi();
        Map<String, byte[]> files = new ConcurrentHashMap<>();
        files.put("/cdn/config.json", config(app));
        HttpServer server = cdn(files);
        try {
            AuroraModelLoader loader = AuroraModelLoader.getInstance();
            loader.updateModel(app, "http://127.0.0.1:" + server.getAddress().getPort() + "/cdn/");
            loader.loadModel(app);

            File downloaded = awaitModel(app);
            DownloadResult loaded = DSModelDownloader.INSTANCE.loadProductLineModels(loader.modelPath,
                    AuroraModelLoader.MODEL_KEY, null, AuroraModelLoader.MODEL_SUB_KEY);
            assertEquals(Code.success, loaded.getStatusCode());
            assertTrue(loaded.getOutput().getFileList().contains(downloaded.getAbsolutePath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedConfigLoadIsRetriedOnNextLoad() throws Exception {
        Application app = appOnWifi();
        Map<String, byte[]> files = new ConcurrentHashMap<>();
        HttpServer server = cdn(files);
        try {
            AuroraModelLoader loader = AuroraModelLoader.getInstance();
            // The first config load fails because the CDN has no config yet.
            loader.updateModel(app, "http://127.0.0.1:" + server.getAddress().getPort() + "/cdn/");
            Thread.sleep(1000);
            files.put("/cdn/config.json", config(app));
            loader.loadModel(app);

            awaitModel(app);
        } finally {
            server.stop(0);
        }
    }
}
