/*
 * Turns audio source and extra-state callbacks into messages on the wrapped Handler. Flag 0 maps
 * to code 8001 and flag 1 to 8002; a start sends the positive code, a stop the negative one, and
 * any other flag sends nothing.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;

public class StateChangeHandler extends MessageDispatcher implements AudioSourceCallback {

  public StateChangeHandler(Handler handler) {
    super(handler);
  }

  @Override
  public void onStopped(int xFlags) {
    if (xFlags == 0) {
      sendMessage(-8001,null);
    } else if (xFlags == 1) {
      sendMessage(-8002,null);
    }
  }

  @Override
  public void onStarted(int xFlags) {
    if (xFlags == 0) {
      sendMessage(8001,null);
    } else if (xFlags == 1) {
      sendMessage(8002,null);
    }
  }

  /** A capture error ends that capture: reported as its off code. */
  @Override
  public void onError(int xFlags) {
    onStopped(xFlags);
  }

  /**
   * Only flag 1 sends 8003 here, and only flag 0 in onExtraStateOff sends -8003.
   */
  public void onExtraStateOn(int gyroFlags) {
    if (gyroFlags == 1) {
      sendMessage(8003,null);
    }
  }

  public void onExtraStateOff(int gyroFlags) {
    if (gyroFlags == 0) {
      sendMessage(-8003,null);
    }
  }

}
