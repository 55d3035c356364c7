/*
 * Protobuf read accessor for a single string value, exposed as text or raw bytes.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ValueOrBuilder extends MessageLiteOrBuilder {
   String getValue();

   ByteString getValueBytes();
}
