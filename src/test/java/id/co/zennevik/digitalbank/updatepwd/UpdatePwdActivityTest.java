package id.co.zennevik.digitalbank.updatepwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.UserBizLifeCycle;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppDelegate;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.OkHttpClientConfig;
import com.dalveren.react_lib.core.OkRouter;
import com.dalveren.react_lib.core.RetrofitClientProvider;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.UserApiStandIn;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Update password, opened by its route: the stored phone goes to the user API (loopback stand-in) for the scene; the page closes after handing on. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwdActivityTest {

    @Test
    public void sendsTheStoredPhoneToTheUserApi() throws Exception {
        try (UserApiStandIn api = new UserApiStandIn()) {
            Application app = RuntimeEnvironment.getApplication();
            AppProxy.getInstance().init(app, app, true, "test", false);
            NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl(api.getBaseUrl()).setAllowHttp(true).build());
            AdapterCore.adaptNet(new RetrofitClientProvider());
            new UserBizLifeCycle().onInit(); // the user module's contracts, as the start registers them
            ServiceLocator2.getInstance().register(IUserManager.class, (IUserManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IUserManager.class},
                    (p, m, a) -> m.getName().equals("getPhoneNo") ? "81234567890" : m.getReturnType() == String.class ? ""
                            : m.getReturnType() == boolean.class ? false : m.getReturnType().isPrimitive() ? 0 : null));
            new AppDelegate().registerRoutes();
            // the scene as the forgot-password entry passes it (hidden text, as written)
            OkRouter.routeByString(StringDecoder.applyKey("5A030510075A0006111402132A050211", "uvvuuuuvu"))
                    .putExtra(StringDecoder.applyKey("0516131912", "vuvwwuvvv"), StringDecoder.applyKey("222633342332293B3A303F392A2736252422382433", "wvwuwwvwu"))
                    .start(app);
            Intent opened = shadowOf(app).getNextStartedActivity();
            UpdatePwdActivity page = Robolectric.buildActivity(UpdatePwdActivity.class, opened).setup().get();
            for (int i = 0; i < 250 && !page.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, api.bodies.size());
            assertTrue(api.bodies.get(0), api.bodies.get(0).contains("81234567890"));
            assertTrue(page.isFinishing());
        }
    }
}
