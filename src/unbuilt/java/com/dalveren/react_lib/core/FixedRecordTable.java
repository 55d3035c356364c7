/*
 * Reads a byte buffer, once and in the constructor, into a list of non-empty offset/size ranges
 * and a trailing boolean flag.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FixedRecordTable implements TarConstants {
    public List<SparseRange> records;
    public final boolean enabled;

    public FixedRecordTable(byte[] buffer) throws IOException {
        this.records = new ArrayList<>();

        // 21 entries of 24 bytes each, followed by a flag at offset 504.
        for (int i = 0; i < 21; ++i) {
            // Entry i starts at 24*i, so entry 0 is at 0 and entry 20 is at 480, ending at byte
            // 503, just before the flag.
            int offset = (24 * i) + 0;
            SparseRange entry = TarHeaderParser.parseSparseRange(buffer, offset);
            // Ranges whose offset and size are both zero are dropped, so the list can hold fewer
            // than 21 entries.
            if (entry.getOffset() > 0 || entry.getNumBytes() > 0) {
                this.records.add(entry);
            }
        }

        this.enabled = TarHeaderParser.parseBoolean(buffer, 504);
    }

    public List<SparseRange> getRecords() {
        return records;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
