package com.dalveren.bke.lib.compactmodule.rn.rename.ui.keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.CustomReactPackage;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The number keyboard module from the custom package: JS asks the keyboard height per type to lay out its page. */
@RunWith(RobolectricTestRunner.class)
public class DBNumKeyboardModuleTest {

  @Test
  public void keyboardHeightFollowsTypeAndScreen() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    DBNumKeyboardModule keyboard = (DBNumKeyboardModule) new CustomReactPackage().createNativeModules(context).get(0);
    List<Object> answers = new ArrayList<>();
    keyboard.getKeyboardHeightByKeyboardType(0, p(answers));
    Activity page = Robolectric.buildActivity(Activity.class).setup().get();
    context.onHostResume(page);
    keyboard.getKeyboardHeightByKeyboardType(0, p(answers));
    keyboard.getKeyboardHeightByKeyboardType(1, p(answers));
    keyboard.getKeyboardHeightByKeyboardType(3, p(answers));
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    // no page: the default 255; on the page (320 px wide here): digit pad, number pad, full keyboard
    assertEquals("[{\"keyboardHeight\":255}, {\"keyboardHeight\":194}, {\"keyboardHeight\":198}, {\"keyboardHeight\":180}]", answers.toString());
  }

  private static PromiseImpl p(List<Object> answers) {
    return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
  }
}
