/*
 * Static notification helpers for an IReactUpdateCallback, one for start and one with a message;
 * as written, neither uses its arguments.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.react.update.IReactUpdateCallback;

public final class ReactUpdateCallbacks {
    public static void notifyStart(IReactUpdateCallback callback) {
    }

    public static void notifyMessage(IReactUpdateCallback callback, String message) {
    }
}
