package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalveren.apm.base.api.state.ApmRunningState;
import com.dalveren.apm.core.Apm;
import com.dalveren.bke.digitalbank.container.base.BaseBizLifeCycle;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.user.UserBizLifeCycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The APM start as the app runs it (AppDelegate.initPlugins) with the MDAP switch on: the app's own config source, which reads the user id from the app's user manager, starts the APM. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dalveren.apm.core") // its own sandbox: the APM is a process singleton that the other APM tests start their way
public class ApmStartTest {

    @Test
    public void mdapSwitchOnStartsTheApmOnTheAppsOwnConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, false, "test", false);
        ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
        new BaseBizLifeCycle().onInit();
        new UserBizLifeCycle().onInit();
        HighConfigResp config = new HighConfigResp();
        config.banking_mdap_config.mdap_monitor_enabled = true;
        config.banking_mdap_config.mdap_monitor_enabled_ratio = 1f;
        ConfigManager.getInstance().highConfig = config;

        new AppDelegate().initPlugins();
        for (int i = 0; i < 400 && Apm.INSTANCE.runningState() != ApmRunningState.RUNNING; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(ApmRunningState.RUNNING, Apm.INSTANCE.runningState());
    }
}
