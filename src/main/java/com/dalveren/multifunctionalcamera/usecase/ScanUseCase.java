package com.dalveren.multifunctionalcamera.usecase;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.dalveren.multifunctionalcamera.function.ScanFunction;
import com.dalveren.multifunctionalcamera.state.CameraState;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;

import java.util.ArrayList;
import java.util.List;

/** While scanning, decodes every preview frame (NV21) with zxing and reports the QR and bar codes found. */
public class ScanUseCase implements CameraUseCase, CameraState.Scan, FrameProcessor {
    private final ScanFunction function;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final GenericMultipleBarcodeReader reader = new GenericMultipleBarcodeReader(new MultiFormatReader());
    @Nullable private CameraView camera;
    private volatile boolean scanning;

    public ScanUseCase(@NonNull ScanFunction function) {
        this.function = function;
    }

    @Override
    public void bind(@NonNull CameraView camera) {
        this.camera = camera;
        camera.addFrameProcessor(this);
    }

    @Override
    public void take() {
        scanning = true;
    }

    @Override
    public void cancel() {
        scanning = false;
    }

    @Override
    public void release() {
        scanning = false;
        if (camera != null) camera.removeFrameProcessor(this);
        camera = null;
    }

    @WorkerThread
    @Override
    public void process(@NonNull Frame frame) {
        if (!scanning || frame.getDataClass() != byte[].class) return;
        Size size = frame.getSize();
        byte[] data = frame.getData();
        Result[] results;
        try {
            results = reader.decodeMultiple(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.getWidth(), size.getHeight(), 0, 0, size.getWidth(), size.getHeight(), false))));
        } catch (NotFoundException e) {
            return;
        }
        final List<String> qrList = new ArrayList<>();
        final List<String> barList = new ArrayList<>();
        for (Result result : results) {
            (result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? qrList : barList).add(result.getText());
        }
        mainHandler.post(() -> {
            ScanFunction.Listener listener = function.getListener();
            if (scanning && listener != null) listener.onDecodeSucceeded(qrList, barList);
        });
    }
}
