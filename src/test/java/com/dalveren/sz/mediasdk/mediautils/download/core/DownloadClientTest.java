package com.dalveren.sz.mediasdk.mediautils.download.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A resource zip (e.g. a magic effect) is fetched, its md5 checked and unpacked into the download folder. */
@RunWith(RobolectricTestRunner.class)
public class DownloadClientTest {
    @Test
    public void downloadsChecksAndUnpacksZip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("maskvideo.mp4"));
            zip.write(new byte[]{1, 2, 3});
        }
        byte[] body = bytes.toByteArray();
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(body)) md5.append(String.format("%02x", b));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/e.zip", x -> { x.sendResponseHeaders(200, body.length); x.getResponseBody().write(body); x.close(); });
        server.start();
        try {
            File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "102/u1");
            DownloadClient client = new DownloadClient(null, 2);
            CountDownLatch done = new CountDownLatch(1);
            long[] size = {-1};
            client.enqueueCall(client.newDownloadCall(new DownloadRequest.Builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/e.zip").downloadDir(dir.getPath())
                    .fileName("e.zip").uuid("u1").md5(md5.toString()).resourceType(102).build()), new DownloadCallback() {
                public void onStart(String uuid) {}
                public void onProgress(String uuid, long progress, long total) {}
                public void onCompleted(String uuid, long total) { size[0] = total; done.countDown(); }
                public void onPause(String uuid, long progress, long total) {}
                public void onCancel(String uuid, long progress, long total) {}
                public void onError(String uuid, long progress, long total, Exception e) { done.countDown(); }
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals(body.length, size[0]);
            assertEquals(3, new File(dir, "maskvideo.mp4").length());
        } finally {
            server.stop(0);
        }
    }
}
