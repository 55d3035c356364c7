package com.dalveren.livechat.addon.media.rename.react.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.dalveren.livechat.mediabrowser.ImageBrowserActivity;
import com.dalveren.react_lib.core.ImageBrowserLauncher;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.RNMediaBrowserPackageProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** GAMediaBrowser from its package over the chat's launcher: opens the browser page, answers the index shown. */
@RunWith(RobolectricTestRunner.class)
public class RNMediaBrowserModuleTest {
  @Test
  public void startBrowsingOpensPageAndAnswersIndex() {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ReactApplicationContext ctx = new ReactApplicationContext(activity.getApplication());
    ctx.onHostResume(activity);
    RNMediaBrowserModule module = (RNMediaBrowserModule) new RNMediaBrowserPackageProvider(ImageBrowserLauncher.INSTANCE)
        .createPackage().createNativeModules(ctx).get(0);
    List<Object> answers = new ArrayList<>();
    module.startBrowsing(1, "{\"mediaList\":[]}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    module.startBrowsing(2, "{\"mediaList\":[{\"imageUrl\":\"a.jpg\"},{\"imageUrl\":\"b.jpg\"}],\"currentIndex\":1}",
        new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    shadowOf(Looper.getMainLooper()).idle();
    Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(ImageBrowserActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(1, started.getIntExtra("curIndex", -1));
    module.onActivityResult(activity, 81, Activity.RESULT_OK, new Intent().putExtra("index", 1));
    assertEquals(2, answers.size());
    assertTrue(String.valueOf(answers.get(0)), String.valueOf(answers.get(0)).contains("\"code\":1"));
    assertTrue(String.valueOf(answers.get(1)), String.valueOf(answers.get(1)).contains("\"index\":1"));
  }
}
