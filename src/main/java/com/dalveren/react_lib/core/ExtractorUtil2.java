/*
 * Wraps ExtractorInput reads and skips so that running out of input becomes a return value instead
 * of an EOFException. checkContainer turns a failed condition into a malformed-container
 * ParserException.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.EOFException;
import java.io.IOException;

import org.checkerframework.dataflow.qual.Pure;

public final class ExtractorUtil2 {

    public static boolean readFullyOptional(
            ExtractorInput extractorInput, byte[] data, int offset, int length, boolean allowEndOfInput)
            throws IOException {
        // If allowEndOfInput is true, an EOFException from readFully also gives false, so an end
        // before any byte and an end part-way through both report false. If it is false, the
        // exception is rethrown.
        try {
            return extractorInput.readFully(data, offset, length, allowEndOfInput);
        } catch (EOFException e) {
            if (!allowEndOfInput) {
                throw e;
            }
        }
        return false;
    }

    @Pure
    public static void checkContainer(boolean expression, @Nullable String message)
            throws ParserException {
        if (!expression) {
            throw ParserException.createForMalformedContainer(message, /* cause= */ null);
        }
    }

    /**
     * Loops because read may return fewer bytes than asked. For example, length 10 with reads of 4
     * and then -1 returns 4, so callers must check the count.
     */
    public static int readUpTo(ExtractorInput extractorInput, byte[] target, int offset, int length)
            throws IOException {
        int totalRead = 0;
        while (totalRead < length) {
            int read = extractorInput.read(target, offset + totalRead, length - totalRead);
            // -1 marks the end of the input
            if (read == -1) {
                break;
            }
            totalRead += read;
        }
        return totalRead;
    }
    /**
     * Returns false instead of throwing when the input ends before length bytes are read;
     * trySkipFully does the same for skipping.
     */
    public static boolean tryReadFully(
            ExtractorInput extractorInput, byte[] target, int offset, int length) throws IOException {
        try {
            extractorInput.readFully(target, offset, length);
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
    public static boolean trySkipFully(ExtractorInput extractorInput, int length) throws IOException {
        try {
            extractorInput.skipFully(length);
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
