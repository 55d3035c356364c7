/*
 * Extends the image grid so that tapping a picture opens a crop screen with that image's path and
 * the current selection mode, using request code 1001. The crop screen is QrImageCropActivity
 * unless the launching intent names another class. When the crop returns RESULT_OK in selection
 * mode 2, the grid closes; every other result goes to the superclass. Lifecycle callbacks are
 * bracketed by ActivityLifecycleManager calls.
 */
package id.co.zennevik.digitalbank.qrimage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.react_lib.core.AdapterCore;

import id.co.zennevik.digitalbank.qrcode.QrImageCropActivity;

public class QrImageGridActivity extends ImageGridActivity {

    public static final String TAG = "QRImageGridActivity";

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only selection mode 2 closes the grid after a successful crop. Other modes leave the
        // 1001 result to the superclass.
        if (selectionMode == 2 && requestCode == 1001 && resultCode == android.app.Activity.RESULT_OK) {
            AdapterCore.getLogHandler().v(TAG, "onActivityResult in QRImageGridActivity");
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public synchronized void onItemClick(ImageItem item) {
        // A tap is ignored while images are already selected. synchronized serializes concurrent
        // calls on this instance.
        if (hasSelectedImages()) {
            AdapterCore.getLogHandler().w(TAG, "This image item has been selected.");
            return;
        }
        Intent intent = new Intent(this, QrImageCropActivity.class);
        // A custom crop activity may be passed in by class name
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("extra_crop_activity_name"))) {
            try {
                // An unknown class name is logged, and the default QrImageCropActivity intent is
                // kept.
                Class<?> cropActivity = Class.forName(getIntent().getStringExtra("extra_crop_activity_name"));
                intent = new Intent(this, cropActivity);
            } catch (ClassNotFoundException e) {
                AdapterCore.getLogHandler().w(TAG, "onImageItemClick is throw: ", e);
            }
        }
        // The crop activity name is forwarded, or "" when there is no launching intent.
        intent.putExtra("extra_crop_activity_name", getIntent() != null ? getIntent().getStringExtra("extra_crop_activity_name") : "");
        // The crop screen receives the same selectionMode that onActivityResult later checks
        // against 2.
        intent.putExtra("extra_from_type", selectionMode);
        intent.putExtra("key_image_path", item.path);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onCreate(Bundle bundle) {
        com.dalveren.apm.base.activity.LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(bundle);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }
}
