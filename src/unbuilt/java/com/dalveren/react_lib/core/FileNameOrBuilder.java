package com.dalveren.react_lib.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.v0;

public interface FileNameOrBuilder extends v0 {
  String getFileName();

  /**
   * Byte form of the same name that getFileName returns.
   */
  ByteString getFileNameBytes();
}
