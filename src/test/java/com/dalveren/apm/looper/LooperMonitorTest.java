package com.dalveren.apm.looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import com.dalveren.react_lib.core.LooperRunningInfo;
import com.dalveren.react_lib.core.MessageExecutionInfo;
import com.dalveren.react_lib.core.ResultCodes4;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ApmInit.startLooperMonitor adds a looper; a message running over 200 ms comes back as a slow record. */
@RunWith(RobolectricTestRunner.class)
public class LooperMonitorTest {
  @Test
  public void slowMessageIsRecordedWithItsHandlerAndKeptAsFat() throws Exception {
    HandlerThread thread = new HandlerThread("looper-monitor-test");
    thread.start();
    Looper looper = thread.getLooper();
    LooperMonitor.INSTANCE.addLooper(looper, null, false);
    Handler handler = new Handler(looper);
    handler.post(() -> SystemClock.sleep(300));
    shadowOf(looper).idle();
    // The looper ends its last dispatch before the fetch reads the queues.
    thread.quitSafely();
    thread.join();

    LooperRunningInfo info = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> LooperMonitor.INSTANCE.fetch(looper, false, true, Long.MAX_VALUE, null, false, cont));
    MessageExecutionInfo slow = null;
    for (MessageExecutionInfo m : info.getRollingMessages()) {
      if (m.getMessageType() == ResultCodes4.INSTANCE.getCODE_MESSAGE()) slow = m;
    }
    assertTrue(slow.getWallDuration() >= 300);
    assertEquals(handler.toString(), slow.getHandler());
    assertTrue(info.getFatMessages().contains(slow));
    LooperMonitor.INSTANCE.removeLooper(looper);
  }

  /** A block fetch with a range keeps the newest records until their run time reaches it, oldest first. */
  @Test
  public void rangeKeepsNewestRecordsUntilTheirTimeReachesIt() throws Exception {
    HandlerThread thread = new HandlerThread("looper-monitor-range");
    thread.start();
    Looper looper = thread.getLooper();
    LooperMonitor.INSTANCE.addLooper(looper, null, false);
    Handler handler = new Handler(looper);
    for (long ms : new long[] {300, 250, 210}) {
      handler.post(() -> SystemClock.sleep(ms));
    }
    shadowOf(looper).idle();
    thread.quitSafely();
    thread.join();

    LooperRunningInfo info = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, cont) -> LooperMonitor.INSTANCE.fetch(looper, false, false, Long.MAX_VALUE, 400L, false, cont));
    java.util.List<Long> slow = new java.util.ArrayList<>();
    for (MessageExecutionInfo m : info.getRollingMessages()) {
      if (m.getMessageType() == ResultCodes4.INSTANCE.getCODE_MESSAGE()) slow.add(m.getWallDuration());
    }
    assertEquals(java.util.Arrays.asList(250L, 210L), slow);
    LooperMonitor.INSTANCE.removeLooper(looper);
  }

  /** Two fetches while one message runs leave no placeholder of it behind once it ends. */
  @Test
  public void fetchesDuringAMessageLeaveNoPlaceholderBehind() throws Exception {
    HandlerThread thread = new HandlerThread("looper-monitor-placeholder");
    thread.start();
    Looper looper = thread.getLooper();
    LooperMonitor.INSTANCE.addLooper(looper, null, false);
    new Handler(looper).post(() -> {
      fetch(looper);
      fetch(looper);
      SystemClock.sleep(300);
    });
    shadowOf(looper).idle();
    thread.quitSafely();
    thread.join();

    for (MessageExecutionInfo m : fetch(looper).getRollingMessages()) {
      assertNotEquals(ResultCodes4.INSTANCE.getCODE_MESSAGE_NOMARL(), m.getMessageType());
    }
    LooperMonitor.INSTANCE.removeLooper(looper);
  }

  private static LooperRunningInfo fetch(Looper looper) {
    try {
      return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
          (scope, cont) -> LooperMonitor.INSTANCE.fetch(looper, false, false, Long.MAX_VALUE, null, false, cont));
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  /** Removing a looper that was never added returns quietly. */
  @Test
  public void removingALooperNeverAddedDoesNothing() {
    HandlerThread thread = new HandlerThread("looper-monitor-never-added");
    thread.start();
    LooperMonitor.INSTANCE.removeLooper(thread.getLooper());
    thread.quitSafely();
  }
}
