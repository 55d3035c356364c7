package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.compress.compressors.lz77support.LZ77Compressor;
import org.apache.commons.compress.compressors.lz77support.Parameters;
import org.apache.commons.compress.utils.ByteUtils;

/**
 * Compresses a byte stream into the Snappy block format: the uncompressed length as a varint,
 * followed by the literal and back reference elements produced by an {@link LZ77Compressor}.
 */
public class SnappyOutputStream extends CompressedOutput {

    /**
     * Literal lengths up to 60 fit in the tag byte as length - 1; the larger tags 240 to 252 mean
     * 1 to 4 little-endian length bytes follow.
     */
    public static final int MAX_INLINE_LITERAL_LENGTH = 60;
    public static final int ONE_BYTE_LIMIT = 1 << 8;
    public static final int TWO_BYTE_LIMIT = 1 << 16;
    public static final int THREE_BYTE_LIMIT = 1 << 24;
    public static final int LITERAL_ONE_BYTE_TAG = 240;
    public static final int LITERAL_TWO_BYTE_TAG = 244;
    public static final int LITERAL_THREE_BYTE_TAG = 248;
    public static final int LITERAL_FOUR_BYTE_TAG = 252;
    public static final int MIN_COPY_LENGTH = 4;
    public static final int MAX_COPY1_LENGTH = 11;
    public static final int MAX_COPY1_OFFSET = 1024;
    public static final int BLOCK_SIZE = 32768;

    /**
     * These are the low two bits of a copy tag byte, and they select how many offset bytes follow.
     */
    public static final int TAG_COPY1 = 1;
    public static final int TAG_COPY2 = 2;
    public static final int TAG_COPY4 = 3;
    public static final int TAG_LITERAL = 4;
    public static final int MAX_COPY2_LENGTH = 64;

    public final LZ77Compressor compressor;
    public final ByteUtils.ByteConsumer crcWriter;
    public final OutputStream out;
    public final byte[] singleByteBuffer = new byte[1];
    public boolean finished = false;

    /**
     * Constructor that uses the default block size (32768 bytes).
     *
     * @param out where compressed data should be written.
     * @param uncompressedLength size of uncompressed input.
     * @throws IOException if an I/O error occurs.
     */
    public SnappyOutputStream(OutputStream out, long uncompressedLength) throws IOException {
        this(out, uncompressedLength, BLOCK_SIZE);
    }

    /**
     * Constructor that accepts a custom block size.
     *
     * @param out where compressed data should be written.
     * @param uncompressedLength size of uncompressed input.
     * @param blockSize size of compression blocks.
     * @throws IOException if an I/O error occurs.
     */
    public SnappyOutputStream(OutputStream out, long uncompressedLength, int blockSize)
            throws IOException {
        this(out, uncompressedLength, createParameters(blockSize).build());
    }

    /**
     * Constructor that accepts custom LZ77 compressor parameters.
     *
     * @param out where compressed data should be written.
     * @param uncompressedLength size of uncompressed input.
     * @param parameters custom LZ77 compressor parameters.
     * @throws IOException if an I/O error occurs.
     */
    public SnappyOutputStream(OutputStream out, long uncompressedLength, Parameters parameters)
            throws IOException {
        this.out = out;
        this.crcWriter = new ByteUtils.OutputStreamByteConsumer(out);
        this.compressor =
                new LZ77Compressor(
                        parameters,
                        new LZ77Compressor.Callback() {
                            @Override
                            public void accept(LZ77Compressor.Block block) throws IOException {
                                // Each block is encoded and written as soon as the compressor
                                // hands it over, so output order matches block order.
                                switch (block.getType()) {
                                    case LITERAL:
                                        writeLiteral((LZ77Compressor.LiteralBlock) block);
                                        break;
                                    case BACK_REFERENCE:
                                        writeBackReference((LZ77Compressor.BackReference) block);
                                        break;
                                }
                            }
                        });
        // The varint length header must come before every compressed element, so it is written
        // before any compress() call can emit blocks.
        writeUncompressedLength(uncompressedLength);
    }

    /**
     * Finishes the compression and closes the underlying stream.
     *
     * @throws IOException if the attempt to close the stream fails.
     */
    @Override
    public void close() throws IOException {
        // The underlying stream is closed even when finish() throws.
        try {
            finish();
        } finally {
            out.close();
        }
    }

    /**
     * Writes one byte of data to the stream.
     *
     * @param b the byte to be written.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public void write(int b) throws IOException {
        // Only the low eight bits of b are written, as OutputStream requires.
        singleByteBuffer[0] = (byte) (b & 0xFF);
        write(singleByteBuffer);
    }

    /**
     * Writes an array of bytes.
     *
     * @param data input array of bytes.
     * @throws IOException if an I/O or compression error occurs.
     */
    @Override
    public void write(byte[] data, int off, int len) throws IOException {
        compressor.compress(data, off, len);
    }

    /**
     * Closes the stream by finalizing the compression. Unlike {@link #close()}, this method does not
     * close the underlying stream.
     *
     * @throws IOException if an I/O error occurs.
     */
    public void finish() throws IOException {
        // Calling close() after an explicit finish() must not finish the compressor a second time.
        if (!finished) {
            compressor.finish();
            finished = true;
        }
    }

