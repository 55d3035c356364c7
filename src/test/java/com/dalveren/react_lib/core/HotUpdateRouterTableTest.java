package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start's hot-update route table: routes of the newest downloaded bundle are read and registered. */
@RunWith(RobolectricTestRunner.class)
public class HotUpdateRouterTableTest {
    @Test
    public void hotUpdateBundleRoutesAreLoaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        StorageManager2.getInstance().initMmkv(); // as BkeApplication starts
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        MultiProcessStorage.getInstance().putString(MultiBundleUtils.getReactUpdateStorageKey(), "9.1.0");
        File dir = new File(ReactUpdateManager.get().getStoragePath("/multi_hot_update"), "9.1.0/core");
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "route.json").toPath(), ("{\"routes\":[{\"module\":\"pay\",\"pattern\":\"/qr\","
                + "\"identifier\":{\"platform\":\"rn\",\"type\":\"page\",\"path\":\"Pay\"}}]}").getBytes(StandardCharsets.UTF_8));

        SuperRouterManager router = new SuperRouterManager();
        CountDownLatch loaded = new CountDownLatch(1);
        router.registerRouterTableListener(new SuperRouterManager.RouterTableListener() {
            @Override public void onBuiltinLoadFailed() { }
            @Override public void onBuiltinLoaded() { loaded.countDown(); }
        });
        router.loadRnHotUpdateRouterTableAsync();

        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        assertTrue(router.isBuiltinRouterTableLoaded());
        assertEquals("Pay", router.findRouter("pay/qr").identifier.path);
    }
}
