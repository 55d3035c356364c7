/*
 * Protobuf-lite read interface for a message that carries a single double value.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DoubleValueOrBuilder extends MessageLiteOrBuilder {
   double getValue();
}
