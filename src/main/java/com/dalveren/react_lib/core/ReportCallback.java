package com.dalveren.react_lib.core;

/**
 * onSuccess takes no arguments; onFailure receives an int code.
 */
public interface ReportCallback {
  void onSuccess();

  void onFailure(int code);
}
