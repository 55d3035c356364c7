package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SSZVideoDecodeManagerTest {
    @After
    public void tearDown() {
        RuntimeRegistry.setConfig(null);
    }

    @Test
    public void preloadFetchesTheRegionsDecodeConfig() throws Exception {
        AtomicReference<String> url = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            url.set(chain.request().url().toString());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"whiteList\":[\"" + Build.MODEL + "\"]}", MediaType.get("application/json"))).build();
        }).build();
        RuntimeRegistry.setConfig(new ConfigSnapshot.Builder().setContentInfoProvider(() ->
            new ContentInfo.ContentInfoBuilder().setImageUrl("ID").setUrl("uat").build()).setHttpClientFactory(() -> client).build());
        SSZVideoDecodeManager manager = SSZVideoDecodeManager.getInstance();
        assertFalse(manager.isSoftDecodeWhiteListed());
        manager.preloadData(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100 && !manager.isSoftDecodeWhiteListed(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(manager.isSoftDecodeWhiteListed());
        assertEquals("https://cdn.example/media/feed-live-id/biz/config/native_mediasdk_decode_config_uat.json", url.get());
    }
}
