package com.dalveren.react_lib.core;
import com.google.common.io.Closer;
import com.google.common.io.ByteStreams;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.base.Preconditions;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

@KeepMarker
@BindingAnnotation
@ProcessingMarker
public abstract class ByteSink2 {

  /**
   * Returns a {@link TextSink} for writing character data to this sink using the given
   * charset.
   */
  public TextSink asCharSink(Charset charset) {
    return new CharSinkAdapter(charset);
  }

  /**
   * Opens a new {@link OutputStream} for writing to this sink.
   *
   * @throws IOException if an I/O error occurs while opening the stream
   */
  public abstract OutputStream openStream() throws IOException;

  /**
   * Opens a buffered {@link OutputStream} for writing to this sink. The stream returned by
   * {@link #openStream()} is passed through unchanged when it already is a
   * {@link BufferedOutputStream}.
   *
   * @throws IOException if an I/O error occurs while opening the stream
   */
  public OutputStream openBufferedStream() throws IOException {
    OutputStream out = openStream();
    // Reuses an existing BufferedOutputStream so the data is not buffered twice.
    return (out instanceof BufferedOutputStream)
        ? (BufferedOutputStream) out
        : new BufferedOutputStream(out);
  }

  /**
   * Writes all the given bytes to this sink.
   *
   * @throws IOException if an I/O occurs in the process of writing to this sink
   */
  public void write(byte[] bytes) throws IOException {
    Preconditions.checkNotNull(bytes);

    Closer closer = Closer.create();
    try {
      // Registering the stream means it is closed on every path, including failures thrown by
      // write or flush.
      OutputStream out = closer.register(openStream());
      out.write(bytes);
      // Flushing inside the try block makes flush failures go through rethrow instead of surfacing
      // only during close.
      out.flush();
    } catch (Throwable e) {
      // rethrow is written after throw so the compiler treats this path as ending here.
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Writes all the bytes from the given {@code InputStream} to this sink.
   *
   * @param input the input stream to read from
   * @return the number of bytes copied
   * @throws IOException if an I/O occurs in the process of reading from {@code input} or writing to
   *     this sink
   */
  @CanIgnoreReturnValue
  public long copyFrom(InputStream input) throws IOException {
    Preconditions.checkNotNull(input);

    Closer closer = Closer.create();
    try {
      OutputStream out = closer.register(openStream());
      // Copies input until it is exhausted. The input stream is not registered, so it is left open
      // for the caller.
      long written = ByteStreams.copy(input, out);
      out.flush();
      return written;
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * A character sink that encodes the given characters to a byte sink, using the given character
   * set.
   */
  public final class CharSinkAdapter extends TextSink {
        public final Charset charset;

        public CharSinkAdapter(Charset charset) {
          // A null charset fails here, not later when the first writer is opened.
          this.charset = Preconditions.checkNotNull(charset);
        }

        @Override
        public Writer openStream() throws IOException {
          // Each call opens a fresh, unbuffered byte stream from the enclosing sink.
          return new OutputStreamWriter(ByteSink2.this.openStream(), charset);
        }

        @Override
        public String toString() {
          return ByteSink2.this.toString() + ".asCharSink(" + charset + ")";
        }
      }
}
