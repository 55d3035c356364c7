package com.dalveren.bke.digitalbank.container.user.opt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dalveren.bke.biz.user.ui.fragment.LoginFragment;
import com.dalveren.bke.biz.user.ui.fragment.RegisterFragment;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.BkeApplication;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StorageProviderHelper;

import id.co.zennevik.digitalbank.R;
import id.co.zennevik.digitalbank.main.MainActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** Login-opt: over the launcher, the register and login pages open as fragments and leave once the user is signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BkeApplication.class, instrumentedPackages = "com.dalveren.bke.digitalbank") // StartTest's sandbox: the app's start
public class LoginOptManagerTest {

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        LoginOptManager.hasEntered = false;
    }

    private static Object user(Class<?> type, boolean in) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> m.getReturnType() == boolean.class ? (Object) in
                : m.getReturnType() == String.class ? "" : m.getReturnType() == List.class ? new ArrayList<>()
                : m.getReturnType().isInterface() ? user(m.getReturnType(), in) : m.getReturnType().isPrimitive() ? 0 : null);
    }

    private static void signedIn(boolean in) {
        ServiceLocator2.getInstance().register(IUserManager.class, (IUserManager) user(IUserManager.class, in));
    }

    @Test
    public void embeddedPagesOpenOverTheLauncherAndLeaveAfterSignIn() {
        ShadowChoreographer.setPaused(true); // as StartTest: the started React UI queue asks for every next frame
        Application app = RuntimeEnvironment.getApplication();
        StorageProviderHelper.getFirstOpenSetting();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity main = host.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppManager.getInstance().getTopActivity() == main && LoginOptManager.canOpenWithLoginOpt());
        signedIn(false); // the stored user's fields sit behind the native key store: a signed-out user

        LoginOptManager.addLoginPage(main, null, true);
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.loginOptPage);
        assertTrue(String.valueOf(page), page instanceof RegisterFragment);
        LoginOptManager.addLoginPage(main, null, false);
        shadowOf(Looper.getMainLooper()).idle();
        page = main.getSupportFragmentManager().findFragmentById(R.id.loginOptPage);
        assertTrue(String.valueOf(page), page instanceof LoginFragment);
        assertNotNull(page.getView().findViewById(R.id.fragment_login));
        assertTrue(LoginOptManager.isOpenWithLoginOpt() && !LoginOptManager.canOpenWithLoginOpt());

        // signed in: the next resume of the host takes the login page away
        signedIn(true);
        host.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.getSupportFragmentManager().getFragments().contains(page));
        assertFalse(LoginOptManager.isOpenWithLoginOpt());
    }
}
