/*
 * Activity for an image grid that hands clicks, activity results, permission results, folder
 * loads, item clicks and limit events to an ImageGridPresenter built in each constructor. Create,
 * restart, resume and start are wrapped in ActivityLifecycleManager begin/end calls. onResume also
 * asks the presenter to load images, so every return to the screen reloads them. A static helper
 * reads the system status bar height.
 */
package com.dalveren.bke.lib.media.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.lib.media.bean.ImageFolder;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.GridCallbacks;
import com.dalveren.react_lib.core.ImageFolderLoader;
import com.dalveren.react_lib.core.ImageGridPresenter;
import com.dalveren.react_lib.core.MediaBaseActivity;

import java.util.List;

public class ImageGridActivity extends MediaBaseActivity  implements SeabankClickListener, ImageFolderLoader.FolderCallback, GridCallbacks.GridListener {
    public static final String TAG = "ImageGridActivity";
    public final ImageGridPresenter presenter;
    public int selectionMode = 1;
    public static final int REQUEST_CODE = 1;

    public ImageGridActivity() {
        this.presenter = new ImageGridPresenter(this);
    }

    public ImageGridActivity(int layoutId) {
        super(layoutId);
        this.presenter = new ImageGridPresenter(this);
    }

    /**
     * getIdentifier returns 0 when the platform has no "status_bar_height" dimen.
     * getDimensionPixelSize(0) then throws Resources.NotFoundException, so this method has no
     * fallback value.
     */
    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    public void onBackPressed() {
        // Only calls super here; unlike the other callbacks, back presses do not reach the
        // presenter.
        super.onBackPressed();
    }

    @Override
    public void onSeabankClick(View v) {
        presenter.handleClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");

        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        presenter.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        // Runs after super.onResume and inside the resume span, so every resume, including the
        // first, triggers a load.
        presenter.loadImages();
        ActivityLifecycleManager.resumeEnd(this);
    }


    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onClick(View view) {
        ClickDebouncer.dispatchClick(this, view);
    }

    @Override
    public void onFoldersLoaded(List<ImageFolder> folders) {
        presenter.onFoldersLoaded(folders);
    }

    /**
     * Synchronized on this activity, so overlapping calls reach presenter.onImageItemClick one at
     * a time.
     */
    @Override
    public synchronized void onItemClick(ImageItem item) {
        presenter.onImageItemClick(item);
    }

    public boolean hasSelectedImages() {
        // Returns the presenter's isCompressing() state.
        return presenter.isCompressing();
    }

    @Override
    public void onRefreshRequested() {
        // A refresh request is forwarded to presenter.onExceedLimit().
        presenter.onExceedLimit();
    }
}
