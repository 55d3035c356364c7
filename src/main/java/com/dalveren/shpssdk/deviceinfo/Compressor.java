/*
 * Compresses a string into zlib-format bytes with Deflater, and inflates such bytes back into a
 * string. The two static methods share no state, and each builds its output in 256-byte chunks.
 * Neither method throws. compress returns null for null or empty input and on any failure, while
 * decompress returns "" in those cases. compress encodes with the platform default charset, but
 * decompress decodes with a charset name produced by XorHexCodec.decodeXor.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.text.TextUtils;

import com.dalveren.shpssdk.codec.XorHexCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class Compressor {
   /**
    * Uses Deflater.BEST_COMPRESSION. Returns null for null or empty input and on failure.
    * Encodes with the platform default charset.
    */
   public static byte[] compress(String srcStr) {
      // TextUtils.isEmpty treats both null and "" as empty, so no Deflater is created for them.
      if (TextUtils.isEmpty(srcStr)) {
         return null;
      } else {
         ByteArrayOutputStream byteArrayOutputStream = null;
         Deflater deflater = null;
         byte[] dstBytes = null;

         try {
            deflater = new Deflater(Deflater.BEST_COMPRESSION);
            deflater.setInput(srcStr.getBytes());
            // finish() must come before the loop, or finished() would never become true once the
            // input is consumed, and the loop would spin forever.
            deflater.finish();
            // Output of any size is gathered chunk by chunk, e.g. 600 compressed bytes arrive as
            // 256, 256 and then 88.
            byte[] buf = new byte[256];
            byteArrayOutputStream = new ByteArrayOutputStream(256);

            while(!deflater.finished()) {
               int count = deflater.deflate(buf);
               byteArrayOutputStream.write(buf, 0, count);
            }

            dstBytes = byteArrayOutputStream.toByteArray();
         } catch (Throwable e) {
            // On any failure dstBytes stays null, so callers see the same result as for empty
            // input.
            e.printStackTrace();
         } finally {
            if (byteArrayOutputStream != null) {
               try {
                  byteArrayOutputStream.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

            // end() releases the Deflater's native memory, which the Java heap does not account
            // for.
            if (deflater != null) {
               try {
                  deflater.end();
               } catch (Throwable e) {
                  e.printStackTrace();
               }
            }

         }

         return dstBytes;
      }
   }

   public static String decompress(byte[] srcBytes) {
      // The initial "" is the result for null or empty input and for any exception.
      String Str = "";
      if (srcBytes != null && srcBytes.length > 0) {
         Inflater decompress = null;
         ByteArrayOutputStream byteArrayOutputStream = null;

         try {
            decompress = new Inflater();
            decompress.setInput(srcBytes);
            byte[] buf = new byte[256];
            byteArrayOutputStream = new ByteArrayOutputStream(256);

            while(!decompress.finished()) {
               int count = decompress.inflate(buf);
               // truncated input would otherwise never finish
               if (count == 0 && (decompress.needsInput() || decompress.needsDictionary())) {
                  break;
               }
               byteArrayOutputStream.write(buf, 0, count);
            }

            // This also runs after the early break, so a truncated stream yields the text inflated
            // up to that point rather than "".
            Str = byteArrayOutputStream.toString(XorHexCodec.decodeXor("2221315A4D", "wuwwuuwuv"));
         } catch (Throwable e) {
            e.printStackTrace();
         } finally {
            if (byteArrayOutputStream != null) {
               try {
                  byteArrayOutputStream.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

            if (decompress != null) {
               try {
                  // Releases the Inflater's native memory on both the success and the failure
                  // path.
                  decompress.end();
               } catch (Throwable e) {
                  e.printStackTrace();
               }
            }

         }
      }

      return Str;
   }
}
