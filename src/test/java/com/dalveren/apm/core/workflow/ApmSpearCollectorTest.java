package com.dalveren.apm.core.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.apm.base.ApmGlobal;
import com.dalveren.apm.base.api.module.DispatchType;
import com.dalveren.apm.base.api.fps.FpsNoop;
import com.dalveren.react_lib.core.ConfigProvider3;
import com.dalveren.react_lib.core.Installable;
import com.dalveren.react_lib.core.SuspendLogSink;
import com.dalveren.react_lib.core.TaskDescriptor;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ApmInit installs the modules through ApmSpearCollector; a module missing from the build falls back to its noop. */
@RunWith(RobolectricTestRunner.class)
public class ApmSpearCollectorTest {
  @Test
  public void missingModuleFallsBackToNoopAndOnlyInstallableModulesInstall() {
    ApmGlobal.INSTANCE.setApplication(RuntimeEnvironment.getApplication());
    ApmSpearCollector collector = ApmSpearCollector.INSTANCE;
    assertTrue(collector.getFps() instanceof FpsNoop);

    int before = collector.getInstallCount();
    assertFalse(collector.tryInstall(collector.getFps()));
    AtomicBoolean installed = new AtomicBoolean();
    Installable module = new Installable() {
      @Override
      public void install() {
        installed.set(true);
      }

      @Override
      public ConfigProvider3 taskFactory() {
        TaskDescriptor info = new TaskDescriptor("collector_test", DispatchType.IO);
        return new ConfigProvider3() {
          @Override
          public TaskDescriptor taskInfo() {
            return info;
          }

          @Override
          public SuspendLogSink config() {
            return new SuspendLogSink() {
              @Override
              public TaskDescriptor getRequestInfo() {
                return info;
              }

              @Override
              public Object execute(Continuation<? super Unit> c) {
                return Unit.INSTANCE;
              }

              @Override
              public Object prepare(Continuation<? super Unit> c) {
                return Unit.INSTANCE;
              }

              @Override
              public Object finish(Continuation<? super Unit> c) {
                return Unit.INSTANCE;
              }
            };
          }
        };
      }
    };
    assertTrue(collector.tryInstall(module));
    assertTrue(installed.get());
    assertEquals(before + 1, collector.getInstallCount());
  }
}
