/*
 * Reads a fixed set of header values from the parser during construction, filling fields inherited
 * from StreamModels.SegmentTable. The values are short reads at offsets 16, 42, 44, 46, 48 and 50
 * and int reads at offsets 28 and 32. The bigEndian flag sets the byte order used for every read.
 * Any read can throw IOException out of the constructor. The three reader methods pass the parser
 * and this header to a new reader for one segment, index entry or sample.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader extends StreamModels.SegmentTable {
    public final ElfParser parser;

    public ElfHeader(final boolean bigEndian, final ElfParser parser) throws IOException {
        this.finished = bigEndian;
        this.parser = parser;
        // This single buffer is reused for every read below, so the byte order set on it applies
        // to all fields.
        ByteBuffer SHORT_BUFFER = ByteBuffer.allocate(4);
        SHORT_BUFFER.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.flags = parser.readShort(SHORT_BUFFER, 16L);
        this.startOffset = parser.readInt(SHORT_BUFFER, 28L);
        this.endOffset = parser.readInt(SHORT_BUFFER, 32L);
        this.trackId = parser.readShort(SHORT_BUFFER, 42L);
        this.bufferSize = parser.readShort(SHORT_BUFFER, 44L);
        this.frameCount = parser.readShort(SHORT_BUFFER, 46L);
        this.keyFrameCount = parser.readShort(SHORT_BUFFER, 48L);
        this.sampleCount = parser.readShort(SHORT_BUFFER, 50L);
    }

    @Override
    public StreamModels.SegmentInfo openSegment(final long baseOffset, final int index) throws IOException {
        return new SegmentInfoReader(parser, this, baseOffset, index);
    }

    @Override
    public StreamModels.IndexEntry readIndexEntry(final long index) throws IOException {
        return new TableEntryReader(parser, this, index);
    }

    @Override
    public StreamModels.SampleInfo readSampleInfo(final int index) throws IOException {
        return new SampleInfoReader(parser, this, index);
    }
}
