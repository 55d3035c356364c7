/*
 * Zip entry input stream whose data reader passes bytes through unchanged. It never decrypts, so
 * the password it receives has no effect on the bytes read.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;

public class ZeroBytesStream extends BaseInputStream {

  // Pass-through reader: leaves the data untouched and reports all bytes as processed.
  public static class NoOpDecoder implements ZipDataReader {
    @Override
    public int read(byte[] b, int off, int len) {
      return len;
    }
  }

  public ZeroBytesStream(
      ReaderConfig readerConfig, LocalFileHeaderBlock localFileHeaderBlock, char[] password, int bufferSize)
      throws IOException {
    super(readerConfig, localFileHeaderBlock, password, bufferSize, true);
  }

  @Override
  public ZipDataReader createDecrypter(
      LocalFileHeaderBlock localFileHeaderBlock, char[] password, boolean digestData) {
    // Chosen for every entry regardless of password or digest flag; reporting len means each
    // requested byte counts as processed.
    return new NoOpDecoder();
  }
}
