package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;

/**
 * An object that serializes a Wire {@link Message} to a {@code String}.
 */
public interface MessageSerializer<T extends Message> {

  /**
   * Serialize message {@code T} to {@code String} representation.
   *
   * @param message the message to be serialized.
   * @return the serialized {@code String}.
   */
  String serialize(@NonNull T message);
}
