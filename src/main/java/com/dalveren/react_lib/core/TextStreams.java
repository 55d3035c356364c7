/*
 * Provides character-stream helpers over Readable, Reader and Appendable: copying through a
 * 2048-char buffer, reading whole text or lines, skipping, and a Writer that discards its output.
 * Copies choose a path by type. A Reader uses a plain char array with read/append or read/write,
 * while any other Readable goes through a CharBuffer that is filled, flipped, drained and cleared
 * on each pass. The line helpers rely on Guava's LineReader, and the copy methods return the
 * number of chars moved as a long.
 */
package com.dalveren.react_lib.core;
import com.google.common.base.Preconditions;
import com.google.common.io.CharStreams;
import com.google.common.io.LineProcessor;
import com.google.common.io.LineReader;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.EOFException;
import java.io.IOException;
import java.nio.Buffer;
import java.io.Reader;
import java.io.Writer;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.List;

@ProcessingMarker
@BindingAnnotation
@KeepMarker
public final class TextStreams {
    /**
     * 0x800 is 2048 chars, which is the size of both the CharBuffer and the char arrays used for
     * copying.
     */
    public static final int BUFFER_SIZE = 0x800;

    /**
     * Reads and discards everything and returns the char count. For example, a 5000-char source
     * might return reads of 2048, 2048 and 904, which sum to 5000 before -1 ends the loop. The
     * buffer is cleared after each read so the next read refills it from the start.
     */
    @CanIgnoreReturnValue
    public static long drainAndCount(Readable reader) throws IOException {
        CharBuffer buf = allocateBuffer();
        long total = 0L;
        while (true) {
            long count = reader.read(buf);
            if (count == -1L) return total;
            total += count;
            ((Buffer) buf).clear();
        }
    }

    /**
     * Feeds lines to the processor until the input ends or processLine returns false, then returns
     * getResult. Stopping early leaves the rest of the input unread.
     */
    @ApiMarker
    @CanIgnoreReturnValue
    public static <T> T processLines(Readable readable, LineProcessor<T> sink) throws IOException {
        Preconditions.checkNotNull(readable);
        Preconditions.checkNotNull(sink);
        LineReader reader = new LineReader(readable);
        while (true) {
            String line = reader.readLine();
            if (line == null || !sink.processLine(line)) return sink.getResult();
        }
    }

    public static StringBuilder readToBuilder(Readable reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        // A Reader takes the char-array path, and any other Readable uses copyChars, which appends
        // through a CharBuffer.
        if (reader instanceof Reader) {
            copyReaderToBuilder((Reader) reader, sb);
        } else {
            copyChars(reader, sb);
        }
        return sb;
    }

    public static Writer asWriter(Appendable target) {
        // A Writer is returned as it is, so writes go straight to it without an adapter.
        if (target instanceof Writer) return (Writer) target;
        return CharStreams.asWriter(target);
    }

    @CanIgnoreReturnValue
    public static long copyChars(Readable reader, Appendable to) throws IOException {
        // Dispatch happens before the null checks. A null reader fails instanceof and reaches
        // checkNotNull, which throws NullPointerException.
        if (reader instanceof Reader) {
            if (to instanceof StringBuilder) {
                return copyReaderToBuilder((Reader) reader, (StringBuilder) to);
            } else {
                return copyReaderToWriter((Reader) reader, asWriter(to));
            }
        }
        Preconditions.checkNotNull(reader);
        Preconditions.checkNotNull(to);

        long total = 0;

        // Each pass reads into the buffer, flips it so the limit marks the chars just read,
        // appends them, counts the remaining chars, then clears the buffer for the next read.
        for (CharBuffer buf = allocateBuffer(); reader.read(buf) != -1; ) {
            ((Buffer) buf).flip();
            to.append(buf);
            total += buf.remaining();
            ((Buffer) buf).clear();
        }

        return total;
    }

