package com.dalveren.bke.lib.apm.rename.viewmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.lib.apm.rn.APMRNPageView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** UniversalPropsView as the rename registry creates it: JS's __PERF_LOADING__ prop reaches the page view. */
@RunWith(RobolectricTestRunner.class)
public class UniversalPropsViewManagerTest {

  @Test
  public void loadingPropGoesThroughTheDelegate() {
    UniversalPropsViewManager manager = new UniversalPropsViewManager();
    assertEquals("UniversalPropsView", manager.getName());
    ReactApplicationContext app = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    APMRNPageView view = manager.createViewInstance(new ThemedReactContext(app, app));

    manager.getDelegate().setProperty(view, "__PERF_LOADING__", true);
    assertTrue(view.getLoadingStatus());
    manager.getDelegate().setProperty(view, "__PERF_LOADING__", null);
    assertFalse(view.getLoadingStatus());
  }
}
