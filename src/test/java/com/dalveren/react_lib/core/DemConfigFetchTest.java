package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.dalveren.android.spear.SpearServiceLoader;
import com.dalveren.apm.base.ApmContext;
import com.dalveren.apm.base.api.params.PushTokenChannel;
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
 * DEM config: the APM start registers DemConfigProxy by name; a user change fetches the config from the APM host
 * (a 503 is retried after 2 s); the reply's checksum, sampling and special config are kept, and the next load merges
 * the special config into the stored APM config (SDK switch, disabled tasks, per-task threshold and filters); the next
 * change reports the kept config and, before its keep time ends, fetches nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DemConfigFetchTest {
    @Test
    public void userChangeFetchesConfigRetriesA503AndNextLoadMergesIt() throws Exception {
        List<String> bodies = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dem/v1/config", ex -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(in);
            int status;
            synchronized (bodies) { bodies.add(in.toString("UTF-8")); status = bodies.size() == 1 ? 503 : 200; }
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
        ApmParams params = ApmContext.INSTANCE.getParams();
        ApmContext.INSTANCE.setParams(new ApmParams("apm-app", "t", "1", "35", "p", 0f, "", "ID", "test", PushTokenChannel.Unknown,
            "http://127.0.0.1:" + server.getAddress().getPort(), "u1", "s", 1L, "b", "bank", "d", "", "p"));
        try {
            ConfigProxy proxy = SpearServiceLoader.getService(ConfigProxy.class);
            assertTrue(String.valueOf(proxy), proxy instanceof DemConfigProxy);
            ApmConfigManager.INSTANCE.notifyUserChange(true);
            for (int i = 0; i < 60 && !"c1".equals(SpUtils.INSTANCE.preferences().getString("sp_key_dem_config_checksum", "")); i++) Thread.sleep(100);
            assertEquals(2, bodies.size());
            assertTrue(bodies.get(1), bodies.get(1).contains("\"userId\":\"u1\"") && bodies.get(1).contains("\"configNames\":[\"mdap-android-sdk\"]"));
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
            ApmConfigManager.INSTANCE.notifyUserChange(false);
            ScanBundle report = null;
            for (int i = 0; i < 50 && report == null; i++, Thread.sleep(100)) {
                for (ScanBundle b : ApmSdkManagerTest.REPORTS) if (b.getData() instanceof ConfigReportInfo && ApmSdkManagerTest.REPORTS.remove(b)) report = b;
            }
            assertTrue(report != null && GsonProvider.getGson().toJson(report.getData()).contains("\"configTasks\":7"));
            Thread.sleep(500);
            assertEquals(2, bodies.size());
        } finally {
            ApmContext.INSTANCE.setParams(params);
            ConfigStore.INSTANCE.store(null);
            RetryController.Companion.getInstance().reset(true);
            server.stop(0);
        }
    }
}
