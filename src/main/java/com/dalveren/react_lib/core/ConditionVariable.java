/*
 * A reusable open/closed gate that threads wait on, with all state guarded by the object's
 * monitor. open sets the flag and wakes every waiter, close resets it, and the block variants wait
 * until it opens: with no limit, up to a timeout measured with the injected Clock, or ignoring
 * interrupts.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Clock;

public class ConditionVariable {
  public final Clock clock;
  public boolean signaled;

  public ConditionVariable() {
    this(Clock.DEFAULT);
  }

  public ConditionVariable(Clock clock) {
    this.clock = clock;
  }

  public synchronized boolean open() {
    if (signaled) {
      return false;
    } else {
      signaled = true;
      this.notifyAll();
      return true;
    }
  }

  public synchronized boolean close() {
    boolean wasOpen = signaled;
    signaled = false;
    return wasOpen;
  }

  public synchronized void block() throws InterruptedException {
    while (!signaled) {
      this.wait();
    }
  }

  public synchronized boolean block(long timeout) throws InterruptedException {
    if (timeout <= 0L) {
      return signaled;
    } else {
      long now = this.clock.elapsedRealtime();
      long end = now + timeout;
      // Overflow guard: a huge timeout such as Long.MAX_VALUE wraps end below now, so the wait
      // runs with no limit instead.
      if (end < now) {
        this.block();
      } else {
        while (!signaled && now < end) {
          this.wait(end - now);
          now = this.clock.elapsedRealtime();
        }
      }

      return signaled;
    }
  }

  public synchronized void blockUninterruptible() {
    boolean wasInterrupted = false;

    while (true) {
      while (true) {
        try {
          if (!signaled) {
            this.wait();
            continue;
          }
        } catch (InterruptedException e) {
          wasInterrupted = true;
          continue;
        }

        // Interrupts caught while waiting are swallowed so the wait continues; the thread's
        // interrupt flag is restored before returning.
        if (wasInterrupted) {
          Thread.currentThread().interrupt();
        }

        return;
      }
    }
  }

  public synchronized boolean isOpen() {
    return signaled;
  }
}
