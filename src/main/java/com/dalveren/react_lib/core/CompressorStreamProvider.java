/*
 * Contract for a source of named compression codecs. It opens decompressing input streams and
 * compressing outputs by algorithm name, and reports the names it supports in each direction.
 */
package com.dalveren.react_lib.core;
import org.apache.commons.compress.compressors.CompressorInputStream;


import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;

import org.apache.commons.compress.compressors.CompressorException;

public interface CompressorStreamProvider {
  CompressorInputStream createCompressorInputStream(String name, InputStream in,
                                              boolean decompressUntilEOF) throws CompressorException;

  CompressedOutput createCompressorOutputStream(String name, OutputStream out)
      throws CompressorException;

  Set<String> getInputStreamCompressorNames();

  Set<String> getOutputStreamCompressorNames();
}
