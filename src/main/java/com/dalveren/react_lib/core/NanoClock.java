/*
 * Singleton time source for the coroutine scheduler that reads System.nanoTime, a monotonic clock
 * meant for measuring intervals rather than wall time.
 */
package com.dalveren.react_lib.core;

import kotlinx.coroutines.scheduling.SchedulerTimeSource;
import org.jetbrains.annotations.NotNull;

public final class NanoClock extends SchedulerTimeSource {
  @NotNull
  public static final NanoClock INSTANCE = new NanoClock();

  @Override
  public long nanoTime() {
    return System.nanoTime();
  }
}
