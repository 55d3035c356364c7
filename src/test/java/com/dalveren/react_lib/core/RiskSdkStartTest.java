package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.shpssdk.SHPSSDK;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start-up task starts the risk SDK; without its native core the SDK is not ready and the app posts the SDK-failure event. */
@RunWith(RobolectricTestRunner.class)
public class RiskSdkStartTest {
    public final List<Integer> codes = new CopyOnWriteArrayList<>();

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(EventCode code) {
        codes.add(code.getCode());
    }

    @Test
    public void startupTaskStartsRiskSdkAndReportsItNotReady() {
        AppProxy.getInstance().init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication(), false, "test", false);
        EventBus2.getInstance().register(this);
        try {
            new StartupTask().execute("StartupTask");
        } finally {
            EventBus2.getInstance().unregister(this);
        }
        assertTrue(codes.toString(), codes.contains(11));
        assertEquals(SHPSSDK.STATUS_NOT_STARTED, SHPSSDK.getInstance().getStatus());
    }
}
