// Stand-in for the push SDK's camera enumerator interface.
package com.dalveren.react_lib.core;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraCapturer createCapturer(String deviceName, CameraConfig config);
}