    /**
     * Back references span 4 to 64 bytes, the range the copy encodings can hold. Offsets and
     * literals are capped at the window size.
     */
    public static Parameters.Builder createParameters(int windowSize) {
        return Parameters.builder(windowSize)
                .withMinBackReferenceLength(MIN_COPY_LENGTH)
                .withMaxBackReferenceLength(MAX_COPY2_LENGTH)
                .withMaxOffset(windowSize)
                .withMaxLiteralLength(windowSize);
    }

    public final void writeLiteral(LZ77Compressor.LiteralBlock block) throws IOException {
        int length = block.getLength();
        // For example, a 61-byte literal gets tag 240 plus the byte 60, and a 300-byte literal
        // gets tag 244 plus 0x2B 0x01.
        if (length <= MAX_INLINE_LITERAL_LENGTH) {
            writeShortLiteral(block, length);
        } else if (length <= ONE_BYTE_LIMIT) {
            writeOneByteLiteral(block, length);
        } else if (length <= TWO_BYTE_LIMIT) {
            writeTwoByteLiteral(block, length);
        } else if (length <= THREE_BYTE_LIMIT) {
            writeThreeByteLiteral(block, length);
        } else {
            writeLongLiteral(block, length);
        }
    }

    public final void writeShortLiteral(LZ77Compressor.LiteralBlock block, int length)
            throws IOException {
        // For example, a 10-byte literal gets tag 36 (9 << 2) and no length bytes.
        writeLiteralWithTag(((length - 1) << 2), 0, length, block);
    }

    public final void writeOneByteLiteral(LZ77Compressor.LiteralBlock block, int length)
            throws IOException {
        writeLiteralWithTag(LITERAL_ONE_BYTE_TAG, 1, length, block);
    }

    public final void writeTwoByteLiteral(LZ77Compressor.LiteralBlock block, int length)
            throws IOException {
        writeLiteralWithTag(LITERAL_TWO_BYTE_TAG, 2, length, block);
    }

    public final void writeThreeByteLiteral(LZ77Compressor.LiteralBlock block, int length)
            throws IOException {
        writeLiteralWithTag(LITERAL_THREE_BYTE_TAG, 3, length, block);
    }

    public final void writeLongLiteral(LZ77Compressor.LiteralBlock block, int length)
            throws IOException {
        writeLiteralWithTag(LITERAL_FOUR_BYTE_TAG, 4, length, block);
    }

    public final void writeLiteralWithTag(
            int tag, int lengthBytes, int literalLength, LZ77Compressor.LiteralBlock block)
            throws IOException {
        out.write(tag);
        // The stored length is one less than the real length, so a 256-byte literal still fits a
        // single length byte.
        writeLittleEndianInt(lengthBytes, literalLength - 1);
        out.write(block.getData(), block.getOffset(), literalLength);
    }

    public final void writeBackReference(LZ77Compressor.BackReference backReference)
            throws IOException {
        int length = backReference.getLength();
        int offset = backReference.getOffset();
        // The one-byte-offset form needs a length of 4 to 11 and an offset of at most 1024.
        // Otherwise only the offset decides between the two- and four-byte forms.
        if (length >= MIN_COPY_LENGTH
                && length <= MAX_COPY1_LENGTH
                && offset <= MAX_COPY1_OFFSET) {
            writeCopy1(length, offset);
        } else if (offset < BLOCK_SIZE) {
            writeCopy2(length, offset);
        } else {
            writeCopy4(length, offset);
        }
    }

    public final void writeCopy1(int length, int offset) throws IOException {
        // Bits 8 to 10 of the offset go in the tag's top three bits. For example, length 7 with
        // offset 677 (0x2A5) gives 0x4D 0xA5.
        out.write(((length - MIN_COPY_LENGTH) << 2) | TAG_COPY1 | (((offset & 0x700) >> 3)));
        out.write(offset & 0xff);
    }

    public final void writeCopy2(int length, int offset) throws IOException {
        writeTag(TAG_COPY2, 2, length, offset);
    }

    public final void writeCopy4(int length, int offset) throws IOException {
        writeTag(TAG_COPY4, 4, length, offset);
    }

    public final void writeTag(int tagType, int tagBytes, int length, int offset) throws IOException {
        // Length is stored as length - 1 in the upper six bits, so it can be at most 64. For
        // example, length 64 with TAG_COPY2 gives 254.
        out.write(tagType | ((length - 1) << 2));
        writeLittleEndianInt(tagBytes, offset);
    }

    public final void writeLittleEndianInt(int bytes, int value) throws IOException {
        ByteUtils.toLittleEndian(crcWriter, value, bytes);
    }

    // Writes the length as a varint: 7 bits per byte, high bit set while more bytes follow.
    public final void writeUncompressedLength(long remainingBytes) throws IOException {
        while (true) {
            // For example, 300 becomes 0xAC 0x02, low seven bits first, and 0 becomes the single
            // byte 0x00.
            int bytesToWrite = (int) (remainingBytes & 0x7F);
            boolean hasMoreToWrite = remainingBytes > bytesToWrite;
            if (hasMoreToWrite) {
                bytesToWrite |= 0x80;
            }
            out.write(bytesToWrite);
            remainingBytes = remainingBytes >> 7;
            if (!hasMoreToWrite) {
                break;
            }
        }
    }
}
