/*
 * Contract for the permission bridge. Checking and requesting answer asynchronously through a
 * PromiseResolver holding a ReactPermissionResponse, while showing the settings dialog and opening
 * system settings return nothing.
 */
package com.dalveren.bke.lib.compactmodule.rn.permission;

import android.app.Activity;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.ReactPermissionResponse;
import com.dalveren.web.sdk.bridge.protocol.permissions.CheckPermissionRequest;
import com.dalveren.web.sdk.bridge.protocol.permissions.RequestPermissionRequest;

public interface IAppPermissionModuleProvider {
    void checkAppPermission(Activity activity, int deviceId, CheckPermissionRequest request, PromiseResolver<DataResponse<ReactPermissionResponse>> promiseResolver);
    void requestAppPermission(Activity activity, int deviceId, RequestPermissionRequest request, PromiseResolver<DataResponse<ReactPermissionResponse>> promiseResolver);
    void showPermissionsSetting(Activity activity, int deviceId, PermissionSettingRequest request);
    /**
     * BkePermissionModuleProvider looks permissionKey up in mPermissionMap rather than treating it
     * as an Android permission name.
     */
    void openSystemSetting(Activity activity, String permissionKey);
}
