package id.co.zennevik.digitalbank.senhshs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.dalveren.bke.biz.user.multirn.rename.common.SceneModule;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.biz.user.ui.IFacialVerificationActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.FacialVerificationViewModel.FacialFlashStatus;
import com.dalveren.bke.digitalbank.container.user.implement.FacailVerifyImpl;
import com.dalveren.bke.digitalbank.container.user.implement.UserManagerImpl;
import com.dalveren.bke.digitalbank.container.user.ui.FacialVerificationActivityImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.FacialVerificationViewModelImpl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.DefaultAppEnvHandler;
import com.dalveren.react_lib.core.DeviceInfoUtils;
import com.dalveren.react_lib.core.FacialVerifyConfig;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.LoginService;
import com.dalveren.react_lib.core.PageNavigator;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The facial verification page: with the camera allowed it opens the camera and flashes the outline; the liveness flow's errors from JS show the unable dialog, and "pop" closes the page. */
@RunWith(RobolectricTestRunner.class)
public class VerificationSessionTest {
  @Test
  public void cameraOpensAndJsErrorsReachThePage() {
    AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
    AdapterCore.adaptRouter((PageNavigator) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{PageNavigator.class},
        (p, m, a) -> m.getReturnType() == boolean.class ? false : null));
    AdapterCore.adaptAppEnv(new DefaultAppEnvHandler());
    ServiceLocator2.getInstance().register(LoginService.class, (LoginService) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[]{LoginService.class}, (p, m, a) -> m.getReturnType() == boolean.class ? false : null));
    // as UserBizLifeCycle registers them
    ServiceLocator2.getInstance().register(IUserManager.class, new UserManagerImpl());
    ServiceLocator2.getInstance().register(IFacailVerify.class, new FacailVerifyImpl());
    ServiceLocator2.getInstance().register(IFacialVerificationActivity.class, new FacialVerificationActivityImpl());
    ServiceLocator2.getInstance().register(FacialVerifyConfig.class, new FacialVerificationViewModelImpl());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationSession.class).putExtra("flowId", "id-7");
    VerificationSession page = Robolectric.buildActivity(VerificationSession.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(page.isFinishing());
    assertEquals(FacialFlashStatus.FLASH, page.viewModel.uiLiveData.flashStatus.getValue());
    assertTrue(page.viewModel.uiLiveData.progressVisible.getValue());

    ReactApi.getInstance().init(new LegacyRnFrameworkProvider()); // done by the React host at start
    SceneModule scene = null; // JS's scene module from the app's module registry
    for (NativeModule m : DeviceInfoUtils.createNativeModules(new ReactApplicationContext(page.getApplication())))
      if (m instanceof SceneModule) scene = (SceneModule) m;
    scene.facialVerifyError("{\"code\":\"4020064\",\"message\":\"Face not clear\"}", new PromiseImpl(a -> { }, a -> { }));
    shadowOf(Looper.getMainLooper()).idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("Face not clear", ((TextView) dialog.findViewById(com.dalveren.bke.biz.user.user_facial.R.id.dialog_desc)).getText().toString());
    assertFalse(page.viewModel.uiLiveData.progressVisible.getValue());

    scene.facialVerifyPop("", new PromiseImpl(a -> { }, a -> { }));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(page.isFinishing());
  }
}
