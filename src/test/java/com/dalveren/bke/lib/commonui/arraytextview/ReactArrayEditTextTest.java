package com.dalveren.bke.lib.commonui.arraytextview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.InputType;
import android.util.DisplayMetrics;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** allowFontScaling on the array text input: with the system font at 2x, scaling on doubles the text size and off keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ReactArrayEditTextTest {
  @Test
  public void allowFontScalingFollowsTheSystemFontScale() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    DisplayMetrics metrics = new DisplayMetrics();
    metrics.setTo(activity.getResources().getDisplayMetrics());
    metrics.scaledDensity = metrics.density * 2;
    DisplayMetricsHolder.setWindowDisplayMetrics(metrics);

    ReactArrayEditText input = new ReactArrayEditText(activity);
    input.setTextSize(10f);
    input.setAllowFontScaling(false);
    assertEquals(Math.ceil(10 * metrics.density), input.getTextSize(), 0f);
    input.setAllowFontScaling(true);
    assertEquals(Math.ceil(20 * metrics.density), input.getTextSize(), 0f);
  }

  @Test
  public void textInputTypeDropsTheEarlierNumberFilter() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    ReactArrayEditText input = new ReactArrayEditText(Robolectric.buildActivity(Activity.class).setup().get());
    input.setInputType(InputType.TYPE_CLASS_NUMBER);
    input.setInputType(InputType.TYPE_CLASS_TEXT);
    input.setText("ab12");
    assertEquals(4, input.getTextLength());
  }
}
