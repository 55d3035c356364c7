/*
 * A protobuf message or builder view that exposes a single long value.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LongValueMessage extends MessageLiteOrBuilder {
    long getValue();
}
