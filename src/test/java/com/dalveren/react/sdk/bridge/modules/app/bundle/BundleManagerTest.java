package com.dalveren.react.sdk.bridge.modules.app.bundle;

import static org.junit.Assert.assertEquals;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.BundleReloadData;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JS's GABundleManager reload and sync reach the bundle provider; no params reach it as null. */
@RunWith(RobolectricTestRunner.class)
public class BundleManagerTest {
    private final List<Object> calls = new ArrayList<>();

    private PromiseImpl promise() {
        return new PromiseImpl(a -> calls.add(a[0]), a -> calls.add("rejected"));
    }

    @Test
    public void reloadAndSync() {
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        BundleManager module = new BundleManager(new ReactApplicationContext(RuntimeEnvironment.getApplication()), new IBundleManagerModuleProvider() {
            @Override public void reload(BundleReloadData data, PromiseResolver<?> promise) { calls.add(data == null ? "reload null" : "reload"); promise.resolveObject(1); }
            @Override public void sync(PromiseResolver<?> promise) { calls.add("sync"); promise.resolveObject(1); }
        });
        assertEquals("GABundleManager", module.getName());
        module.reload("{}", promise());
        module.reload(null, promise());
        module.sync(promise());
        assertEquals(List.of("reload", 1, "reload null", 1, "sync", 1), calls);
    }
}
