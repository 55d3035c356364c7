package com.dalveren.bke.biz.user.multirn.rename.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JS's logout on GAUserInfo: held back while the session is unauthorized, else the user is signed out. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoModuleTest {

    @Test
    public void logoutSignsOutUnlessTheSessionIsBeingHandled() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        List<String> calls = new ArrayList<>();
        ServiceLocator2.getInstance().register(IUserManager.class, (IUserManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IUserManager.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? false : type.isPrimitive() ? 0 : null;
                }));
        UserInfoModule module = new UserInfoModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        List<Object> answers = new ArrayList<>();

        AppProxy.getInstance().setUnauthorized(true);
        module.logout(new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0])));
        assertEquals(Boolean.FALSE, answers.get(0));
        assertTrue(calls.isEmpty());

        AppProxy.getInstance().setUnauthorized(false);
        module.logout(new PromiseImpl(args -> answers.add(args[0]), args -> answers.add(args[0])));
        assertTrue(calls.contains("logout"));
        assertEquals(2, answers.size());
    }
}
