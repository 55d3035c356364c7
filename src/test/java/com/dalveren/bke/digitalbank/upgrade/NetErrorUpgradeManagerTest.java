package com.dalveren.bke.digitalbank.upgrade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.react_lib.core.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetErrorUpgradeManagerTest {

    /** Rejected URLs count up to the config's ssl_max_fail_times; handling the error starts afresh. */
    @Test
    public void failuresReachConfiguredCount() {
        HighConfigResp high = new HighConfigResp();
        high.banking_ser_config = new HighConfigResp.BankingSerConfig();
        high.banking_ser_config.ssl_max_fail_times = 2;
        high.banking_ser_config.ssl_fail_time_interval = 60;
        ConfigManager.getInstance().highConfig = high;
        NetErrorUpgradeManager manager = NetErrorUpgradeManager.getInstance();
        manager.setUrlStatus("https://api.example.test/a", false);
        assertFalse(manager.hasNetError());
        manager.onHostError("api.example.test", true);
        assertTrue(manager.hasNetError());
        manager.handleNetError();
        assertFalse(manager.hasNetError());
    }
}
