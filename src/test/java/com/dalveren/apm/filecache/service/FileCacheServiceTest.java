package com.dalveren.apm.filecache.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.apm.filecache.service.clean.CleanStrategyBuilder;
import com.dalveren.apm.filecache.service.clean.CleanType;
import com.dalveren.apm.filecache.service.clean.TriggerType;
import com.dalveren.apm.filecache.service.path.PathProviders;
import com.dalveren.react_lib.core.CacheDirectory;
import com.dalveren.react_lib.core.CleanStrategy;
import java.io.File;
import java.io.FileWriter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A cache folder with an interval strategy drops files older than the interval and keeps newer ones. */
@RunWith(RobolectricTestRunner.class)
public class FileCacheServiceTest {
  @Test
  public void intervalStrategyDeletesOnlyExpiredFiles() throws Exception {
    FileCacheService service = FileCacheService.INSTANCE;
    service.initialize(RuntimeEnvironment.getApplication());
    CleanStrategy strategy = CleanStrategyBuilder.INSTANCE.buildWithInterval(TriggerType.FETCH, 60_000L, false, CleanType.FILE);
    CacheDirectory dir = service.getOrCreateCacheDir("interval_test", false, PathProviders.INSTANCE.getDEFAULT(), strategy);
    File folder = dir.toFile();
    folder.mkdirs();
    File old = write(new File(folder, "old.log"));
    old.setLastModified(System.currentTimeMillis() - 120_000L);
    File fresh = write(new File(folder, "fresh.log"));

    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> strategy.clean(dir.getPathString(), false, c));
    assertFalse(old.exists());
    assertTrue(fresh.exists());
  }

  private static File write(File file) throws Exception {
    try (FileWriter writer = new FileWriter(file)) {
      writer.write("x");
    }
    return file;
  }
}
