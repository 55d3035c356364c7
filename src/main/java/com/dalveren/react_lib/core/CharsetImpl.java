/*
 * Implements commons-compress ZipEncoding over a Java Charset. Each call builds a fresh encoder or
 * decoder whose error action depends on replaceInvalid: substitute '?' when true, report when
 * false. Escaping in encode therefore happens only when replaceInvalid is false, since a replacing
 * encoder does not return unmappable or malformed results. The static helpers size and grow output
 * buffers for encode and write the escape text.
 */
package com.dalveren.react_lib.core;

import org.apache.commons.compress.archivers.zip.CharsetAccessor;
import org.apache.commons.compress.archivers.zip.ZipEncoding;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Encoding based on a {@link Charset} that escapes characters it cannot encode as {@code %Uxxxx}.
 */
public class CharsetImpl implements ZipEncoding, CharsetAccessor {

    public static final char REPLACEMENT = '?';
    public static final byte[] REPLACEMENT_BYTES = { '?' };
    public static final String REPLACEMENT_STRING = String.valueOf('?');
    public static final char[] HEX_DIGITS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * Reuses the six-char buffer and writes one UTF-16 unit as four hex digits, high nibble first,
     * then flips it for reading; 'é' (0x00E9) becomes %U00E9.
     */
    public static CharBuffer appendHexEscape(CharBuffer buffer, char character) {
        buffer.position(0).limit(6);
        buffer.put('%');
        buffer.put('U');
        buffer.put(HEX_DIGITS[character >> 12 & 0xF]);
        buffer.put(HEX_DIGITS[character >> 8 & 0xF]);
        buffer.put(HEX_DIGITS[character >> 4 & 0xF]);
        buffer.put(HEX_DIGITS[character & 0xF]);
        buffer.flip();
        return buffer;
    }

    /**
     * Rounds up; a charset averaging 1.0 byte per char gives 6 bytes for 6 chars.
     */
    public static int estimateBytes(CharsetEncoder encoder, int charCount) {
        return (int) Math.ceil(charCount * encoder.averageBytesPerChar());
    }

    /**
     * One worst-case char plus the average for the rest: with 1.0 for both, 10 chars give 10 bytes
     * and an empty string gives 0.
     */
    public static int maxEncodedSize(CharsetEncoder encoder, int charCount) {
        return (int) Math.ceil(encoder.maxBytesPerChar() + (charCount - 1) * encoder.averageBytesPerChar());
    }

    /**
     * Loops until every char is consumed, growing output on overflow; callers must keep the
     * returned buffer, which can be a new one.
     */
    public static ByteBuffer encodeFully(
        CharsetEncoder encoder,
        CharBuffer input,
        ByteBuffer output
    ) {
        while (input.hasRemaining()) {
            CoderResult result = encoder.encode(input, output, false);
            if (result.isOverflow()) {
                output = CharsetUtil.expandBuffer(output, estimateBytes(encoder, input.remaining()));
            }
        }
        return output;
    }

    public final Charset charset;

    /**
     * Chooses between replacing bad input with '?' and reporting it, in both encoder and decoder.
     */
    public final boolean replaceInvalid;

    public CharsetImpl(Charset charset, boolean replaceInvalid) {
        this.charset = charset;
        this.replaceInvalid = replaceInvalid;
    }

    @Override
    public Charset getCharset() {
        return charset;
    }

    @Override
    public ByteBuffer encode(String text) {
        // A new encoder per call means no encoding state is shared between calls.
        CharsetEncoder encoder = createEncoder();
        CharBuffer input = CharBuffer.wrap(text);
        ByteBuffer output = ByteBuffer.allocate(maxEncodedSize(encoder, input.remaining()));
        // Used to avoid allocating a new hex value buffer for every iteration we need to generate one
        CharBuffer hex = null;
        while (input.hasRemaining()) {
            CoderResult result = encoder.encode(input, output, false);
            if (result.isUnmappable() || result.isMalformed()) {
                // Make room for the escapes of all remaining characters that cannot be encoded
                if (estimateBytes(encoder, result.length() * 6) > output.remaining()) {
                    // Counts 6 for each remaining char, the failing one included, that the encoder
                    // cannot take and 1 for the rest; remaining "éb" in US-ASCII gives 7.
                    int charCount = 0;
                    for (int i = input.position(); i < input.limit(); ++i) {
                        charCount += !encoder.canEncode(input.get(i)) ? 6 : 1;
                    }
                    output = CharsetUtil.expandBuffer(output, estimateBytes(encoder, charCount) - output.remaining());
                }
                if (hex == null) {
                    hex = CharBuffer.allocate(6);
                }
                // Consumes exactly the chars the result flagged, writing each one's escape through
                // encodeFully.
                for (int i = 0; i < result.length(); ++i) {
                    output = encodeFully(encoder, appendHexEscape(hex, input.get()), output);
                }
            } else if (result.isOverflow()) {
                // Overflow grows output by an estimate for the chars still left and retries.
                output = CharsetUtil.expandBuffer(output, estimateBytes(encoder, input.remaining()));
            } else if (result.isUnderflow() || result.isError()) {
                break;
            }
        }

        // The final call marks end of input; limit and rewind then expose exactly the written
        // bytes from position 0.
        encoder.encode(input, output, true);
        output.limit(output.position());
        output.rewind();

        return output;
    }

    @Override
    public boolean canEncode(String text) {
        CharsetEncoder encoder = createEncoder();
        return encoder.canEncode(text);
    }

    @Override
    public String decode(byte[] bytes) throws IOException {
        CharsetDecoder decoder = createDecoder();
        CharBuffer output = decoder.decode(ByteBuffer.wrap(bytes));
        return output.toString();
    }

    public final CharsetDecoder createDecoder() {
        if (!replaceInvalid) {
            return charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        } else {
            return charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE)
                .replaceWith(REPLACEMENT_STRING);
        }
    }

    public final CharsetEncoder createEncoder() {
        if (replaceInvalid) {
            return charset.newEncoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE)
                .replaceWith(REPLACEMENT_BYTES);
        } else {
            return charset.newEncoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        }
    }
}
