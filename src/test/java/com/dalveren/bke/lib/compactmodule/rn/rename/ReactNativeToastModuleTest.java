package com.dalveren.bke.lib.compactmodule.rn.rename;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AppReactPackage;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.bke.lib.commonui.R;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactInstance;
import com.dalveren.react.sdk.ReactSDK;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** GAToast from the app's package list: JS's toast JSON shows the status toast; a toast without text is refused. */
@RunWith(RobolectricTestRunner.class)
public class ReactNativeToastModuleTest {

  @Test
  public void showsStatusToastAndRefusesEmptyMessage() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    // the React host is up but its JS context is not (no JS engine here)
    ReactSDK.init(RuntimeEnvironment.getApplication(), false);
    ReactSDK.setReactInstanceManagerImpl((ReactInstance) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ReactInstance.class}, (o, m, a) -> null));
    ReactNativeToastModule toast = null;
    for (NativeModule m : new AppReactPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
      if ("GAToast".equals(m.getName())) toast = (ReactNativeToastModule) m;
    }
    List<Object> answers = new ArrayList<>();
    toast.showToast("{\"message\":\"Transfer saved\",\"type\":\"success\"}", p(answers));
    toast.showToast("{\"type\":\"success\"}", p(answers));
    toast.showToast("oops", p(answers));
    assertEquals("[{\"status\":1}, {\"status\":0}, {\"status\":0}]", answers.toString());
    assertEquals(1, ShadowToast.shownToastCount());
    TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
    assertEquals("Transfer saved", text.getText().toString());
  }

  private static PromiseImpl p(List<Object> answers) {
    return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
  }
}
