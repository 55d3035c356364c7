package com.dalveren.react_lib.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** A cached player's media is loaded over OkHttp through the media cache, which then holds all of it. */
@RunWith(RobolectricTestRunner.class)
public class ExoMediaPlayerCacheTest {

    @Test
    public void loadsOverHttpIntoTheCache() throws Exception {
        byte[] body = new byte[4096];
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/clip.mp4", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4";
            VideoConfig config = new VideoConfig();
            config.setCached(true);
            ExoMediaPlayer player = new ExoMediaPlayer(new PlayerBuilder().withContext(context).withConfig(config).withSource(url, false));
            assertFalse(MediaCacheProvider.isCached(context, url, body.length));

            DataSource source = player.getDataSourceFactory().createDataSource();
            source.open(new DataSpec(Uri.parse(url)));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1000];
            for (int n; (n = source.read(buf, 0, buf.length)) != -1; ) out.write(buf, 0, n);
            source.close();

            assertArrayEquals(body, out.toByteArray());
            assertTrue(MediaCacheProvider.isCached(context, url, body.length));
        } finally {
            server.stop(0);
            MediaCacheProvider.reset();
        }
    }

    @Test
    public void cacheCanBeBuiltAgainAfterReset() {
        Context context = RuntimeEnvironment.getApplication();
        MediaCacheProvider.getCache(context);
        MediaCacheProvider.reset();
        try {
            assertNotNull(MediaCacheProvider.getCache(context));
        } finally {
            MediaCacheProvider.reset();
        }
    }
}
