package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.dalveren.android.spear.SpearServiceLoader;
import com.dalveren.apm.base.config.ApmConfigManager;
import com.dalveren.apm.base.utils.SpUtils;
import com.dalveren.apm.dem.reporter.config.DemConfigProxy;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * DEM config: the APM start registers DemConfigProxy by name and fetches the config once the DEM server is set up
 * (a 503 is retried after 2 s); the reply's checksum, sampling and special config are kept, and the next load merges
 * the special config into the stored APM config (SDK switch, disabled tasks, per-task threshold and filters); the next
 * change reports the kept config and, before its keep time ends, fetches nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DemConfigFetchTest {
    @Test
    public void startFetchesConfigRetriesA503AndNextLoadMergesIt() throws Exception {
        List<String> bodies = new ArrayList<>();
        long[] busyAt = {0};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dem/v1/config", ex -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(in);
            int status;
            synchronized (bodies) { bodies.add(in.toString("UTF-8")); status = bodies.size() == 1 ? 503 : 200; if (status == 503) busyAt[0] = System.currentTimeMillis(); }
            byte[] reply = (status == 503 ? "{\"code\":503,\"message\":\"busy\"}" : "{\"configs\":[{\"name\":\"mdap-android-sdk\",\"vip\":false,"
                + "\"sample\":{\"appSample\":{\"hit\":true}},\"meta\":{\"checksum\":\"c1\"},\"data\":{\"userConfig\":{\"enabled\":true,\"tasks\":7}}}],"
                + "\"specialChecksum\":\"s1\",\"specialConfig\":{\"enabled\":true,\"tasks\":2,\"keepTime\":300,"
                + "\"taskConfigs\":{\"block\":{\"threshold\":500,\"filters\":[\"x\"]}}}}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        ApmSdkManagerTest.startOnce();
        DemReportEnv.INSTANCE.setup("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            ConfigProxy proxy = SpearServiceLoader.getService(ConfigProxy.class);
            assertTrue(String.valueOf(proxy), proxy instanceof DemConfigProxy);
            // the start's fetch waited for the DEM server; the first reply (503) is retried 2 s later
            for (int i = 0; i < 60 && !"c1".equals(SpUtils.INSTANCE.preferences().getString("sp_key_dem_config_checksum", "")); i++) Thread.sleep(100);
            while (System.currentTimeMillis() - busyAt[0] < 2500) Thread.sleep(100);
            assertTrue(String.valueOf(bodies), bodies.size() >= 2 && bodies.get(0).equals(bodies.get(1)));
            assertTrue(bodies.get(0), bodies.get(0).contains("\"appId\":\"" + new ApmSdkManagerTest.Source().getAppId() + "\"") && bodies.get(0).contains("\"configNames\":[\"mdap-android-sdk\"]"));
            assertTrue(SpUtils.INSTANCE.preferences().getBoolean("sp_key_config_enable", false));

            HashMap<String, ReportConfig> tasks = new HashMap<>();
            tasks.put("block", new ReportConfig());
            proxy.saveConfig(new ApmConfig2(false, 7L, tasks));
            Pair<Boolean, ApmConfig2> loaded = proxy.loadConfig();
            ReportConfig block = loaded.getSecond().getReportConfigs().get("block");
            assertTrue(loaded.getFirst() && loaded.getSecond().getEnabled());
            assertEquals(5L, loaded.getSecond().getEnabledMask());
            assertEquals(500f, block.getParsedThreshold(), 0f);
            assertEquals("[x]", block.getFilter().toString());

            // with the kept user config, the next change reports it (config_monitor); the kept config has not expired: no fetch
            SystemClock.sleep(1000); // Robolectric's clock: the fetch lies 1 s back, its 300 s keep time ahead
            int fetched = bodies.size();
            ApmConfigManager.INSTANCE.notifyUserChange(false);
            ScanBundle report = null;
            for (int i = 0; i < 50 && report == null; i++, Thread.sleep(100)) {
                for (ScanBundle b : ApmSdkManagerTest.REPORTS) if (b.getData() instanceof ConfigReportInfo && ApmSdkManagerTest.REPORTS.remove(b)) report = b;
            }
            assertTrue(report != null && GsonProvider.getGson().toJson(report.getData()).contains("\"configTasks\":7"));
            Thread.sleep(500);
            assertEquals(fetched, bodies.size());
        } finally {
            ConfigStore.INSTANCE.store(null);
            RetryController.Companion.getInstance().reset(true);
            server.stop(0);
        }
    }
}
