/*
 * Contract for turning a Wire message into a string, given a flag and a ValueHolder that must not
 * be null.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;

public interface MessageEncoder<T extends Message> {
  String encode(@NonNull T message, boolean flag, @NonNull ValueHolder valueHolder);
}
