package com.dalveren.bke.biz.auth.videoauth.ekyc.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.FrameProcessorDelegate;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** Back camera (camera2) previewing on a TextureView and handing every YUV frame (NV21, sensor rotation, timestamp) to the delegate. */
public class IvCameraManager {
    private static final String TAG = "IvCameraManager";
    private final Activity activity;
    private final TextureView textureView;
    private final FrameProcessorDelegate delegate;
    private HandlerThread thread;
    private Handler handler;
    private CameraDevice device;
    private CameraCaptureSession session;
    private CaptureRequest.Builder request;
    private ImageReader reader;
    private Size previewSize;
    private boolean flash;
    private int rotation;

    public IvCameraManager(Activity activity, TextureView textureView, FrameProcessorDelegate delegate) {
        this.activity = activity;
        this.textureView = textureView;
        this.delegate = delegate;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public void start() {
        if (textureView.isAvailable()) {
            openCamera();
            return;
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture s, int w, int h) {
                openCamera();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture s, int w, int h) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture s) {
                closeCamera();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture s) {
            }
        });
    }

    @SuppressLint("MissingPermission")
    public void openCamera() {
        if (device != null) {
            return;
        }
        if (thread == null) {
            thread = new HandlerThread(TAG);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        try {
            CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
            String id = null;
            for (String c : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(c).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    id = c;
                    break;
                }
            }
            if (id == null) {
                AdapterCore.getLogHandler().e(TAG, "no back camera");
                return;
            }
            Integer orientation = manager.getCameraCharacteristics(id).get(CameraCharacteristics.SENSOR_ORIENTATION);
            rotation = orientation == null ? 0 : orientation;
            StreamConfigurationMap map = manager.getCameraCharacteristics(id).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size[] sizes = map == null ? null : map.getOutputSizes(ImageFormat.YUV_420_888);
            previewSize = pickSize(sizes);
            delegate.onPreviewSizeChanged(previewSize);
            manager.openCamera(id, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    device = camera;
                    startPreview();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    device = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    AdapterCore.getLogHandler().e(TAG, "camera error " + error);
                    camera.close();
                    device = null;
                }
            }, handler);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "openCamera failed " + e);
        }
    }

    /** The largest 16:9 size not above 1280x720, else the first offered, else 1280x720. */
    private static Size pickSize(Size[] sizes) {
        Size best = null;
        for (Size s : sizes == null ? new Size[0] : sizes) {
            int w = Math.max(s.getWidth(), s.getHeight()), h = Math.min(s.getWidth(), s.getHeight());
            if (w * 9 == h * 16 && w <= 1280 && (best == null || w > best.getWidth())) {
                best = new Size(w, h);
            }
        }
        if (best == null) {
            best = sizes != null && sizes.length > 0 ? sizes[0] : new Size(1280, 720);
        }
        return best;
    }

    private void startPreview() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface surface = new Surface(texture);
            reader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
            reader.setOnImageAvailableListener(r -> {
                Image image = r.acquireLatestImage();
                if (image != null) {
                    byte[] nv21 = toNv21(image);
                    int w = image.getWidth(), h = image.getHeight();
                    long time = image.getTimestamp();
                    image.close();
                    delegate.onFrameAvailable(nv21, w, h, rotation, time);
                }
            }, handler);
            request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            request.addTarget(surface);
            request.addTarget(reader.getSurface());
            device.createCaptureSession(Arrays.asList(surface, reader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession s) {
                    session = s;
                    repeat();
                    activity.runOnUiThread(delegate::onStart);
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession s) {
                    AdapterCore.getLogHandler().e(TAG, "session configure failed");
                }
            }, handler);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "startPreview failed " + e);
        }
    }

    private void repeat() {
        try {
            request.set(CaptureRequest.FLASH_MODE, flash ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            session.setRepeatingRequest(request.build(), null, handler);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "preview request failed " + e);
        }
    }

    private static byte[] toNv21(Image image) {
        int w = image.getWidth(), h = image.getHeight();
        byte[] out = new byte[w * h * 3 / 2];
        Image.Plane[] p = image.getPlanes();
        ByteBuffer y = p[0].getBuffer(), u = p[1].getBuffer(), v = p[2].getBuffer();
        int pos = 0;
        for (int row = 0; row < h; row++) {
            y.position(row * p[0].getRowStride());
            y.get(out, pos, w);
            pos += w;
        }
        int rs = p[1].getRowStride(), ps = p[1].getPixelStride();
        for (int row = 0; row < h / 2; row++) {
            for (int col = 0; col < w / 2; col++) {
                int i = row * rs + col * ps;
                out[pos++] = v.get(i);
                out[pos++] = u.get(i);
            }
        }
        return out;
    }

    public void setFlashEnabled(boolean enabled) {
        flash = enabled;
        if (session != null) {
            repeat();
        }
    }

    public void closeCamera() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (device != null) {
            device.close();
            device = null;
        }
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }

    public void release() {
        closeCamera();
    }

    public void destroy() {
        closeCamera();
        if (thread != null) {
            thread.quitSafely();
            thread = null;
        }
    }
}
