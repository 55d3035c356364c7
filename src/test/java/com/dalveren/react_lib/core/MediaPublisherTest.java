package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;

import com.dalveren.sz.mediacamera.apis.SSZMediaCameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class MediaPublisherTest {
    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    @Test
    public void bindingTheCameraViewStartsCaptureOnTheWantedCamera() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
        Context context = RuntimeEnvironment.getApplication();
        MediaPublisher publisher = new MediaPublisher(context);
        CameraConfig config = new CameraConfig();
        config.setAudioMuted(true);
        config.setAudioEnabled(false);
        publisher.setConfig(config);
        publisher.setBeautyLevel(1f);
        SSZMediaCameraView view = new SSZMediaCameraView(context);
        publisher.bindCameraView(view);

        assertEquals("0", publisher.videoSource.cameraName);
        assertTrue(publisher.videoSource.capturing);
        assertEquals(-1f, publisher.mBeautyLevel, 0f);
        assertEquals(view, publisher.cameraView);
        assertEquals(-1, publisher.startRecording(""));
    }

    @Test
    public void releasingAudioCaptureKeepsTheCallVolumeItDidNotRaise() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume, 0);

        new AudioRecordSource(context, null, null).releaseResources();

        assertEquals(maxVolume, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }
}
