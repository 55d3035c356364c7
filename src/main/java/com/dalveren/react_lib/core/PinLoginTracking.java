/*
 * Combines LoadingView2 and UiEventHandler with PIN-login and biometrics tracking callbacks and
 * Bundle event upload.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

public interface PinLoginTracking extends LoadingView2, UiEventHandler {
    void trackingPinLoginView();
    void trackingBiometricsImpression();
    void trackingBiometricsIconClick();
    void uploadPinLoginEvent(Bundle bundle);
}
