/*
 * Protobuf message-or-builder view that exposes a single long value.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ValueHolder4 extends MessageLiteOrBuilder {
  long getValue();
}
