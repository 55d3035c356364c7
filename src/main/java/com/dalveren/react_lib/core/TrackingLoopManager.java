/*
 * Owns a background HandlerThread and a Handler bound to its looper, so the callback passed to the
 * constructor handles messages off the caller's thread. stop drops pending messages and quits the
 * thread; start can then create a fresh thread and handler.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/** 创建用于上报的HandlerThread */
public class TrackingLoopManager {
  public static final String TAG = "SZTrackingLoopManager";
  public HandlerThread handlerThread;
  public Handler handler;

  public TrackingLoopManager(Handler.Callback callback) {
    start(callback);
  }

  public void start(Handler.Callback callback) {
    if (!isRunning()) {
      // Adding the current time gives each new thread a distinct name.
      handlerThread = new HandlerThread(TAG + System.currentTimeMillis());
      handlerThread.start();
      handler = new Handler(handlerThread.getLooper(), callback);
    }
  }

  public void stop() {
    if (isRunning()) {
      // Pending messages are removed before quitSafely, so nothing already queued runs after stop.
      handler.removeCallbacksAndMessages(null);
      handler = null;
      handlerThread.quitSafely();
      handlerThread = null;
    }
  }

  public boolean isRunning() {
    return handlerThread != null && handlerThread.isAlive() && handler != null;
  }

  /**
   * Call these only while the loop is running, because stop sets handler to null and these methods
   * dereference it.
   */
  public void removeMessages(int msgId) {
    handler.removeMessages(msgId);
  }

  public void sendEmptyMessage(int msgId) {
    handler.sendEmptyMessage(msgId);
  }

  public void sendMessage(Message message) {
    handler.sendMessage(message);
  }

  public void sendEmptyMessageDelayed(int msgId, long delayMillis) {
    handler.sendEmptyMessageDelayed(msgId, delayMillis);
  }
}
