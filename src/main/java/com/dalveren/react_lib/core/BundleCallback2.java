/*
 * Callback receiving an integer return code together with a Bundle.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

public interface BundleCallback2 {
    void onBundleReceived(int retCode, Bundle bundle);
}
