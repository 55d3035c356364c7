/* Stand-in for the app maker's older ZXing-based scanner library (bke.lib.qrcode, not in the tree): the decoded format. */
package com.dalveren.bke.lib.qrcode.code;

public enum BarcodeFormat {
    QR_CODE
}
