/*
 * Abstract bridge module that registers under the name "showPopUp" and is typed with
 * ShowPopupRequest and ShowPopupResponse. Subclasses supply the actual popup handling.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.web.sdk.bridge.protocol.popup.ShowPopupRequest;
import com.dalveren.web.sdk.bridge.protocol.popup.ShowPopupResponse;

import org.jetbrains.annotations.NotNull;

abstract public class ShowPopupModule extends BaseBridgeModule<ShowPopupRequest, ShowPopupResponse> {
  public ShowPopupModule(Context context) {
    super(context, ShowPopupRequest.class, ShowPopupResponse.class);
  }

  @NotNull
  @Override
  public String getModuleName() {
    return "showPopUp";
  }
}
