/* The older scanner library's result listener (bke.lib.qrcode; not in the tree, written from its callers). */
package com.dalveren.bke.lib.qrcode.view;

import com.dalveren.bke.lib.qrcode.code.BarcodeFormat;

public interface ScanListener {
    void onScanSuccess(String result, BarcodeFormat format);

    void onOpenCameraError();
}
