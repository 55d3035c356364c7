/*
 * Shows a live preview from an android.hardware.Camera that the caller opens and hands in, and
 * picks preview and picture sizes for it. The first constructor sizes and orients the camera at
 * once, and then the surface callbacks drive the preview. surfaceCreated attaches the holder and
 * starts preview, surfaceChanged stops, reconfigures and restarts it, and surfaceDestroyed only
 * releases the preview helper. A CameraPreviewHelper is created whenever preview starts with none
 * present, and dropped on change or destroy. The released flag, set from outside, is forwarded to
 * each helper release call.
 */
package com.dalveren.bke.lib.media.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CameraPreviewHelper;
import com.dalveren.react_lib.core.OrientationUtil;

import java.util.List;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    public static final String TAG = "CameraView";
    // 默认的预览（图片）大小
    public static final int TARGET_WIDTH = 720;
    public static final int TARGET_HEIGHT = 1280;

    public Camera camera;
    public CameraPreviewHelper previewHelper;
    /**
     * Chooses which camera id's info is read in initCamera.
     */
    public boolean frontFacing = false;

    public Camera.Size pictureSize;
    public Camera.Size previewSize;
    /**
     * Set from outside and passed to CameraPreviewHelper.release each time the helper is dropped.
     */
    public boolean released = false;

    public CameraView(Context context, Camera camera, int width, int height, boolean isFront) {
        super(context);

        this.frontFacing = isFront;
        this.camera = camera;
        // The callback is registered before initCamera so that surfaceCreated finds the camera
        // already configured; a configuration failure is logged, not thrown.
        getHolder().addCallback(this);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        try {
            initCamera(this.camera, width, height);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "CameraViewConstructor is throw: ", e);
        }
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // had readyed at constructor
        try {
            // The camera was configured in the constructor, so preview can start as soon as the
            // surface exists.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            if (previewHelper == null)
                previewHelper = new CameraPreviewHelper(camera);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "surfaceCreated is throw: ", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        AdapterCore.getLogHandler().d(TAG, "---surfaceChanged---%s, %s", width, height);
        // Without a surface there is nothing to draw to, so the camera is left as it is.
        if (getHolder().getSurface() == null) {
            return;
        }

        // 停止预览效果。
        try {
            // Preview is stopped and the helper released before the parameters change. Each phase
            // has its own try, so a failure in one still lets the restart run.
            camera.stopPreview();
            if (previewHelper != null) {
                previewHelper.release(released);
                previewHelper = null;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "surfaceChanged is throw: ", e);
        }

        // 重新设置参数并调整方向。
        try {
            // Sizes are picked again against the new surface height.
            initCamera(camera, width, height);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "surfaceChanged is throw: ", e);

        }
        // 重新开始预览
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            if (previewHelper == null)
                previewHelper = new CameraPreviewHelper(camera);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "surfaceChanged is throw: ", e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the helper is released here; the camera itself is not released by this class.
        if (previewHelper != null) {
            previewHelper.release(released);
            previewHelper = null;
        }

    }

    // 从 sizes 中找出最合适的尺寸
    public final Camera.Size getOptimalSize(@NonNull List<Camera.Size> sizes, int width, int height, int viewHeight) {
        // Each size is compared as height/width against the target's width/height, so a landscape
        // 1920x1080 gives 0.5625 and matches 720x1280. Among matches within 0.01, the one whose
        // width is nearest viewHeight wins. With viewHeight 1800, 1920x1080 (off by 120) beats
        // 1280x720 (off by 520). Strict < keeps the first of equal candidates, and an empty list
        // returns null.
        final double ASPECT_TOLERANCE = 0.01;
        double targetRatio = (double) width / height;
        Camera.Size optimalSize = null;

        // 在宽高比接近的尺寸中，取宽度最接近 viewHeight 的那个
        double minRatioDiff = Double.MAX_VALUE;
        AdapterCore.getLogHandler().d(TAG, "targetRatio: %s", targetRatio);
        for (Camera.Size size : sizes) {
            double campareRatio = (double) size.height / size.width;
            AdapterCore.getLogHandler().d(TAG, "campareRatio: %s, [%s, %s]", campareRatio, size.height, size.width);
            if (Math.abs(campareRatio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.width - viewHeight) < minRatioDiff) {
                optimalSize = size;
                minRatioDiff = Math.abs(size.width - viewHeight);
            }
        }

        // 如果没有宽高比接近的，则在所有尺寸中取宽度最接近 viewHeight 的那个
        if (optimalSize == null) {
            // The fallback ignores the ratio and only compares widths.
            double minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.width - viewHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.width - viewHeight);
                }
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "has find optimal size");
        }
        return optimalSize;
    }

    public final void initCamera(Camera camera, int width, int height) throws Exception {
        // 设置预览照片的大小
        Camera.Parameters parameters = camera.getParameters();
        // Preview and picture sizes are chosen by the same rule against the same surface height.
        previewSize = getOptimalSize(parameters.getSupportedPreviewSizes(), TARGET_WIDTH, TARGET_HEIGHT, height);
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();

        @SuppressWarnings("unused")
        int previewHeight = Math.min(this.previewSize.width, this.previewSize.height);

        @SuppressWarnings("unused")
        int previewWidth = Math.max(this.previewSize.width, this.previewSize.height);
        // 设置拍出来的照片大小.
        this.pictureSize = getOptimalSize(pictureSizes, TARGET_WIDTH, TARGET_HEIGHT, height);
        parameters.setPictureSize(this.pictureSize.width, this.pictureSize.height);

        AdapterCore.getLogHandler().d(TAG, "---initCamera---pic size[%s, %s], preview size[%s, %s]", this.pictureSize.width, this.pictureSize.height, this.previewSize.width, this.previewSize.height);
        // 旋转
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(OrientationUtil.getCameraId(this.frontFacing), info);
        int rotation = info.orientation % 360;
        // The preview display is rotated by a fixed 90 degrees.
        camera.setDisplayOrientation(90);

        // 100 is the top of the 1–100 JPEG quality scale.
        parameters.setJpegQuality(100);
        // All parameter changes take effect together here. If the camera rejects them this throws,
        // and each caller logs it.
        camera.setParameters(parameters);

    }


    public Camera.Size getPictureSize() {
        return pictureSize;
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    /**
     * This affects only later helper releases, not one already done.
     */
    public void setReleased(boolean b) {
        this.released = b;
    }

    public boolean isReleased () {
        return this.released;
    }
}
