// Stand-in for the push SDK's camera-view callback (the renderer tells the publisher of stop requests and encoder events).
package com.dalveren.react_lib.core;

public interface CameraViewCallback {
    void onStopRequested();

    void onEncoderEvent(int type, int code, int errorCode);
}
