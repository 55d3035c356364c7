package com.dalveren.react.sdk.bridge.modules.app.fileloader.rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.biz.base.rn.module.fileloader.BkeFileLoaderModuleProvider;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GAFileLoader as AppReactPackage creates it: a request without a bundle name reads nothing. */
@RunWith(RobolectricTestRunner.class)
public class FileLoaderModuleTest {

  @Test
  public void requestWithoutBundleResolvesNotRead() {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    FileLoaderModule module = new FileLoaderModule(context, new BkeFileLoaderModuleProvider(context));
    assertEquals("GAFileLoader", module.getName());

    List<Object> answers = new ArrayList<>();
    module.loadTextAsset("{\"filename\":\"page.json\"}", new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0])));
    assertEquals(1, answers.size());
    String answer = String.valueOf(answers.get(0)).replaceAll("\\s", "");
    assertTrue(answer, answer.contains("\"status\":0") || answer.contains("status=0"));
  }
}
