/*
 * Declares callbacks that receive a PlayerController and a Bundle, one for status with an extra
 * int and one for data.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

public interface BridgeCallback {
  void onStatus(PlayerController controller, int TextureViewCount,
                Bundle data);

  void onData(PlayerController controller, Bundle data);
}
