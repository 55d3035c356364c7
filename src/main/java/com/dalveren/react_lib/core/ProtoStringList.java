package com.dalveren.react_lib.core;

import com.google.protobuf.ByteString;

import java.util.List;

/**
 * A string list whose elements can also be read as protobuf ByteStrings.
 */
public interface ProtoStringList extends List<String> {

  /**
   * Returns this {@code ProtoStringList} as a {@code List} of {@code ByteStrings}.
   */
  List<ByteString> asByteStringList();
}
