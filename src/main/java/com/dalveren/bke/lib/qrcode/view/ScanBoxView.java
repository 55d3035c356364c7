/* The older scanner library's scan frame (bke.lib.qrcode; not in the tree, written from its callers): the same frame as the
 * current library's (qrcodeplus) ScanBoxView. */
package com.dalveren.bke.lib.qrcode.view;

import android.content.Context;

public class ScanBoxView extends com.dalveren.bke.lib.qrcodeplus.view.ScanBoxView {
    public ScanBoxView(Context context) {
        super(context);
    }
}
