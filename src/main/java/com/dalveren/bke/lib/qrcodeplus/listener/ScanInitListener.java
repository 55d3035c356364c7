package com.dalveren.bke.lib.qrcodeplus.listener;

/** Whether the scan engine came up; QrCodeUtil counts failures to fall back to the older scanner. */
public interface ScanInitListener {
    void onScanInitFail();

    void onScanInitSuccess();
}
