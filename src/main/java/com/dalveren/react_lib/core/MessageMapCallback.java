/*
 * Declares a callback that receives Wire messages in a map keyed by Long; the map may be null.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.squareup.wire.Message;

import java.util.Map;

public interface MessageMapCallback<T extends Message> {
    void onMessagesReceived(@Nullable Map<Long, T> messages);
}
