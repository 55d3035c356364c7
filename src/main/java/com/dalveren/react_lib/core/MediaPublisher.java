/*
 * Wires a camera view, a capturer, a video processor, two sources and an encoder into a pipeline
 * that can push a stream and also write a recording. The constructor sets up an EGL context, a
 * handler on the calling thread's looper or the main looper, and a recorder. setConfig must run
 * before bindCameraView, which builds the pipeline parts, routes their output into the encoder and
 * from there to the recorder, and starts capture. startPublish starts the encoder, the processor
 * and whichever source is currently bound, and updateOverlay switches that source.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.mediacamera.apis.SSZMediaCameraView;

import java.util.ArrayList;
import java.util.List;

public class MediaPublisher implements CameraViewCallback {

    public static final String TAG = "SSZMediaPublisher";
    public static final String TEXTURE_NAME = "MediaSurfaceTexture";

    /**
     * Created in the constructor; its context is shared by the texture source and the camera view,
     * and release frees it.
     */
    public final EglBase eglBase;
    public Context context;
    public StateChangeHandler stateChangeHandler;
    /**
     * Both event handlers post through this handler, and release clears its pending messages.
     */
    public Handler handler;
    public EncoderEventHandler encoderEventHandler;

    public SSZMediaCameraView cameraView;
    public CameraCapturer videoSource;
    public CameraVideoProcessor videoFilter;
    public CameraTextureSource surfaceTexture;
    /**
     * The source that startPublish starts and releaseResources stops. bindCameraView sets it to
     * sszAudioCapture, and updateOverlay may swap it for streamMuxer.
     */
    public MediaSource boundVideoFilterStream;
    public MediaSource.Sink frameSink;
    public AudioRecordSource sszAudioCapture;
    public FileAudioSource streamMuxer;
    public RecorderWrapper recorder;
    public FrameSampler sampler;
    public CameraEncoder adjustedStreamHandler;

    public VideoEncodeConfig srcVideoConfig;
    public CameraConfig config;
    public AudioConfig audioConfig;

    // Folder for the publisher's logs (PushConfigFactory: <work dir>/SSZVideoPush/log)
    public String logPath;

    // Beauty level requested before the video processor exists; -1 means none pending
    public float mBeautyLevel = -1f;

    /**
     * Derives both configs from the camera config and passes them to the parts that already exist.
     * Before bindCameraView no parts exist and only the derived configs are kept, which
     * bindCameraView then reads.
     */
    public void setConfig(CameraConfig config) {
        this.config = config;
        audioConfig = config.toAudioFormat();
        srcVideoConfig = config.toEncoderConfig();
        if (videoFilter != null) {
            videoFilter.setConfig(audioConfig, srcVideoConfig);
        }
        if (sszAudioCapture != null) {
            sszAudioCapture.setConfig(audioConfig, srcVideoConfig);
        }
        if (streamMuxer != null) {
            streamMuxer.setConfig(audioConfig, srcVideoConfig);
        }
        if (adjustedStreamHandler != null) {
            adjustedStreamHandler.setConfigs(audioConfig, srcVideoConfig);
        }
    }

    public void bindCameraView(SSZMediaCameraView cameraView) {
        // Without a config the derived configs would be null, so binding is skipped silently.
        if (cameraView == null || config == null) {
            return;
        }
        // One EGL context is used by both the texture source and the camera view, so frames drawn
        // to the texture can be rendered in the view.
        EglBase.EglContextHolder eglContextHolder = eglBase.getContext();
        videoSource = createVideoSource();
        surfaceTexture = CameraTextureSource.create(TEXTURE_NAME, eglContextHolder);
        this.cameraView = cameraView;
        videoFilter = new CameraVideoProcessor(context, stateChangeHandler, srcVideoConfig);
        sszAudioCapture = new AudioRecordSource(context, stateChangeHandler, audioConfig);
        streamMuxer = new FileAudioSource(context, stateChangeHandler, audioConfig);

        // The encoder's sink wraps a list that holds only the recorder, so encoded output reaches
        // the recorder.
        List<MediaEncoder> muxerList = new ArrayList<>();
        muxerList.add(recorder);
        adjustedStreamHandler = new CameraEncoder.CameraEncoderBuilder()
            .setListener(encoderEventHandler)
            .setAudioConfig(audioConfig)
            .setVideoConfig(srcVideoConfig)
            .setSink(new TrackMediaCallback(muxerList))
            .build();

        // Each bind builds a new frameSink around the encoder created above.
        this.frameSink = new EncoderSink(adjustedStreamHandler);
        // All three parts write into the same sink, so a rebind points every one of them at the
        // new encoder.
        videoFilter.setListener(frameSink);
        sszAudioCapture.setListener(frameSink);
        streamMuxer.setListener(frameSink);
        boundVideoFilterStream = sszAudioCapture;

        // The sampler joins the texture source, the view's renderer and the video processor. It is
        // handed to the camera view twice and also to the capturer.
        sampler = new FrameSampler(stateChangeHandler, surfaceTexture, cameraView.getRenderer(), videoFilter);
        cameraView.startCapture(eglContextHolder, this, sampler, sampler);
        cameraView
            .setGestureHandler(new PinchZoomListener(context, videoSource));

        videoSource.initialize(surfaceTexture, context, sampler);
        videoSource.startCapture(config.getVideoWidth(), config.getVideoHeight(), config.getVideoFrameRate());
        // Applies a beauty level requested before videoFilter existed. With the default of -1
        // nothing happens.
        setBeautyLevel(mBeautyLevel);
    }

    public final CameraCapturer createVideoSource() {
        CameraCapturer videoSource;
        // The muted flag picks between a capturer built without the context and one built from it.
        // Both receive the audio-enabled flag.
        if (config.isAudioMuted()) {
            videoSource = CameraCaptureUtils
                .createCapturerPreferring(true, null, config.isAudioEnabled());
        } else {
            videoSource = CameraCaptureUtils
                .createContextCapturerPreferring(context, null, config.isAudioEnabled());
        }
        return videoSource;
    }

    /**
     * 释放资源
     */
    public void releaseResources() {
        // None of these fields is null-checked, so this needs bindCameraView to have run. It stops
        // the source bound at the time of the call.
        videoFilter.stop();
        boundVideoFilterStream.stop();
        adjustedStreamHandler.stop();
    }

    public void stopVideoSource() {
        if (videoSource != null) {
            Log.d(TAG, "Stop video source.");
            try {
                // An interrupted stop is logged and swallowed, so callers never see the exception.
                videoSource.stopCapture();
            } catch (InterruptedException e) {
                Log.e(TAG, "stop", e);
            }
        }
    }

    // 释放录制器
    public void discardRecording() {
        if (recorder != null) {
            recorder.release();
        }
    }

    public void pause() {
        if (recorder != null) {
            recorder.pause();
        }
    }


    public void setBeautyLevel(float beautyLevel) {
        // Negative levels are ignored. For example, level 1 gives intensity 0.8, radius 1 - 0.15 *
        // 0.8 = 0.88 and light 0.56.
        if (beautyLevel >= 0) {
            if (videoFilter == null) {
                mBeautyLevel = beautyLevel;
            } else {
                float intensity = beautyLevel * 0.8f;
                setFilterParams(intensity, 1 - 0.15f * intensity,
                    0.7f * intensity);
            }
        }
    }

    public void setFilterParams(float intensity, float radius, float light) {
        if (videoFilter != null) {
            videoFilter.setBeautyParams(intensity, radius, light);
            // Clears the pending level once the parameters reach the processor, so a later bind
            // does not apply it again.
            mBeautyLevel = -1;
        }
    }

    public void updateOverlay(String overlayPayload, long time, int duration) {
        if (streamMuxer != null) {
            // A null or empty payload switches back to sszAudioCapture, and any other payload
            // makes streamMuxer the bound source. Nothing is started or stopped here; the change
            // takes effect on the next startPublish or releaseResources.
            if (TextUtils.isEmpty(overlayPayload)) {
                boundVideoFilterStream = sszAudioCapture;
            } else {
                boundVideoFilterStream = streamMuxer;
            }
            streamMuxer.setSource(overlayPayload, time, duration);
        }
    }

    public void setSourceOption(int type) {
        if (videoSource != null) {
            videoSource.setSourceOption(type);
        }
    }

    public void setFilter(String filterPath, boolean enable) {
        if (videoFilter != null) {
            videoFilter.setFilter(filterPath, enable);
        }
    }

    public void resume() {
        if (recorder != null) {
            recorder.resume();
        }
    }

    // 结束录制视频
    public void stop() {
        if (recorder != null) {
            recorder.stop();
        }
    }

    public MediaPublisher(Context context) {
        // Keeps the application context instead of the one passed in.
        this.context = context.getApplicationContext();
        eglBase = EglBase.createDefault();
        // A thread without a looper falls back to the main looper, so the handler always has a
        // looper.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        handler = new Handler(looper);
        stateChangeHandler = new StateChangeHandler(handler);
        encoderEventHandler = new EncoderEventHandler(handler);
        recorder = new RecorderWrapper();
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setSourceListener(SourceListener sourceListener) {
        if (videoSource != null) {
            videoSource.setSourceListener(sourceListener);
        }
    }

    public void setPushListener(final BundleCallback2 pushListener) {
        Log.d(TAG, "setPushListener setPushListener");
        stateChangeHandler.setPushListener(pushListener);
        encoderEventHandler.setPushListener(pushListener);
    }

    public void applyEncodeConfig() {
        // Restarts capture with the config's current size and frame rate. A capturer exists only
        // after bindCameraView, which also guarantees a config.
        if (videoSource != null) {
            videoSource.startCapture(config.getVideoWidth(), config.getVideoHeight(),
                config.getVideoFrameRate());
        }
        if (cameraView != null) {
            cameraView.resume();
        }
    }

    /**
     * Turn the flashlight on or off.
     */
    public boolean toggleTorch(boolean on) {
        // Returns false when no capturer exists yet, without trying to change the torch.
        return videoSource != null && videoSource.setTorch(on);
    }

    public void setRecorderListener(TransferCallback recorderListener) {
        // recorder is assigned in the constructor, so this call has no null check.
        recorder.setConfig(recorderListener);
    }

    @Override
    public void onStopRequested() {
        if (stateChangeHandler != null) {
            stateChangeHandler.sendEvent(1);
        }
    }

    public void onSegmentPath(String segmentPath) {

    }

    @Override
    public void onEncoderEvent(int type, int code, int errorCode) {

    }

    public void release() {
        // Pending messages are dropped first, so queued callbacks do not run during teardown. The
        // recorder and the encoder are not touched here.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (videoSource != null) {
            videoSource.dispose();
        }
        if (cameraView != null) {
            cameraView.release();
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        if (eglBase != null) {
            eglBase.release();
        }
    }

    public void setPreviewCallback(BitmapCallback previewListener, boolean needPlanarArrays) {
        if (cameraView != null) {
            // The capturer is passed on only when planar arrays are requested; otherwise null is
            // passed.
            cameraView.applyConfig(previewListener,
                needPlanarArrays ? videoSource : null);
        }
    }

    // 开启推流
    public boolean startPublish() {
        // The encoder starts first. If it fails, nothing else is started and false is returned.
        if (!adjustedStreamHandler.start()) {
            return false;
        }
        videoFilter.start();
        boundVideoFilterStream.start();
        return true;
    }

    /**
     * Starts recording to the given path.
     * Returns 0 on success, -1 for an empty path, -2 if the recorder failed to start
     * and -3 if there is no recorder.
     */
    public int startRecording(String recordingPath) {
        if (TextUtils.isEmpty(recordingPath)) {
            return -1;
        }
        if (recorder != null) {

            // The data source is set before start on every call, so each recording uses the path
            // just given.
            recorder.setDataSource(recordingPath);
            boolean b = recorder.start();
            return b ? 0
                : -2;
        }
        return -3;
    }
}
