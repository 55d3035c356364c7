package id.co.zennevik.digitalbank;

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

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/** The account screens' host as the start wires it: adapters, the user module's contracts, the API host at a loopback stand-in, a user with a phone in the app's own user store. */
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
        ServiceLocator2.getInstance().get(IUserManager.class).getUserInfo().setPhoneNo(PHONE);
        return api;
    }

    /** The view under v that shows text (a key of a keyboard, a box of a code field), or null. */
    public static View key(View v, String digit) {
        if (v instanceof TextView && digit.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = key(((ViewGroup) v).getChildAt(i), digit);
            if (found != null) return found;
        }
        return null;
    }

    /** Presses the keys of the digits on a keyboard, one after another. */
    public static void type(View keyboard, String digits) {
        for (char digit : digits.toCharArray()) {
            key(keyboard, String.valueOf(digit)).performClick();
        }
    }
}
