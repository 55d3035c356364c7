/*
 * Library-internal contract: register binds an optional Lottie value callback to a property, and
 * dispatchEvent passes on key paths with an int and a list.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.model.KeyPath;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface EventBinder {
    <T> void register(T property, @Nullable LottieValueCallback<T> animation);
    void dispatchEvent(KeyPath keyPath, int i, List<KeyPath> list, KeyPath partialKeyPath);
}
