package com.dalveren.bke.lib.compactmodule.rn.rename;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** GAShareFile.share as JS calls it: the text goes to the system chooser, the promise settles on its result. */
@RunWith(RobolectricTestRunner.class)
public class ShareFileModuleTest {

  @Test
  public void sharesTextThroughTheChooser() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    context.onHostResume(activity);
    ShareFileModule module = new ShareFileModule(context);
    List<Object> answers = new ArrayList<>();

    module.share("", promise(answers));
    assertEquals("{\"isComplete\":false,\"activityType\":\"\"}", answers.get(0));

    module.share("{\"shareMsg\":\"my account\",\"fileType\":\"text/plain\"}", promise(answers));
    ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
    Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
    assertEquals("my account", send.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals(1, answers.size());

    context.onActivityResult(activity, chooser.requestCode, Activity.RESULT_CANCELED, null);
    assertEquals("{\"isComplete\":false,\"activityType\":\"\"}", answers.get(1));
  }

  private static PromiseImpl promise(List<Object> answers) {
    return new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0]));
  }
}
