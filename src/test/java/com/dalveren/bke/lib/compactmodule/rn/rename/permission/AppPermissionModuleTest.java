package com.dalveren.bke.lib.compactmodule.rn.rename.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import com.dalveren.bke.lib.compactmodule.rn.permission.BkePermissionModuleProvider;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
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

/** GAAppPermission as AppReactPackage creates it: JS asks which permissions the app holds. */
@RunWith(RobolectricTestRunner.class)
public class AppPermissionModuleTest {

  @Test
  public void checkAnswersOneFlagPerKeyInOrder() {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    AppManager.getInstance().addActivity(activity);
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    AppPermissionModule module = new AppPermissionModule(
        new ReactApplicationContext(RuntimeEnvironment.getApplication()), new BkePermissionModuleProvider());

    List<Object> answers = new ArrayList<>();
    module.checkAppPermission(1, "{\"permissionList\":[\"camera\",\"contact\"]}",
        new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0])));
    assertEquals(1, answers.size());
    String answer = String.valueOf(answers.get(0)).replaceAll("\\s", "");
    assertTrue(answer, answer.contains("[true,false]"));
    AppManager.getInstance().removeActivity(activity);
  }

  @Test
  public void checkWithoutAPageStillAnswers() {
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    AppPermissionModule module = new AppPermissionModule(
        new ReactApplicationContext(RuntimeEnvironment.getApplication()), new BkePermissionModuleProvider());

    List<Object> answers = new ArrayList<>();
    module.checkAppPermission(1, "{\"permissionList\":[\"camera\"]}",
        new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0])));
    assertEquals(1, answers.size());
  }
}
