package id.co.zennevik.digitalbank;

import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.SebankActivityImpl;
import com.dalveren.bke.digitalbank.container.user.UserBizLifeCycle;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.DefaultAppEnvHandler;
import com.dalveren.react_lib.core.LoginService;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.OkHttpClientConfig;
import com.dalveren.react_lib.core.RetrofitClientProvider;
import com.dalveren.react_lib.core.RouterModule;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.UserApiStandIn;

import java.lang.reflect.Proxy;

import org.robolectric.RuntimeEnvironment;

/** The account screens' host as the start wires it: adapters, the user module's contracts, the API host at a loopback stand-in, a signed-in user. */
public final class UserModuleSetup {
    public static final String PHONE = "81234567890";

    public static UserApiStandIn start() throws Exception {
        UserApiStandIn api = new UserApiStandIn();
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl(api.getBaseUrl()).setAllowHttp(true).build());
        AdapterCore.adaptNet(new RetrofitClientProvider());
        AdapterCore.adaptAppEnv(new DefaultAppEnvHandler());
        AdapterCore.adaptRouter(new RouterModule());
        new UserBizLifeCycle().onInit();
        ServiceLocator2.getInstance().register(LoginService.class, new SebankActivityImpl());
        ServiceLocator2.getInstance().register(IUserManager.class, user(IUserManager.class));
        return api;
    }

    @SuppressWarnings("unchecked")
    private static <T> T user(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) ->
                m.getName().equals("getPhoneNo") ? PHONE : m.getReturnType() == String.class ? ""
                        : m.getReturnType() == IUserInfo.class ? user(IUserInfo.class)
                        : m.getReturnType() == boolean.class ? false : m.getReturnType().isPrimitive() ? 0 : null);
    }
}
