/*
 * Recycles Glide resources. It recycles at once, or posts the resource to the main looper when a
 * recycle is already running or during teardown.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ResourceRecycler {
  public final Handler handler = new Handler(Looper.getMainLooper(), new ResourceRecycler.RecycleCallback());
  public boolean recycling;

  public synchronized void recycle(com.bumptech.glide.load.engine.Resource<?> resource, boolean isTearDown) {
    // Because synchronized is reentrant, a nested call from inside resource.recycle() on the same
    // thread sees recycling set to true. That call is queued instead of recursing.
    if(!this.recycling && !isTearDown) {
      this.recycling = true;
      resource.recycle();
      this.recycling = false;
    } else {
      this.handler.obtainMessage(RecycleCallback.MSG_RECYCLE, resource).sendToTarget();
    }
  }

  public static final class RecycleCallback implements Handler.Callback {
    public static final int MSG_RECYCLE = 1;

    @Override
    public boolean handleMessage(Message message) {
      // Messages with any other what value return false, which leaves them to the Handler's own
      // handleMessage.
      if(message.what == MSG_RECYCLE) {
        ((com.bumptech.glide.load.engine.Resource)message.obj).recycle();
        return true;
      } else {
         return false;
      }
    }
  }
}
