/*
 * Drives an image crop screen for ImageCropActivity. onCreate reads intent extras, labels the
 * buttons, sets up a square crop frame, then decodes the image from a file path or a content URI,
 * downsampled to the screen size, and shows it rotated in the crop view. Confirm asks the crop
 * view to save an 800x800 crop into a temp directory, and finishWithResult returns a saved file's
 * path to the caller. Cancel and back both finish with RESULT_CANCELED. onDestroy unhooks the
 * listener and recycles the bitmap, so getBitmap must not be relied on after it.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.widget.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ImageCropPresenter {

    public final ImageCropActivity activity;
    public CropImageView cropView;
    public String imagePath;
    public Bitmap bitmap;

    /**
     * Read from the intent; when true, a decoded bitmap that is wider than tall is forced to a 270
     * degree rotation.
     */
    public boolean imageRotation = false;

    /**
     * Screen mode from the intent: 1 relabels cancel as album, 2 uses reselect and confirm labels
     * with no focus overlay, and any other value keeps the default labels with a circular frame.
     */
    public int fromType = 0;

    public ImageCropPresenter(ImageCropActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the loading indicator shown by onClick, puts the file's absolute path in an ImageItem
     * under extra_result_items, returns RESULT_OK and closes the activity.
     */
    public void finishWithResult(File file) {
        activity.hideLoading();
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        Intent intent = new Intent();
        intent.putExtra("extra_result_items", item);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        activity.setContentView(R.layout.bke_activity_crop_image);

        if (activity.getIntent() != null) {
            fromType = activity.getIntent().getIntExtra("extra_from_type", 0);
            imageRotation = activity.getIntent().getBooleanExtra("key_iamge_rotation", false);
        }

        TextView cancelBtn = (TextView) activity.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(activity);
        TextView comfirmBtn = (TextView) activity.findViewById(R.id.comfirmBtn);
        activity.findViewById(R.id.comfirmBtn).setOnClickListener(activity);

        if (fromType == 2) {
            cancelBtn.setText(activity.getResources().getString(R.string.bke_bt_reselect));
            comfirmBtn.setText(activity.getResources().getString(R.string.bke_bt_confirm));
        }

        if (fromType == 1) {
            cancelBtn.setText(R.string.bke_bt_album);
        }

        cropView = (CropImageView) activity.findViewById(R.id.cropImageView);
        cropView.setFocusStyle(fromType == 2 ? CropImageView.Style.NONE : CropImageView.Style.CIRCLE);
        // 347 dp is converted to pixels for the current density; at density 3.0 this is 1041 px,
        // and height uses the same value so the frame is square.
        cropView.setFocusWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 347, activity.getResources().getDisplayMetrics()));
        cropView.setFocusHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 347, activity.getResources().getDisplayMetrics()));
        // The activity gets the save-complete callback; onDestroy clears it again.
        cropView.setOnBitmapSaveCompleteListener(activity);

        // 获取需要裁剪的图片
        Intent data = activity.getIntent();
        if (data != null) {
            imagePath = data.getStringExtra("key_image_path");
            if (!TextUtils.isEmpty(imagePath)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass fills in only the image dimensions without allocating pixels, so
                // the sample size can be chosen before the real decode.
                options.inJustDecodeBounds = true;
                // key_uri true means imagePath is a content URI string opened through the
                // ContentResolver; otherwise it is a plain file path.
                if (data.getBooleanExtra("key_uri", false)) {
                    InputStream openInputStream = null;
                    try {
                        openInputStream = activity.getContentResolver().openInputStream(Uri.parse(imagePath));
                        BitmapFactory.decodeStream(openInputStream, null, options);
                    } catch (FileNotFoundException e) {
                        // A missing URI is only logged; the second open below fails the same way,
                        // leaving bitmap null.
                        AdapterCore.getLogHandler().w(ImageCropActivity.TAG, "onCreate is throw: ", e);
                    }
                    // The bounds pass has consumed this stream, so it is closed here and a new one
                    // is opened for the full decode; errors on close are ignored.
                    if (openInputStream != null) {
                        try {
                            openInputStream.close();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    BitmapFactory.decodeFile(imagePath, options);
                }

                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                // The activity picks the sample size against the screen's pixel size, which limits
                // memory for large photos.
                options.inSampleSize =
                        activity.calculateSampleSize(options, dm.widthPixels, dm.heightPixels);
                // Switches back to a full pixel decode using the chosen sample size.
                options.inJustDecodeBounds = false;

                if (data.getBooleanExtra("key_uri", false)) {
                    InputStream zoomInput = null;
                    try {
                        zoomInput = activity.getContentResolver().openInputStream(Uri.parse(imagePath));
                        bitmap = BitmapFactory.decodeStream(zoomInput, null, options);
                    } catch (FileNotFoundException e) {
                        AdapterCore.getLogHandler().w(ImageCropActivity.TAG, "onCreate is throw: ", e);
                    }
                    if (zoomInput != null) {
                        try {
                            zoomInput.close();
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    bitmap = BitmapFactory.decodeFile(imagePath, options);
                }

                // The rotation starts from the orientation BitmapUtil2 reads for the image, unless
                // the override below applies.
                int rotateDegree = BitmapUtil2.getBitmapDegree(activity, imagePath);
                //设置竖屏横拍照的图片旋转270度
                if (imageRotation && bitmap != null && bitmap.getWidth() > bitmap.getHeight()) {
                    // Applies only when the caller asked for it and the decoded image is
                    // landscape, e.g. 4000x3000.
                    rotateDegree = 270;
                }
                // The crop view shows the result of rotateBitmap; the bitmap field still holds the
                // reference decoded above.
                cropView.setImageBitmap(cropView.rotateBitmap(bitmap, rotateDegree));
            }

        }
    }

    /**
     * Clears the listener so the crop view no longer calls back into the activity; recycling is
     * skipped if already done, and the field is nulled.
     */
    public void onDestroy() {
        cropView.setOnBitmapSaveCompleteListener(null);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Divides the longer side by its target with integer division; e.g. 4000x3000 against
     * 1080x1920 gives 4000/1080 = 3. If neither side exceeds its target, the result stays 1.
     */
    public int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 取较长边与目标边长的比率作为inSampleSize的值
            inSampleSize = width > height
                    ? width / reqWidth
                    : height / reqHeight;
        }
        return inSampleSize;
    }

    /**
     * Cancel finishes with no result; confirm shows loading and asks the crop view to save an
     * 800x800 crop into the crop temp directory.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.cancelBtn) {
            cancel();
        } else if (view.getId() == R.id.comfirmBtn) {
            activity.showLoading();
            cropView.saveToFile(MediaUtils.getCropTempDir(activity), 800, 800, false);
        }
    }

    /**
     * Shared by the cancel button and the back press.
     */
    public final void cancel() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getFromType() {
        return fromType;
    }

    @Nullable
    public String getImagePath() {
        return imagePath;
    }

    public void onBackPressed() {
        cancel();
    }
}
