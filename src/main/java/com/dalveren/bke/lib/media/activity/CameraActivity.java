/*
 * Activity that passes back presses, clicks, activity results, permission results and creation to
 * a CameraActivityController built in each constructor. Its create, restart, resume and start
 * callbacks are wrapped in ActivityLifecycleManager begin/end calls. Several public methods map
 * onto presenter calls with different names, for example setLoadingVisible driving the torch. Many
 * other hooks are empty or return fixed defaults, and subclasses can override them.
 */
package com.dalveren.bke.lib.media.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.fragment.Camera2Fragment;
import com.dalveren.bke.lib.media.fragment.ImagesPreviewFragment;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.CameraActivityController;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.MediaBaseActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class CameraActivity extends MediaBaseActivity  implements SeabankClickListener{
    public static final String TAG = "CameraActivity";
    public static final int REQUEST_CODE = 1000;
    /**
     * Created in both constructors with this activity. Nearly every action in the class goes
     * through it, so it must exist before any callback runs.
     */
    public final CameraActivityController presenter;
    public Fragment cameraFragment;
    public boolean isCapturing = false;
    /**
     * The getters return these live lists, not copies, so changes made by callers show up here and
     * the other way round.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Values are weak references, so a cached fragment can be garbage collected; get() on an entry
     * may then return null.
     */
    public final HashMap<String,WeakReference<Fragment>> fragmentCache = new HashMap<>();

    public CameraActivity() {
        this.presenter = new CameraActivityController(this);
    }

    public CameraActivity(int layoutId) {
        super(layoutId);
        this.presenter = new CameraActivityController(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling never runs here; finishWithCancel on
        // the presenter decides what happens.
        presenter.finishWithCancel();
    }

    @Override
    public void onSeabankClick(View v) {
        presenter.onClick(v);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The launch source is recorded first. createBegin comes before super.onCreate so the
        // measured span covers both the base setup and presenter.onCreate. presenter.onCreate runs
        // after super, once the activity is initialized.
        LaunchTracker.recordLaunchSource(this, "onCreate");

        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        presenter.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onPause() {
        // Unlike the other lifecycle callbacks, pause is not wrapped in begin/end tracking.
        super.onPause();
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }


    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void setStatusBar() {
    }

    public void onCameraReady() {
    }

    public void onLoadingChanged(boolean isLoading) {
    }

    public void setInteractionEnabled(boolean enable) {
        // The flag is inverted: setInteractionEnabled(true) ends up as
        // presenter.switchFragment(false).
        setCaptureEnabled(!enable);
    }

    public boolean canTakePicture() {
        // The answer comes straight from presenter.handleBackPressed().
        return this.presenter.handleBackPressed();
    }

    public void onImageSaved(File imageFile) {
    }

    public void onCameraError() {
    }

    public void onPhotoTaken() {
    }

    @Override
    public void onClick(View view) {
        // Passes the view and this activity, which is a SeabankClickListener, to ClickDebouncer.
        // onSeabankClick then forwards clicks to presenter.onClick.
        ClickDebouncer.dispatchClick(this, view);
    }

    @NotNull
    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    @NotNull
    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setCaptureEnabled(boolean enabled) {
        this.presenter.switchFragment(enabled);
    }

    public String getFrameHintText() {
        return getString( R.string.bke_desc_check_text_in_frame);
    }

    /**
     * This hook and the three after it return fixed defaults here: false, false, false, null and
     * null.
     */
    public boolean isMultipleSelection() {
        return false;
    }

    public boolean isPreviewEnabled() {
        return false;
    }

    public boolean isFinishOnSave() {
        return false;
    }

    @Nullable
    public ImagesPreviewFragment.PreviewListener getPreviewCallback() {
        return null;
    }

    public Camera2Fragment.CropArea getCameraCallback() {
        return null;
    }

    public void setLoadingVisible(boolean visible) {
        // The visibility flag is passed on as the torch state, so startLoading() turns the torch
        // on through setTorchEnabled(true).
        this.presenter.setTorchEnabled(visible);
    }

    public void startLoading() {
        setLoadingVisible(true);
    }

    public void initFragment(Bundle savedInstanceState) {
        ((Camera2Fragment) this.cameraFragment).updateRectHint(savedInstanceState);
        this.resetPreview();
    }

    public int getRectId() {
        return R.id.rect;
    }

    public void resetPreview() {
        this.presenter.stopCamera();
    }

    public void startCamera() {
        this.presenter.showCamera();
    }
}
