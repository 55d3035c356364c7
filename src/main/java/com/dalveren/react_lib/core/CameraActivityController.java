/*
 * Drives the camera screen for its CameraActivity. onCreate hides the status bar, inflates the
 * layout, wires both back buttons and reads the gallery-entry flag. checkPermissions then works
 * out from the intent's source type which permissions are needed, and either prompts the user or
 * calls setCaptureEnabled directly. The prompt's answer arrives in onRequestPermissionsResult,
 * which also calls setCaptureEnabled. switchFragment swaps the content area between a permission
 * page and one of three content fragments, reusing cached instances. Back presses, the back
 * buttons and activity results end the activity with a cancelled result or a forwarded OK result.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bank.lib.media.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.fragment.Camera2Fragment;
import com.dalveren.bke.lib.media.fragment.FilePreviewFragment;
import com.dalveren.bke.lib.media.fragment.ImagesPreviewFragment;
import com.dalveren.bke.lib.media.fragment.PermissionFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CameraActivityController {
    public final CameraActivity activity;

    /**
     * Main back button, shown with the content fragments. It is only set in onCreate, so onCreate
     * must run before showCamera or switchFragment.
     */
    public View backButton;
    /**
     * Back button shown only while the permission page is in place.
     */
    public View altBackButton;
    public View topLayout;

    /**
     * Read from extra_gallery_entry in onCreate. When true, the gallery permission is required
     * even on SDK 33 and later.
     */
    public boolean galleryEntry = false;

    /**
     * Source type from extra_from_type: 0 selects the camera, 1 the image preview and any other
     * value the file preview. Any other value also needs no permission at all.
     */
    public int fromType = 0;

    public CameraActivityController(CameraActivity activity) {
        this.activity = activity;
    }

    /**
     * Both back buttons do nothing while the activity reports an enabled preview or that a picture
     * can be taken; otherwise the activity ends as cancelled.
     */
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back || viewId == R.id.iv_back_1) {
            if (activity.isPreviewEnabled()) {
                return;
            }
            if (activity.canTakePicture()) {
                return;
            }
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    /**
     * Returns true, consuming the back press, only when a Camera2Fragment is showing its preview;
     * in that case the preview is reset and the loading state cleared.
     */
    public boolean handleBackPressed() {
        if (activity.cameraFragment instanceof Camera2Fragment && ((Camera2Fragment)activity.cameraFragment).isPreviewShown()) {
            ((Camera2Fragment)activity.cameraFragment).resetPreview();
            activity.onLoadingChanged(false);
            return true;
        }
        return false;
    }

    public final void checkPermissions() {
        ArrayList<String> needPermissions = new ArrayList<>();
        if (activity.getIntent() != null) {
            // fromType is re-read on every call, so switchFragment sees the value from the latest
            // check.
            fromType = activity.getIntent().getIntExtra("extra_from_type", 0);
        }
        if (fromType == 0) {
            needPermissions.add(android.Manifest.permission.CAMERA);
            // Example: with fromType 0 and galleryEntry false, SDK 33 and later need only CAMERA,
            // while older versions also need the gallery permission.
            if (galleryEntry || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) { // Android 13
                needPermissions.add(PermissionNames.galleryPermission());
            }
        } else if (fromType == 1) {
            needPermissions.add(PermissionNames.galleryPermission());
        }

        // Collects only the permissions not yet granted; an empty list means everything needed is
        // already held.
        List<String> noPermissions = new ArrayList<>();
        for (String s : needPermissions) {
            if (ContextCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED) {
                noPermissions.add(s);
            }
        }

        if (noPermissions.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // With extra_request_permission_in_advance set, no prompt is shown and capture is
                // set directly.
                if (activity.getIntent().getBooleanExtra("extra_request_permission_in_advance", false)) {
                    activity.setCaptureEnabled(false);
                } else {
                    if (galleryEntry || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        // The request array comes from the same gallery rule rather than from
                        // noPermissions, so it always includes CAMERA and may repeat permissions
                        // already granted. Request code 1000 is the one onRequestPermissionsResult
                        // matches.
                        ActivityCompat.requestPermissions(activity,
                                new String[]{android.Manifest.permission.CAMERA, PermissionNames.galleryPermission()},
                                1000);
                    } else {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{android.Manifest.permission.CAMERA},
                                1000);
                    }
                }
            } else {
                // Before SDK 23 there is no runtime prompt, so missing permissions go straight to
                // setCaptureEnabled(true).
                activity.setCaptureEnabled(true);
            }
        } else {
            // Every needed permission is held, so setCaptureEnabled receives false.
            activity.setCaptureEnabled(false);
        }
    }

    /**
     * Forwards the flag to savePictureAsync only while a Camera2Fragment is showing its preview;
     * otherwise the call has no effect.
     */
    public void setTorchEnabled(boolean b) {
        if (activity.cameraFragment instanceof Camera2Fragment && ((Camera2Fragment)activity.cameraFragment).isPreviewShown()) {
            ((Camera2Fragment)activity.cameraFragment).savePictureAsync(b);
        }
    }

    /**
     * Restores the main back button and passes the activity's isCapturing state to a
     * Camera2Fragment.
     */
    public void showCamera() {
        backButton.setVisibility(View.VISIBLE);
        altBackButton.setVisibility(View.GONE);
        if (activity.cameraFragment instanceof Camera2Fragment) {
            ((Camera2Fragment)activity.cameraFragment).setNeedPreview(activity.isCapturing);
        }
    }

    /**
     * Results for request codes 1000, 1001 and 1002 that come back OK are passed on with their
     * data, and the activity ends. Any other result leaves it open.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        AdapterCore.getLogHandler().d("CameraActivity", "---onActivityResult---%s, %s", requestCode, resultCode);
        if ((requestCode == 1000 || requestCode == 1001 || requestCode == 1002) && resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    /**
     * Unlike onClick, this does not check isPreviewEnabled.
     */
    public void finishWithCancel() {
        if (activity.canTakePicture()) {
            return;
        }
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");

        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        activity.setContentView(R.layout.bke_activity_camera);
        // topLayout gets a top margin equal to the status bar height after the bar is hidden.
        topLayout = activity.findViewById(R.id.topLayout);
        ((FrameLayout.LayoutParams)topLayout.getLayoutParams()).topMargin = StatusBarUtils.getStatusBarHeight(activity);

        backButton = activity.findViewById(R.id.iv_back);
        altBackButton = activity.findViewById(R.id.iv_back_1);
        backButton.setOnClickListener(activity);
        altBackButton.setOnClickListener(activity);

        // galleryEntry must be read before checkPermissions, which depends on it.
        if (activity.getIntent() != null) {
            galleryEntry = activity.getIntent().getBooleanExtra("extra_gallery_entry", false);
        }
        this.checkPermissions();
    }

    /**
     * Unlike handleBackPressed, this resets the preview whenever the fragment is a
     * Camera2Fragment, whether or not the preview is shown.
     */
    public void stopCamera() {
        if (activity.cameraFragment instanceof Camera2Fragment) {
            ((Camera2Fragment)activity.cameraFragment).resetPreview();
            activity.onLoadingChanged(false);
        }
    }

    /**
     * Picks or reuses the fragment for the current fromType and replaces R.id.content with it. A
     * permission page is always created fresh and shows only the alternate back button.
     */
    public void switchFragment(boolean isPermissionPageNeeded) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        altBackButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        if (isPermissionPageNeeded) {
            this.activity.cameraFragment = new PermissionFragment();
            altBackButton.setVisibility(View.VISIBLE);
        } else {
            if (fromType == 0) {
                String tag = Camera2Fragment.class.getSimpleName();

                // fragmentCache holds weak references keyed by simple class name. A cached
                // fragment is reused only if it has not been collected; otherwise a new one is
                // created and cached.
                if (activity.fragmentCache.get(tag) != null && activity.fragmentCache.get(tag).get() != null) {
                    activity.cameraFragment = activity.fragmentCache.get(tag).get();
                } else {
                    this.activity.cameraFragment = new Camera2Fragment();
                    this.activity.fragmentCache.put(
                            Camera2Fragment.class.getSimpleName(),
                            new WeakReference<>(activity.cameraFragment)
                    );
                }
                ((Camera2Fragment)activity.cameraFragment).setNeedPreview(activity.isCapturing);
            } else if (fromType == 1) {
                String tag = ImagesPreviewFragment.class.getSimpleName();
                if (activity.fragmentCache.get(tag) != null && activity.fragmentCache.get(tag).get() != null) {
                    activity.cameraFragment = activity.fragmentCache.get(tag).get();
                } else {
                    this.activity.cameraFragment = new ImagesPreviewFragment();
                    this.activity.fragmentCache.put(
                            ImagesPreviewFragment.class.getSimpleName(),
                            new WeakReference<>(activity.cameraFragment)
                    );
                }
            } else {
                String tag = FilePreviewFragment.class.getSimpleName();
                if (activity.fragmentCache.get(tag) != null && activity.fragmentCache.get(tag).get() != null) {
                    activity.cameraFragment = activity.fragmentCache.get(tag).get();
                } else {
                    this.activity.cameraFragment = new FilePreviewFragment();
                    this.activity.fragmentCache.put(
                            FilePreviewFragment.class.getSimpleName(),
                            new WeakReference<>(activity.cameraFragment)
                    );
                }
            }
            // Content fragments show the main back button instead of the alternate one.
            backButton.setVisibility(View.VISIBLE);
            altBackButton.setVisibility(View.GONE);
        }
        // commit schedules the replace on the fragment manager rather than applying it at once.
        transaction.replace(R.id.content, activity.cameraFragment);
        transaction.commit();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1000) {

            // Every attached fragment receives the result before setCaptureEnabled runs.
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

            // An empty grantResults array means the request was interrupted, so it is treated as denied.
            boolean denied = grantResults == null || grantResults.length == 0;
            // A single entry that is not granted marks the whole request denied; for example,
            // {GRANTED, DENIED} gives true.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    denied = true;
                    break;
                }
            }

            // setCaptureEnabled gets true when anything was denied, matching checkPermissions,
            // which passes false once all permissions are held.
            activity.setCaptureEnabled(denied);
        }
    }
}
