package id.co.zennevik.digitalbank.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.provider.Settings;

import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.ui.ILogin;
import com.dalveren.bke.biz.user.ui.ILoginActivity;
import com.dalveren.bke.biz.user.ui.IPortalActivity;
import com.dalveren.bke.biz.user.ui.fragment.LoginNormalFragment;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.bke.digitalbank.container.user.implement.LoginImpl;
import com.dalveren.bke.digitalbank.container.user.implement.UserCommonImpl;
import com.dalveren.bke.digitalbank.container.user.implement.UserManagerImpl;
import com.dalveren.bke.digitalbank.container.user.ui.LoginActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.PortalActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.LoginBaseFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.LoginNormalFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.PinCodeViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.login.LoginQuickViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.login.LoginViewModelImpl;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.LoginCallbackBase;
import com.dalveren.react_lib.core.LoginHostCallback;
import com.dalveren.react_lib.core.LoginMenuCallback;
import com.dalveren.react_lib.core.LoginNormalBinding;
import com.dalveren.react_lib.core.LoginQuickViewModelContract;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.OkHttpClientConfig;
import com.dalveren.react_lib.core.PinCodeCallback;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactInstance2;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react.sdk.ReactSDK;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactContext;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import id.co.zennevik.digitalbank.R;
import com.dalveren.react_lib.core.UserApiStandIn;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** With no stored user the login screen opens on the phone and password form, wired as UserBizLifeCycle registers it; after the app's start its Login sends the request. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    // the app's crash handler (set by its start) is JVM-wide: the tests that run after this one keep their own
    @After
    public void dropTheAppsCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private ActivityController<BackPressListener> open() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        ServiceLocator2 services = ServiceLocator2.getInstance();
        services.register(IUserManager.class, new UserManagerImpl());
        services.register(LoginCallbackBase.class, new LoginBaseFragmentImpl());
        services.register(LoginMenuCallback.class, new LoginNormalFragmentImpl());
        services.register(ILoginActivity.class, new LoginActivityImpl());
        services.register(IPortalActivity.class, new PortalActivityImpl());
        services.register(LoginQuickViewModelContract.class, new LoginQuickViewModelImpl());
        services.register(LoginHostCallback.class, new LoginViewModelImpl());
        services.register(PinCodeCallback.class, new PinCodeViewModelImpl());
        services.register(ILogin.class, new LoginImpl());
        services.register(ICommonInterface.class, new UserCommonImpl());
        return Robolectric.buildActivity(BackPressListener.class).setup();
    }

    @Test
    public void opensOnThePasswordForm() {
        BackPressListener page = open().get();
        assertNotNull(page.currentFragment);
        assertTrue(String.valueOf(page.currentFragment), page.currentFragment instanceof LoginNormalFragment);
    }

    /** The password typed in its row, the page goes to the background, the phone number lands in its row: back in front the button is on. */
    @Test
    public void validInputSwitchesTheLoginButtonOn() {
        ActivityController<BackPressListener> page = open();
        LoginNormalBinding form = (LoginNormalBinding) page.get().currentFragment.getBinding();
        AppProxy.getInstance().setNeedShowAdvice(false); // no prefix advice (its prefix is hidden text)
        row(form, R.id.bke_pwd).setText("Secret123");
        shadowOf(Looper.getMainLooper()).idle();
        page.pause().stop();
        row(form, R.id.bke_phone_num).setText("81298765432");
        page.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("81298765432", form.getViewModel().phoneNum.get());
        assertEquals("Secret123", form.getViewModel().getDecryptedPassword());
        assertTrue(form.loginButton.isEnabled());
    }

    /** After the app's start, a valid phone and password and Login sign in: the password goes out as the password, the user is asked for and kept, and JS hears of the login. */
    @Test
    // the app's start in a sandbox of its own: React's host, started once per sandbox, comes up for this login
    @Config(application = BkeApplication.class, instrumentedPackages = {"com.dalveren.bke.digitalbank", "id.co.zennevik.digitalbank.login.start"})
    public void loginAfterTheStartSignsTheUserIn() throws Exception {
        ShadowChoreographer.setPaused(true); // as StartTest: the started React UI queue asks for every next frame
        shadowOf(Looper.getMainLooper()).idle();
        LoadingDialog.setUiDelegate(null); // the start's loading animation is hidden text that names no asset here
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3"); // a device's own id
        try (UserApiStandIn api = new UserApiStandIn()) {
            NetManager.init(new OkHttpClientConfig.Builder().setBaseUrl(api.getBaseUrl()).setAllowHttp(true).build());
            LoginNormalBinding form = (LoginNormalBinding) Robolectric.buildActivity(BackPressListener.class).setup().get().currentFragment.getBinding();
            // the start is a debug build, whose phones begin with the advice prefix (hidden text, read as is here)
            row(form, R.id.bke_phone_num).setText("4D1234567890");
            row(form, R.id.bke_pwd).setText("Secret123");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the next frame runs the bindings
            assertTrue(form.loginButton.isEnabled());
            int jsCallsBefore = jsModuleCalls().size();
            form.loginButton.performClick();
            for (int i = 0; i < 250 && jsModuleCalls().size() == jsCallsBefore; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame lifts the layout pass's barrier off the main queue
                Thread.sleep(20);
            }
            String loginBody = api.bodies.stream().filter(b -> b.contains("rdVerifyInfo")).findFirst().get(); // the start's own requests may come first
            JsonObject login = JsonParser.parseString(loginBody).getAsJsonObject().getAsJsonObject("rdVerifyInfo");
            assertEquals("Secret123", login.get("password").getAsString());
            assertEquals("4D1234567890", login.get("phone").getAsString());
            String currentUser = URI.create(ServiceLocator2.getInstance().getService(ICommonInterface.class).getCurrentUserInfoUrl()).getPath();
            assertTrue(api.paths.toString(), api.paths.contains(currentUser));
            String token = ServiceLocator2.getInstance().getService(IUserManager.class).getToken();
            assertEquals(UUID.nameUUIDFromBytes(loginBody.getBytes(StandardCharsets.UTF_8)).toString(), token); // the login answer's
            // LoginHelper.loginSuccess hands JS its bundle (not an upgrade) through JsModule
            List<CatalystInstanceImpl.PendingJSCall> calls = jsModuleCalls();
            assertTrue(calls.toString(), calls.size() > jsCallsBefore && String.valueOf(calls.get(jsCallsBefore).mArguments).contains("=false"));
        }
    }

    /** The calls to JS that went through JsModule so far (none before React's context is up). */
    private static List<CatalystInstanceImpl.PendingJSCall> jsModuleCalls() {
        ReactInstance2 react = ReactSDK.getInstance().reactInstanceManager().getCurrentReactContext();
        if (react == null || react.getContext() == null) return Collections.emptyList();
        return ((CatalystInstanceImpl) ((ReactContext) react.getContext()).getCatalystInstance()).getJSCalls().stream()
                .filter(call -> "JSModule".equals(call.mModule) && "jsMethod".equals(call.mMethod)).collect(Collectors.toList());
    }

    private static EditText row(LoginNormalBinding form, int rowId) {
        return ((TextInputLayout) form.getRoot().findViewById(rowId)).getEditText();
    }
}
