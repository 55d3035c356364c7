package com.dalveren.multifunctionalcamera.usecase;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.multifunctionalcamera.function.TakePhotoFunction;
import com.dalveren.multifunctionalcamera.function.TakePhotoFunction.PreferOrientation;
import com.dalveren.multifunctionalcamera.state.CameraState;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Takes a picture, turns it to the preferred orientation, writes it (and a thumbnail when asked) as JPEG. */
public class TakePhotoUseCase extends CameraListener implements CameraUseCase, CameraState.Photo {
    private final TakePhotoFunction function;
    @Nullable private CameraView camera;

    public TakePhotoUseCase(@NonNull TakePhotoFunction function) {
        this.function = function;
    }

    @Override
    public void bind(@NonNull CameraView camera) {
        this.camera = camera;
        camera.addCameraListener(this);
    }

    @Override
    public void take() {
        if (camera != null) camera.takePicture();
    }

    /** A picture is taken at once: nothing to stop. */
    @Override
    public void cancel() {
    }

    @Override
    public void release() {
        if (camera != null) camera.removeCameraListener(this);
        camera = null;
    }

    @Override
    public void onPictureTaken(@NonNull PictureResult result) {
        if (camera == null) return;
        TakePhotoFunction.Listener listener = function.getListener();
        if (listener == null) return;
        // decoded upright (EXIF rotation applied)
        Bitmap bitmap = CameraUtils.decodeBitmap(result.getData(), Integer.MAX_VALUE, Integer.MAX_VALUE);
        if (bitmap == null) {
            listener.onPhotoError(new CameraException(new IOException("picture not decoded")));
            return;
        }
        try {
            Bitmap photo = scale(orient(bitmap), function.width, function.height);
            File file = function.file != null ? function.file : new File(camera.getContext().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            write(photo, file, function.quality);
            File resized = null;
            if (function.maxWidth > 0 || function.maxHeight > 0) {
                resized = new File(file.getParentFile(), "tn_" + file.getName());
                write(scale(photo, function.maxWidth, function.maxHeight), resized, function.maxQuality);
            }
            listener.onPhotoTaken(file, resized);
        } catch (IOException e) {
            listener.onPhotoError(new CameraException(e));
        }
    }

    @Override
    public void onCameraError(@NonNull CameraException exception) {
        TakePhotoFunction.Listener listener = function.getListener();
        if (exception.getReason() == CameraException.REASON_PICTURE_FAILED && listener != null) listener.onPhotoError(exception);
    }

    private Bitmap orient(Bitmap b) {
        boolean landscape = b.getWidth() > b.getHeight();
        boolean portrait = b.getHeight() > b.getWidth();
        if ((function.preferOrientation == PreferOrientation.PORTRAIT && landscape)
                || (function.preferOrientation == PreferOrientation.LANDSCAPE && portrait)) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
        }
        return b;
    }

    /** Fits b within maxWidth x maxHeight (-1: no limit), never enlarging it. */
    private static Bitmap scale(Bitmap b, int maxWidth, int maxHeight) {
        float w = maxWidth > 0 ? maxWidth / (float) b.getWidth() : 1f;
        float h = maxHeight > 0 ? maxHeight / (float) b.getHeight() : 1f;
        float f = Math.min(w, h);
        if (f >= 1f) return b;
        return Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * f)), Math.max(1, Math.round(b.getHeight() * f)), true);
    }

    private static void write(Bitmap b, File file, int quality) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
