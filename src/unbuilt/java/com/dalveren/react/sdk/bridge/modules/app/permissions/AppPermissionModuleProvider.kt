/*
 * Answers permission check and permission request calls from a React host activity. Both methods
 * first confirm that the current activity is an IReactHost whose tag matches the caller's
 * reactTag; otherwise they resolve an error response and stop. Only then do they cast the activity
 * to a_2 and pass an asynchronous callback. The callback turns a null result list into an error
 * and a non-null list into a success holding those booleans. The promise is nullable, so with a
 * null promise the outcome is dropped.
 */
package com.dalveren.react.sdk.bridge.modules.app.permissions

import android.app.Activity

import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.ReactPermissionResponse
import com.dalveren.web.sdk.bridge.module.permissions.a_2
import com.dalveren.web.sdk.bridge.module.permissions.c
import com.dalveren.web.sdk.bridge.protocol.permissions.CheckPermissionRequest
import com.dalveren.web.sdk.bridge.protocol.permissions.RequestPermissionRequest

import java.util.Collections

class AppPermissionModuleProvider : IAppPermissionModuleProvider {
    override fun checkAppPermission(
        currentActivity: Activity?,
        reactTag: Int,
        params: CheckPermissionRequest?,
        promise: PromiseResolver<DataResponse<ReactPermissionResponse>>?
    ) {
        // Example: with reactTag 3 and a host whose getReactTag returns 4, the check fails and the
        // caller gets DataResponse.error() without any permission call.
        if (!isMatchingReactTag(reactTag, currentActivity)) {
            promise?.resolve(DataResponse.error())
            return
        }
        (currentActivity as a_2).checkAppPermissions(
            params?.permissionList,
            object : c.b {
                override fun onResult(permissionResults: List<Boolean>?) {
                    if (permissionResults == null) {
                        promise?.resolve(DataResponse.error())
                    } else {
                        promise?.resolve(DataResponse.success(ReactPermissionResponse(permissionResults)))
                    }
                }
            }
        )
    }

    /**
     * True only if the activity is a React host whose tag equals [reactTag].
     */
    fun isMatchingReactTag(reactTag: Int, currentActivity: Activity?): Boolean {
        return currentActivity != null && currentActivity is IReactHost && reactTag == (currentActivity as IReactHost).getReactTag()
    }

    override fun requestAppPermission(
        currentActivity: Activity?,
        reactTag: Int,
        paramsObject: RequestPermissionRequest?,
        promise: PromiseResolver<DataResponse<ReactPermissionResponse>>?
    ) {
        if (!isMatchingReactTag(reactTag, currentActivity)) {
            promise?.resolve(DataResponse.error())
            return
        }
        (currentActivity as a_2).requestPermissions(
            paramsObject?.permissionList,
            paramsObject?.popupText,
            object : c.b {
                override fun onResult(permissionResults: List<Boolean>?) {
                    if (permissionResults == null) {
                        // A null result from a request resolves error code 1 carrying an empty
                        // permission list, whereas a null result from a check resolves a bare
                        // DataResponse.error().
                        promise?.resolve(DataResponse.error(1, ReactPermissionResponse(Collections.emptyList())))
                    } else {
                        promise?.resolve(DataResponse.success(ReactPermissionResponse(permissionResults)))
                    }
                }
            }
        )
    }
}
