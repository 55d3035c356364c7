package com.dalveren.react.sdk.bridge.modules.base;

import static org.junit.Assert.assertEquals;

import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A module's promise answered through ReactApi's converter, with the framework BkeApplication installs. */
@RunWith(RobolectricTestRunner.class)
public class PromiseResolverTest {

  @Test
  public void resolvesAsJsonAndRejectsWithTheDisplayData() {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    List<Object> answers = new ArrayList<>();
    new PromiseResolver<Object>(promise(answers)).resolve(Collections.singletonMap("a", 1));
    assertEquals("{\"a\":1}", answers.get(0));

    WritableMap displayData = Arguments.createMap();
    displayData.putString("title", "Limit reached");
    new PromiseResolver<Object>(promise(answers)).reject("E_LIMIT", "over limit", displayData);
    ReadableMap error = (ReadableMap) answers.get(1);
    assertEquals("E_LIMIT", error.getString("code"));
    assertEquals("Limit reached", error.getMap("userInfo").getString("title"));

    // A bridge call without a promise settles nothing and does not throw.
    new PromiseResolver<Object>(null).resolve("x");
    assertEquals(2, answers.size());
  }

  private static PromiseImpl promise(List<Object> answers) {
    return new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0]));
  }
}
