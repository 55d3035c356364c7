package com.dalveren.react.sdk.bridge.modules.app.lrucache;

import static org.junit.Assert.assertEquals;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JS's LRUCache: put and get reach the cache provider with the parsed key and data. */
@RunWith(RobolectricTestRunner.class)
public class LruCacheModuleTest {
    private final List<Object> answers = new ArrayList<>();

    private PromiseImpl promise() {
        return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
    }

    @Test
    public void putThenGet() {
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        Map<String, String> cache = new HashMap<>();
        LruCacheModule module = new LruCacheModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()), new ILruCacheModuleProvider() {
            @Override public void get(String key, PromiseResolver<?> promise) { promise.resolveObject(cache.get(key)); }
            @Override public void put(String key, String data, PromiseResolver<?> promise) { cache.put(key, data); promise.resolveObject(true); }
            @Override public void remove(String key, PromiseResolver<?> promise) { promise.resolveObject(cache.remove(key)); }
            @Override public void removeAll(PromiseResolver<?> promise) { cache.clear(); }
        });
        assertEquals("LRUCache", module.getName());
        module.put("{\"key\":\"k\",\"data\":\"v\"}", promise());
        module.get("{\"key\":\"k\"}", promise());
        assertEquals(List.of(true, "v"), answers);
    }

    @Test
    public void removeDropsTheEntry() {
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        Map<String, String> cache = new HashMap<>();
        cache.put("k", "v");
        LruCacheModule module = new LruCacheModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()), new ILruCacheModuleProvider() {
            @Override public void get(String key, PromiseResolver<?> promise) { promise.resolveObject(cache.get(key)); }
            @Override public void put(String key, String data, PromiseResolver<?> promise) { cache.put(key, data); promise.resolveObject(true); }
            @Override public void remove(String key, PromiseResolver<?> promise) { promise.resolveObject(cache.remove(key)); }
            @Override public void removeAll(PromiseResolver<?> promise) { cache.clear(); }
        });
        module.remove("{\"key\":\"k\"}", promise());
        assertEquals(0, cache.size());
    }
}
