package id.co.zennevik.digitalbank.facial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.dalveren.bke.biz.user.ui.ICustomerServiceBeginActivity;
import com.dalveren.bke.digitalbank.container.user.ui.CustomerServiceBeginActivityImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.FacialVerificationViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.UserBaseViewModelImpl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.DefaultAppEnvHandler;
import com.dalveren.react_lib.core.FacialVerifyConfig;
import com.dalveren.react_lib.core.LoginService;
import com.dalveren.react_lib.core.PageCallbacks;
import com.dalveren.react_lib.core.PageNavigator;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceLocator2;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The facial guide page: "unable to use" carries the flow on to the user-info route; "begin" opens the verify page and closes the guide. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceBeginActivityTest {

    @Test
    public void unableGoesToUserInfoAndBeginOpensTheVerifyPage() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), true, "test", false);
        List<Object[]> opened = new CopyOnWriteArrayList<>();
        AdapterCore.adaptRouter((PageNavigator) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{PageNavigator.class},
                (p, m, a) -> { if (m.getName().startsWith("open")) opened.add(new Object[]{m.getName(), a[2]}); return m.getReturnType() == boolean.class ? false : null; }));
        AdapterCore.adaptAppEnv(new DefaultAppEnvHandler());
        ServiceLocator2.getInstance().register(LoginService.class, (LoginService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LoginService.class}, (p, m, a) -> m.getReturnType() == boolean.class ? false : null));
        ServiceLocator2.getInstance().register(ICustomerServiceBeginActivity.class, new CustomerServiceBeginActivityImpl());
        ServiceLocator2.getInstance().register(FacialVerifyConfig.class, new FacialVerificationViewModelImpl());
        ServiceLocator2.getInstance().register(PageCallbacks.class, new UserBaseViewModelImpl());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerServiceBeginActivity.class)
                .putExtra("status", "s1").putExtra("flowType", "f1").putExtra("flowId", "id-7");

        CustomerServiceBeginActivity page = Robolectric.buildActivity(CustomerServiceBeginActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        page.binding.secondButton.performClick();
        assertEquals("openActivityPage", opened.get(0)[0]);
        assertTrue(((Bundle) opened.get(0)[1]).toString(), ((Bundle) opened.get(0)[1]).toString().contains("id-7"));
        assertFalse(page.isFinishing());

        SeabankClickListener.lastClickTimes.clear();
        page.binding.firstButton.performClick();
        assertEquals("openPage", opened.get(1)[0]);
        assertEquals("f1", ((Bundle) opened.get(1)[1]).getString("flowType"));
        assertTrue(page.isFinishing());
    }
}
