package com.dalveren.sz.mediasdk.mediautils.download.core;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** One download of a DownloadClient; it stops between chunks when paused or cancelled. */
public class DownloadCall implements Runnable {
    final DownloadRequest request;
    private final OkHttpClient http;
    DownloadCallback callback;
    DownloadClient client;
    volatile int stop; // 1 pause, 2 cancel
    long progress, total;

    DownloadCall(OkHttpClient http, DownloadRequest request) {
        this.http = http;
        this.request = request;
        progress = request.startPosition;
        total = request.total;
    }

    @Override
    public void run() {
        String id = request.uuid;
        File dir = new File(request.downloadDir);
        File file = new File(dir, request.fileName);
        try {
            callback.onStart(id);
            dir.mkdirs();
            Request.Builder rb = new Request.Builder().url(request.url);
            if (progress > 0 && file.length() == progress) {
                rb.header("Range", "bytes=" + progress + "-");
            } else {
                progress = 0;
            }
            try (Response response = http.newCall(rb.build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                boolean append = response.code() == 206;
                if (!append) progress = 0;
                if (body.contentLength() >= 0) total = progress + body.contentLength();
                byte[] buf = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        if (stop != 0) break;
                        out.write(buf, 0, n);
                        progress += n;
                        callback.onProgress(id, progress, total);
                    }
                }
            }
            if (stop == 1) {
                callback.onPause(id, progress, total);
                return;
            }
            if (stop == 2) {
                file.delete();
                callback.onCancel(id, progress, total);
                return;
            }
            if (!TextUtils.isEmpty(request.md5) && !request.md5.equalsIgnoreCase(md5(file))) {
                file.delete();
                throw new java.io.IOException("md5 mismatch for " + request.fileName);
            }
            if (request.fileName.endsWith(".zip")) {
                unzip(file, dir);
                file.delete();
            }
            callback.onCompleted(id, progress);
        } catch (Exception e) {
            callback.onError(id, progress, total, e);
        } finally {
            client.finished(this);
        }
    }

    static String md5(File f) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] buf = new byte[8192];
        try (InputStream in = new FileInputStream(f)) {
            for (int n; (n = in.read(buf)) != -1; ) md.update(buf, 0, n);
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : md.digest()) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static void unzip(File zip, File dir) throws Exception {
        String root = dir.getCanonicalPath() + File.separator;
        byte[] buf = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File out = new File(dir, e.getName());
                if (!out.getCanonicalPath().startsWith(root)) continue;
                if (e.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    for (int n; (n = in.read(buf)) != -1; ) os.write(buf, 0, n);
                }
            }
        }
    }
}
