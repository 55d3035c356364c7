package com.dalveren.bke.lib.react.module.rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalveren.bke.lib.react.util.NotifyModuleProvider;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.EventBridge;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GANotify as AppReactPackage creates it, called the way JS calls notifyAppEvent. */
@RunWith(RobolectricTestRunner.class)
public class RNNotifyModuleTest {

  @Test
  public void notifyAppEventReachesTheAppEventBridge() {
    List<String> seen = new ArrayList<>();
    AdapterCore.adaptEventEmitterHandler(new EventBridge() {
      @Override public void register(String event, EventCallback callback) {}
      @Override public void unregister(String event, EventCallback callback) {}
      @Override public void dispatch(String event, Event2 payload) {
        seen.add(event + " " + ((JsonPayloadEvent) payload).getPayload().get("id").getAsInt());
      }
    });
    RNNotifyModule module = new RNNotifyModule(
        new ReactApplicationContext(RuntimeEnvironment.getApplication()), new NotifyModuleProvider());
    assertEquals("GANotify", module.getName());

    List<Object> answers = new ArrayList<>();
    module.notifyAppEvent("{\"notifyType\":\"cardUpdated\",\"id\":7}", promise(answers));
    assertEquals("[cardUpdated 7]", seen.toString());
    assertEquals(1, answers.size());
    assertNull(answers.get(0));
    answers.clear();

    module.notifyAppEvent("{\"id\":7}", promise(answers));
    module.notifyAppEvent("", promise(answers));
    assertEquals("[notifyType is required, Request must not be null or empty]", answers.toString());
    assertEquals(1, seen.size());
  }

  private static PromiseImpl promise(List<Object> answers) {
    return new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0]));
  }
}
