/*
 * Receives a response's headers, status code and typed result.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public interface ResultCallback9<T> {

  void onResult(@NonNull Response2 headers, int responseCode, T result);

}
