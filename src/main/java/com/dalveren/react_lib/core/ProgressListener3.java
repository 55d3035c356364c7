/*
 * Callback for a transfer: progress reports with an optional event name and byte counts, then
 * success or failure.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

public interface ProgressListener3 {

  void onProgress(@Nullable String eventName,
      @Nullable Integer currentBytes,
      @Nullable Integer totalBytes);

  void onSuccess();

  void onFailure(Exception exception);
}
