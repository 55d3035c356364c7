/*
 * Builds JavaScript call strings and runs them in the held WebView. callJs and callJsNoArgs both
 * go through callJsWithCallback, which formats "javascript:name(args)" and passes it through
 * evaluateJsCallback to evaluateJsWithCallback. There the WebView evaluates the script, and any
 * result reaches the caller's callback.
 */
package com.dalveren.react_lib.core;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public abstract class JsBridge implements JsCaller  {
  public static final String TAG = "sy";
  public WebView webView;

  public JsBridge(WebView web) {
    webView = web;
  }

  public final void loadUrl(String url) {
    webView.loadUrl(url);
  }

  /**
   * 添加引号
   */
  public final String buildArgs(String ... args) {
    StringBuilder paramBuilder = new StringBuilder();
    for (int i = 0; i < args.length; i++) {
      String item = args[i];
      // Items for which this check returns false are wrapped in double quotes, and the others are
      // appended as they are; neighbouring items are separated by " , ".
      if(!com.just.agentweb.a.ۥ(item)) {
        paramBuilder.append("\"")
            .append(item)
            .append("\"");
      } else {
        paramBuilder.append(item);
      }
      if (i != args.length - 1) {
        paramBuilder.append(" , ");
      }
    }
    return paramBuilder.toString();
  }

  /**
   * 调用js函数
   * @see {@link JsCaller#callJs(String, String...)}
   */
  @Override
  public void callJs(String methodName, String ... params) {
    callJsWithCallback(methodName, null, params);
  }

  /**
   * see {@link JsCaller#callJsNoArgs(String)}
   */
  @Override
  public void callJsNoArgs(String methodName) {
    // The null becomes a null varargs array, which callJsWithCallback treats like no arguments and
    // renders as name().
    callJs(methodName, null);
  }

  @Override
  public void evaluateJs(String js) {
    evaluateJsCallback(js, null);
  }

  /**
   * 调用js函数
   */
  @Override
  public void callJsWithCallback(String methodName, ValueCallback<String> callback,  String ... params){
    StringBuilder builder = new StringBuilder();
    builder.append("javascript:" + methodName);

    if (params != null && params.length != 0) {
      builder.append("(");
      builder.append(buildArgs(params));
      builder.append(")");
    } else {
      builder.append("()");
    }
    evaluateJsCallback(builder.toString(), callback);
  }

  @Override
  public void evaluateJsCallback(String js, ValueCallback<String> callback) {
    evaluateJsWithCallback(js, callback);
  }

  public final void evaluateJsWithCallback(String js, final ValueCallback<String> valueCallback) {
    webView.evaluateJavascript(js, new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String s) {
        // The wrapper lets callers pass a null callback, in which case the evaluation result is
        // dropped.
        if (valueCallback != null) {
          valueCallback.onReceiveValue(s);
        }
      }
    });
  }
}
