/*
 * Contract for a component that shows and hides a full-screen view passed with a WebChromeClient
 * callback.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.webkit.WebChromeClient;

public interface CustomViewHandler {
  boolean isCustomViewShowing();

  void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

  void onHideCustomView();
}
