package com.dalveren.bke.lib.compactmodule.rn.rename;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SPSZStorage as AppReactPackage creates it, called the way JS stores and reads a value. */
@RunWith(RobolectricTestRunner.class)
public class DataStoreModuleTest {

  @Test
  public void setThenGetGoesThroughTheStorageSlot() {
    DataStoreModule module = new DataStoreModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    assertEquals("SPSZStorage", module.getName());
    List<Object> answers = new ArrayList<>();
    module.set("cardTab", "2", promise(answers));
    module.get("cardTab", promise(answers));
    module.memorySet("draft", "x", promise(answers));
    module.memoryGet("draft", promise(answers));
    assertEquals("[true, 2, true, x]", answers.toString());
  }

  private static PromiseImpl promise(List<Object> answers) {
    return new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0]));
  }
}
