package com.dalveren.android.spear;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** getService hands out the first implementation a module registered, whether or not a default came with it. */
public class SpearServiceLoaderTest {
  interface Plain { String name(); }

  interface WithDefault { String name(); }

  @Test
  public void withoutADefaultTheFirstImplementationIsReturned() throws Exception {
    SpearServiceLoader.register(Plain.class, null, () -> () -> "first", () -> () -> "second");
    assertEquals("first", SpearServiceLoader.getService(Plain.class).name());
  }

  @Test
  public void withADefaultTheFirstImplementationIsReturned() throws Exception {
    SpearServiceLoader.register(WithDefault.class, () -> () -> "noop", () -> () -> "first", () -> () -> "second");
    assertEquals("first", SpearServiceLoader.getService(WithDefault.class).name());
  }
}
