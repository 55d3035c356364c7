/*
 * Callback with success and error outcomes, plus EmptyCallback, whose handlers do nothing.
 */
package com.dalveren.react_lib.core;

public interface Callback2 {

  void onSuccess();

  void onError();

  class EmptyCallback implements Callback2 {
    public EmptyCallback() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
    }
  }
}
