/*
 * Runs tasks one after another on a single shared background thread, either right away or after a
 * delay in milliseconds. Both paths wrap the task so that an Exception is reported to DevAlert
 * under the BRIDGE tag instead of escaping the executor.
 */
package com.dalveren.react.sdk.util;

import com.ixtefen.devalert.library.DevAlert;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BGThreadUtil {

  /**
   * The single thread means immediate and delayed tasks never run in parallel with each other.
   */
  private static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

  public static void post(Runnable runnable) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        // Catching here keeps an exception inside the task; it goes to DevAlert.reportException
        // under the BRIDGE tag instead.
        try {
          runnable.run();
        } catch (Exception e) {
          DevAlert.reportException("BRIDGE", e);
        }
      }
    });
  }

  public static void postDelayed(Runnable runnable, long delayMillis) {
    executor.schedule(new Runnable() {
      @Override
      public void run() {
        try {
          runnable.run();
        } catch (Exception e) {
          // This is the same reporting as in post, so a failing delayed task does not take down
          // the executor thread.
          DevAlert.reportException("BRIDGE", e);
        }
      }
    }, delayMillis, TimeUnit.MILLISECONDS);
  }
}
