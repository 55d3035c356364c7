package com.dalveren.sz.library.livechat.view.filepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.OkHttpClientConfig;
import com.dalveren.react_lib.core.RetrofitClientProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat file preview's private download: the file lands in the given folder and its path is posted. */
@RunWith(RobolectricTestRunner.class)
public class FilePreviewViewModelTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void privateDownloadSavesTheFileAndPostsItsPath() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "pdf-bytes".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/pdf");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl(base).setAllowHttp(true).build());
        AdapterCore.adaptNet(new RetrofitClientProvider());
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "file_picker");
        assertTrue(dir.mkdirs() || dir.isDirectory());

        FilePreviewViewModel viewModel = new FilePreviewViewModel();
        String url = base + "docs/a.pdf";
        viewModel.downloadFile(url, dir.getPath(), FilePreviewViewModel.DownloadOption.PRIVATE);
        for (int i = 0; i < 250 && !(viewModel.getLiveData().getValue() instanceof FilePreviewViewModel.DownloadState.DownloadSuccess); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        FilePreviewViewModel.DownloadState.DownloadSuccess done =
                (FilePreviewViewModel.DownloadState.DownloadSuccess) viewModel.getLiveData().getValue();
        assertEquals(url, done.getUrl());
        assertEquals(new File(dir, "a.pdf").getPath(), done.getFilePath());
        assertEquals("pdf-bytes", new String(Files.readAllBytes(new File(done.getFilePath()).toPath()), StandardCharsets.UTF_8));
    }
}
