/*
 * Bridges permission calls from a React host to Android. String keys from each request are mapped
 * through mPermissionMap to manifest permissions, then checked with ContextCompat or requested
 * through an activity implementing PermissionRequester. The per-key booleans go back in request
 * order through the PromiseResolver. Below API 33 the notification key maps to a sentinel instead
 * of a runtime permission, so both checking and requesting read
 * NotificationManagerCompat.areNotificationsEnabled for it, and opening settings for it leads to
 * the app's notification page. The class also shows a full-screen dialog built from a
 * PermissionSettingView.
 */
package com.dalveren.bke.lib.compactmodule.rn.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.dalveren.bke.lib.commonui.widget.PermissionSettingView;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.ReactPermissionResponse;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.PermissionNames;
import com.dalveren.react_lib.core.PermissionResultCallback;
import com.dalveren.react_lib.core.PermissionRequester;
import com.dalveren.web.sdk.bridge.protocol.permissions.CheckPermissionRequest;
import com.dalveren.web.sdk.bridge.protocol.permissions.RequestPermissionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BkePermissionModuleProvider implements IAppPermissionModuleProvider {

    private static final String KEY_PERMISSION_CALENDAR = "calendar";
    private static final String KEY_PERMISSION_CALENDAR_READ = "calendar_read";
    private static final String KEY_PERMISSION_CAMERA = "camera";
    private static final String KEY_PERMISSION_CONTACT = "contact";
    private static final String KEY_PERMISSION_GALLERY = "gallery";
    private static final String KEY_PERMISSION_LOCATION = "location";
    private static final String KEY_PERMISSION_NOTIFICATION = "push_notification";
    private static final String KEY_PERMISSION_RECORD_AUDIO = "record_audio";
    @Deprecated
    private static final String KEY_PERMISSION_STORAGE = "storage";
    /**
     * Sentinel stored as the notification mapping below API 33. Comparing against it decides when
     * to use the notification-enabled check or the notification settings screen instead of
     * runtime-permission handling.
     */
    public static final String NOTIFICATION = "notification";

    private static final String TAG = "BkePermissionModuleProvider";

    /**
     * Public, static and mutable, so every instance shares it. Its values are fixed once at class
     * initialisation, so the notification entry reflects the SDK level of the running device.
     */
    public static Map<String, String> mPermissionMap = new HashMap<String, String>() {
        {
            put(KEY_PERMISSION_CONTACT, Manifest.permission.READ_CONTACTS);
            put(KEY_PERMISSION_CALENDAR, Manifest.permission.WRITE_CALENDAR);
            put(KEY_PERMISSION_CALENDAR_READ, Manifest.permission.READ_CALENDAR);
            put(KEY_PERMISSION_CAMERA, Manifest.permission.CAMERA);
            put(KEY_PERMISSION_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            put(KEY_PERMISSION_RECORD_AUDIO, Manifest.permission.RECORD_AUDIO);
            put(KEY_PERMISSION_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            put(KEY_PERMISSION_GALLERY, PermissionNames.galleryPermission());
            // On API 33+ this is POST_NOTIFICATIONS and is treated like any other runtime
            // permission; below that it is the NOTIFICATION sentinel.
            put(KEY_PERMISSION_NOTIFICATION, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.POST_NOTIFICATIONS : NOTIFICATION);
        }
    };

    /**
     * Opens the system notification settings for this app. The action string is the same on both
     * branches; only the extras naming the app differ.
     */
    private void gotoNotificationSetting(Activity activity) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0+
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // This extra key is the value of Settings.EXTRA_APP_PACKAGE.
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        } else {
            // below android 8.0
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // Below API 26 the package name and uid are passed under these plain keys instead.
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    @Override
    public void checkAppPermission(Activity activity, int deviceId, CheckPermissionRequest request, PromiseResolver<DataResponse<ReactPermissionResponse>> promiseResolver) {
        // Without an activity neither permission state nor notification settings can be read, so
        // the promise resolves with an error rather than being left pending.
        if (activity == null) {
            promiseResolver.resolve(DataResponse.error());
            return;
        }
        // A null list resolves successfully with a null result list, while an empty list reaches
        // the loop and resolves with an empty list.
        if (request.getPermissionList() == null) {
            promiseResolver.resolve(DataResponse.success(new ReactPermissionResponse(null)));
            return;
        } else {
            // Holds one Boolean per requested key, in the same order. For example, ["camera",
            // "push_notification"] on API 30 with camera granted and notifications off gives
            // [true, false].
            List <Boolean> result = new ArrayList<>(request.getPermissionList().size());
            for (String key : request.getPermissionList()) {
                // Applies only below API 33 and only to keys mapped to the sentinel. There is no
                // runtime permission to query there, so the app-wide notification switch stands
                // in.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && NOTIFICATION.equals(mPermissionMap.get(key))) {
                    NotificationManagerCompat manager = NotificationManagerCompat.from(activity);
                    boolean isOpened = manager.areNotificationsEnabled();
                    if (isOpened) result.add(Boolean.TRUE);
                    else result.add(Boolean.FALSE);
                } else if (ContextCompat.checkSelfPermission(activity, mPermissionMap.get(key)) != PackageManager.PERMISSION_GRANTED) {
                    result.add(Boolean.FALSE);
                } else {
                    result.add(Boolean.TRUE);
                }
            }
            promiseResolver.resolve(DataResponse.success(new ReactPermissionResponse(result)));
        }
    }

    @Override
    public void openSystemSetting(Activity activity, String permissionKey) {
        // Keys mapping to the sentinel go to the notification page. On API 33+ the notification
        // key maps to POST_NOTIFICATIONS, so it falls through to the app details page.
        if (NOTIFICATION.equals(mPermissionMap.get(permissionKey))) {
            gotoNotificationSetting(activity);
        } else {
            // Opens this app's details screen in system settings, addressed by a package: URI.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    @Override
    public void requestAppPermission(final Activity activity, int deviceId, RequestPermissionRequest request, final PromiseResolver<DataResponse<ReactPermissionResponse>> promiseResolver) {
        if (activity == null) {
            promiseResolver.resolve(DataResponse.error());
            AdapterCore.getLogHandler().w(TAG, "requestAppPermission: current activity is null.");
            return;
        }

        // Requests are delivered through the activity, which must implement PermissionRequester to
        // route the result back to the callback below.
        if (!(activity instanceof PermissionRequester)) {
            promiseResolver.resolve(DataResponse.error());
            AdapterCore.getLogHandler().w(TAG, "requestAppPermission: current activity is not PermissionAwareActivity. current is " + activity.getClass().getSimpleName());
            return;
        }

        // Same null handling as checkAppPermission: success with a null list.
        if (request.getPermissionList() == null) {
            promiseResolver.resolve(DataResponse.success(new ReactPermissionResponse(null)));
            return;
        }
        // Keys are translated one to one, so the array passed on has the same length and order as
        // the request list. A key absent from the map becomes a null entry.
        List<String> permissions = new ArrayList<>();
        for (String key : request.getPermissionList()) {
            permissions.add(mPermissionMap.get(key));
        }
        ((PermissionRequester)activity).requestPermissions(permissions.toArray(new String[request.getPermissionList().size()]), 1001, new PermissionResultCallback() {
            @Override
            public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // Results are handled only for the request code 1001 passed above.
                if (requestCode == 1001) {
                    List <Boolean> result = new ArrayList<>(grantResults.length);
                    for (int i=0; i < grantResults.length; ++i) {
                        // permissions here are the values sent in the request, so below API 33 the
                        // sentinel string reappears. Its slot is answered from the notification
                        // switch rather than from grantResults.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && NOTIFICATION.equals(permissions[i])) {
                            result.add(NotificationManagerCompat.from(activity).areNotificationsEnabled());
                        } else if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            result.add(Boolean.FALSE);
                        } else {
                            result.add(Boolean.TRUE);
                        }
                    }
                    ReactPermissionResponse response = new ReactPermissionResponse(result);
                    promiseResolver.resolve(DataResponse.success(response));
                    return true;
                }
                return true;
            }
        });
    }

    @Override
    public void showPermissionsSetting(Activity activity, int deviceId, PermissionSettingRequest request) {
        // A theme id of 0 makes Dialog use its default theme.
        final Dialog dialog = new Dialog(activity, 0);
        PermissionSettingView permissionSettingView = new PermissionSettingView(activity);
        permissionSettingView.bindData(request.getTitle(), request.getSubTitle(), request.getPermissions(), request.getPermissionEnableTexts(), request.getPermissionEnabledTexts());
        // Any button dismisses the dialog; the page flag and permission passed to the callback are
        // not used here.
        permissionSettingView.setBtnClickCallback(new PermissionSettingView.IBtnClickCallback() {
            @Override
            public void btnClick(boolean isSettingsPage, String permission) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(permissionSettingView);
        Window dialogWindow = dialog.getWindow();
        // Styling is skipped if the dialog has no window. Otherwise the window fills the screen
        // with no dimming, padding or background, so the view draws the whole surface.
        if (dialogWindow != null) {
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
    }
}
