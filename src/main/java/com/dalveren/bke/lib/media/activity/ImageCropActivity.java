/*
 * Activity that hands creation, destruction, clicks, back presses and crop results to an
 * ImageCropPresenter built in each constructor. Create, restart, resume and start are wrapped in
 * ActivityLifecycleManager begin/end calls. It implements CropImageView.CropListener. A crop
 * result finishes through the presenter with the file, while a finished crop only hides loading.
 * Its getters read bitmap, image path, rotation and sample size from the presenter.
 */
package com.dalveren.bke.lib.media.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.lib.media.widget.CropImageView;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ImageCropPresenter;
import com.dalveren.react_lib.core.MediaBaseActivity;

import java.io.File;

public class ImageCropActivity extends MediaBaseActivity implements SeabankClickListener, CropImageView.CropListener {

    /**
     * Key strings; any code that stores or reads values under them must use these exact
     * characters.
     */
    public static final String KEY_URI = "key_uri";
    public static final String KEY_IMAGE_PATH = "key_image_path";
    public static final String KEY_IMAGE_ROTATION = "key_iamge_rotation";

    public static final String TAG = ImageCropActivity.class.getSimpleName();
    public final ImageCropPresenter presenter;

    public ImageCropActivity() {
        this.presenter = new ImageCropPresenter(this);
    }

    public ImageCropActivity(int layoutId) {
        super(layoutId);
        this.presenter = new ImageCropPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");

        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        presenter.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    public Bitmap getBitmap() {
        return presenter.getBitmap();
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs before presenter.onDestroy, so the presenter's cleanup comes last.
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onSeabankClick(View v) {
        presenter.onClick(v);
    }

    public int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // The calculation is entirely the presenter's calculateInSampleSize on the given options
        // and requested size.
        return presenter.calculateInSampleSize(options, reqWidth, reqHeight);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving on back goes only through presenter.cancel().
        presenter.cancel();
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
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
    public void onCropResult(File file) {
        presenter.finishWithResult(file);
    }

    @Override
    public void onCropFinished(File file) {
        // The file argument is ignored; the only effect is hiding the loading state.
        hideLoading();
    }

    public int getRotation() {
        // Rotation is reported as the presenter's getFromType() value.
        return presenter.getFromType();
    }

    @Nullable
    public String getImagePath() {
        return presenter.getImagePath();
    }

    @Override
    public void onClick(View v) {
        ClickDebouncer.dispatchClick(this, v);
    }
}
