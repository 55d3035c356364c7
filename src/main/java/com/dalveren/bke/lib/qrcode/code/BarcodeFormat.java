/* The older ZXing-based scanner library (bke.lib.qrcode; not in the tree, written from its callers): the decoded format. */
package com.dalveren.bke.lib.qrcode.code;

public enum BarcodeFormat {
    QR_CODE
}
