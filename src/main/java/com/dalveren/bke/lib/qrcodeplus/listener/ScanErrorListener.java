package com.dalveren.bke.lib.qrcodeplus.listener;

/** The scanner's own error codes (camera or engine failures). */
public interface ScanErrorListener {
    void onScanError(int errorCode);
}
