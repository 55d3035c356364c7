package com.dalveren.bke.lib.compactmodule.rn.rename.ui.keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.CustomReactPackage;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.EventDispatcherProvider;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GANumKeyboard from the app's package: a key press reaches JS as onInput with the key; JS's visible prop hides it. */
@RunWith(RobolectricTestRunner.class)
public class DBNumKeyboardViewManagerTest {
  static final List<Object> sent = new ArrayList<>();

  static class Ctx extends ReactApplicationContext implements EventDispatcherProvider {
    Ctx() { super(RuntimeEnvironment.getApplication()); }
    @Override public boolean isBridgeless() { return true; }
    @Override public EventDispatcher getEventDispatcher() {
      return (EventDispatcher) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{EventDispatcher.class},
          (p, m, a) -> { if (m.getName().equals("dispatchEvent")) sent.add(a[0]); return null; });
    }
  }

  @Test
  public void keyPressGoesToJs() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Ctx react = new Ctx();
    DBNumKeyboardViewManager manager = null;
    for (ViewManager vm : new CustomReactPackage().createViewManagers(react)) {
      if (vm instanceof DBNumKeyboardViewManager) manager = (DBNumKeyboardViewManager) vm;
    }
    KeyboardView keyboard = manager.createViewInstance(new ThemedReactContext(react, activity));
    keyboard.setId(42);
    activity.setContentView(keyboard);
    findKey(keyboard, "7").performClick();
    assertEquals(1, sent.size());
    Event<?> event = (Event<?>) sent.get(0);
    List<Object> received = new ArrayList<>();
    event.dispatch((RCTEventEmitter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{RCTEventEmitter.class},
        (p, m, a) -> { if (m.getName().equals("receiveEvent")) { received.add(a[1]); received.add(((ReadableMap) a[2]).getString("data")); } return null; }));
    assertEquals("[topOnInput, 7]", received.toString());
    assertEquals(42, event.getViewTag());
    manager.setVisible(keyboard, JavaOnlyMap.of("showAnim", false, "isVisible", false));
    assertEquals(View.INVISIBLE, keyboard.getVisibility());
  }

  private static View findKey(View v, String label) {
    if (v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners()) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = findKey(((ViewGroup) v).getChildAt(i), label);
        if (found != null) return found;
      }
    }
    return null;
  }
}
