/*
 * Gives every TransferCallback method shown here an empty body. A subclass overrides only the
 * events it needs, and all other events are ignored.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;

public abstract class NoOpEventListener implements TransferCallback {
  @Override
  public void onOpened(long handle) {
  }
  @Override
  public void onProgress(long handle, int percent) {
  }
  @Override
  public void onResult(String fileName, long handle, long parent, long dateModified) {
  }
  @Override
  public void onIoError(IOException e) {
  }
  @Override
  public void onCancelled() {
  }
  @Override
  public void onArgumentError(IllegalArgumentException e) {
  }
  @Override
  public void onMessage(String message) {
  }
  @Override
  public void onComplete() {
  }
}
