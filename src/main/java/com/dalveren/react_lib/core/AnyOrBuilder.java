/*
 * Protobuf read view of a message holding a type URL, as text or bytes, and a byte payload.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AnyOrBuilder extends
    MessageLiteOrBuilder {

  String getTypeUrl();

  ByteString
      getTypeUrlBytes();

  ByteString getValue();
}
