/*
 * Read-only access to a message holding one float value, shared by the message and its builder.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FloatValueOrBuilder extends MessageLiteOrBuilder {

  float getValue();

}
