/*
 * Turns a character Reader into a byte InputStream: characters are pulled into a growable char
 * buffer, encoded by a CharsetEncoder into a byte buffer, and copied out to callers. read(byte[],
 * int, int) drives the cycle: drain pending bytes, otherwise encode; on underflow fillCharBuffer
 * refills characters, and on overflow handleOverflow either doubles the byte buffer or marks it
 * ready to drain. The flags hasPendingBytes, endOfInput and encodingDone persist across calls, so
 * once input ends the encoder is flushed and later reads return -1.
 */
package com.dalveren.react_lib.core;
import com.google.common.base.Preconditions;

import com.google.common.primitives.UnsignedBytes;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.Arrays;

/**
 * An InputStream that encodes the characters read from a Reader with a CharsetEncoder.
 */
@BindingAnnotation
@ProcessingMarker
@com.google.common.annotations.J2ktIncompatible
public final class ReaderInputStream extends InputStream {

    public final Reader reader;

    public final CharsetEncoder encoder;

    /**
     * Scratch array reused by the single-byte read().
     */
    public final byte[] singleByte = new byte[1];

    /**
     * Holds characters read but not yet encoded; it stays in read mode, with limit marking the end
     * of valid characters.
     */
    public CharBuffer charBuffer;

    /**
     * In write mode while encoding, and flipped to read mode once hasPendingBytes is set.
     */
    public ByteBuffer byteBuffer;

    public boolean hasPendingBytes;

    /**
     * Set when the reader returns -1; it is passed to encode so that the encoder treats its input
     * as final.
     */
    public boolean endOfInput;

    /**
     * Set after the flush underflows; from then on no new bytes are produced.
     */
    public boolean encodingDone;

    public ReaderInputStream(Reader reader, Charset charset, int byteBufferSize) {
        this(reader,
                charset
                        .newEncoder()
                        .onMalformedInput(CodingErrorAction.REPLACE)
                        .onUnmappableCharacter(CodingErrorAction.REPLACE),
                byteBufferSize
        );
    }

    public ReaderInputStream(Reader reader, CharsetEncoder encoder, int byteBufferSize) {
        this.reader = Preconditions.checkNotNull(reader);
        this.encoder = Preconditions.checkNotNull(encoder);
        Preconditions.checkArgument(byteBufferSize > 0, "bufferSize must be positive: %s",
                byteBufferSize);
        encoder.reset();
        // Flipping the empty buffer sets limit to 0, so it starts with nothing to encode and
        // fillCharBuffer appends from index 0.
        this.charBuffer = CharBuffer.allocate(byteBufferSize);
        ((Buffer) charBuffer).flip();
        this.byteBuffer = ByteBuffer.allocate(byteBufferSize);
    }

    @Override
    public int read() throws IOException {
        // Masks the byte to 0..255, so a 0xFF byte is not mistaken for the -1 end-of-stream value.
        return read(singleByte) == 1 ? UnsignedBytes.toInt(singleByte[0]) : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        Preconditions.checkPositionIndexes(off, off + len, b.length);
        if (len == 0) {
            return 0;
        }

        // Becomes true once an encode marked as final has underflowed, and the next step then
        // flushes the encoder.
        boolean lastReadDone = endOfInput;
        int totalRead = 0;
        outerLoop:
        while (true) {
            if (hasPendingBytes) {

                int blockSize = drainByteBuffer(b, off + totalRead, len - totalRead);
                totalRead += blockSize;
                // Stops when the caller's range is full, or when encoding is done and only
                // leftovers were drained.
                if ((totalRead == len)
                        || encodingDone) {

                    break outerLoop;
                }
                // The buffer is fully drained, so it is cleared back to write mode for the next
                // encode.
                hasPendingBytes = false;
                ((Buffer) byteBuffer).clear();
            }
            innerLoop:
            while (true) {
                // Chooses the step: nothing once encoding is done, a flush after the final encode,
                // and otherwise an encode of the buffered characters.
                CoderResult result =
                        encodingDone
                                ? CoderResult.UNDERFLOW
                                : (lastReadDone
                                ?
                                encoder.flush(byteBuffer)
                                : encoder.encode(charBuffer, byteBuffer, endOfInput));
                if (result.isOverflow()) {
                    handleOverflow(true);
                    break innerLoop;
                } else if (result.isUnderflow()) {
                    if (lastReadDone) {
                        encodingDone = true;
                        handleOverflow(false);
                        break innerLoop;
                    } else if (endOfInput) {
                        lastReadDone = true;
                        continue innerLoop;
                    } else {
                        fillCharBuffer();
                        continue innerLoop;
                    }
                }
                // Malformed or unmappable input reaches here only with an encoder that is not set
                // to REPLACE; throwException raises the matching exception.
                if (result.isError()) {

                    result.throwException();
                    return 0;
                }
            }
        }
        // Returns -1 for end of stream only when this call copied nothing.
        return totalRead > 0 ? totalRead : -1;
    }

    /**
     * With didEncode true and an empty flipped buffer, not even one output unit fit, so capacity
     * doubles (4 to 8) and encoding is retried; otherwise the flipped bytes become pending.
     */
    public final void handleOverflow(boolean didEncode) {
        ((Buffer) byteBuffer).flip();
        if (didEncode && byteBuffer.remaining() == 0) {
            byteBuffer = ByteBuffer.allocate(byteBuffer.capacity() * 2);
        } else {
            hasPendingBytes = true;
        }
    }

    public final int drainByteBuffer(byte[] dst, int off, int len) {
        // Copies at most len bytes and leaves the rest for the next call.
        int numBytes = Math.min(len, byteBuffer.remaining());
        byteBuffer.get(dst, off, numBytes);
        return numBytes;
    }

    public final void fillCharBuffer() throws IOException {
        // With no room after the limit, unread characters are shifted to the front, and the buffer
        // doubles only if none have been consumed; with 3 unread of 8, compact then flip gives
        // limit 3 and 5 free.
        if (remainingCapacity(charBuffer) == 0) {
            if (charBuffer.position() > 0) {
                ((Buffer) charBuffer.compact()).flip();
            } else {
                charBuffer = growCharBuffer(charBuffer);
            }
        }
        int limit = charBuffer.limit();
        // Reads into the space between limit and capacity, then extends limit over the new
        // characters.
        int numChars = reader.read(charBuffer.array(), limit, remainingCapacity(charBuffer));
        // -1 only marks end of input; characters already buffered are still encoded.
        if (numChars == -1) {

            endOfInput = true;
        } else {
            ((Buffer) charBuffer).limit(limit + numChars);
        }
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }

    /**
     * Free space after the valid data, which differs from Buffer.remaining().
     */
    public static int remainingCapacity(Buffer buf) {
        return buf.capacity() - buf.limit();
    }

    /**
     * Copies the backing array into one twice as large and keeps position and limit, so unread
     * characters stay in place.
     */
    public static CharBuffer growCharBuffer(CharBuffer buf) {
        CharBuffer bigger =
                CharBuffer.wrap(Arrays.copyOf(buf.array(), buf.capacity() * 2));
        ((Buffer) bigger).position(buf.position());
        ((Buffer) bigger).limit(buf.limit());
        return bigger;
    }
}
