/*
 * Exposes the object held in inflater as an InputStream: reads are delegated to it, and after each
 * read its reported counter is kept in bytesRead2 and returned by getTime. Once a read returns -1,
 * that object is closed and dropped, so later reads return -1 and available returns 0.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;

public class Deflate64InputStream extends CompressedInput implements ClockSource {
   public InputStream inputStream;
   public org.apache.commons.compress.compressors.deflate64.a inflater;
   public final byte[] singleByte = new byte[1];
   public long bytesRead2;

   public Deflate64InputStream(InputStream in) {
      this(new org.apache.commons.compress.compressors.deflate64.a(in));
      // Only this constructor records the source stream, so close() also closes it; with the other
      // constructor only the wrapped object is closed.
      this.inputStream = in;
   }

   public Deflate64InputStream(org.apache.commons.compress.compressors.deflate64.a inflater) {
      this.inflater = inflater;
   }

   @Override
   public void close() throws IOException {
      try {
         this.releaseInflater();
      } finally {
         // Inside finally, so the source stream is closed even if releasing the wrapped object
         // throws.
         if (this.inputStream != null) {
            this.inputStream.close();
            this.inputStream = null;
         }

      }

   }

   @Override
   public int read() throws IOException {
      // A zero-byte result is retried until a byte or end of stream arrives.
      while(true) {
         int k = this.read(this.singleByte);
         if (k == -1) {
            return -1;
         }

         if (k == 1) {
            // Masking with 255 returns the byte as 0 to 255, so a byte of value -1 is not mistaken
            // for end of stream.
            return this.singleByte[0] & 255;
         }

         if (k != 0) {
            throw new IllegalStateException("Invalid return value from read: " + k);
         }
      }
   }

   public final void releaseInflater() {
      StreamUtils.closeQuietly(this.inflater);
      this.inflater = null;
   }

   @Override
   public int read(byte[] buffer, int off, int len) throws IOException {
      if (len == 0) {
         return 0;
      } else {
         int ret = -1;
         if (this.inflater != null) {
            ret = this.inflater.ˉ(buffer, off, len);
            this.bytesRead2 = this.inflater.ˌ();
            this.advance(ret);
            // After end of data the wrapped object is closed and nulled, so further reads skip it
            // and return -1.
            if (ret == -1) {
               this.releaseInflater();
            }
         }

         return ret;
      }
   }

   @Override
   public int available() throws IOException {
      return this.inflater != null ? this.inflater.available() : 0;
   }

   @Override
   public long getTime() {
      return this.bytesRead2;
   }
}
