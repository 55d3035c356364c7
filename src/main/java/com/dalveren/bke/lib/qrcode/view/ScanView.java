/* The older scanner library's camera scan view (bke.lib.qrcode; not in the tree, written from its callers): no camera on the JVM,
 * so it reports no scan; it keeps the scan frame, the camera/scan state and the flash mode. */
package com.dalveren.bke.lib.qrcode.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ScanView extends FrameLayout {
    /** The camera preview surface; its flash mode follows open/closeFlashlight ("torch"/"off"). */
    public static class CameraSurface {
        private String flashMode = "off";

        public String getFlashMode() {
            return flashMode;
        }
    }

    private final ScanBoxView scanBox;
    private final CameraSurface cameraSurface = new CameraSurface();
    private ScanListener scanListener;
    private boolean cameraOpen;
    private boolean scanning;

    public ScanView(Context context) {
        super(context);
        scanBox = new ScanBoxView(context);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScanListener(ScanListener listener) {
        scanListener = listener;
    }

    public ScanBoxView getScanBox() {
        return scanBox;
    }

    public CameraSurface getCameraSurface() {
        return cameraSurface;
    }

    public void openCamera() {
        cameraOpen = true;
    }

    public void closeCamera() {
        closeFlashlight();
        cameraOpen = false;
    }

    public void startScan() {
        scanning = cameraOpen;
        if (scanning) {
            scanBox.startAnim();
        }
    }

    public void stopScan() {
        scanning = false;
        scanBox.stopAnim();
    }

    public void openFlashlight() {
        if (cameraOpen) {
            cameraSurface.flashMode = "torch";
        }
    }

    public void closeFlashlight() {
        cameraSurface.flashMode = "off";
    }

    public void onDestroy() {
        stopScan();
        closeCamera();
        scanBox.onDestroy();
        scanListener = null;
    }
}
