package com.dalveren.bke.lib.compactmodule.rn.rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReactApplicationContext;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** GAStatusBar's constants as JS reads them: the status bar height in dp. */
@RunWith(RobolectricTestRunner.class)
public class ReactNativeStatusBarModuleTest {

  @Test
  @Config(qualifiers = "xxhdpi")
  public void statusBarHeightIsGivenInDp() {
    ReactNativeStatusBarModule module =
        new ReactNativeStatusBarModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    Map<String, Object> constants = module.getConstants();
    assertEquals("GAStatusBar", module.getName());
    int px = RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(
        RuntimeEnvironment.getApplication().getResources().getIdentifier("status_bar_height", "dimen", "android"));
    assertTrue(px > 3);
    assertEquals((int) (px / 3f), constants.get("statusBarHeight"));
    assertEquals(true, constants.get("overrideStatusBar"));
  }
}
