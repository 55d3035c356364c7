/*
 * Keeps one process-wide scan-init listener in a static field and passes success or failure
 * callbacks to it; each invoke method does nothing while no listener is set.
 */
package com.dalveren.bke.lib.qrcodeplus.view;

import com.dalveren.bke.lib.qrcodeplus.listener.ScanInitListener;

public class ScanInitUtil {
    /**
     * Static, so setting a listener replaces it for every caller; passing null clears it.
     */
    private static ScanInitListener mScanInitListener = null;
    public static void invokeScanInitFailCallback(){
        if (mScanInitListener != null) {
            mScanInitListener.onScanInitFail();
        }
    }

    public static void invokeScanInitSuccessCallback(){
        if (mScanInitListener != null) {
            mScanInitListener.onScanInitSuccess();
        }
    }

    public static ScanInitListener getScanInitListener() {
        return mScanInitListener;
    }

    public static void setScanInitListener(ScanInitListener scanInitListener) {
        mScanInitListener = scanInitListener;
    }
}
