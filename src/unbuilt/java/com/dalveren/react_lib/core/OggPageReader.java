/*
 * Reassembles packets from Ogg pages. Each page header is read into pageHeader, lacing values are
 * summed to find packet lengths, and packet bytes are appended to pageBuffer until a lacing value
 * below 255 ends the packet. segmentIndex tracks the next segment within the current page, and -1
 * means a new page header must be read. packetIncomplete becomes true once a packet has ended;
 * this stops the read loop, and the next readPacket call clears the flag and empties the buffer.
 * reset returns all of this state to its starting values.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.util.Arrays;

public final class OggPageReader {
    public final FileHeaderReader pageHeader = new FileHeaderReader();
    /**
     * 65025 is 255 × 255, the largest payload one page's 255 lacing values can describe.
     */
    public final AtomReader pageBuffer = new AtomReader(new byte[65025], 0);
    public int segmentIndex = -1;

    /**
     * Set by readLacingSum to the number of lacing values it consumed. The continued-packet branch
     * also uses it as the segment to start from.
     */
    public int limit;

    public boolean packetIncomplete;

    /**
     * Does nothing while the array has its default size. A grown array is replaced by a copy of
     * length max(65025, limit). For example, with a length of 100000 and a limit of 70000, the new
     * array holds 70000 bytes.
     */
    public void ensureBufferCapacity() {
        if (pageBuffer.getData().length == 65025) {
            return;
        }
        AtomReader atomReader = pageBuffer;
        atomReader.reset(Arrays.copyOf(atomReader.getData(), Math.max(65025, pageBuffer.limit())), pageBuffer.limit());
    }

    public boolean readPacket(ExtractorInput extractorInput) throws IOException {
        Checks.check(extractorInput != null);
        // The packet returned by the previous call is discarded here, so callers must consume
        // pageBuffer before calling again.
        if (packetIncomplete) {
            packetIncomplete = false;
            pageBuffer.reset(0);
        }
        while (!packetIncomplete) {
            if (segmentIndex < 0) {
                if (!pageHeader.skipToNextPage(extractorInput) || !pageHeader.populate(extractorInput, true)) {
                    return false;
                }
                int pageSize = pageHeader.headerSize;
                int start;
                // A continued packet with nothing buffered yet: skip its leftover segments too
                if ((pageHeader.type & 1) == 1 && pageBuffer.limit() == 0) {
                    // Sums the leftover segments from segment 0 and sets limit to their count. For
                    // example, laces 255 and 100 give a sum of 355 and a limit of 2, so the skip
                    // covers the header plus 355 bytes and reading starts at segment 2.
                    pageSize += readLacingSum(0);
                    start = limit;
                } else {
                    start = 0;
                }
                // The header is skipped rather than read; with the continued-packet case, the
                // orphan bytes are skipped too.
                if (!ExtractorUtil2.trySkipFully(extractorInput, pageSize)) {
                    return false;
                }
                segmentIndex = start;
            }

            // readLacingSum also updates limit, so pageEnd is the segment just after this packet's
            // run.
            int pageLength = readLacingSum(segmentIndex);
            int pageEnd = segmentIndex + limit;
            if (pageLength > 0) {
                AtomReader pageBuffer = this.pageBuffer;
                pageBuffer.ensureCapacity(pageBuffer.limit() + pageLength);
                if (!ExtractorUtil2.tryReadFully(extractorInput, this.pageBuffer.getData(), this.pageBuffer.limit(), pageLength)) {
                    return false;
                }
                AtomReader pageBuffer2 = this.pageBuffer;
                pageBuffer2.setLimit(pageBuffer2.limit() + pageLength);
                // A final lacing value of 255 means the packet continues on the next page, so the
                // loop goes on.
                this.packetIncomplete = this.pageHeader.laces[pageEnd - 1] != 255;
            }
            // After the page's last segment, -1 forces the next iteration to read a new page
            // header.
            this.segmentIndex = pageEnd == this.pageHeader.pageSegmentCount ? -1 : pageEnd;
        }
        return true;
    }

    public void reset() {
        pageHeader.reset();
        pageBuffer.reset(0);
        segmentIndex = -1;
        packetIncomplete = false;
    }

    public FileHeaderReader getPageHeader() {
        return pageHeader;
    }

    public AtomReader getPageBuffer() {
        return pageBuffer;
    }

    // Sums lacing values from the given segment until one below 255 ends the packet
    public final int readLacingSum(int segmentIndex) {
        // Example: laces 255, 255, 40 from the start index give a sum of 550 and a limit of 3. If
        // the page ends while values are still 255, the sum covers the rest of the page and the
        // packet continues.
        limit = 0;
        int sum = 0;
        while (segmentIndex + limit < pageHeader.pageSegmentCount) {
            int[] laces = pageHeader.laces;
            int index = this.limit++;
            int value = laces[segmentIndex + index];
            sum += value;
            if (value != 255) {
                break;
            }
        }
        return sum;
    }
}
