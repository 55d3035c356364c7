/*
 * Reads FLAC packets in order: processPacket takes the first packet as stream metadata and format,
 * a type-3 packet as the seek table, passes over other non-audio packets, and returns false at the
 * first audio frame. FlacSeekMap holds the seek table and that frame's granule; createSeekMap
 * needs the granule, and getPosition chooses a table offset that read hands out once.
 * resetStates(true) drops the metadata and seek map so the next packets rebuild them.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class FlacReader extends ElementaryReader {
    public static final byte SYNC_BYTE = -1;

    public static final int HEADER_BYTES = 4;

    public @Nullable FlacStreamMetadata streamMetadata;
    public @Nullable FlacSeekMap seekMap;

    /**
     * Reads advance the position, consuming one byte on a marker mismatch or five bytes otherwise,
     * so callers must rewind if they need the data again.
     */
    public static boolean isFlacHeader(ParsableByteArray data) {
        // 0x7F marker followed by the ASCII signature "FLAC"
        return data.bytesLeft() >= HEADER_BYTES + 1
                && data.readUnsignedByte() == 0x7F
                && data.readUnsignedInt() == 1179402563L;
    }

    @Override
    public long peekFrameBlockSize(ParsableByteArray data) {
        return isAudioFrame(data.getData()) ? getFrameBlockSize(data) : -1;
    }

    @Override
    public void resetStates(boolean seek) {
        super.resetStates(seek);
        if (seek) {
            streamMetadata = null;
            seekMap = null;
        }
    }

    public final int getFrameBlockSize(ParsableByteArray data) {
        byte[] frame = data.getData();
        // The block-size code is the upper four bits of byte 2; a byte of 0xC9 gives code 12.
        int blockSizeKey = (frame[2] & 0xFF) >> 4;
        // Codes 6 and 7 store the size after the four fixed header bytes and the UTF-8 coded
        // number, so both are skipped before readBlockSize.
        if (blockSizeKey == 6 || blockSizeKey == 7) {
            data.skipBytes(4);
            data.readUtf8Number();
        }
        int blockSize = FlacFrameReader.readBlockSize(data, blockSizeKey);
        // Rewinds so the caller sees the packet at position 0 again.
        data.setPosition(0);
        return blockSize;
    }

    @Override
    @EnsuresNonNullWhen(expression = "#3.format", result = false)
    public boolean processPacket(ParsableByteArray packet, long granule, ElementaryReader.SetupData setup) {
        byte[] data = packet.getData();
        FlacStreamMetadata dbStreamMetadata = streamMetadata;
        if (dbStreamMetadata == null) {
            // Only the first packet is taken as metadata: it is read from offset 17, and the
            // format from byte 9 up to the packet limit.
            streamMetadata = new FlacStreamMetadata(data, 17);
            setup.format = streamMetadata.parseHeader(Arrays.copyOfRange(data, 9, packet.limit()), null);
            return true;
        } else if ((data[0] & 0x7F) == 3) {
            FlacStreamMetadata.SeekTable seekTable = FlacMetadataReader.parseSeekTable(packet);
            streamMetadata = streamMetadata.withSeekTable(seekTable);
            // A later seek table replaces both the metadata and the seek map.
            seekMap = new FlacSeekMap(streamMetadata, seekTable);
            return true;
        } else if (!isAudioFrame(data)) {
            return true;
        } else {
            FlacSeekMap flacSeekMap = seekMap;
            if (flacSeekMap != null) {
                // The granule of the first audio frame becomes the offset that createSeekMap later
                // requires.
                flacSeekMap.setFrameOffset(granule);
                setup.seekMap = seekMap;
            }
            // Fails if the first packet never set a format before audio arrives.
            Preconditions.checkNotNull(setup.format);
            return false;
        }
    }

    public static boolean isAudioFrame(byte[] data) {
        // SYNC_BYTE is -1, which is 0xFF read as an unsigned byte.
        return data[0] == SYNC_BYTE;
    }

    public static final class FlacSeekMap implements StreamSeeker {
        public long pendingFrameOffset;
        public long firstFrameOffset;
        public FlacStreamMetadata streamMetadata;
        public FlacStreamMetadata.SeekTable seekTable;

        public FlacSeekMap(FlacStreamMetadata streamMetadata, FlacStreamMetadata.SeekTable seekTable) {
            this.streamMetadata = streamMetadata;
            this.seekTable = seekTable;
            pendingFrameOffset = -1;
            firstFrameOffset = -1;
        }

        @Override
        public long read(MediaInput input) {
            long offset = firstFrameOffset;
            if (offset >= 0) {
                firstFrameOffset = -1;
                // Hands the offset out once: offset 0 returns -2 and offset 100 returns -102;
                // later calls return -1 until getPosition sets a new offset.
                return -(offset + 2);
            }
            return -1;
        }

        @Override
        public SeekMap createSeekMap() {
            // Throws until processPacket has passed the first audio frame's granule to
            // setFrameOffset.
            Preconditions.checkState(pendingFrameOffset != -1);
            return new FlacSeekTableMap(streamMetadata, pendingFrameOffset);
        }

        @Override
        public void getPosition(long timeUs) {
            long[] offsets = seekTable.offsets;
            // Stores the table offset found at the index that binarySearch gives for timeUs; read
            // returns it on its next call.
            firstFrameOffset = offsets[Util2.binarySearch(offsets, timeUs, true, true)];
        }


        public void setFrameOffset(long frameOffset) {
            pendingFrameOffset = frameOffset;
        }
    }
}
