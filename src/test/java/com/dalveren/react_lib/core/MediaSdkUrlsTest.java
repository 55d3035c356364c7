package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaSdkUrlsTest {
    private static void env(String region, String environment) {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        RuntimeRegistry.setConfig(new ConfigSnapshot.Builder().setContentInfoProvider(() ->
            new ContentInfo.ContentInfoBuilder().setImageUrl(region).setUrl(environment).build()).build());
    }

    @After
    public void tearDown() {
        RuntimeRegistry.setConfig(null);
    }

    @Test
    public void urlsFollowRegionAndEnvironmentOfTheConfig() {
        env("ID", "uat");
        assertEquals("https://sv.uat.market.id.example/api/v1/resource/music/tabs", MediaSdkUrls.getMusicTabsUrl());
        assertEquals("https://cdn.mediasdk.example/sdk/mediasdk-live-id/pub/cache/config.json", MediaSdkUrls.getCacheConfigUrl());
        env("MY", "live");
        assertEquals("https://sv.market.my.example/", MediaSdkUrls.getApiBaseUrl());
    }

    @Test
    public void envNameIsEmptyBeforeAnyConfig() {
        RuntimeRegistry.setConfig(null);
        assertEquals("", MediaSdkUrls.getEnvName());
    }
}
