/*
 * Joins the character streams of a sequence of CharSource objects into one Reader, and opens each
 * source only when the one before it is used up. The constructor opens the first stream at once.
 * read and skip call openNextReader whenever the current stream reports its end. currentReader is
 * null once the iterator is drained or close has run.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

@BindingAnnotation
@KeepMarker
@ProcessingMarker
public class ChainedReader extends Reader {
  /**
   * Stream of the source being read; while it is null, read returns -1 and skip returns 0.
   */
  @MaybeNull2
  public Reader currentReader;
  public final Iterator<? extends com.google.common.io.CharSource> readers;

  public ChainedReader(Iterator<? extends com.google.common.io.CharSource> readers) throws IOException {
    this.readers = readers;
    openNextReader();
  }

  @Override
  public void close() throws IOException {
    if (this.currentReader != null) {
      try {
        this.currentReader.close();
      } finally {
        this.currentReader = null;
      }
    }
  }

  @Override
  public int read(char[] cbuf, int off, int len) throws IOException {
    com.google.common.base.Preconditions.checkNotNull(cbuf);
    if (this.currentReader == null) {
      return -1;
    } else {
      int read = this.currentReader.read(cbuf, off, len);
      // On -1 the next source is opened and read is retried, so the caller sees one continuous
      // stream. Each empty source in a row adds one level of recursion before data or the final -1
      // arrives.
      if (read == -1) {
        this.openNextReader();
        return this.read(cbuf, off, len);
      } else {
        return read;
      }
    }
  }

  @Override
  public long skip(long n) throws IOException {
    com.google.common.base.Preconditions.checkArgument(n >= 0L, "n is negative");
    if (n > 0L) {
      // Returns as soon as one stream skips anything, so the result may be less than n even when
      // later sources hold more; a zero result moves on to the next source.
      while(this.currentReader != null) {
        long skip = this.currentReader.skip(n);
        if (skip > 0L) {
          return skip;
        }

        this.openNextReader();
      }
    }

    return 0L;
  }

  public final void openNextReader() throws IOException {
    // Closing first releases the finished stream even when no source is left, so currentReader
    // ends up null.
    this.close();
    if (this.readers.hasNext()) {
      this.currentReader = (this.readers.next()).openStream();
    }

  }

  @Override
  public boolean ready() throws IOException {
    return this.currentReader != null && this.currentReader.ready();
  }
}
