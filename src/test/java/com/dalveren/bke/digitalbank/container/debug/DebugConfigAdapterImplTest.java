package com.dalveren.bke.digitalbank.container.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.VersionUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugConfigAdapterImplTest {

    @After
    public void tearDown() {
        ConfigManager.getInstance().highConfig = null;
    }

    /** The newest package's build code is set against the installed app's version code. */
    @Test
    public void forceUpdateDialogOnlyWhenTheInstalledBuildIsNotTheNewest() {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().init(app, app, true, "test", false);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 302201;
        VersionUtils.cachedVersionCode = -1;
        HighConfigResp high = new HighConfigResp();
        high.bankingDrConfig.newestPackageEnabled = true;
        high.bankingDrConfig.newestPackageBuildNumber = 302201;
        ConfigManager.getInstance().highConfig = high;

        assertFalse(new DebugConfigAdapterImpl().needShowDrForceUpdateDialog());
        high.bankingDrConfig.newestPackageBuildNumber = 302202;
        assertTrue(new DebugConfigAdapterImpl().needShowDrForceUpdateDialog());
    }
}