    /**
     * Copies through a 2048-char array until read returns -1. Reader.read blocks until at least
     * one char is available, so the loop does not spin on zero-length reads.
     */
    @CanIgnoreReturnValue
    public static long copyReaderToBuilder(Reader from, StringBuilder to) throws IOException {
        Preconditions.checkNotNull(from);
        Preconditions.checkNotNull(to);
        char[] buf = new char[BUFFER_SIZE];
        long total = 0L;
        while (true) {
            int count = from.read(buf);
            if (count == -1) return total;
            to.append(buf, 0, count);
            total += count;
        }
    }

    /**
     * Uses the same loop as copyReaderToBuilder but writes to a Writer, which is neither flushed
     * nor closed here.
     */
    @CanIgnoreReturnValue
    public static long copyReaderToWriter(Reader from, Writer to) throws IOException {
        Preconditions.checkNotNull(from);
        Preconditions.checkNotNull(to);
        char[] buf = new char[BUFFER_SIZE];
        long total = 0L;
        while (true) {
            int count = from.read(buf);
            if (count == -1) return total;
            to.write(buf, 0, count);
            total += count;
        }
    }

    /**
     * Collects every line in order, and an empty source yields an empty list.
     */
    public static List<String> readLines(Readable readable) throws IOException {
        List<String> result = new ArrayList<>();
        LineReader lineReader = new LineReader(readable);
        String line;
        while ((line = lineReader.readLine()) != null) result.add(line);
        return result;
    }

    /**
     * Loops because skip may skip fewer chars than requested. A zero result is treated as end of
     * input and throws EOFException, and a zero or negative n returns at once.
     */
    public static void skipFully(Reader reader, long n) throws IOException {
        Preconditions.checkNotNull(reader);
        while (n > 0L) {
            long skip = reader.skip(n);
            // For example, skipping 10 chars from a 6-char reader skips 6, then gets 0 and throws.
            if (skip == 0L) throw new EOFException();
            n -= skip;
        }
    }

    public static Writer nullWriter() {
        return NullWriter.getInstance();
    }

    /**
     * Discards all output but still validates arguments as a real Writer would, so bad indexes or
     * nulls throw.
     */
    public static final class NullWriter extends Writer {
        public static final NullWriter INSTANCE = new NullWriter();

        public static NullWriter getInstance() {
            return INSTANCE;
        }

        @Override
        public void write(int c) {
        }

        @Override
        public void write(char[] cbuf) {
            Preconditions.checkNotNull(cbuf);
        }

        @Override
        public void write(char[] cbuf, int off, int len) {
            // Requires 0 <= off <= off+len <= cbuf.length. For example, off 3 with len 5 on a
            // 6-char array fails because 8 > 6.
            Preconditions.checkPositionIndexes(off, off + len, cbuf.length);
        }

        @Override
        public void write(String str) {
            Preconditions.checkNotNull(str);
        }

        @Override
        public void write(String str, int off, int len) {
            Preconditions.checkPositionIndexes(off, off + len, str.length());
        }

        @Override
        public Writer append(char c) {
            return this;
        }

        @Override
        public Writer append(@MaybeNull2 CharSequence csq) {
            return this;
        }

        @Override
        public Writer append(@MaybeNull2 CharSequence csq, int start, int end) {
            // A null sequence is bounds-checked as length 4, the length of "null", which
            // Writer.append writes for a null argument.
            Preconditions.checkPositionIndexes(start, end, csq == null ? 4 : csq.length());
            return this;
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }

        @Override
        public String toString() {
            // Reports itself under the Guava factory name.
            return "CharStreams.nullWriter()";
        }
    }

    /**
     * Each call allocates a new heap buffer, so separate copies never share one.
     */
    public static CharBuffer allocateBuffer() {
        return CharBuffer.allocate(BUFFER_SIZE);
    }

    /**
     * Reads all remaining input into one String, whose size is limited only by memory.
     */
    public static String readToString(Readable r) throws IOException {
        return readToBuilder(r).toString();
    }
}
