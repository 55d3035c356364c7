package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.dalveren.apm.base.api.state.ApmRunningState;
import com.dalveren.apm.core.Apm;
import com.dalveren.apm.looper.LooperMonitor;
import com.dalveren.bke.lib.apm.sdk.ApmConfig;
import com.dalveren.bke.lib.apm.sdk.ConfigConverter;
import com.dalveren.bke.digitalbank.container.user.UserBizLifeCycle;
import com.dalveren.bke.lib.apm.sdk.ApmConstant.EnableTask;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.HashSet;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ApmConfig.initMdap: ApmSdkManager.init(config) then start() runs the APM workflow to RUNNING; crash looper on -> main looper monitored. */
@RunWith(RobolectricTestRunner.class)
public class ApmSdkManagerTest {
  @Test
  public void startRunsTheWorkflowAndMonitorsTheMainLooper() throws Exception {
    startOnce();
    assertEquals(ApmRunningState.RUNNING, Apm.INSTANCE.runningState());
    assertNotNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> LooperMonitor.INSTANCE.fetch(Looper.getMainLooper(), false, false, Long.MAX_VALUE, null, false, cont)));
  }

  /** A session id set on the builder reaches the common params as the session id; the device id stays unset. */
  @Test
  public void sessionIdSetOnTheBuilderIsKeptApartFromTheDeviceId() throws Exception {
    startOnce();
    ApmParams params = new ConfigConverter().toCommonParams(new ApmConfig.Builder(new Source()).setSessionId("s-42").build());
    assertEquals("s-42", params.getSessionId());
    assertEquals("", params.getDeviceId());
  }

  /** The IO and work executors from the config become the IO and CPU pools. */
  @Test
  public void configExecutorsBecomeTheIoAndCpuPools() throws Exception {
    startOnce();
    assertSame(IO, ThreadPoolManager.getInstance().ioExecutor);
    assertSame(WORK, ThreadPoolManager.getInstance().cpuExecutor);
  }

  static final Executor IO = Executors.newCachedThreadPool();
  static final Executor WORK = Executors.newCachedThreadPool();
  static final BlockingQueue<ScanBundle> REPORTS = new LinkedBlockingQueue<>();
  private static boolean started;

  /** The SDK is a process singleton, so the APM tests share one start: crash, block and resource monitors, looper on. */
  static synchronized void startOnce() throws InterruptedException {
    if (!started) {
      started = true;
      Application app = RuntimeEnvironment.getApplication();
      AppProxy.getInstance().init(app, app, false, "test", false);
      ReactApi.getInstance().init(new LegacyRnFrameworkProvider());
      new UserBizLifeCycle().onInit();
      ApmSdkManager.getInstance().init(new ApmConfig.Builder(new Source()).setLooperEnabled(true).setBlockTimeout(300f)
          .setIoExecutor(IO).setWorkExecutor(WORK).build());
      ApmSdkManager.getInstance().start();
    }
    long deadline = System.currentTimeMillis() + 20_000;
    while (Apm.INSTANCE.runningState() != ApmRunningState.RUNNING && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }

  /** The app's own config source (ApmConfig.initMdap hands it in); the tests collect the reports and pick the monitors. */
  static class Source extends ApmParamsProvider {
    public List<Builder> getReporters() {
      return Collections.singletonList(() -> new PageInfoProvider() {
        public void report(ScanBundle info) { REPORTS.add(info); }
        public String getReporterName() { return "test"; }
      });
    }
    public HashSet<EnableTask> getEnabledTasks() {
      return new HashSet<>(Arrays.asList(EnableTask.CRASH_MONITOR, EnableTask.BLOCK_MONITOR, EnableTask.RESOURCE_MONITOR));
    }
  }
}
