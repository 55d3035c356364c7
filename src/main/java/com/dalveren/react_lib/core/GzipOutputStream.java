/*
 * Writes data in gzip format. The constructor writes the header at once. write feeds bytes to a
 * raw Deflater (nowrap is true, so there is no zlib wrapper) and into a running CRC32. finish
 * drains the deflater and appends the CRC and input length as the trailer. Compressed bytes pass
 * through a 512-byte buffer to the wrapped stream, and after finish any write throws IOException.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class GzipOutputStream extends CompressedOutput {
   public static final int DEFLATED = 8;
   public static final int FCOMMENT = 16;
   public final byte[] buffer = new byte[512];
   public boolean closed;
   public final CRC32 crc = new CRC32();
   public final Deflater deflater;
   public final OutputStream out;

   public GzipOutputStream(OutputStream out) throws IOException {
      this(out, new GzipParameters());
   }

   public GzipOutputStream(OutputStream out, GzipParameters parameters) throws IOException {
      this.out = out;
      this.deflater = new Deflater(parameters.getCompressionLevel(), true);
      this.writeHeader(parameters);
   }

   @Override
   public void close() throws IOException {
      // The deflater and the wrapped stream are released and closed is set even when finish
      // throws, so a second close does nothing.
      if (!this.closed) {
         try {
            this.finish();
         } finally {
            this.deflater.end();
            this.out.close();
            this.closed = true;
         }

      }
   }

   /**
    * One pass fills at most the 512-byte buffer and writes only the bytes produced. A pass can
    * produce none while the deflater still holds input.
    */
   public final void deflate() throws IOException {
      Deflater deflater = this.deflater;
      byte[] buf = this.buffer;
      int length = deflater.deflate(buf, 0, buf.length);
      if (length > 0) {
         this.out.write(this.buffer, 0, length);
      }

   }

   public void finish() throws IOException {
      // The finished() guard means a repeated finish writes the trailer only once. The loop drains
      // all pending output before the trailer.
      if (!this.deflater.finished()) {
         this.deflater.finish();

         while(!this.deflater.finished()) {
            this.deflate();
         }

         this.writeTrailer();
      }

   }

   @Override
   public void flush() throws IOException {
      this.out.flush();
   }

   @Override
   public void write(int n) throws IOException {
      // Only the low 8 bits are written; for example 0x1FF is written as 0xFF.
      this.write(new byte[]{(byte)(n & 255)}, 0, 1);
   }

   @Override
   public void write(byte[] data) throws IOException {
      this.write(data, 0, data.length);
   }

   /**
    * A zero or negative length writes nothing. Draining until needsInput means the caller's array
    * is fully consumed when this returns. The CRC covers the uncompressed bytes.
    */
   @Override
   public void write(byte[] data, int offset, int length) throws IOException {
      if (this.deflater.finished()) {
         throw new IOException("Cannot write more data, the end of the compressed data stream has been reached");
      } else if (length > 0) {
         this.deflater.setInput(data, offset, length);

         while(!this.deflater.needsInput()) {
            this.deflate();
         }

         this.crc.update(data, offset, length);
      }
   }

   /**
    * The 10-byte header is little-endian: two identification bytes, method 8, the flag byte,
    * modification time in seconds (1,500,000 ms becomes 1500), an extra byte of 2 for level 9, 4
    * for level 1 and 0 otherwise, then the operating-system byte. A file name sets flag bit 16 and
    * a comment sets bit 8. The comment is written before the name, each as ISO-8859-1 bytes
    * followed by a zero byte.
    */
   public final void writeHeader(GzipParameters parameters) throws IOException {
      String comment = parameters.getComment();
      String fileName = parameters.getFileName();
      int flg = 0;
      if (fileName != null) {
         flg = 0 | 16;
      }

      if (comment != null) {
         flg |= 8;
      }

      ByteBuffer headerBytes = ByteBuffer.allocate(10);
      headerBytes.order(ByteOrder.LITTLE_ENDIAN);
      headerBytes.putShort((short)-29921);
      headerBytes.put((byte)8);
      headerBytes.put((byte)flg);
      headerBytes.putInt((int)(parameters.getModificationTime() / 1000L));
      int compressionLevel = parameters.getCompressionLevel();
      if (compressionLevel == 9) {
         headerBytes.put((byte)2);
      } else if (compressionLevel == 1) {
         headerBytes.put((byte)4);
      } else {
         headerBytes.put((byte)0);
      }

      headerBytes.put((byte)parameters.getOperatingSystem());
      this.out.write(headerBytes.array());
      if (comment != null) {
         this.out.write(comment.getBytes("ISO-8859-1"));
         this.out.write(0);
      }

      if (fileName != null) {
         this.out.write(fileName.getBytes("ISO-8859-1"));
         this.out.write(0);
      }

   }

   /**
    * The CRC32 of all uncompressed input and the total input byte count, each as four
    * little-endian bytes.
    */
   public final void writeTrailer() throws IOException {
      ByteBuffer trailerBytes = ByteBuffer.allocate(8);
      trailerBytes.order(ByteOrder.LITTLE_ENDIAN);
      trailerBytes.putInt((int)this.crc.getValue());
      trailerBytes.putInt(this.deflater.getTotalIn());
      this.out.write(trailerBytes.array());
   }
}
