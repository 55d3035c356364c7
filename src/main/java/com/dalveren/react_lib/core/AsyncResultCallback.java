/*
 * Abstract callback for a value of type D or for an error code and message. The dispatch methods
 * call the handler directly on the calling thread, or post the call to the Handler's thread when a
 * Handler was supplied.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;

public abstract class AsyncResultCallback<D> {

  public abstract void onResult(D res);

  public abstract void onError(int code, String msg);

  public static final String TAG = "com.dalveren.react_lib.core.nw7";

  public Handler handler;

  public AsyncResultCallback() {
  }

  public AsyncResultCallback(Handler handler) {
    this.handler = handler;
  }

  public void dispatchResult(final D res) {
    // A null handler, as left by the no-arg constructor, means onResult runs before dispatchResult
    // returns; dispatchError follows the same rule.
    if (handler != null) {
      handler.post(new Runnable() {
        public void run() {
          AsyncResultCallback.this.postResult(res);
        }
      });
    } else {
      this.onResult(res);
    }
  }

  public void dispatchError(final int code, final String msg) {
    if (handler != null) {
      handler.post(new Runnable() {
        public void run() {
          AsyncResultCallback.this.postError(code, msg);
        }
      });
    } else {
      this.onError(code, msg);
    }
  }

  private void postResult(D res) {
    this.onResult(res);
  }

  private void postError(int code, String msg) {
    this.onError(code, msg);
  }
}
