package com.dalveren.react_lib.core;

import android.content.Context;

public interface ActionCallback2 {
    /**
     * The implementation decides how url, path and fileName are used and when it notifies the
     * listener.
     */
    void onRequest(Context context,
                   final String url,
                   final String path,
                   final String fileName,
                   final boolean wifiRequired,
                   final TransferListener2 listener);
}
