package com.dalveren.apm.base.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import kotlin.Lazy;
import org.junit.Test;

/** A lazy value whose initializer threw, e.g. a failed proxy registration, is built again on the next read. */
public class LazyFactoryTest {
  @Test(timeout = 10_000)
  public void aFailedInitializerRunsAgainOnTheNextRead() {
    int[] runs = {0};
    Lazy<String> proxy = LazyFactory.INSTANCE.create(() -> {
      if (runs[0]++ == 0) throw new IllegalStateException("proxy registration failed");
      return "proxy";
    });
    try {
      proxy.getValue();
      fail();
    } catch (IllegalStateException expected) {
    }
    assertEquals("proxy", proxy.getValue());
  }
}
