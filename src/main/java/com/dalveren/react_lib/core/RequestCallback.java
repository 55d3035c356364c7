/*
 * Request hooks: start, finish, success with response, or failure with reason.
 */
package com.dalveren.react_lib.core;

public interface RequestCallback {
  void onStart();

  void onFinish();

  void onSuccess(String response);

  void onFail(String reason);
}
