/*
 * Reassembles length-prefixed sections from packet payloads and passes each complete section to a
 * SectionConsumer. consume reads a three-byte header into buffer and takes a 12-bit length from
 * it, adding MIN_MATCH to count the header. It then gathers that many bytes across as many calls
 * as needed, and state counts the bytes gathered for the current section. init and seek set
 * pendingReset, which discards input until a packet marked as a payload-unit start arrives.
 */
package com.dalveren.react_lib.core;

public final class LzDecoder implements TsPayloadReader {

    public static final int MAX_WINDOW_SIZE = 4098;
    public static final int MAX_BLOCK_SIZE = 32;
    public static final int MIN_MATCH = 3;

    public final SectionConsumer output;
    public final AtomReader buffer;

    public boolean pendingReset;
    public boolean isCompressed;
    public int matchLength;
    public int state;

    public LzDecoder(SectionConsumer output) {
        this.output = output;
        buffer = new AtomReader(MAX_BLOCK_SIZE);
    }

    @Override
    public void init(StreamOptions options, ExtractorOutput output, TrackIdGenerator idGenerator) {
        this.output.init(options, output, idGenerator);
        pendingReset = true;
    }

    @Override
    public void seek() {
        pendingReset = true;
    }

    @Override
    public void consume(AtomReader data, int flags) {
        // Bit 0 of flags marks a payload-unit start. Only such packets begin with the byte read
        // below, which says how many bytes to skip before the first new section; when no reset is
        // pending, those bytes are read as the tail of the section in progress.
        boolean payloadUnitStartIndicator = (flags & 1) != 0;

        int searchOuterLimit = -1;
        if (payloadUnitStartIndicator) {
            int skip = data.readUnsignedByte();
            searchOuterLimit = data.getPosition() + skip;
        }

        // During a reset, packets without the start flag are dropped whole. The first start packet
        // jumps past the skipped bytes and starts a new header.
        if (pendingReset) {
            if (!payloadUnitStartIndicator) {
                return;
            }
            pendingReset = false;
            data.setPosition(searchOuterLimit);
            state = 0;
        }

        while (data.bytesLeft() > 0) {
            if (state < 3) {
                if (state == 0) {
                    // Peeks at the first byte of a new section and then rewinds. A value of 255
                    // stops processing and sets pendingReset, so later bytes are ignored until the
                    // next start packet.
                    int tableId = data.readUnsignedByte();
                    data.setPosition(data.getPosition() - 1);

                    if (tableId == 255) {
                        pendingReset = true;
                        return;
                    }
                }

                // three header bytes: flag bit and a 12-bit length
                int bytesToRead = Math.min(data.bytesLeft(), 3 - state);
                // A header can be split across packets; state keeps how many header bytes have
                // arrived so far.
                data.readBytes(buffer.getData(), state, bytesToRead);
                state += bytesToRead;
                if (state == 3) {
                    buffer.setPosition(0);
                    buffer.setLimit(3);
                    buffer.skipBytes(1);
                    int payloadByte1 = buffer.readUnsignedByte();
                    int payloadByte2 = buffer.readUnsignedByte();
                    isCompressed = ((payloadByte1 & 0x80) != 0);
                    // Example: header bytes with a second byte of 0x81 and a third of 0x2C set
                    // isCompressed and give (1 << 8) | 0x2C = 300, plus MIN_MATCH, for 303 bytes
                    // in all.
                    matchLength = (payloadByte1 & 0x0F) << 8 | payloadByte2;
                    matchLength += MIN_MATCH;
                    int bufferize = buffer.capacity();
                    if (bufferize < matchLength) {
                        // Capacity grows to at least matchLength, doubling when that is larger,
                        // capped at MAX_WINDOW_SIZE. The largest possible matchLength is 0xFFF + 3
                        // = 4098, which equals the cap.
                        int newSize = Math.min(MAX_WINDOW_SIZE, Math.max(matchLength, buffer.capacity() * 2));
                        buffer.ensureCapacity(newSize);
                    }
                }
            } else {
                int bytesToRead = Math.min(data.bytesLeft(), matchLength - state);
                // Body bytes go into buffer after the header and may also arrive across several
                // packets.
                data.readBytes(buffer.getData(), state, bytesToRead);
                state += bytesToRead;
                if (state == matchLength) {
                    if (isCompressed) {
                        // The checksum covers the whole section, header included, with -1 as its
                        // third argument. A non-zero result drops the section and forces a resync.
                        if (Util2.checksum(buffer.getData(), 0, matchLength, -1) != 0) {
                            pendingReset = true;
                            return;
                        }
                        // The last four bytes are held back from the consumer. Reading restarts at
                        // position 0, so the consumer still sees the header bytes.
                        buffer.setLimit(matchLength - 4);
                    } else {
                        buffer.setLimit(matchLength);
                    }

                    buffer.setPosition(0);
                    output.consume(buffer);
                    // With state back at 0, the next byte starts a new header, and the loop goes
                    // on with any bytes left in the packet.
                    state = 0;
                }
            }
        }
    }
}
