/*
 * Wraps a MediaPublisher bound to a camera view, used for previewing, recording to a file,
 * grabbing frames and setting camera options. Both constructors call initRecorder, which builds
 * the publisher and routes its events to the ConnectionCallback given to setListener. Work leaves
 * the caller's thread in two ways: postToBackground goes through TaskExecutor, and runAsync goes
 * through Bolts. Start and stop are synchronized on the instance, so their publisher call
 * sequences never interleave.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalveren.sz.mediacamera.apis.SSZMediaCameraView;
import com.dalveren.sz.mediasdk.config.SSZMediaCameraConfig;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

public class VideoRecorder {
    public MediaPublisher mediaRecorder;
    public SSZMediaCameraConfig cameraConfig;
    public SSZMediaCameraView cameraView;
    public String workDir;
    public String filePath;
    public Runnable focusRunnable;
    /**
     * Every event forwarder reads this without a null check, so setListener must run before the
     * publisher reports anything; only bindAndScheduleFocus verifies that it is set.
     */
    public ConnectionCallback listener;
    public Activity activity;

    public VideoRecorder(Activity activity, SSZMediaCameraView cameraView) {
        this.activity = activity;
        this.cameraView = cameraView;
        initRecorder();
    }

    public VideoRecorder(Activity activity, SSZMediaCameraView cameraView, SSZMediaCameraConfig config) {
        this.activity = activity;
        this.cameraView = cameraView;
        cameraConfig = config;
        initRecorder();
    }

    public void setViewSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = cameraView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        cameraView.setLayoutParams(layoutParams);
    }

    /**
     * Reads workDir and cameraConfig at call time; the first constructor leaves cameraConfig null.
     * Calling this again replaces mediaRecorder and focusRunnable.
     */
    public final void initRecorder() {
        mediaRecorder = PushConfigFactory.createLogConfigWithCamera(activity, workDir, cameraConfig);
        mediaRecorder.setPushListener(this::onRecorderEvent);
        mediaRecorder.setRecorderListener(new NoOpEventListener() {
            @Override
            public void onOpened(long maxDuration) {
                // Recorder events are handed to postToBackground, so the listener runs through
                // TaskExecutor rather than inside the recorder callback.
                postToBackground(() -> forwardTimeout(maxDuration));
            }

            @Override
            public void onResult(String path, long totalDuration, long appendDuration, long frameIndex) {
                postToBackground(() -> forwardMessage(path, totalDuration, appendDuration));
            }

            private void forwardTimeout(long maxDuration) {
                // Integer division truncates, so a maxDuration of 15500 reaches onTimeout as 15.
                listener.onTimeout(maxDuration / 1000);
            }

            private void forwardMessage(String path, long totalDuration, long appendDuration) {
                listener.onMessage(path, totalDuration, appendDuration);
            }
        });
        focusRunnable = this::centerCameraView;
    }

    public final void checkListener() {
        if (listener != null) {
            return;
        }
        throw new IllegalArgumentException("eventCallback can't be null");
    }

    /**
     * Throws IllegalArgumentException before touching the publisher if no listener is set. It then
     * binds the view and schedules centerCameraView 1000 milliseconds later; stopFocusLoop can
     * cancel that pass while it is still pending.
     */
    public void bindAndScheduleFocus() {
        checkListener();
        mediaRecorder.bindCameraView(cameraView);
        cameraView.postDelayed(focusRunnable, 1000);
    }

    /**
     * Registers a preview callback (flag true) whose bitmap goes to handleBitmapResult. The
     * outcome reaches the callback later and is never returned.
     */
    public void captureFrame(String fileName, final VideoRecorder.CaptureCallback callback) {
        mediaRecorder.setPreviewCallback(bitmap -> handleBitmapResult(callback, fileName, bitmap), true);
    }

    /**
     * A null bitmap reports failure through postToBackground. Otherwise the bitmap is saved at the
     * view's measured size; a null saved path also reports failure, but directly on saveBitmap's
     * callback thread. A null callback drops both outcomes.
     */
    private void handleBitmapResult(VideoRecorder.CaptureCallback callback, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            postToBackground(() -> notifyFailed(callback));
            return;
        }
        BitmapUtils.saveBitmap(bitmap, fileName, cameraView.getMeasuredWidth(),
            cameraView.getMeasuredHeight(), result -> {
                if (result == null) {
                    notifyFailed(callback);
                } else if (callback != null) {
                    callback.onCaptured(result);
                }
            });
    }

    public final void postToBackground(@NonNull Runnable runnable) {
        TaskExecutor.getInstance().execute(new SafeRunnable2(runnable));
    }

    public void startCapture() {
        mediaRecorder.discardRecording();
        mediaRecorder.release();
    }

    public void stopFocusLoop() {
        mediaRecorder.stopVideoSource();
        cameraView.removeCallbacks(focusRunnable);
    }

    public void setVideoMode() {
        mediaRecorder.setSourceOption(1);
    }

    public void setSourceOption2() {
        mediaRecorder.setSourceOption(2);
    }

    public void pauseRecordingDelayed() {
        postToBackground(this::pauseRecording);
    }

    public void resumeAsync() {
        runAsync(this::resumeRecording);
    }

    /**
     * Bolts runs the callable on its background executor. The returned Task is discarded and its
     * result is always null, so callers cannot observe completion.
     */
    public final void runAsync(@NonNull final Runnable task) {
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                new SafeRunnable2(task).run();
                return null;
            }
        });
    }

    /**
     * Stops the video source before reapplying the encode configuration; resumeRecording only
     * reapplies the configuration.
     */
    public void pauseRecording() {
        mediaRecorder.stopVideoSource();
        mediaRecorder.applyEncodeConfig();
    }

    public void resumeRecording() {
        mediaRecorder.applyEncodeConfig();
    }

    public void resetAsync() {
        runAsync(this::resetRecorder);
    }

    /**
     * Releases resources first and then discards the recording, the reverse of the order
     * startCapture uses.
     */
    private void resetRecorder() {
        mediaRecorder.releaseResources();
        mediaRecorder.discardRecording();
    }

    /**
     * Only event codes 8002 and -8002 reach the listener, as onConnected and onConnectFailed;
     * every other code, and the Bundle, is ignored.
     */
    private void onRecorderEvent(int i, Bundle bundle) {
        if (i == 8002) {
            postToBackground(this::notifyReady);
        } else if (i == -8002) {
            postToBackground(this::notifyConnectFailed);
        }
    }

    public void notifyConnectFailed() {
        listener.onConnectFailed();
    }

    private void notifyReady() {
        listener.onConnected();
    }

    /**
     * stop and releaseResources run in order under the instance lock. The stop callback is posted
     * afterwards, so it fires only after both calls return.
     */
    public final synchronized void stopRecording(StopCallback callback) {
        mediaRecorder.stop();
        mediaRecorder.releaseResources();
        postToBackground(() -> notifyStop(callback));
    }

    /**
     * Places the indicator at the screen centre in pixels (a screen 1080 pixels wide gives x =
     * 540), while the focus request uses normalized 0.5, 0.5.
     */
    private void centerCameraView() {
        cameraView.showFocusIndicator(ScreenUtils.getScreenWidth(activity) / 2,
            ScreenUtils.getScreenHeight(activity) / 2);
        cameraView.dispatchFocusPosition(0.5f, 0.5f);
    }

    /**
     * An empty or null path returns without touching the publisher. Otherwise resume, startPublish
     * and startRecording run in that order. The parameter shadows the filePath field, which stays
     * unchanged.
     */
    public final synchronized void startRecordingTo(final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        mediaRecorder.resume();
        mediaRecorder.startPublish();
        mediaRecorder.startRecording(filePath);
    }

    /**
     * Uses the filePath field set by setFilePath, not the path passed to startRecordingTo.
     */
    public void setFocusPoint(int x, int y) {
        mediaRecorder.updateOverlay(filePath, x, y);
    }

    /**
     * Appends the timestamp name with no separator, so outputDir must end in one: "/rec/" yields
     * "/rec/<timestamp>.mp4", but "/rec" yields "/rec<timestamp>.mp4". Two calls in the same
     * millisecond return the same path.
     */
    public String createOutputFile(String outputDir) {
        if (!new File(outputDir).exists()) {
            new File(outputDir).mkdirs();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
        return outputDir + dateFormat.format(new Date()) + ".mp4";
    }

    public void setWorkDir(String workDir) {
        this.workDir = workDir;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setZoom(float beautyLevel) {
        mediaRecorder.setBeautyLevel(beautyLevel);
    }

    public void setAudioEnabled(boolean enabled) {
        mediaRecorder.toggleTorch(enabled);
    }

    public void setCameraOption(String cameraOptionName, boolean enabled) {
        mediaRecorder.setFilter(cameraOptionName, enabled);
    }

    public void clearFilter() {
        mediaRecorder.setSourceListener(null);
    }

    public void setListener(ConnectionCallback listener) {
        this.listener = listener;
    }

    public static void notifyFailed(CaptureCallback callback) {
        if (callback != null) {
            callback.onFailed();
        }
    }

    public static void notifyStop(StopCallback callback) {
        if (callback != null) {
            callback.onStop();
        }
    }

    private void stopRecordingInternal(StopCallback callback) {
        stopRecording(callback);
    }

    private void startRecordingInBackground(String filePath) {
        startRecordingTo(filePath);
    }

    public interface CaptureCallback {
        void onCaptured(String snapshotPath);
        void onFailed();
    }

    public interface StopCallback {
        void onStop();
    }

    /**
     * stopRecordingAsync and startRecordingAsync both go through runAsync, so stop and start run
     * on a Bolts background thread and take turns on the instance lock.
     */
    public void stopRecordingAsync(StopCallback callback) {
        runAsync(() -> stopRecordingInternal(callback));
    }

    public void startRecordingAsync(String filePath) {
        runAsync(() -> startRecordingInBackground(filePath));
    }
}
