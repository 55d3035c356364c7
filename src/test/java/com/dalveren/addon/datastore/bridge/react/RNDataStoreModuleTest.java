package com.dalveren.addon.datastore.bridge.react;

import static org.junit.Assert.assertEquals;

import com.dalveren.react_lib.core.DiskCacheAdapter;
import com.dalveren.react_lib.core.ImageDiskCache;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GADataStore from DiskCacheAdapter's package: a persistent save outlives the module, clear removes it. */
@RunWith(RobolectricTestRunner.class)
public class RNDataStoreModuleTest {
  private final BlockingQueue<Object> answers = new ArrayBlockingQueue<>(8);
  private PromiseImpl promise() {
    return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
  }

  private RNDataStoreModule module(File dir) throws Exception {
    ReactApplicationContext ctx = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    return (RNDataStoreModule) new DiskCacheAdapter(ImageDiskCache.open(dir, 1, 1 << 20))
        .createReactPackage().createNativeModules(ctx).get(0);
  }

  @Test
  public void savePersistentLoadClear() throws Exception {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    File dir = Files.createTempDirectory("ds").toFile();
    RNDataStoreModule first = module(dir);
    assertEquals("GADataStore", first.getName());
    first.savePersistent("token", "abc", promise());
    answers.poll(5, TimeUnit.SECONDS);
    RNDataStoreModule second = module(dir);
    second.load("token", promise());
    assertEquals("abc", answers.poll(5, TimeUnit.SECONDS));
    second.clear("token", promise());
    answers.poll(5, TimeUnit.SECONDS);
    second.load("token", promise());
    assertEquals("rejected", answers.poll(5, TimeUnit.SECONDS));
  }
}
