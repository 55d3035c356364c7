/*
 * Bridge module registered as getDeviceInfo that takes no request body and answers with device
 * info in a data response; its handler does nothing.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.protocol.deviceinfo.DeviceInfo;

public class GetDeviceInfoModule extends BaseBridgeModule<Void, WebDataResponse<DeviceInfo>> {

  public GetDeviceInfoModule(Context context) {
    // The double cast is needed because a class literal cannot carry the generic argument
    // DeviceInfo.
    super(context, Void.class, (Class<WebDataResponse<DeviceInfo>>) (Class<?>) WebDataResponse.class);
  }

  @Override
  public void onBridgeCalled(Void request) {
  }

  @NonNull
  @Override
  public String getModuleName() {
    return "getDeviceInfo";
  }
}
