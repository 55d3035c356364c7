/*
 * Wraps an output stream, forwards every write to it and keeps a running total of the bytes
 * written.
 */
package com.dalveren.react_lib.core;
import com.google.common.base.Preconditions;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@KeepMarker
@BindingAnnotation
@ProcessingMarker
public final class CountingOutputStream2 extends FilterOutputStream {
   /**
    * Public and mutable. It grows only after the delegate's write returns, so a write that throws
    * is not counted.
    */
   public long byteCount;

   public CountingOutputStream2(OutputStream out) {
      super(Preconditions.checkNotNull(out));
   }

   /**
    * Closes the delegate directly, without the flush that FilterOutputStream.close performs first.
    */
   public void close() throws IOException {
      this.out.close();
   }

   public long getByteCount() {
      return this.byteCount;
   }

   /**
    * Forwards the whole range in one call instead of FilterOutputStream's byte-by-byte loop, and
    * counts len.
    */
   public void write(byte[] b, int off, int len) throws IOException {
      this.out.write(b, off, len);
      this.byteCount += (long)len;
   }

   public void write(int b) throws IOException {
      this.out.write(b);
      ++this.byteCount;
   }
}
