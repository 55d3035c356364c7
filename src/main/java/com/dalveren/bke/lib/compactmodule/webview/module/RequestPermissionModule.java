/*
 * Handles the requestAppPermission bridge call by mapping the caller's permission name through
 * BkePermissionModuleProvider.mPermissionMap and requesting it on the visible top activity via
 * PermissionHelper. The callback decides the reply. A grant sends true, and a denial shown by the
 * system prompt sends false. A denial without the system prompt opens a dialog built from the
 * request's alert texts. In that dialog, cancel sends false, while the settings button opens
 * notification or app-details settings and sends nothing itself. A null request, an unmapped name
 * or no visible activity gets an immediate reply with permissionStatus left false.
 */
package com.dalveren.bke.lib.compactmodule.webview.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.compactmodule.rn.permission.BkePermissionModuleProvider;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.BaseBridgeModule;
import com.dalveren.react_lib.core.PermissionHelper;

public class RequestPermissionModule extends
        BaseBridgeModule<RequestPermissionInfo, RequestPermissionResponse> {

    private static final String TAG = "RequestPermissionModule";
    private static final String MODULE_NAME = "requestAppPermission";
    /**
     * Request code passed to PermissionHelper for each request this module makes.
     */
    private static final int REQUEST_CODE = 1001;

    @Override
    public void onBridgeCalled(RequestPermissionInfo requestPermissionInfo) {
        RequestPermissionResponse requestPermissionResponse = new RequestPermissionResponse();
        if (null == requestPermissionInfo) {
            sendResponse(requestPermissionResponse);
            return;
        }

        // A name the map does not contain gives null here, which the emptiness check below
        // rejects.
        final String permissionName = BkePermissionModuleProvider.mPermissionMap
                .get(requestPermissionInfo.permissionName);
        // The permission request, the dialog and the settings intents all need an Activity, so a
        // missing one ends the call.
        final Activity currentActivity = AppManager.getInstance().getVisibleTopActivity();
        if (TextUtils.isEmpty(permissionName) || currentActivity == null) {
            AdapterCore.getLogHandler().e(TAG, "getPermission error");
            sendResponse(requestPermissionResponse);
            return;
        }

        // Exactly one permission is requested; the callbacks share the response object and set
        // permissionStatus before sending it.
        PermissionHelper.requestPermission(currentActivity, REQUEST_CODE,
                new String[]{permissionName}, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        AdapterCore.getLogHandler().d(TAG, "onPermissionGranted");
                        requestPermissionResponse.permissionStatus = true;
                        sendResponse(requestPermissionResponse);
                    }

                    @Override
                    public void onPermissionDeniedWithSystemPopUp() {
                        AdapterCore.getLogHandler().d(TAG, "onPermissionDeniedWithSystemPopUp");
                        requestPermissionResponse.permissionStatus = false;
                        sendResponse(requestPermissionResponse);
                    }

                    @Override
                    public void onPermissionDeniedWithoutSystemPopUp() {
                        // This is the only path that reads alertContent, so the request needs it
                        // whenever a denial may skip the system prompt.
                        CommonDialog commonDialog = new CommonDialog.Builder(currentActivity)
                                .setMsg(requestPermissionInfo.alertContent.popupText)
                                .setTitleMsg(requestPermissionInfo.alertContent.popupTitle)
                                .setPositive(requestPermissionInfo.alertContent.settingText)
                                .setNegative(requestPermissionInfo.alertContent.cancelText).
                                        setAdjustBtnOrientation(new CommonDialog.Builder.IAdjustBtnOrientation() {
                                            @Override
                                            public boolean isVertical() {
                                                return true;
                                            }
                                        }).build();
                        commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                            @Override
                            public void positiveButtonClick() {
                                // This branch only navigates to settings and sends no response, so
                                // the caller gets no result from this button.
                                AdapterCore.getLogHandler().w(TAG, "positiveButtonClick");
                                // permissionName here is the mapped value; both "notification" and
                                // the platform POST_NOTIFICATIONS permission lead to notification
                                // settings.
                                if ("notification".equals(permissionName)
                                        || "android.permission.POST_NOTIFICATIONS".equals(permissionName)) {
                                    gotoNotificationSetting(currentActivity);
                                } else {
                                    // Any other permission opens this app's details page, scoped
                                    // by the package URI built from the activity's package name.
                                    Intent localIntent = new Intent(
                                            "android.settings.APPLICATION_DETAILS_SETTINGS",
                                            Uri.fromParts("package", currentActivity.getPackageName(), null));
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    currentActivity.startActivity(localIntent);
                                }
                            }

                            @Override
                            public void negativeButtonClick() {
                                AdapterCore.getLogHandler().w(TAG, "negativeButtonClick");
                                // Cancelling the dialog reports the permission as not granted.
                                requestPermissionResponse.permissionStatus = false;
                                sendResponse(requestPermissionResponse);
                            }
                        });
                        commonDialog.show();
                    }

                });
    }

    /**
     * Builds an intent for this app's notification settings, choosing extras by API level, and
     * starts it from the given activity.
     */
    private void gotoNotificationSetting(Activity activity) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            //这种方案适用于 API 26 以下的版本
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }

        // setFlags replaces any flags already on the intent with NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Hands the base class the request and response types this module works with.
     */
    public RequestPermissionModule(Context context) {
        super(context, RequestPermissionInfo.class, RequestPermissionResponse.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }
}
