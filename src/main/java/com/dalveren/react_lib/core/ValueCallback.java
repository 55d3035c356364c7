/*
 * Callback that receives one value of type T through accept.
 */
package com.dalveren.react_lib.core;

public interface ValueCallback<T> {

  void accept(T value);
}
