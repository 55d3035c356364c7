package com.dalveren.bke.lib.qrcodeplus.listener;

/** A scan's outcome: the decoded text, or a failed scan. */
public interface ScanListener {
    void onScanSuccess(String result);

    void onScanFail(String result);
}
