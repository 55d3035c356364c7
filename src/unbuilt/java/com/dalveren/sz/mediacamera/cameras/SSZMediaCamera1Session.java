/*
 * Wraps an android.hardware.Camera opened by openCamera into a session that streams preview frames
 * to a CameraSessionListener, either as OES texture frames through a CameraTextureSource or as
 * byte arrays recycled through callback buffers. openCamera opens the device, picks preview and
 * picture sizes, configures parameters and queues buffers, then builds the session, whose
 * constructor starts the preview at once. Later calls adjust zoom, torch and focus mode, run
 * tap-to-focus with a delayed reset, or take a still picture decoded to a Bitmap. The state field
 * and checkIsOnCameraThread tie lifecycle and frame handling to the thread that built the session.
 */
package com.dalveren.sz.mediacamera.cameras;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.dalveren.react_lib.core.BitmapCallback2;
import com.dalveren.react_lib.core.BitmapUtils2;
import com.dalveren.react_lib.core.BoundsCallback;
import com.dalveren.react_lib.core.CameraParamUtils;
import com.dalveren.react_lib.core.CameraSessionListener;
import com.dalveren.react_lib.core.CameraTextureSource;
import com.dalveren.react_lib.core.PreviewConfig;
import com.dalveren.react_lib.core.Size2;
import com.dalveren.react_lib.core.SizeChooser;
import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.mediacamera.contracts.camera.CameraOpenCallback;
import com.dalveren.sz.mediacamera.contracts.camera.ISSZMediaCameraSession;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SSZMediaCamera1Session implements ISSZMediaCameraSession {

    public static final String TAG = "Camera1Session";
    /**
     * Number of preview buffers queued in byte-array mode; each frame's array is queued again
     * after delivery, so this many frames can be in flight at once.
     */
    public static final int BUFFER_COUNT = 3;

    /**
     * Bound to the looper of the constructing thread; it schedules the focus reset and marks the
     * camera thread for checkIsOnCameraThread.
     */
    public final Handler handler;
    public final boolean useTexture;
    public final Context context;
    public final CameraSessionListener callback;
    public final CameraTextureSource textureHolder;
    public final CameraInfo cameraInfo;
    public final PreviewConfig previewConfig;
    /**
     * Taken by openCamera before the device is opened and used only to time the first delivered
     * frame.
     */
    public final long startTimeNanos;

    public final Camera camera;
    /**
     * Set by the first texture or buffer frame so the startup timing runs once per session.
     */
    public boolean frameReceived = false;
    /**
     * Display rotation in degrees, read once at construction; later screen rotations do not update
     * it.
     */
    public int displayRotation;

    /**
     * Focus mode selector read by applyFocusMode, where 2 prefers continuous-video focus and any
     * other value goes straight to the still-picture chain.
     */
    public int mode = 1;
    public final int cameraId;
    /**
     * Null until startCapture sets RUNNING; stopInternal moves it to STOPPED, after which frames
     * are dropped and most calls fail.
     */
    public SessionState state;

    public enum SessionState { RUNNING, STOPPED }

    /**
     * Must run on a thread with a Looper, because the Handler created here is tied to it and
     * startCapture checks that thread.
     */
    public SSZMediaCamera1Session(
            CameraSessionListener callback,
            boolean useTexture,
            Context context,
            CameraTextureSource textureHolder,
            int cameraId,
            Camera camera,
            CameraInfo cameraInfo,
            PreviewConfig previewConfig,
            long constructionTimeNanos) {
        Log.d(TAG, "Create new camera1 session on camera " + cameraId);

        this.handler = new Handler();
        this.callback = callback;
        this.useTexture = useTexture;
        this.context = context;
        this.textureHolder = textureHolder;
        this.cameraId = cameraId;
        this.camera = camera;
        this.cameraInfo = cameraInfo;
        this.previewConfig = previewConfig;
        this.startTimeNanos = constructionTimeNanos;

        // Computed before startCapture so preview rotation is ready for the first frame callback.
        displayRotation = computeDisplayRotation();
        startCapture();
    }

    /**
     * Sets fps range, preview and picture sizes, NV21 format when frames arrive as bytes, and
     * stabilization and continuous-video focus only when supported, then commits all of it in a
     * single setParameters call.
     */
    public static void configureParameters(
            Camera camera,
            Camera.Parameters parameters,
            PreviewConfig previewConfig,
            Size2 pictureSize,
            boolean usingTextures) {
        List<String> focusModes = parameters.getSupportedFocusModes();

        parameters.setPreviewFpsRange(
                previewConfig.fpsRange.min, previewConfig.fpsRange.max);
        parameters.setPreviewSize(
                previewConfig.width, previewConfig.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        if (!usingTextures) {
            parameters.setPreviewFormat(ImageFormat.NV21);
        }
        if (parameters.isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(true);
        }
        if (focusModes.contains("continuous-video")) {
            parameters.setFocusMode("continuous-video");
        }
        camera.setParameters(parameters);
    }

    /**
     * Every failure path reports through callback.onFailure and returns before a session exists;
     * the camera is released when the preview texture cannot be attached.
     */
    public static void openCamera(
            CameraOpenCallback callback,
            CameraSessionListener listener,
            boolean useTexture,
            Context context,
            CameraTextureSource textureHolder,
            int cameraId,
            int width,
            int height,
            int frameRate) {
        long constructionTimeNanos = System.nanoTime();
        Log.d(TAG, "Open camera " + cameraId);
        // The listener hears about the attempt before Camera.open, so it is told even if opening
        // then fails.
        listener.onOpening();
        Camera camera;

        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            callback.onFailure(FailureType.ERROR, e.getMessage());
            return;
        }

        try {
            camera.setPreviewTexture(textureHolder.getSurfaceTexture());
        } catch (IOException e) {
            camera.release();
            callback.onFailure(FailureType.ERROR, e.getMessage());
            return;
        }

        CameraInfo cameraInfo = new CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        Camera.Parameters parameters = camera.getParameters();
        PreviewConfig previewConfig =
                choosePreviewConfig(
                        parameters,
                        width,
                        height,
                        frameRate);

        Size2 pictureSize = choosePictureSize(parameters, width, height);
        configureParameters(camera, parameters, previewConfig, pictureSize, useTexture);

        // In texture mode no buffers are queued, since frames reach the SurfaceTexture instead of
        // a byte callback.
        if (!useTexture) {
            // Sized from the chosen preview config, so each buffer can hold one NV21 frame at that
            // resolution.
            int bufSize = previewConfig.getBufferSize();
            for (int i = 0; i < BUFFER_COUNT; ++i) {
                ByteBuffer buffer = ByteBuffer.allocateDirect(bufSize);
                camera.addCallbackBuffer(buffer.array());
            }
        }

        camera.setDisplayOrientation(0);

        // The constructor calls startCapture, so by the time onOpened runs the preview has already
        // been started or has already failed through the listener's onError.
        callback.onOpened(
                new SSZMediaCamera1Session(
                        listener,
                        useTexture,
                        context,
                        textureHolder,
                        cameraId,
                        camera,
                        cameraInfo,
                        previewConfig,
                        constructionTimeNanos));
    }

    /**
     * Leaves the choice of fps range and preview size to SizeChooser and wraps the chosen width,
     * height and range in a PreviewConfig.
     */
    public static PreviewConfig choosePreviewConfig(
            Camera.Parameters parameters,
            int expectedWidth,
            int expectedHeight,
            int fps) {
        // Find closest fps range.
        List ranges =
                CameraParamUtils.toFpsRanges(parameters.getSupportedPreviewFpsRange());
        Log.d(TAG, "Available fps ranges: " + ranges);
        PreviewConfig.FpsRange fpsRange =
                SizeChooser.chooseFpsRange(ranges, fps);

        // Find closest preview size.
        List<Size2> previewSizes =
                CameraParamUtils.toSizes(parameters.getSupportedPreviewSizes());

        Size2 previewSize =
                SizeChooser.chooseSize(previewSizes, expectedWidth, expectedHeight);

        return new PreviewConfig(previewSize.width, previewSize.height, fpsRange);
    }

    /**
     * Uses the same SizeChooser rule for picture sizes, so stills match the requested dimensions
     * as closely as that rule allows.
     */
    public static Size2 choosePictureSize(Camera.Parameters parameters, int expectedWidth, int expectedHeight) {
        List<Size2> supportedSizes = CameraParamUtils.toSizes(parameters.getSupportedPictureSizes());
        return SizeChooser.chooseSize(supportedSizes, expectedWidth, expectedHeight);
    }

    @Override
    public void stop() {
        // A pending focus reset is dropped first so it cannot touch the camera after release.
        if (handler != null) {
            handler.removeCallbacks(resetFocusRunnable);
        }
        Log.d(TAG, "Stop camera1 session on camera " + cameraId);
        checkIsOnCameraThread();
        // A second stop, or a stop after an error already stopped the session, does nothing.
        if (state != SessionState.STOPPED) {
            final long stopStartTime = System.nanoTime();
            stopInternal();
            TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - stopStartTime);
        }
    }

    /**
     * Runs from the constructor on the camera thread; it marks the session RUNNING, installs the
     * error callback, picks texture or buffer delivery, then starts the preview.
     */
    public final void startCapture() {
        Log.d(TAG, "Start capturing");
        checkIsOnCameraThread();

        state = SessionState.RUNNING;

        // On a camera error the session is stopped and closed first, then eviction goes to
        // onEvicted and every other error code to onError with a message.
        camera.setErrorCallback(
                new Camera.ErrorCallback() {
                    @Override
                    public void onError(int error, Camera camera) {
                        String errorMessage;
                        if (error == Camera.CAMERA_ERROR_SERVER_DIED) {
                            errorMessage = "Camera server died!";
                        } else {
                            errorMessage = "Camera error: " + error;
                        }
                        Log.e(TAG, errorMessage);
                        stopInternal();
                        if (error == Camera.CAMERA_ERROR_EVICTED) {
                            callback.onEvicted(SSZMediaCamera1Session.this);
                        } else {
                            callback.onError(SSZMediaCamera1Session.this, errorMessage);
                        }
                    }
                });

        if (useTexture) {
            setupTextureCapture();
        } else {
            setupPreviewCallback();
        }

        // If startPreview throws, the camera is released through stopInternal and the listener
        // gets onError; no exception leaves the constructor.
        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            stopInternal();
            callback.onError(this, e.getMessage());
        }
    }

    // Clears the tapped focus and metering areas and restores the mode's focus setting.
    public Runnable resetFocusRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (state == SessionState.RUNNING && camera != null) {
                    camera.cancelAutoFocus();
                    Parameters param = camera.getParameters();
                    int maxNumFocusAreas = param.getMaxNumFocusAreas();
                    int maxNumMeteringAreas = param.getMaxNumMeteringAreas();
                    if (maxNumFocusAreas > 0) {
                        // Areas are cleared only when the device reports support for them, so
                        // setParameters is not given fields it rejects.
                        param.setFocusAreas(null);
                    }
                    if (maxNumMeteringAreas > 0) {
                        param.setMeteringAreas(null);
                    }
                    applyFocusMode(param, mode);
                    camera.setParameters(param);
                }
            } catch (Exception ignore) {
            }
        }
    };

    /**
     * Also cancels any pending focus reset, since it sets the lasting focus mode. It only edits
     * param; the caller must commit it. Mode 2 tries continuous-video first, then every mode falls
     * through continuous-picture, infinity and fixed, and if none is supported the current mode is
     * kept.
     */
    public final void applyFocusMode(Parameters param, int mode) {
        if (handler != null) {
            handler.removeCallbacks(resetFocusRunnable);
        }
        if (camera != null && param != null) {
            List<String> focusModes = param.getSupportedFocusModes();
            if (mode == 2) {
                if (focusModes.contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    param.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    return;
                }
            }

            if (focusModes.contains(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                param.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                return;
            }

            if (focusModes.contains(Parameters.FOCUS_MODE_INFINITY)) {
                param.setFocusMode(Parameters.FOCUS_MODE_INFINITY);
                return;
            }

            if (focusModes.contains(Parameters.FOCUS_MODE_FIXED)) {
                param.setFocusMode(Parameters.FOCUS_MODE_FIXED);
            }

        }
    }

    /**
     * Returns 0 for a front-facing camera, 1 for any other facing, and -1 when no camera info is
     * held.
     */
    @Override
    public int getFacing() {
        if (cameraInfo != null) {
            return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 0 : 1;
        } else {
            return -1;
        }
    }

    /**
     * Idempotent through state; it releases the texture source, stops and releases the camera, and
     * still reports onClosed if the camera calls throw.
     */
    public final void stopInternal() {
        Log.d(TAG, "Stop internal");
        checkIsOnCameraThread();
        if (state == SessionState.STOPPED) {
            Log.d(TAG, "Camera is already stopped");
            return;
        }

        state = SessionState.STOPPED;
        textureHolder.release();
        try {
            camera.stopPreview();
            camera.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onClosed(this);

        Log.d(TAG, "Stop done");
    }

    /**
     * Maps a fraction to a zoom index by truncation, for example 0.5 with a max zoom of 30 gives
     * 15. Values above 1.0 or below 0 fall outside 0..maxZoom and return false, as do devices
     * without zoom support.
     */
    @Override
    public boolean setZoom(float value) {
        if (camera != null) {
            try {
                Parameters p = camera.getParameters();
                int maxZoom = p.isZoomSupported() ? p.getMaxZoom() : 0;

                int realZoom = (int) (value * maxZoom);

                if (p.getMaxZoom() > 0
                        && p.isZoomSupported()
                        && realZoom >= 0
                        && realZoom <= maxZoom) {
                    p.setZoom(realZoom);
                    camera.setParameters(p);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
        if (camera != null) {
            try {
                Parameters param = camera.getParameters();
                applyFocusMode(param, mode);
                camera.setParameters(param);
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void takePictureWithFocus(
            final BitmapCallback2 bitmapCallback,
            boolean skipFocus,
            boolean stopPreview) {
        // Fails through the callback rather than throwing when the session is stopped or never
        // started.
        if (state != SessionState.RUNNING || camera == null) {
            if (bitmapCallback != null) {
                bitmapCallback.onFailure("camera is not running or started");
            }
            return;
        }

        final int rotation = 0;
        // Autofocus runs only when the current focus mode is continuous and focus was not skipped;
        // the picture is then taken whether or not focus succeeded.
        if (skipFocus || !isContinuousFocus()) {
            takePicture(bitmapCallback, rotation, stopPreview);
        } else {
            camera.cancelAutoFocus();
            camera.autoFocus(
                    new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            takePicture(bitmapCallback, rotation, stopPreview);
                        }
                    });
        }
    }

    @Override
    public void handleFocus(final BoundsCallback focusCallback, float x, float y) {
        if (state == SessionState.RUNNING && camera != null) {
            Parameters parameters;
            try {
                parameters = camera.getParameters();
                parameters.setFocusMode(Parameters.FOCUS_MODE_AUTO);
            } catch (Exception e) {
                if (focusCallback != null) {
                    focusCallback.onFailure("cancel autoFocus or getParameters error :" + e.getMessage());
                }
                return;
            }

            Rect focusRect = null;
            if (parameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> focusAreas = new ArrayList<>();
                focusRect = computeFocusRect(x, y, 2.0f);
                focusAreas.add(new Camera.Area(focusRect, 1000));
                parameters.setFocusAreas(focusAreas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                List<Camera.Area> meteringAreas = new ArrayList<>();
                meteringAreas.add(new Camera.Area(computeFocusRect(x, y, 3.0f), 1000));
                parameters.setMeteringAreas(meteringAreas);
            }

            try {
                camera.setParameters(parameters);
                final Rect focusedRect = focusRect;
                camera.autoFocus(
                        new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                                if (success) {
                                    if (focusCallback != null) {
                                        focusCallback.onFocused(focusedRect);
                                    }
                                } else {
                                    if (focusCallback != null) {
                                        focusCallback.onFailure("onAutoFocus error");
                                    }
                                }
                                // Return to the regular focus mode after a while.
                                handler.postDelayed(resetFocusRunnable, 3000L);
                            }
                        });
            } catch (Exception e) {
                if (focusCallback != null) {
                    focusCallback.onFailure("autoFocus error :" + e.getMessage());
                }
            }
            return;
        }

        if (focusCallback != null) {
            focusCallback.onFailure("handleFocus error while camera status is not running");
        }
    }

    /**
     * Compares against the thread of the handler's looper, which is the thread that built the
     * session.
     */
    public final void checkIsOnCameraThread() {
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong thread");
        }
    }

    public final void takePicture(
            final BitmapCallback2 bitmapCallback,
            final int rotation,
            final boolean stopPreview) {
        try {
            // The raw callback is null and the third callback gets the compressed picture data,
            // which is decoded with the rotation from computePictureRotation.
            camera.takePicture(
                    new Camera.ShutterCallback() {
                        @Override
                        public void onShutter() {
                        }
                    },
                    null,
                    new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(
                                byte[] bytes, Camera camera) {
                            Bitmap bitmap = BitmapUtils2.decodeSampledBitmap(
                                    bytes, -1, -1,
                                    computePictureRotation(rotation),
                                    false);
                            if (bitmapCallback != null) {
                                bitmapCallback.onBitmapLoaded(bitmap);
                            }
                            // The platform halts the preview after a capture, so it is restarted
                            // here unless the caller asked for it to stay stopped.
                            if (camera != null) {
                                try {
                                    if (stopPreview) {
                                        camera.stopPreview();
                                    } else {
                                        camera.startPreview();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (Exception e1) {
            if (bitmapCallback != null) {
                bitmapCallback.onFailure("snap error:" + e1.getMessage());
            }
        }
    }

    @Override
    public boolean setTorch(boolean isSet) {
        if (state == SessionState.RUNNING && camera != null) {
            try {
                Parameters parameters = camera.getParameters();
                List<String> supportedModes = parameters.getSupportedFlashModes();
                if (supportedModes == null || supportedModes.isEmpty() || !supportedModes.contains(Parameters.FLASH_MODE_TORCH)) {
                    return false;
                }

                if (isSet) {
                    parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
                } else {
                    parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
                }
                camera.setParameters(parameters);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Matches any focus mode containing "continuous", so both continuous-video and
     * continuous-picture count.
     */
    public boolean isContinuousFocus() {
        Camera.Parameters param = camera.getParameters();
        String currentMode = param.getFocusMode();
        if (currentMode != null && currentMode.contains("continuous")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Converts the default display's Surface rotation constant to degrees, with unknown values
     * treated as 0.
     */
    public final int computeDisplayRotation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final int rotation = windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    // Maps a normalized view point to a camera area rect in the -1000..1000 space.
    public final Rect computeFocusRect(float x, float y, float size) {
        final float FOCUS_SIZE = 200f; // base edge length of the area

        float centerX = x;
        float centerY = y;
        final int rotation = computePreviewRotation();
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            centerX = 1 - centerX;
        }
        for (int i = 0; i < rotation / 90; i++) {
            float rotatedX = (centerY - 0.5f) + 0.5f;
            centerY = -(centerX - 0.5f) + 0.5f;
            centerX = rotatedX;
        }

        final float areaWH = FOCUS_SIZE * size;
        final float areaHH = FOCUS_SIZE * size;
        int left = (int) (centerX * 2000f - 1000f);
        int top = (int) (centerY * 2000f - 1000f);
        left = left < -1000 ? -1000 : left;
        top = top < -1000 ? -1000 : top;
        int right = left + (int) areaWH;
        right = right > 1000 ? 1000 : right;
        int bottom = top + (int) areaHH;
        bottom = bottom > 1000 ? 1000 : bottom;

        return new Rect(left, top, right, bottom);
    }

    /**
     * Combines sensor orientation with the stored display rotation; front cameras get the mirrored
     * angle. Example: back sensor at 90 with display 0 gives 90; front sensor at 270 with display
     * 90 gives (360 % 360) = 0, then 0.
     */
    public final int computePreviewRotation() {
        int result;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + displayRotation) % 360;
            result = (360 - result) % 360;
        } else {
            result = (cameraInfo.orientation - displayRotation + 360) % 360;
        }
        return result;
    }

    /**
     * Rounds the input to the nearest multiple of 90 and adds it to the sensor orientation,
     * subtracting it for front cameras. Example: input 50 rounds to 90; a front sensor at 270
     * gives (270 - 90 + 360) % 360 = 180. With the input 0 used by takePictureWithFocus, the
     * result is the sensor orientation.
     */
    public int computePictureRotation(int inputRotation) {
        int result = 0;

        if (cameraInfo != null) {
            int orientation = cameraInfo.orientation;
            int rotateMax = inputRotation + 45;
            rotateMax = rotateMax / 90;
            rotateMax = rotateMax * 90;
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotateMax = -rotateMax;
            }

            result = (orientation + rotateMax + 360) % 360;
        }

        return result;
    }

    public final void setupTextureCapture() {
        textureHolder.setTextureFrameListener(
                new CameraTextureSource.TextureFrameListener() {
                    @Override
                    public void onTextureFrame(
                            int oesTextureId,
                            SSZMatrix4 transformMatrix,
                            long timestampNs) {
                        checkIsOnCameraThread();

                        // A frame arriving after stop is handed back to the texture source at
                        // once, so it is not held.
                        if (state != SessionState.RUNNING) {
                            Log.d(TAG, "Texture frame captured but camera "
                                    + "is no longer running.");
                            textureHolder.returnTextureFrame();
                            return;
                        }

                        if (!frameReceived) {
                            TimeUnit.NANOSECONDS
                                    .toMillis(
                                            System.nanoTime()
                                                    - startTimeNanos);
                            frameReceived = true;
                        }

                        // Rotation is recomputed per frame but uses the displayRotation stored at
                        // construction.
                        int rotation = computePreviewRotation();
                        callback.onTextureFrame(
                                SSZMediaCamera1Session.this,
                                oesTextureId,
                                11,
                                previewConfig.width,
                                previewConfig.height,
                                transformMatrix,
                                rotation,
                                timestampNs);
                    }
                });
    }

    /**
     * Each delivered array is one of the buffers queued by openCamera and goes back to the camera
     * after the listener returns, so a listener that keeps it will see it overwritten by later
     * frames.
     */
    public final void setupPreviewCallback() {
        camera.setPreviewCallbackWithBuffer(
                new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera callbackCamera) {
                        checkIsOnCameraThread();
                        // Frames from any other Camera instance are dropped without being queued
                        // again.
                        if (callbackCamera != camera) {
                            Log.e(TAG, "Callback from a different camera. This should never happen.");
                            return;
                        }

                        // After stop the buffer is not queued again, so delivery ends with the
                        // stopped session.
                        if (state != SessionState.RUNNING) {
                            Log.d(TAG, "Bytebuffer frame captured but camera is no longer running.");
                            return;
                        }

                        // The timestamp comes from elapsedRealtime in milliseconds, so its
                        // nanosecond value only has millisecond precision.
                        final long captureTimeNs =
                                TimeUnit.MILLISECONDS.toNanos(
                                        SystemClock.elapsedRealtime());

                        if (!frameReceived) {
                            TimeUnit.NANOSECONDS
                                    .toMillis(
                                            System.nanoTime()
                                                    - startTimeNanos);
                            frameReceived = true;
                        }

                        callback.onBufferFrame(
                                SSZMediaCamera1Session.this,
                                data,
                                3,
                                previewConfig.width,
                                previewConfig.height,
                                computePreviewRotation(),
                                captureTimeNs);
                        camera.addCallbackBuffer(data);
                    }
                });
    }

}
