/*
 * Groups abstract record types for a segmented stream. A segment table exposes per-index sample
 * info, index entries and segments opened at byte offsets with mode flags. The other classes hold
 * plain public fields.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;

public interface StreamModels {

  abstract class SampleInfo {
    public long byteCount;
  }

  abstract class SegmentTable {

    public int trackId;
    public long startOffset;
    public boolean finished;

    /**
     * Subclasses supply the actual lookups, and each of them may fail with IOException.
     */
    public abstract SampleInfo readSampleInfo(int index) throws IOException;

    public abstract IndexEntry readIndexEntry(long offset) throws IOException;

    public abstract SegmentInfo openSegment(long offset, int mode) throws IOException;

    public static final int MODE_READ = 1 << 1;
    public static final int MODE_WRITE = 1 << 1;
    public static final int MODE_SEEK = 1 << 0;

    public int frameCount;
    public int sampleCount;
    public int keyFrameCount;
    public int bufferSize;

    public long endOffset;
    public int flags;
  }

  abstract class IndexEntry {
    /**
     * Sync is bit 1 (value 2) and partial is bit 0 (value 1), so both can be set in one int.
     */
    public static final int FLAG_SYNC = 1 << 1;
    public static final int FLAG_PARTIAL = 1 << 0;
    public long position;
    public long size;
    public long startTime;
    public long endTime;
  }

  abstract class SegmentInfo {
    /**
     * These type codes are compared with ==; 1 and 5 share bit 0, so masking cannot tell them
     * apart.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_DATA = 1;
    public static final int TYPE_END = 5;
    public long offset;
    public long length;
  }
}
