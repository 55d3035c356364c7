/*
 * Adapts a BackPressHandler to React Native's DefaultHardwareBackBtnHandler by forwarding
 * invokeDefaultOnBackPressed to the wrapped delegate, so one object serves both interfaces.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public class DelegatingBackHandler implements BackPressHandler, DefaultHardwareBackBtnHandler {
    public final BackPressHandler delegate;

    public DelegatingBackHandler(@NonNull BackPressHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // The call goes straight to the delegate, so back-press behaviour is whatever the wrapped
        // handler does.
        delegate.invokeDefaultOnBackPressed();
    }
}
