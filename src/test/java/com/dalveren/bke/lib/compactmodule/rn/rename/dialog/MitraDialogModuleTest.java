package com.dalveren.bke.lib.compactmodule.rn.rename.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.dalveren.bke.biz.base.rn.IRnActivity;
import com.dalveren.bke.biz.user.multirn.rename.extra.DBImagePickerModule;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.implement.UserManagerImpl;
import com.dalveren.bke.digitalbank.container.base.rn.DBBaseRnActivityImpl;
import com.dalveren.bke.lib.compactmodule.R;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AppReactPackage;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactContextProvider;
import com.dalveren.react_lib.core.ReactInstance;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import id.co.zennevik.digitalbank.react.DbBaseReactActivity;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** GADialog and GAImagePicker from the app's package list on a React page: the popup answers the tapped button (not shown for another page); a picked image answers JS with its path. */
@RunWith(RobolectricTestRunner.class)
public class MitraDialogModuleTest {

  @Test
  public void popupAnswersTheTappedButton() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
    ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
    AdapterCore.adaptReact(new ReactContextProvider());
    // the React host is up but its JS context is not (no JS engine here)
    ReactSDK.init(RuntimeEnvironment.getApplication(), false);
    ReactSDK.setReactInstanceManagerImpl((ReactInstance) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ReactInstance.class}, (o, m, a) -> null));
    ServiceLocator2.getInstance().register(IRnActivity.class, new DBBaseRnActivityImpl()); // as BaseBizLifeCycle does at start
    IUserManager user = ServiceLocator2.getInstance().get(IUserManager.class);
    if (user == null) ServiceLocator2.getInstance().register(IUserManager.class, new UserManagerImpl());
    ActivityController<DbBaseReactActivity> opened = Robolectric.buildActivity(DbBaseReactActivity.class).setup();
    DbBaseReactActivity page = opened.get();
    ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    context.onHostResume(page);
    MitraDialogModule module = null;
    DBImagePickerModule picker = null;
    for (NativeModule m : new AppReactPackage().createNativeModules(context)) {
      if (m instanceof MitraDialogModule) module = (MitraDialogModule) m;
      if (m instanceof DBImagePickerModule) picker = (DBImagePickerModule) m;
    }
    List<Object> answers = new ArrayList<>();
    String popup = "{\"title\":\"Delete payee?\",\"content\":\"This cannot be undone\",\"cancelText\":\"Cancel\",\"okText\":\"Delete\"}";
    List<Object> otherPage = new ArrayList<>();
    module.showPopup(page.getReactTag() + 1, popup, p(otherPage));
    ShadowLooper.idleMainLooper();
    assertEquals(null, ShadowDialog.getLatestDialog());
    assertEquals("[rejected]", otherPage.toString());
    module.showPopup(page.getReactTag(), popup, p(answers));
    ShadowLooper.idleMainLooper();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("Delete payee?", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
    assertEquals("This cannot be undone", ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
    dialog.findViewById(R.id.btn_confirm).performClick();
    assertEquals("[{\"action\":1}]", answers.toString());

    picker.pickImage(1, "{}", p(answers));
    ShadowLooper.idleMainLooper();
    ShadowActivity.IntentForResult grid = shadowOf(page).getNextStartedActivityForResult();
    assertEquals(ImageGridActivity.class.getName(), grid.intent.getComponent().getClassName());
    ImageItem chosen = new ImageItem();
    chosen.path = "/sdcard/DCIM/ktp.jpg";
    picker.onActivityResult(grid.requestCode, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", chosen));
    assertTrue(String.valueOf(answers.get(1)), String.valueOf(answers.get(1)).contains("/sdcard/DCIM/ktp.jpg"));
    opened.pause().stop().destroy(); // no React page stays living for the tests after this one
  }

  private static PromiseImpl p(List<Object> answers) {
    return new PromiseImpl(a -> answers.add(a[0]), a -> answers.add("rejected"));
  }
}
