/*
 * Protobuf accessor for a file name, readable as a string or as raw bytes.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface FileNameOrBuilder extends MessageLiteOrBuilder {
  String getFileName();

  ByteString getFileNameBytes();
}
