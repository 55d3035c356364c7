/*
 * Holds a helper and a byte array and, when run, delivers the bytes to the helper's current
 * CameraListener2, or does nothing if none is set.
 */
package com.dalveren.react_lib.core;

public class MatchedImageCallbackRunnable implements Runnable {
  private final CameraHelper helper;
  private final byte[] bytes;

  public MatchedImageCallbackRunnable(CameraHelper cameraHelper, byte[] bytes) {
    helper = cameraHelper;
    this.bytes = bytes;
  }

  @Override
  public void run() {
    if (helper.cameraListener != null) {
      helper.cameraListener.onImageCaptured(bytes);
    }
  }
}
