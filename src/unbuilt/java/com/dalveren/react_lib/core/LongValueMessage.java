package com.dalveren.react_lib.core;

import com.google.protobuf.v0;

/**
 * Message type that exposes a single long value.
 */
public interface LongValueMessage extends v0 {
    long getValue();
}
