/*
 * ExoPlayer TrackOutput that discards everything it receives. Formats and sample metadata are
 * ignored, and sample bytes are either read into a scratch buffer or skipped. Each read call
 * consumes at most 4096 bytes and returns how many it took, or -1 at an allowed end of input.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;

import androidx.annotation.Nullable;

import java.io.EOFException;
import java.io.IOException;

public final class StreamDataSource implements TrackOutput {

   /**
    * Scratch space whose size caps every read at 4096 bytes, whatever length is requested.
    */
   public final byte[] buffer = new byte[4096];

   public void format(Format format) {
   }

   /**
    * Goes through the interface's default sampleData and lets its IOException escape unchecked.
    */
   public int readFromInput(DataReader input, int length, boolean allowEndOfInput) {
      try {
         return TrackOutput.super.sampleData(input, length, allowEndOfInput);
      } catch (Throwable thrown) {
         // Rethrows checked exceptions without declaring them
         throw sneakyThrow(thrown);
      }
   }

   public int sampleData(DataReader input, int length, boolean allowEndOfInput, int part) throws IOException {
      // A length of 10000 reads at most 4096 bytes, and the caller has to call again for the rest.
      // A read of -1 means the input ended: it is returned when allowEndOfInput is true, and
      // otherwise raises EOFException.
      int toRead = Math.min(this.buffer.length, length);
      int read = input.read(this.buffer, 0, toRead);
      int result;
      if(read == -1) {
         if(allowEndOfInput) {
            result = -1;
         } else {
            throw new EOFException();
         }
      } else {
         result = read;
      }

      return result;
   }

   public void sampleData(ParsableByteArray data, int length) {
      TrackOutput.super.sampleData(data, length);
   }

   public void sampleMetadata(long timeUs, int flags, int size, int offset, @Nullable TrackOutput.CryptoData cryptoData) {
   }

   /**
    * Advances the array's position past length bytes without copying them.
    */
   public void sampleData(ParsableByteArray data, int length, int part) {
      data.skipBytes(length);
   }

   /**
    * The cast to T is erased, so the original Throwable is thrown unchanged. The RuntimeException
    * return type only lets callers write throw.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
