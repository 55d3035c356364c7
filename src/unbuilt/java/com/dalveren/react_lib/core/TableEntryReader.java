/*
 * Reads one index entry from a binary file. The entry starts at the table's startOffset plus the
 * index times the header's trackId stride. Four 4-byte words are read from offsets 0, 4, 8 and 20
 * within the entry, in big-endian order when header.finished is true and little-endian otherwise.
 * With startOffset 100, trackId 24 and index 2, the reads fall at 148, 152, 156 and 168.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TableEntryReader extends StreamModels.IndexEntry {
    public TableEntryReader(BinaryFileReader pReader, StreamModels.SegmentTable header, long pEntryIndx) throws IOException {
        ByteBuffer readBuffer = ByteBuffer.allocate(4);
        readBuffer.order(header.finished ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long entryOffset = header.startOffset + pEntryIndx * header.trackId;
        this.startTime = pReader.readWord(readBuffer, entryOffset);
        this.endTime = pReader.readWord(readBuffer, entryOffset + 4L);
        this.position = pReader.readWord(readBuffer, entryOffset + 8L);
        this.size = pReader.readWord(readBuffer, entryOffset + 20L);
    }
}
