package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

import com.dalveren.addon.datastore.bridge.react.RNDataStoreModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The RN live chat's modules from the host's context; GADataStore's persistent values outlive the React instance. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatPackagesTest {
  private final BlockingQueue<Object> answers = new ArrayBlockingQueue<>(4);

  private List<NativeModule> modules() {
    return ReactPackages.getPackages().stream().filter(p -> p instanceof LiveChatPackages).findFirst().get().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
  }

  @Test
  public void chatModulesAndPersistentStore() throws Exception {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    List<NativeModule> first = modules();
    List<String> names = new ArrayList<>();
    for (NativeModule m : first) names.add(m.getName());
    assertEquals("[GACSLiveChat, GAMediaSelect, GAMediaBrowser, GADataStore, GALocation, GAPeriodicEvent, GALogin]", names.toString());
    ((RNDataStoreModule) first.get(3)).savePersistent("chat", "open", new PromiseImpl(a -> answers.add(0), a -> answers.add(1)));
    answers.poll(5, TimeUnit.SECONDS);
    ((RNDataStoreModule) modules().get(3)).load("chat", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    assertEquals("open", answers.poll(5, TimeUnit.SECONDS));
  }
}
