// Stand-in for the push SDK's encoder event handler: posts no encoder events (the SDK's codes are not known).
package com.dalveren.react_lib.core;

import android.os.Handler;

public class EncoderEventHandler extends MessageDispatcher implements EncoderListener {
    public EncoderEventHandler(Handler handler) {
        super(handler);
    }

    @Override public void onStartSucceeded(int mediaType) {}
    @Override public void onStartFailed(int mediaType) {}
    @Override public void onEncoderSelected(int mediaType, int encoderType) {}
    @Override public void onEncoderOpenFailed(int mediaType, int encoderType) {}
    @Override public void onSoftwareFallback(int encoderType) {}
    @Override public void onHardwareFallback() {}
    @Override public void onConfigUpdated(int mediaType) {}
    @Override public void onConfigUpdateFailed(int mediaType) {}
    @Override public void onEncoderReset(int mediaType) {}
}
