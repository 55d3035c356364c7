/*
 * Forwards permission and authorization requests to a PermissionActivity and wraps the caller's
 * promise in a callback that resolves it with a success ResponseWrapper. Both callback classes
 * build the same PermissionResponseData from the per-permission results, the authorization
 * statuses and the popup tap action. The promise settles only when the activity calls the
 * callback, and nothing here rejects it.
 */
package com.dalveren.react_lib.core

import com.dalveren.addon.permissions.proto.PopupTapAction
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

class PermissionModule() : ReactBaseModuleHelper() {

  internal class AuthorizationResultCallback(private val promise: PromiseResolver<ResponseWrapper<PermissionResponseData>>) : PermissionHandler.PermissionCallback {
    override fun onPermissionResult(permissionResults: List<Boolean>?, authorizationStatuses: List<Int>?, popupTapAction: PopupTapAction) {
      // The tap action is sent as its enum ordinal, so reordering the PopupTapAction constants
      // changes the numbers the caller receives.
      promise.resolve(ResponseWrapper.success(PermissionResponseData(permissionResults, authorizationStatuses, popupTapAction.ordinal)))
    }
  }

  internal class PermissionResultCallback(private val promise: PromiseResolver<ResponseWrapper<PermissionResponseData>>) : PermissionHandler.PermissionCallback {
    override fun onPermissionResult(permissionResults: List<Boolean>?, authorizationStatuses: List<Int>?, popupTapAction: PopupTapAction) {
      // Null result or status lists are passed through unchanged rather than replaced with empty
      // lists.
      promise.resolve(ResponseWrapper.success(PermissionResponseData(permissionResults, authorizationStatuses, popupTapAction.ordinal)))
    }
  }

  fun requestPermissions(activity: PermissionActivity, request: PermissionList, promise: PromiseResolver<ResponseWrapper<PermissionResponseData>>) {
    activity.requestPermissions(request, PermissionResultCallback(promise))
  }

  fun requestAuthorizations(activity: PermissionActivity, request: AuthorizationRequest, promise: PromiseResolver<ResponseWrapper<PermissionResponseData>>) {
    activity.requestAuthorizations(request, AuthorizationResultCallback(promise))
  }
}
