/*
 * Wraps an InputStream and adds the bytes each read call actually delivers to bytesRead;
 * end-of-stream results of -1 add nothing.
 */
package com.dalveren.react_lib.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends FilterInputStream {

   public long bytesRead;

   @Override
   public int read() throws IOException {
      int result = super.read();
      if (result >= 0) {
         this.addBytes(1L);
      }

      return result;
   }

   @Override
   public int read(byte[] buffer) throws IOException {
      // Goes through the three-argument read so the count is added in one place.
      return this.read(buffer, 0, buffer.length);
   }

   @Override
   public int read(byte[] buffer, int offset, int count) throws IOException {
      // A zero-length request returns 0 without touching the underlying stream.
      if (count == 0) {
         return 0;
      } else {
         int result = super.read(buffer, offset, count);
         if (result >= 0) {
            this.addBytes(result);
         }

         return result;
      }
   }

   public CountingInputStream(InputStream stream) {
      super(stream);
   }

   public final void addBytes(long bytes) {
      // Skips -1, the end-of-stream marker, rather than subtracting it.
      if (bytes != -1L) {
         this.bytesRead += bytes;
      }

   }

   public long getBytesRead() {
      return this.bytesRead;
   }
}
