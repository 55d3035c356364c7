/*
 * Single-method callback that shows a message string as a toast.
 */
package com.dalveren.react_lib.core;

public interface ToastPresenter {

  void showToast(String message);

}
