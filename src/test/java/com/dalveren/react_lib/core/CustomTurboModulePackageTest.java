package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.biz.base.multirn.rename.bundle.NativeSDBRNBundleManager;
import com.dalveren.bke.lib.compactmodule.rn.rename.DataStoreTurboModule;
import com.dalveren.bke.lib.compactmodule.rn.rename.ReactNativeLoggerTurboModule;
import com.dalveren.sz.loguploader.LogUploadTaskQueue;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's turbo-module package, from the package list the React host gets: its modules by JS name; SDBRNStorage stores as JS calls it; SDBRNLogger queues the user's log upload; a scene without key is refused. */
@RunWith(RobolectricTestRunner.class)
public class CustomTurboModulePackageTest {

  @Test
  public void turboModulesByJsName() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApplicationContext ctx = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    CustomTurboModulePackage pkg = null;
    for (ReactPackage p : ReactPackages.getPackages()) {
      if (p instanceof CustomTurboModulePackage) pkg = (CustomTurboModulePackage) p;
    }
    Map<String, ?> infos = pkg.getReactModuleInfoProvider().getReactModuleInfos();
    assertTrue(infos.keySet().containsAll(List.of("SDBRNLogger", "SDBRNNetwork", "SDBRNStorage", "SDBRNBundleManager")));
    assertTrue(pkg.getModule("SDBRNBundleManager", ctx) instanceof NativeSDBRNBundleManager);
    assertNull(pkg.getModule("NoSuchModule", ctx));
    DataStoreTurboModule storage = (DataStoreTurboModule) pkg.getModule("SDBRNStorage", ctx);
    List<Object> answers = new ArrayList<>();
    storage.set("turboCardTab", "3", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    assertEquals("[true]", answers.toString());
    assertEquals("3", storage.getSync("turboCardTab"));

    ReactNativeLoggerTurboModule logger = (ReactNativeLoggerTurboModule) pkg.getModule("SDBRNLogger", ctx);
    LogUploadTaskQueue queue = LogUploadTaskQueue.getInstance();
    try {
      logger.logUpload(JavaOnlyMap.of(), new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
      logger.userUploadLog(new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
      assertEquals("[true, rejected]", answers.toString());
      assertTrue(queue.getCallbacks().containsKey("android_user_upload_log"));
      UploadRecord record = queue.getUploadRecords().get("android_user_upload_log");
      assertTrue(record.needsUpload);
    } finally {
      queue.getCallbacks().remove("android_user_upload_log");
      queue.getUploadRecords().remove("android_user_upload_log");
    }
  }
}
