/*
 * Callback that receives the result of a successful operation.
 */
package com.dalveren.react_lib.core;

public interface SuccessCallback<TResult> {
  void onSuccess(TResult result);
}
