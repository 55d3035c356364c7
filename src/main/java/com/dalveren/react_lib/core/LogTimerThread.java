/*
 * Runs a background looper thread that calls LogReporter.getInstance().flush() on a repeating
 * timer, every 30 seconds by default. getInstance lazily creates one shared thread, and
 * ensureStarted starts it. Once the looper is ready, the handler sends the first flush at once,
 * and each flush schedules the next. setInterval replaces the pending flush. stopTimer quits the
 * thread and clears the shared instance, so the next getInstance builds a fresh thread.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class LogTimerThread extends HandlerThread {
  public static long intervalMillis;
  volatile public static LogTimerThread instance = null;
  public static final int MSG_FLUSH = 1;
  public Handler handler;

  public LogTimerThread() {
    super("AddLogTimer");
    // The interval is static, so constructing a new instance resets it to 30 000 ms and undoes any
    // earlier setInterval.
    intervalMillis = 30 * 1000L;
  }

  public static LogTimerThread getInstance() {
    if (instance == null) {
      synchronized (LogTimerThread.class) {
        if (instance == null) {
          instance = new LogTimerThread();
        }
      }
    }
    return instance;
  }

  @Override
  public void onLooperPrepared() {
    handler = new Handler(getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        if (msg.what == MSG_FLUSH) {
          LogReporter.getInstance().flush();
          sendEmptyMessageDelayed(MSG_FLUSH, intervalMillis);
        }
      }
    };
    handler.sendEmptyMessage(MSG_FLUSH);
  }

  public void setInterval(long interval) {
    intervalMillis = interval;
    // Before the looper is prepared, only the value is stored; the first scheduled flush then uses
    // it.
    if (handler != null) {
      handler.removeMessages(MSG_FLUSH);
      handler.sendEmptyMessageDelayed(MSG_FLUSH, intervalMillis);
    }
  }

  public void ensureStarted() {
    if (!isAlive()) {
      start();
    }
  }

  public void stopTimer() {
    // With no handler yet, the call does nothing and the instance is kept.
    if (handler != null) {
      handler.removeMessages(MSG_FLUSH);
      quit();
      // A quit thread cannot be started again, so the instance is cleared and getInstance creates
      // a new one.
      instance = null;
    }
  }
}
