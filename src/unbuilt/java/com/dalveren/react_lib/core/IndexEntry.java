/*
 * Reads one table entry's offset and length as 4-byte words. Big-endian is used when the header is
 * finished, little-endian otherwise.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IndexEntry extends SegmentTable.SegmentInfo {
  public IndexEntry(BinaryParser paramParser, SegmentTable.Header paramHeader, long paramLong, int paramInt) throws IOException {
    ByteBuffer byteBuffer = ByteBuffer.allocate(4);
    if (paramHeader.finished) {
      byteBuffer.order(ByteOrder.BIG_ENDIAN);
    } else {
      byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
    } 
    // Each entry is 8 bytes: two 4-byte words.
    this.offset = paramParser.readWord(byteBuffer, 8 * paramInt + paramLong);
    // For index 3 and base 100, the offset word is read at 124 and the length word at 128.
    this.length = paramParser.readWord(byteBuffer, (8 * paramInt + 4L) + paramLong);
  }
}
