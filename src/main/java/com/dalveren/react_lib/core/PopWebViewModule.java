/*
 * Abstract bridge module registered as popWebView that reads a PopWebViewRequest and answers with
 * a StatusResponse; it supplies no request handler of its own.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;
import com.dalveren.web.sdk.bridge.protocol.navigation.PopWebViewRequest;

public abstract class PopWebViewModule extends BaseBridgeModule<PopWebViewRequest, StatusResponse> {

  public PopWebViewModule(Context context) {
    super(context, PopWebViewRequest.class, StatusResponse.class);
  }

  @NonNull
  @Override
  public String getModuleName() {
    return "popWebView";
  }
}
