/*
 * Adapts the XZ library's XZOutputStream to CompressedOutput by forwarding writes, flush, close
 * and finish to one wrapped stream built with LZMA2 options. The one-argument constructor uses the
 * default preset, and the other passes a preset level.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.OutputStream;

import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.XZOutputStream;

public class XzOutputStream extends CompressedOutput {
   public final XZOutputStream xzStream;

   public XzOutputStream(OutputStream stream) throws IOException {
      this.xzStream = new XZOutputStream(stream, new LZMA2Options());
   }

   /**
    * A level outside the presets the library supports makes LZMA2Options throw.
    */
   public XzOutputStream(OutputStream stream, int level) throws IOException {
      this.xzStream = new XZOutputStream(stream, new LZMA2Options(level));
   }

   @Override
   public void write(int b) throws IOException {
      this.xzStream.write(b);
   }

   @Override
   public void write(byte[] data, int off, int len) throws IOException {
      this.xzStream.write(data, off, len);
   }

   @Override
   public void close() throws IOException {
      this.xzStream.close();
   }

   @Override
   public void flush() throws IOException {
      this.xzStream.flush();
   }

   /**
    * Completes the XZ stream without closing the underlying OutputStream, unlike close.
    */
   public void finish() throws IOException {
      this.xzStream.finish();
   }
}
