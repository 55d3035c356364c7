/*
 * Callback receiving a VideoPlayerWrapper and a Bundle as a result, optionally with an int code.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

public interface BundleCallback {

  void onResult(VideoPlayerWrapper playerWrapper, Bundle bundle);

  void onResultWithCode(VideoPlayerWrapper playerWrapper, int code, Bundle bundle);
}
