package com.dalveren.bke.lib.compactmodule.rn.rename.ui.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.net.Uri;
import android.widget.FrameLayout;
import com.dalveren.bke.lib.compactmodule.rn.ui.pdf.PdfFrameLayout;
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
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GAPDF from the app's package: a local statement opens and JS hears onLoadFinish with its file; when the page leaves, a file marked for deletion is removed. */
@RunWith(RobolectricTestRunner.class)
public class DBPdfViewManagerTest {
  static final List<Event<?>> sent = new ArrayList<>();

  static class Ctx extends ReactApplicationContext implements EventDispatcherProvider {
    Ctx() { super(RuntimeEnvironment.getApplication()); }
    @Override public boolean isBridgeless() { return true; }
    @Override public EventDispatcher getEventDispatcher() {
      return (EventDispatcher) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{EventDispatcher.class},
          (p, m, a) -> { if (m.getName().equals("dispatchEvent")) sent.add((Event<?>) a[0]); return null; });
    }
  }

  @Test
  public void localPdfOpensAndIsDeletedOnLeave() throws Exception {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "statement-rn.pdf");
    try (FileOutputStream out = new FileOutputStream(pdf)) {
      out.write("%PDF-1.4\n%%EOF\n".getBytes());
    }
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Ctx react = new Ctx();
    DBPdfViewManager manager = null;
    for (ViewManager vm : new CustomReactPackage().createViewManagers(react)) {
      if (vm instanceof DBPdfViewManager) manager = (DBPdfViewManager) vm;
    }
    PdfFrameLayout view = manager.createViewInstance(new ThemedReactContext(react, activity));
    view.setId(7);
    FrameLayout root = new FrameLayout(activity);
    root.addView(view);
    activity.setContentView(root);
    manager.setParams(view, JavaOnlyMap.of("filePath", "/no/such/file.pdf"));
    assertEquals(0, sent.size());
    manager.setParams(view, JavaOnlyMap.of("filePath", pdf.getAbsolutePath(), "isShouldDelete", true));
    List<String> seen = new ArrayList<>();
    sent.get(0).dispatch((RCTEventEmitter) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{RCTEventEmitter.class},
        (p, m, a) -> { if (m.getName().equals("receiveEvent")) seen.add(a[0] + " " + a[1] + " " + ((ReadableMap) a[2]).getString("filePath")); return null; }));
    assertEquals("[7 topOnLoadFinish " + Uri.fromFile(pdf) + "]", seen.toString());
    root.removeView(view);
    for (int i = 0; i < 50 && pdf.exists(); i++) Thread.sleep(100); // removed on the app's background executor
    assertFalse(pdf.exists());
  }
}
