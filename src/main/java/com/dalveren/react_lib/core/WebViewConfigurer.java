/*
 * Single-method contract handed a WebView to configure; implementations decide what to change.
 */
package com.dalveren.react_lib.core;

import android.webkit.WebView;

public interface WebViewConfigurer {
  void configure(WebView webView);
}
