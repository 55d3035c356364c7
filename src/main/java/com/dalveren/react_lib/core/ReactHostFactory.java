/*
 * Offers a static React host factory whose method ignores its argument and always returns null.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;

public final class ReactHostFactory {
    @Nullable2
    public static ReactHost createReactHost(ReactApplication application) {
        return null;
    }
}
