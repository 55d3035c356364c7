/*
 * Base activity for media screens that routes key and touch input, permission requests and
 * results, activity launches, resource lookup, toasts and page-tracking parameters to
 * permissionDelegate. The delegate is created with the instance, so every override can use it from
 * the first dispatched event. The constants name the request codes, intent extra keys, defaults
 * and selection types that media screens pass between each other. The activity returns itself as
 * its own tracking config.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.lib.commonui.BaseActivity;

/**
 * Base for media screens; input, permissions, launches, resources and page tracking go through
 * permissionDelegate.
 */
public class MediaBaseActivity extends BaseActivity implements AutoTrackConfigProvider, PageTrackConfig, PermissionRequester{
    public static final String TAG = "MediaBaseActivity";
    
    /**
     * The request codes are all distinct, so a returned result can be matched to the flow that
     * started it.
     */
    public static final int REQUEST_CODE_PREVIEW = 999;
    public static final int REQUEST_CODE_CROP = 1001;
    public static final int REQUEST_CODE_PICK = 1002;
    public static final int REQUEST_CODE_CAMERA = 1003;
    public static final int REQUEST_CODE_SETTINGS = 1004;
    public static final String EXTRA_SDK_REQUEST_CODE = "extra_sdk_request_code";
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_NEED_CROP = "extra_key_need_crop";
    public static final String EXTRA_MULTIPLE_CHOICES = "extra_key_multiple_choices";
    public static final String EXTRA_MAX_CHOICES_COUNT = "extra_key_max_choices_count";
    public static final String EXTRA_SELECTED_IMAGES = "extra_selected_images";
    public static final String EXTRA_SUPPORT_UPLOAD = "extra_support_upload";
    public static final String EXTRA_CROP_ACTIVITY_NAME = "extra_crop_activity_name";
    public static final String EXTRA_FROM_TYPE = "extra_from_type";
    public static final String EXTRA_SELECT_IMAGE_TYPE = "extra_select_image_type";
    public static final String EXTRA_NEED_PREVIEW = "extra_need_preview";
    public static final String EXTRA_PREVIEW_TARGET = "extra_preview_target";
    public static final String EXTRA_EXTEND = "extra_extend";
    public static final String EXTRA_SHOW_CORNER_LINE = "extra_show_corner_line";
    public static final String EXTRA_NEED_COMPRESS = "extra_key_need_compress";
    public static final String EXTRA_FILE_PATH = "extra_file_path";
    public static final String EXTRA_IMAGE_SIZE_LIMIT = "extra_image_size_limit";
    public static final String EXTRA_FILE_SIZE_LIMIT = "extra_file_size_limit";
    public static final String EXTRA_NEED_SHOW_ADD = "extra_need_show_add";
    public static final String EXTRA_REQUEST_PERMISSION_IN_ADVANCE = "extra_request_permission_in_advance";
    /**
     * Defaults for the matching extras; the two size limits work out to 1024 * 5 = 5120 and 1024 *
     * 15 = 15360.
     */
    public static final int DEFAULT_MAX_CHOICES = 5;
    public static final int DEFAULT_IMAGE_SIZE_LIMIT = 1024 * 5;
    public static final boolean DEFAULT_NEED_COMPRESS = true;
    public static final int DEFAULT_FILE_SIZE_LIMIT = 1024 * 15;
    /**
     * SELECT_TYPE_NONE is -1 so it stays apart from the zero-based album, camera, video and file
     * types.
     */
    public static final int SELECT_TYPE_NONE = -1;
    public static final int SELECT_TYPE_ALBUM = 0;
    public static final int SELECT_TYPE_CAMERA = 1;
    public static final int SELECT_TYPE_VIDEO = 2;
    public static final int SELECT_TYPE_FILE = 3;
    
    /**
     * Public and never assigned in this class, so it stays null until something sets it.
     */
    public MediaConfig mediaConfig;
    public final ActivityPermissionDelegate permissionDelegate = new ActivityPermissionDelegate(this);

    public MediaBaseActivity() {
    }

    public MediaBaseActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The delegate sees every key event before super dispatches it, including events a view
        // later consumes.
        permissionDelegate.onKeyUserActivity(event);
        return super.dispatchKeyEvent(event);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        permissionDelegate.onTouchUserActivity(event);
        return super.dispatchTouchEvent(event);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. The launch source is recorded and the delegate's layout setup runs
        // before super.onCreate, and the delegate's own onCreate runs only after the base activity
        // has been created.
        LaunchTracker.recordLaunchSource(this, "onCreate");
        permissionDelegate.setupLayoutFactory(savedInstanceState);
        super.onCreate(savedInstanceState);
        permissionDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super handles the result first; the delegate then receives the same arguments for
        // callbacks registered through requestPermissions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionDelegate.dispatchPermissionResult(requestCode, permissions, grantResults);
    }
    
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Recorded before the launch. Activity's two-argument startActivityForResult calls this
        // overload, so those launches are recorded too.
        permissionDelegate.recordStartedActivity(intent, requestCode, options);
        super.startActivityForResult(intent, requestCode, options);
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }
    
    @Override
    public Resources getResources() {
        // A null resourceLoader means no replacement is set, so lookups fall back to the
        // activity's normal Resources.
        Resources res = permissionDelegate.resourceLoader;
        return res == null ? super.getResources() : res;
    }
    
    @Override
    public void showToast(String toast) {
        permissionDelegate.trackScreen(toast);
    }
    
    @Override
    public String extraParam() {
        return permissionDelegate.buildExtraParam();
    }
    
    @Override
    public String pageType() {
        // Empty identifiers by default; subclasses can override pageType and tag to give tracking
        // a name.
        return "";
    }
    
    @Override
    public boolean skipAutoTrack() {
        return false;
    }
    
    /**
     * The activity serves as its own PageTrackConfig, so the overrides in this class supply the
     * tracking values.
     */
    @Override
    public PageTrackConfig provideAutoTrackConfig() {
        return this;
    }
    
    /**
     * Always true here; subclasses can return false.
     */
    public boolean isPermissionCheckEnabled() {
        return true;
    }
    
    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionResultCallback callback) {
        permissionDelegate.requestPermissions(permissions, requestCode, callback);
    }
    
    public void setStatusBar() {
        permissionDelegate.onStart();
    }
    
    public boolean checkPermission(@NonNull String permission) {
        return permissionDelegate.hasPermission(permission);
    }

    @Override
    public String tag() {
        return "";
    }

    @Override
    public boolean isRNViewController() {
        return false;
    }

    @Override
    public boolean isWebViewController() {
        return false;
    }

    @Override
    public boolean initViewImplInDerived() {
        return true;
    }

    @Override
    public int initContentViewId() {
        return 0;
    }
}
