package com.dalveren.sz.mediasdk.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react_lib.core.MediaEntryGate;
import com.dalveren.react_lib.core.ReactInstance;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactContext;
import id.co.zennevik.digitalbank.main.MainActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/** SSZMediaSDKPick on the app's React host right after the start: a pick opens the album and answers JS on the next resume; signature query. */
@RunWith(RobolectricTestRunner.class)
// the app's start in a sandbox of its own (the extra package name, no classes, only sets it apart)
@Config(application = BkeApplication.class, instrumentedPackages = {"com.dalveren.bke.digitalbank", "com.dalveren.sz.mediasdk.rn.start"})
public class SZMediaPickReactModuleTest {
  // the app's crash handler is JVM-wide: the tests that run after this one keep their own
  @After
  public void dropTheAppsCrashHandler() {
    Thread.setDefaultUncaughtExceptionHandler(null);
  }

  @Test
  public void pickAfterTheStartOpensTheAlbumAndAnswersJsOnResume() throws InterruptedException {
    ShadowChoreographer.setPaused(true); // the started React UI queue asks for every next frame
    Application app = RuntimeEnvironment.getApplication();
    StorageProviderHelper.getFirstOpenSetting();
    MainActivity launcher = Robolectric.buildActivity(MainActivity.class,
        app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    ReactInstance host = ReactSDK.getInstance().reactInstanceManager();
    ReactContext ctx = null;
    for (int i = 0; i < 250 && ctx == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
      ctx = host.getCurrentReactContext() == null ? null : (ReactContext) host.getCurrentReactContext().getContext();
    }
    ctx.onHostResume(launcher); // the React page on the launcher
    SZMediaPickReactModule module = (SZMediaPickReactModule) ctx.getCatalystInstance().getNativeModule(SZMediaPickReactModule.NAME);
    List<Object> answers = new ArrayList<>();
    List<Object> invalid = new ArrayList<>();
    module.select("not json{", new PromiseImpl(a -> invalid.add(a[0]), a -> invalid.add("rejected")));
    assertTrue(String.valueOf(invalid), String.valueOf(invalid).contains("\"code\":-1"));
    module.select("{\"businessId\":\"7\",\"limit\":2,\"type\":\"photo\"}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the pick runs behind the launcher's next frame
    ShadowActivity.IntentForResult album = shadowOf(launcher).getNextStartedActivityForResult();
    assertEquals(SSZMediaActivity.class.getName(), album == null ? null : album.intent.getComponent().getClassName());
    // the album's two pictures as the React host hands them on
    ctx.onActivityResult(launcher, album.requestCode, Activity.RESULT_OK, new Intent().putExtra("media_select_result_data",
        "{\"jobId\":\"j1\",\"files\":[{\"compressedUri\":\"/p/1.jpg\"},{\"compressedUri\":\"/p/2.jpg\"}]}"));
    assertTrue(answers.isEmpty());
    MediaEntryGate.setOpen(true); // the album page (not run here) reopens the media entry when it goes
    module.onHostResume();
    module.onHostResume();
    module.needVideoSignature("", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    assertTrue(answers.toString(), answers.size() == 2 && String.valueOf(answers.get(0)).matches("(?s).*/p/1\\.jpg.*/p/2\\.jpg.*"));
    assertTrue(String.valueOf(answers.get(1)), String.valueOf(answers.get(1)).contains("\"needSignature\":false"));
  }
}
