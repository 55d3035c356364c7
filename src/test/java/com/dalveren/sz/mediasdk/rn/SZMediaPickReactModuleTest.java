package com.dalveren.sz.mediasdk.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.dalveren.livechat.mediabridgebank.media.MediaSdkHelper;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.LiveChatTask;
import com.dalveren.react_lib.core.MediaEntryGate;
import com.dalveren.react_lib.core.MediaPickPackage;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactPackages;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** SSZMediaSDKPick from the app's package list: a pick answers JS on the next resume; signature query. */
@RunWith(RobolectricTestRunner.class)
public class SZMediaPickReactModuleTest {
  @Test
  public void pickResultReachesJsOnResume() {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    new MediaSdkHelper().createGlobalConfig(activity); // the media SDK started and the SDK config set, as the app's chat does
    new LiveChatTask().setupRouter();
    ReactApplicationContext ctx = new ReactApplicationContext(activity.getApplication());
    ctx.onHostResume(activity);
    SZMediaPickReactModule module = null;
    for (ReactPackage p : ReactPackages.getPackages())
      if (p instanceof MediaPickPackage) module = (SZMediaPickReactModule) p.createNativeModules(ctx).get(0);
    List<Object> answers = new ArrayList<>();
    module.select("not json{", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    module.select("{\"businessId\":\"7\",\"limit\":3,\"type\":\"photo\"}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    shadowOf(Looper.getMainLooper()).idle();
    ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(SSZMediaActivity.class.getName(), album.intent.getComponent().getClassName());
    // the album's result as the React host hands it on
    ctx.onActivityResult(activity, album.requestCode, Activity.RESULT_OK, new Intent().putExtra("media_select_result_data",
        "{\"jobId\":\"j1\",\"files\":[{\"compressedUri\":\"/p/1.jpg\"}]}"));
    assertTrue(answers.isEmpty());
    MediaEntryGate.setOpen(true); // the album page (not run here) reopens the media entry when it goes
    module.onHostResume();
    module.onHostResume();
    module.needVideoSignature("", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    assertTrue(answers.toString(), answers.size() == 2 && String.valueOf(answers.get(0)).contains("/p/1.jpg"));
    assertTrue(String.valueOf(answers.get(1)), String.valueOf(answers.get(1)).contains("\"needSignature\":false"));
  }
}
