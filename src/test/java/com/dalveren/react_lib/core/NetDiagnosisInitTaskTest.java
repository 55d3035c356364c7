package com.dalveren.react_lib.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.lang.reflect.Proxy;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetDiagnosisInitTaskTest {

    /** Started as BkeApplication starts it; cleanData then drops diagnosis records older than 7 days. */
    @Test
    public void startedTaskInitsDiagnosisAndCleansOldRecords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppProxy.getInstance().attach(app, app);
        // the app registers its net adapter before any task runs; here one that only hands out clients
        AdapterCore.adaptNet((NetworkProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {NetworkProvider.class},
                (proxy, method, args) -> method.getName().equals("getClientWithTimeout") ? new OkHttpClient() : null));
        new NetDiagnosisInitTask().start("InitNetDiagnosisTask");
        for (int i = 0; i < 100 && !NetDiagnosisInitTask.diagnosisReady; i++) {
            Thread.sleep(50);
        }
        assertTrue(NetDiagnosisInitTask.diagnosisReady);
        assertNotNull(AppEnv2.getInstance().resources.netConfig);

        File dir = AppEnv2.getInstance().getDataDir();
        dir.mkdirs();
        File old = new File(dir, "old"), recent = new File(dir, "recent");
        old.createNewFile();
        recent.createNewFile();
        old.setLastModified(System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);
        NetDiagnosisInitTask.cleanData();
        assertFalse(old.exists());
        assertTrue(recent.exists());
    }
}
