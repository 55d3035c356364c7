/*
 * Writes character data to a destination that subclasses supply through openStream. Each write
 * method opens its own writer, registers it with a Guava Closer, flushes after the last write, and
 * closes it in finally. Closer.rethrow keeps the first failure as the thrown exception, and a
 * failure during close is suppressed rather than lost. Writers are never reused between calls.
 */
package com.dalveren.react_lib.core;
import com.google.common.base.Preconditions;
import com.google.common.io.Closer;
import com.google.common.io.CharStreams;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

@KeepMarker
@ProcessingMarker
@BindingAnnotation
public abstract class TextSink {

  /**
   * Must return a new writer on every call; the write methods close the writer they receive.
   */
  public abstract Writer openStream() throws IOException;

  /**
   * Reuses a writer that is already a BufferedWriter instead of wrapping it a second time.
   */
  public Writer openBufferedWriter() throws IOException {
    Writer writer = openStream();
    return (writer instanceof BufferedWriter)
        ? (BufferedWriter) writer : new BufferedWriter(writer);
  }

  /**
   * Returns the number of characters copied from the readable.
   */
  @CanIgnoreReturnValue
  public long copyFrom(Readable readable) throws IOException {
    Preconditions.checkNotNull(readable);
    Closer closer = Closer.create();
    try {
      Writer writer = closer.register(openStream());
      long copied = CharStreams.copy(readable, writer);
      writer.flush(); // commit once we get this far
      return copied;
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  public void writeText(CharSequence text) throws IOException {
    Preconditions.checkNotNull(text);
    Closer closer = Closer.create();
    try {
      Writer writer = closer.register(openStream());
      writer.append(text);
      writer.flush(); // commit once we get this far
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Uses the platform line separator from the line.separator system property.
   */
  public void writeLines(Iterable<? extends CharSequence> lines)
      throws IOException {
    writeLines(lines, System.getProperty("line.separator"));
  }

  /**
   * Every line, including the last, is followed by the separator, so two lines give "a\nb\n" with
   * "\n". An empty iterable writes nothing but still opens and closes the writer.
   */
  public void writeLines(Iterable<? extends CharSequence> lines, String lineSeparator)
      throws IOException {
    Preconditions.checkNotNull(lines);
    Preconditions.checkNotNull(lineSeparator);
    Closer closer = Closer.create();
    try {
      Writer writer = closer.register(openBufferedWriter());
      for (CharSequence line : lines) {
        writer.append(line).append(lineSeparator);
      }
      writer.flush(); // commit once we get this far
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }
}
