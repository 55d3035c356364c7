/*
 * Read accessors for a protobuf message's root and name, each as String or raw ByteString.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RootInfoOrBuilder extends MessageLiteOrBuilder {
  String getRoot();

  ByteString getRootBytes();

  String getName();

  ByteString getNameBytes();
}
