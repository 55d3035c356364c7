package com.dalveren.bke.lib.compactmodule.rn.rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.react_lib.core.TraceResult;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GATrace as AppReactPackage creates it: a scene's trace id and an action's id within it. */
@RunWith(RobolectricTestRunner.class)
public class GATraceModuleTest {

  @Test
  public void actionIdsBelongToTheRunningScene() {
    GATraceModule module = new GATraceModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    List<Object> answers = new ArrayList<>();
    module.beginScene("transfer", promise(answers));
    module.triggerAction("{\"action\":\"submit\"}", promise(answers));
    module.triggerAction("{}", promise(answers));

    TraceResult scene = new Gson().fromJson((String) answers.get(0), TraceResult.class);
    TraceResult action = new Gson().fromJson((String) answers.get(1), TraceResult.class);
    assertTrue(scene.getTraceId().endsWith("-transfer"));
    assertEquals(scene.getTraceId(), action.getTraceId());
    assertTrue(action.getActionTraceId().startsWith(scene.getTraceId() + "-submit"));
    assertEquals("{}", answers.get(2));
    module.endScene("transfer");
  }

  private static PromiseImpl promise(List<Object> answers) {
    return new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0]));
  }
}
