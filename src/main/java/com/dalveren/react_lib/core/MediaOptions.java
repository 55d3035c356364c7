/*
 * Pairs a media event sink with a global media config and an enabled flag that starts as true.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;

public class MediaOptions {
    public boolean enabled = true;
    public NativeEventSink mediaSession;
    public SSZMediaGlobalConfig globalConfig;

    public MediaOptions(NativeEventSink mediaSession, SSZMediaGlobalConfig globalConfig) {
        this.mediaSession = mediaSession;
        this.globalConfig = globalConfig;
    }

    /**
     * A code of 0 from either callback turns enabled off for good, since nothing here sets it
     * back. Any other code leaves the flag unchanged.
     */
    public void onSuccessCode(int successCode) {
        if (successCode == 0) {
            enabled = false;
        }
    }

    public void onResultCode(int resultCode) {
        if (resultCode == 0) {
            enabled = false;
        }
    }
}
