/*
 * Stateless singleton listener: release passes its payload to a static DownloadHelper method, and
 * download-list changes are forwarded to LegacyListHelper along with this listener.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.offline.DownloadHelper;

import java.util.List;

public final class DownloadHelperCallback implements DownloadHelperListener {

    public static final DownloadHelperCallback instance = new DownloadHelperCallback();

    @Override
    public final void release(DownloadHelperPayload payload) {
        DownloadHelper.ᐝ(payload);
    }

    @Override
    public void onDownloadsChanged(List downloads) {
        LegacyListHelper.ignoreLegacy(this, downloads);
    }
}
