package com.dalveren.bke.lib.compactmodule.rn.rename;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AppReactPackage;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactContextProvider;
import com.facebook.react.bridge.NativeModule;
import com.google.gson.Gson;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import id.co.zennevik.digitalbank.livechat.FilePreviewActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GALiveChat and GAFilePreview from the app's package list: the RN chat switch, a file preview opening its page. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatModulesTest {

  @Test
  public void chatSwitchAndFilePreview() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    AdapterCore.adaptReact(new ReactContextProvider());
    LiveChatModule chat = null;
    LiveChatFilePreviewModule preview = null;
    for (NativeModule m : new AppReactPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
      if (m instanceof LiveChatModule) chat = (LiveChatModule) m;
      if (m instanceof LiveChatFilePreviewModule) preview = (LiveChatFilePreviewModule) m;
    }
    List<Object> answers = new ArrayList<>();
    chat.isLiveChatRNSDKEnabled(p(answers));
    AdapterCore.getStorageAdapterHandler().putBoolean("enableLivechatRnSdk", true);
    chat.isLiveChatRNSDKEnabled(p(answers));
    AdapterCore.getStorageAdapterHandler().putBoolean("enableLivechatRnSdk", false);
    chat.showLiveChatPage("");
    Activity page = Robolectric.buildActivity(Activity.class).setup().get();
    AppManager.getInstance().addActivity(page);
    try {
      preview.previewFile("{\"url\":\"https://files.test/statement.pdf\",\"fileName\":\"Statement\"}", p(answers));
      preview.previewFile("{}", p(answers));
    } finally {
      AppManager.getInstance().removeActivity(page);
    }
    Intent started = shadowOf(page).getNextStartedActivity();
    assertEquals(FilePreviewActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(3, answers.size());
    assertEquals("[false, true]", answers.subList(0, 2).toString());
    assertEquals("{\"error\":1,\"errorMessage\":\"Request object or URL is null\"}", new Gson().toJson(answers.get(2)));
  }

  private static PromiseImpl p(List<Object> answers) {
    return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
  }
}
