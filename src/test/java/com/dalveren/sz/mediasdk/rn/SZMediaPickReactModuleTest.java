package com.dalveren.sz.mediasdk.rn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.MediaPickPackage;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactPackages;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SSZMediaSDKPick from the app's package list: a pick answers JS on the next resume; signature query. */
@RunWith(RobolectricTestRunner.class)
public class SZMediaPickReactModuleTest {
  @Test
  public void pickResultReachesJsOnResume() {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ReactApplicationContext ctx = new ReactApplicationContext(activity.getApplication());
    ctx.onHostResume(activity);
    SZMediaPickReactModule module = null;
    for (ReactPackage p : ReactPackages.getPackages())
      if (p instanceof MediaPickPackage) module = (SZMediaPickReactModule) p.createNativeModules(ctx).get(0);
    List<Object> answers = new ArrayList<>();
    module.select("not json{", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    module.select("{\"businessId\":\"7\",\"limit\":3,\"type\":\"photo\"}", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    shadowOf(Looper.getMainLooper()).idle();
    module.onActivityResult(activity, 11259137, Activity.RESULT_OK,
        new Intent().putExtra("media_select_result_data", "{\"jobId\":\"j1\",\"files\":[]}"));
    assertTrue(answers.isEmpty());
    module.onHostResume();
    module.onHostResume();
    module.needVideoSignature("", new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected")));
    assertTrue(answers.toString(), answers.size() == 2 && String.valueOf(answers.get(0)).contains("\"jobId\":\"j1\""));
    assertTrue(String.valueOf(answers.get(1)), String.valueOf(answers.get(1)).contains("\"needSignature\":false"));
  }
}
