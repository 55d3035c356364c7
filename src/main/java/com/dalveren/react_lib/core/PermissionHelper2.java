package com.dalveren.react_lib.core;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dalveren.sz.mediasdk.mediautils.permission.helper.PermissionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Permission helper class
 */

public class PermissionHelper2 {

    /**
     * Permission request code
     */
    public static final int REQUEST_CODE_PERMISSIONS = 16056;

    /**
     * Write storage permission request code
     */
    public static final int REQUEST_CODE_STORAGE = 16057;

    /**
     * Log tag
     */
    public static final String TAG = "PermissionRequest";
    /**
     * The result of request permissions
     */
    public static final int RESULT_DENIED_PERMANENTLY = 1;
    /**
     * RESULT_* values are passed to ResultCallback.onResult.
     */
    public static final int RESULT_DENIED = 2;
    public static final int RESULT_GRANTED = 3;

    /**
     * Forwarded from the activity's permission callback; it does nothing below API 23 or when no
     * request is current. No request code is checked here, so the caller must route only matching
     * results.
     */
    public static void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (currentRequest != null) {
                currentRequest.onRequestPermissionsResult(permissions, grantResults);
            }
        }
    }

    /**
     * Lets the current request recheck its permissions after the settings screen.
     */
    public static void onOpenSettingReturn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (currentRequest != null) {
                currentRequest.onOpenPermissionSettingReturn();
            }
        }
    }


    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA
    };

    public static final String[] CAMERA_AND_AUDIO_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    public static final String[] RECORD_AUDIO_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO
    };

    public static final String[] READ_STORAGE_PERMISSIONS =
            PermissionUtils.INSTANCE.getReadStoragePermissions();

    public static final String[] WRITE_STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Only one request is current at a time and later ones wait here in FIFO order. These fields
     * are static and unsynchronized, which is why apply insists on the main thread.
     */
    public static final Queue<PermissionRequest2> pendingRequests = new LinkedList<PermissionRequest2>();
    public static PermissionRequest2 currentRequest;

    public static PermissionRequest2 getCurrentRequest() {
        return currentRequest;
    }

    public static PermissionRequest2 setCurrentRequest(PermissionRequest2 request) {
        PermissionHelper2.currentRequest = request;
        return currentRequest;
    }

    public static Queue getPendingRequests() {
        return pendingRequests;
    }

    /**
     * Determine if runtime permission is granted
     *
     * @param activity the activity to check permissions
     * @param permission the permission to check
     * @return true if granted, false otherwise
     */
    public static boolean isPermissionGranted(Activity activity, String permission) {
        // Below API 23 permissions are granted at install, so this reports true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * read storage permission, only checked on API 23 to 28
     */
    public static boolean hasStoragePermission(Activity activity) {
        // Outside API 23 to 28 this reports true without checking anything.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return PermissionUtils.INSTANCE.hasReadStoragePermissions(activity);
        } else {
            return true;
        }
    }

    /**
     * Determine if write storage permission is granted
     */
    public static boolean isWriteStorageGranted(Activity activity) {
        return isPermissionGranted(activity, WRITE_STORAGE_PERMISSIONS[0]);
    }

    /**
     * runtime permission result callback
     */
    public interface ResultCallback {
        /**
         * @param resultCode one of the RESULT_* codes
         * @param rationaleMap permissions not granted before the request, mapped to their rationale flag
         * @param deniedPermissions denied permission
         */
        void onResult(int resultCode, LinkedHashMap<String, Boolean> rationaleMap, List<String> deniedPermissions);

        /*:
         * callback after the permissions have been requested
         * @param perms the permission set
         */
        void onRequested(LinkedHashMap<String, Boolean> perms);
    }

    /**
     * runtime permission setting callback
     */
    public interface SettingCallback {
        /*:
         * callback with the settings result
         * @param useSetting the settings result
         */
        void onResult(boolean useSetting);
    }

    /**
     * runtime permission cancel callback
     */
    public interface CancelCallback {
        /*:
         * callback when no requested permission is left denied
         */
        void onCancel();
    }

    /**
     * callback on should show and never show
     */
    public interface RationaleCallback {

        /*:
         * proceed to apply runtime permission
         */
        void proceed();

        /*:
         * abort to apply runtime permission
         */
        void abort();

    }

    /**
     * should show rationale
     */
    public interface RationaleHandler {
        void handle(RationaleCallback rationale);
    }

    public static PermissionRequest2 request(@NonNull Activity activity) {
        return new PermissionRequest2(activity);
    }

    /**
     * Used to perform detailed processing on button clicks when displaying rationale.
     */
    public abstract static class RationaleAction implements RationaleCallback {
        /**
         * Only the first call to proceed or abort takes effect; any later call does nothing.
         */
        public boolean handled = false;

        public abstract void onProceed();

        public abstract void onAbort();

        @Override
        public final void proceed() {
            if (!handled) {
                handled = true;
                onProceed();
            }
        }

        @Override
        public final void abort() {
            if (!handled) {
                handled = true;
                onAbort();
            }
        }
    }

    /**
     * Get permission from activity
     */
    public static class PermissionRequest2 {
        @NonNull
        public final WeakReference<Activity> activityRef;
        /**
         * Must be non-empty before apply. It is compared by identity with
         * WRITE_STORAGE_PERMISSIONS, so an equal copy of that array does not get the API 29+ skip.
         */
        public String[] permissions;
        public ResultCallback resultCallback;
        @Nullable
        public SettingCallback settingCallback;
        @Nullable
        public CancelCallback cancelCallback;
        @Nullable
        public RationaleHandler rationaleHandler;
        public boolean showRationale;
        /**
         * Filled by apply with the permissions denied at that moment, each mapped to whether a
         * rationale was due before the dialog. It stays null until then.
         */
        public LinkedHashMap<String,Boolean> permissionRationaleMap;

        public PermissionRequest2(@NonNull Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        /**
         * cancel callback
         * @param cancelCallback callback
         * @return request
         */
        public PermissionRequest2 setCancelCallback(CancelCallback cancelCallback) {
            this.cancelCallback = cancelCallback;
            return this;
        }

        /**
         * result callback
         * @param resultCallback callback
         * @return request
         */
        public PermissionRequest2 setResultCallback(ResultCallback resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }

        /**
         * rationale callback
         * @param rationaleHandler callback
         * @return request
         */
        public PermissionRequest2 setRationaleHandler(RationaleHandler rationaleHandler) {
            this.rationaleHandler = rationaleHandler;
            return this;
        }

        /**
         * whether to show rationale
         * @param show flag
         * @return request
         */
        public PermissionRequest2 setShowRationale(boolean show) {
            this.showRationale = show;
            return this;
        }

        /**
         * set result callback on onResume back
         * @param settingCallback callback
         * @return request
         */
        public PermissionRequest2 setSettingCallback(SettingCallback settingCallback) {
            this.settingCallback = settingCallback;
            return this;
        }

        /**
         * set request permission
         * @param permissions permission
         * @return request
         */
        public PermissionRequest2 setPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * request permission
         */
        public void apply() {
            // The static queue and currentRequest are only touched from the main thread.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                MessageLog.logWarn(TAG, "must request permission in main thread");
                return;
            }
            if (permissions == null || permissions.length == 0) {
                MessageLog.logWarn(TAG, "must call request(String[])");
                return;
            }
            // If the current request's activity is alive, this request waits in the queue. If that
            // activity is gone, the stale request is dropped and the queue is drained.
            if (getCurrentRequest() != null) {
                Activity activityRef = getCurrentRequest().activityRef.get();

                // there has been a request earlier, add self to pending list
                // and return if the activity is still alive
                if (activityRef != null
                        && !activityRef.isFinishing()
                        && !activityRef.isDestroyed()
                ) {
                    getPendingRequests().add(this);
                    // Example: A is current and B waits when C arrives, so the size is 2. A then
                    // reports false, which starts B, and C stays queued.
                    if (getPendingRequests().size() > 1) {
                        getCurrentRequest().notifySettingResult(false);
                    }
                    MessageLog.logWarn(TAG, "apply sCurrentRequestor is not null! ");
                    return;
                }

                // queue self if it is not the current request
                if (getCurrentRequest() != this) {
                    getPendingRequests().add(this);
                }
                // start the next pending request
                startNext();
                return;
            }

            Activity activity = activityRef.get();
            if (activity == null) {
                MessageLog.logWarn(TAG, "apply activity is null! ");
                return;
            }
            // Set before the early exits below, because their notifyCancel clears it again through
            // startNext.
            setCurrentRequest(this);
            // Below API 23 nothing is requested, and the cancel callback runs as if everything
            // were granted.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                notifyCancel();
                MessageLog.logWarn(TAG, "Build.VERSION.SDK_INT < Build.VERSION_CODES.M! ");
                return;
            }
            if(permissions == PermissionHelper2.WRITE_STORAGE_PERMISSIONS
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                notifyCancel();
                MessageLog.logWarn(TAG, "permissions == WRITE_MEDIA_STORE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q! ");
                return;
            }
            // Only permissions that are still denied are recorded, and onRequestPermissionsResult
            // compares its results against these flags.
            permissionRationaleMap = new LinkedHashMap<>(4);
            for (String permission: permissions) {
                if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    permissionRationaleMap.put(permission, activity.shouldShowRequestPermissionRationale(permission));
                }
            }

            int unGrantedPermSize = permissionRationaleMap.size();
            // android 14: when READ_MEDIA_VISUAL_USER_SELECTED is requested and read storage
            // access is already held, nothing needs to be requested
            if (containsVisualUserSelected() && PermissionUtils.INSTANCE.hasReadStoragePermissions(activity)) {
                unGrantedPermSize = 0;
            }
            // With nothing to ask for, the request ends through the cancel path and the queue
            // moves on.
            if (unGrantedPermSize == 0) {
                notifyCancel();
                MessageLog.logWarn(TAG, "unGranted PermSize is zero!");
                return;
            }

            // The keys are copied in their insertion order. The array size equals the map size
            // because the zero case has already returned.
            String[] unGrantedPermissions = new String[unGrantedPermSize];
            int index = 0;
            for (String permission: permissionRationaleMap.keySet()) {
                unGrantedPermissions[index] = permission;
                ++index;
            }

            MessageLog.logWarn(TAG, "apply start requestPermissions:" + Arrays.toString(unGrantedPermissions));
            // This request stays current until the activity forwards its result to
            // PermissionHelper2.onRequestPermissionsResult.
            activity.requestPermissions(unGrantedPermissions, REQUEST_CODE_PERMISSIONS);
            notifyRequested(permissionRationaleMap);
        }

        public final boolean containsVisualUserSelected() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (permissions != null && permissions.length > 0) {
                    for (String str : permissions) {
                        // Exact match only; null or empty entries are skipped.
                        if (!TextUtils.isEmpty(str) && str.equals("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Only write storage is checked, whatever this request asked for. If it is granted,
         * nothing is reported and this request stays current.
         */
        public final void checkPermissionOnResume(Activity activity) {
            if(!PermissionHelper2.isWriteStorageGranted(activity)){
                notifySettingResult(false);
            }
        }

        /**
         * Cleared before polling so the next request's apply does not find itself blocked.
         */
        public final void startNext() {
            // start next request if there is any pending
            setCurrentRequest(null);

            PermissionRequest2 request = (PermissionRequest2) getPendingRequests().poll();
            if (request != null) {
                request.apply();
            }
        }

        /**
         * The callback runs while this request is still current, and only then does the queue
         * advance.
         */
        public final void notifySettingResult(boolean result) {
            if (settingCallback != null) {
                settingCallback.onResult(result);
            }
            startNext();
        }

        public final void notifyCancel() {
            if (cancelCallback != null) {
                cancelCallback.onCancel();
            }
            startNext();
        }

        /**
         * This does not advance the queue; callers pair it with notifyCancel or
         * notifySettingResult.
         */
        public final void notifyResult(int resultCode, LinkedHashMap<String,Boolean> rationaleMap, List<String> deniedPermissions) {
            if (resultCallback != null) {
                resultCallback.onResult(resultCode, rationaleMap, deniedPermissions);
            }
        }

        public final void notifyRequested(LinkedHashMap<String,Boolean> rationaleMap) {
            if (resultCallback != null) {
                resultCallback.onRequested(rationaleMap);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        public final void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
            Activity activity = activityRef.get();

            MessageLog.logWarn(TAG, "onRequestPermissionsResult permissions:" + Arrays.toString(permissions)
                + ", grantResults:" + Arrays.toString(grantResults));

            // Without an activity no callback fires, but the queue still advances.
            if (activity == null) {
                MessageLog.logWarn(TAG, "onRequestPermissionsResult activity is null return");
                startNext();
                return;
            }
            // there can be multiple permissions requested in one request, if any of them is denied, we
            // will prompt to ask user for setting page. we have to wait to see if user return back from
            // setting page.
            int permSize = permissions.length;
            ArrayList<String> shouldShowRequest = new ArrayList<String>(4);
            ArrayList<String> neverShowRequest = new ArrayList<String>(4);

            // A denial counts as permanent only when no rationale is due now and none was due
            // before. For example, false before and false now goes to neverShowRequest, while true
            // before and false now goes to shouldShowRequest. A permission missing from the map
            // counts as false before.
            for (int index = 0; index < permSize; ++index) {
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    final boolean should = activity.shouldShowRequestPermissionRationale(permissions[index]);
                    final Boolean isPreviousShouldShow = permissionRationaleMap.get(permissions[index]);
                    final boolean previousShouldShowRequest =
                            isPreviousShouldShow != null ? isPreviousShouldShow.booleanValue() : false;
                    if (!should && !previousShouldShowRequest) {
                        neverShowRequest.add(permissions[index]);
                    } else {
                        shouldShowRequest.add(permissions[index]);
                    }
                }
            }

            // some permissions are denied and will not be asked again
            if (neverShowRequest.size() > 0) {
                // With a handler, the RationaleAction lets only one of proceed or abort run.
                // Without one, the code goes straight to the write storage check.
                if (showRationale) {
                    if (rationaleHandler == null) {
                        checkPermissionOnResume(activity);
                    } else {
                        // notify to let developer to confirm to ask user to open settings page
                        rationaleHandler.handle(new RationaleAction() {
                            @Override
                            public void onProceed() {
                                checkPermissionOnResume(activity);
                            }

                            @Override
                            public void onAbort() {
                                notifySettingResult(false);
                            }
                        });
                    }
                } else {
                    // Without showRationale the request ends with a true setting result.
                    notifySettingResult(true);
                }

                // Sent after the settings path has started; a rationale handler may not have
                // answered yet.
                notifyResult(RESULT_DENIED_PERMANENTLY, permissionRationaleMap, neverShowRequest);
            // there are some permissions denied only
            } else if (shouldShowRequest.size() > 0) {
                // when the user selects “ALLOW” on the READ_MEDIA_VISUAL_USER_SELECTED permission, 
                // we will remove all permissions request and keep on using feature
                if (containsVisualUserSelected() && PermissionUtils.INSTANCE.hasReadStoragePermissions(activity)) {
                    notifyCancel();
                    notifyResult(RESULT_GRANTED, permissionRationaleMap, null);
                } else {
                    notifySettingResult(false);
                    notifyResult(RESULT_DENIED, permissionRationaleMap, shouldShowRequest);
                }
            // all permissions are granted
            } else {
                // The queue advances before the result is delivered, so the next queued request
                // may already have started.
                notifyCancel();
                notifyResult(RESULT_GRANTED, permissionRationaleMap, null);
            }
        }

        // an action when user back on settings page
        @RequiresApi(api = Build.VERSION_CODES.M)
        public final void onOpenPermissionSettingReturn() {
            MessageLog.logWarn(TAG, "onOpenPermissionSettingReturn");
            Activity activity = activityRef.get();
            if (activity == null) {
                MessageLog.logWarn(TAG, "onOpenPermissionSettingReturn activity is null return");
                startNext();
                return;
            }
            // User has returned to app, but if he/she still not enables the required permission, then it
            // is still considered cancelled. notify caller if there is any setting callback
            boolean hasNeverShowsPermission = false;

            // Any permission still denied means the request is not resolved, and the loop stops at
            // the first one found.
            for (String permission: permissions) {
                if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    hasNeverShowsPermission = true;
                    break;
                }
            }

            if (hasNeverShowsPermission) {
                notifySettingResult(false);
            } else {
                notifyCancel();
            }
        }
    }

}
