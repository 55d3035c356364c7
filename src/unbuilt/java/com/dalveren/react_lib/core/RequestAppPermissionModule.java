/*
 * Bridge module named requestAppPermission that asks for app permissions through a
 * PermissionHandler and reports granted flags, permission codes and the popup tap action. Requests
 * that fail isValid, or that arrive without an Activity context, get a failure response at once.
 * onShowView and onHideView track visibility. A result that arrives while the view is hidden is
 * stored in the pending fields and sent on the next onShowView.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.addon.permissions.proto.PopupTapAction;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RequestAppPermissionModule extends BaseBridgeModule<AppPermissionRequest, PermissionResponse2>
    implements PermissionHandler.PermissionCallback {

  public final PermissionHandler permissionHelper;

  /**
   * Starts false, so a result that arrives before the first onShowView is buffered instead of
   * sent.
   */
  public boolean viewVisible = false;
  public boolean pendingResponse = false;
  public List<Boolean> pendingGranted = null;
  public List<Integer> pendingCodes = null;
  /**
   * NONE marks that no tap action is buffered; the field is reset to NONE after a buffered
   * response goes out.
   */
  public PopupTapAction pendingAction = PopupTapAction.NONE;

  public RequestAppPermissionModule(
      Context context, PermissionHandler.PermissionHandlerFactory factory) {
    super(context, AppPermissionRequest.class, PermissionResponse2.class);
    // The factory builds the helper once, from the same context the bridge uses.
    this.permissionHelper = factory.init(context);
  }

  @Override
  @NonNull
  public String getModuleName() {
    return "requestAppPermission";
  }

  @Override
  public void onHideView() {
    super.onHideView();
    viewVisible = false;
  }

  @Override
  public void onRequestPermissionsResult(
      Activity activity,
      int requestCode,
      @NotNull String[] permissions,
      @NotNull int[] grantResults) {
    super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    // The system grant results are forwarded so the helper can finish the request it started in
    // onBridgeCalled.
    permissionHelper.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
  }

  @Override
  public void onShowView() {
    super.onShowView();
    viewVisible = true;
    // release runs on every show, before any buffered response is sent.
    permissionHelper.release(getContext());
    if (pendingResponse) {
      // Only the most recent hidden-time result is sent, because each one overwrites the pending
      // fields.
      sendResponse(PermissionResponse2.success(pendingGranted, pendingCodes, pendingAction));
      pendingResponse = false;
      pendingGranted = null;
      pendingAction = PopupTapAction.NONE;
    }
  }

  @Override
  public void onPermissionResult(
      @NullableArg List<Boolean> grantedList,
      @NullableArg List<Integer> permissionCodes,
      @NotNull PopupTapAction permissionCheckTapAction) {
    if (viewVisible) {
      sendResponse(
          PermissionResponse2.success(grantedList, permissionCodes, permissionCheckTapAction));
    } else {
      // Later results while hidden replace these values rather than queue up.
      pendingResponse = true;
      pendingGranted = grantedList;
      pendingCodes = permissionCodes;
      pendingAction = permissionCheckTapAction;
    }
  }

  @Override
  public void onBridgeCalled(AppPermissionRequest permissionRequest) {
    if (!permissionRequest.isValid()) {
      sendResponse(PermissionResponse2.failure("permissionList must not be null or empty"));
      return;
    }

    // The permission request needs an Activity, so any other context type gets a failure with a
    // null message.
    if (getContext() instanceof Activity) {
      Activity activity = (Activity) getContext();
      permissionHelper.requestAuthorization(activity, permissionRequest, this);
    } else {
      sendResponse(PermissionResponse2.failure(null));
    }
  }
}
