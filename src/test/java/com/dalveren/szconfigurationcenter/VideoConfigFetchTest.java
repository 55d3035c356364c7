package com.dalveren.szconfigurationcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Build;

import com.dalveren.react_lib.core.ArCatchRouterHolder;
import com.dalveren.react_lib.core.ConfigSnapshot;
import com.dalveren.react_lib.core.ContentInfo;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.react_lib.core.VideoConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The config centre's provider (created from the manifest when first reached) sets the context holder; a config from the
 * network fills the per-scene models and is cached per environment, and a later start restores it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoConfigFetchTest {

    @Test
    public void networkConfigIsAppliedCachedAndRestored() {
        RuntimeEnvironment.getApplication().getContentResolver()
                .getType(Uri.parse("content://id.co.zennevik.digitalbank.SSZContentProvider"));
        assertNotNull(ArCatchRouterHolder.getInstance());
        ContentInfo info = new ContentInfo.ContentInfoBuilder().setUrl("uat").setImageUrl("ID").build();
        RuntimeRegistry.setConfig(new ConfigSnapshot.Builder().setAppInfoProvider(() -> info).build());
        String json = "{\"code\":0,\"data\":{\"expire_time\":600000,\"push_sdk\":{\"retry_times\":3,"
                + "\"extend_android\":\"{\\\"dropFrameStrategy\\\":2,\\\"blacklist\\\":{\\\"blacklist\\\":[{\\\"man\\\":\\\""
                + Build.MANUFACTURER + "\\\",\\\"model\\\":\\\"ALL\\\"}]}}\"},\"play_sdk\":{\"retry_times\":1}}}";

        VideoConfigManager first = new VideoConfigManager();
        first.configLoader.setListener(first.listener);
        first.configLoader.load(json, true);
        assertEquals(3, first.getPushModel().getRetryTimes());
        assertEquals(2, first.getPushSetting());
        assertTrue(first.isInBlackList(SceneType.SCENE_PUSH));
        assertFalse(first.isPushInBlackList());
        assertEquals(600000, first.getConfigureData().getExpireTime());

        VideoConfigManager next = new VideoConfigManager();
        next.configLoader.setListener(next.listener);
        next.loadLocalConfig();
        assertEquals(1, next.getPlayModel().getRetryTimes());
        assertTrue(next.isInBlackList(SceneType.SCENE_PUSH));
        assertTrue(RuntimeEnvironment.getApplication().getFilesDir().toPath()
                .resolve("sszcdn/uat/sszsdkconfig").toFile().exists());
    }

    @Test
    public void pushConfigWithoutExtendGivesNoSceneSwitch() {
        VideoConfigManager manager = new VideoConfigManager();
        manager.configLoader.setListener(manager.listener);
        manager.configLoader.load("{\"code\":0,\"data\":{\"push_sdk\":{\"retry_times\":3}}}", false);
        assertEquals(0, manager.getSceneSwitchValue(SceneType.SCENE_PUSH));
    }
}
