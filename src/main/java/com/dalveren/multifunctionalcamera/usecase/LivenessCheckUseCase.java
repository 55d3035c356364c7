package com.dalveren.multifunctionalcamera.usecase;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.livenesscheckaurora.LivenessCheckListener;
import com.dalveren.livenesscheckaurora.core.FrameBank;
import com.dalveren.livenesscheckaurora.core.LivenessCheckProcessor;
import com.dalveren.multifunctionalcamera.function.LivenessCheckFunction;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;

import org.json.JSONException;

import java.io.File;

/** Feeds the preview frames to the app's liveness engine (built from the function's config) and reports its callbacks on the main thread. */
public class LivenessCheckUseCase implements CameraUseCase, FrameProcessor {
    private final LivenessCheckFunction function;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Nullable private CameraView camera;
    @Nullable private volatile LivenessCheckProcessor processor;

    public LivenessCheckUseCase(@NonNull LivenessCheckFunction function) {
        this.function = function;
    }

    @Override
    public void bind(@NonNull CameraView camera) {
        this.camera = camera;
        camera.addFrameProcessor(this);
    }

    @Override
    public void take() {
        LivenessCheckFunction.Listener listener = function.getListener();
        if (camera == null || processor != null) return;
        if (!LivenessCheckProcessor.mLoadStaticLibSuccess) {
            if (listener != null) listener.onLibraryError();
            return;
        }
        try {
            LivenessCheckProcessor created = new LivenessCheckProcessor(function.facialConfig, new FrameBank(null), camera.getContext().getApplicationContext());
            created.setCheckListener(new Forwarder());
            processor = created;
        } catch (JSONException e) {
            if (listener != null) listener.onLibraryError();
        }
    }

    @Override
    public void cancel() {
        LivenessCheckProcessor current = processor;
        processor = null;
        if (current != null) current.release();
    }

    @Override
    public void release() {
        cancel();
        if (camera != null) camera.removeFrameProcessor(this);
        camera = null;
    }

    @Override
    public void process(@NonNull Frame frame) {
        LivenessCheckProcessor current = processor;
        if (current != null && frame.getDataClass() == byte[].class) {
            current.receiveFrames(frame.getData(), frame.getSize().getWidth(), frame.getSize().getHeight(), frame.getRotation(), frame.getTime());
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(() -> {
            if (function.getListener() != null) runnable.run();
        });
    }

    private class Forwarder implements LivenessCheckListener {
        @Override
        public void onStateChanged(int state) {
            // this engine reports no movements
            post(() -> function.getListener().onStateChanged(state, 0, 0));
        }

        @Override
        public void onColorChange(int color) {
        }

        @Override
        public void onResult(int result, @NonNull String videoPath) {
            post(() -> function.getListener().onResult(result, videoPath));
        }

        @Override
        public void onSaveCaptureImage(@NonNull File imageFile) {
            post(() -> function.getListener().onSaveCapturedImage(imageFile));
        }

        @Override
        public void onSaveDebugFile(@NonNull File file, @NonNull String videoPath) {
        }

        @Override
        public void onGeneratedUUID(@NonNull String sessionId) {
            post(() -> function.getListener().onGeneratedUUID(sessionId));
        }

        @Override
        public void onNativeLog(@NonNull String log) {
        }

        @Override
        public void onExtraInfo(int extraType, @NonNull String data) {
        }
    }
}
