/*
 * Serves the checkAppPermission bridge call. A request without permissions is answered at once
 * with a failure. Otherwise the permission handler runs the request and later calls
 * onPermissionResult, which sends the success response. The handler is made once, from the factory
 * and the construction context.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.addon.permissions.proto.PopupTapAction;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Bridge module that checks app permissions and reports the result.
 */
public class CheckAppPermissionModule2 extends
        BaseBridgeModule<PermissionList, PermissionResponse2> implements
        PermissionHandler.PermissionCallback {

  public final PermissionHandler permissionChecker;


  public CheckAppPermissionModule2(Context context, PermissionHandler.PermissionHandlerFactory permissionHandlerFactory) {
    super(context, PermissionList.class, PermissionResponse2.class);
    this.permissionChecker = permissionHandlerFactory.init(context);
  }


  @Override
  public void onBridgeCalled(PermissionList request) {
    // hasPermissions decides emptiness; on this path the handler is never asked.
    if (!request.hasPermissions()) {
      sendResponse(PermissionResponse2.failure(
              "permissionList must not be null or empty"));
      return;
    }
    // Invoke permission popup and result will trigger onPermissionResult.
    permissionChecker.requestPermission(getContext(), request, this);
  }


  @NonNull
  @Override
  public String getModuleName() {
    return "checkAppPermission";
  }

  @Override
  public void onPermissionResult(
          @Nullable List<Boolean> results,
          @Nullable List<Integer> miuiAuthorizeCodes,
          @NotNull PopupTapAction popupTapAction) {
    // Null result lists are passed through unchanged, along with the tap action; each callback
    // sends one response.
    sendResponse(PermissionResponse2.success(results, miuiAuthorizeCodes, popupTapAction));
  }
}
