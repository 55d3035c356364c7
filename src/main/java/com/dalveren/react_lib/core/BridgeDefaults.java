/*
 * Default bodies for the two LiveChatTask.BridgeHandler callbacks: both ignore every argument and
 * only log at debug level under the "LiveChatTask" tag.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BridgeDefaults
{

    // default implementations of BridgeHandler

    public static void onBridgeCalled(final LiveChatTask.BridgeHandler selfHandler, @NonNull final KeyedSetter keyedSetter, @NonNull final EventEmitter eventEmitter, @Nullable final Object params)
    {
        AdapterCore.getLogHandler().d("LiveChatTask", "onBridgeCalled, default implementation");
    }

    public static void onBridgeCalledWithContext(final LiveChatTask.BridgeHandler selfHandler, @NonNull final KeyedSetter keyedSetter, @NonNull final EventEmitter eventEmitter, @Nullable final Object params, @NonNull final Context context)
    {
        // The trailing tilde lets the log line from the context variant be told apart from the
        // plain variant's.
        AdapterCore.getLogHandler().d("LiveChatTask", "onBridgeCalled, default implementation~");
    }
}
