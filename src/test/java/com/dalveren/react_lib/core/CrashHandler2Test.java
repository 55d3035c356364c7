package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.dalveren.bke.lib.safemode.activity.SafeModeRecoverActivity;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BkeApplication installs CrashHandler2; a start-up crash at the crash limit opens the safe-mode recover page. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandler2Test {
  @Test
  public void crashAtTheLimitOpensSafeModeAndForwardsTheCrash() {
    Application app = RuntimeEnvironment.getApplication();
    AtomicReference<Throwable> forwarded = new AtomicReference<>();
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> forwarded.set(e));
    CrashHandler2 handler = new CrashHandler2();
    handler.install(app, "1.0");
    handler.setCrashLimit(1);

    RuntimeException crash = new RuntimeException("boom");
    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(SafeModeRecoverActivity.class.getName(), started.getComponent().getClassName());
    assertSame(crash, forwarded.get());
    Thread.setDefaultUncaughtExceptionHandler(null);
  }
}
