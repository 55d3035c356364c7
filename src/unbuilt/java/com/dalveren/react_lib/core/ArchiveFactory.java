package com.dalveren.react_lib.core;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;

import org.apache.commons.compress.archivers.ArchiveException;

/** Factory interface for archive input/output streams. */
public interface ArchiveFactory {

  Set<String> getInputFormats();

  /**
   * Creation failures surface as the Commons Compress ArchiveException.
   */
  ArchiveReader createArchiveInputStream(String archiverName, InputStream in, String actualEncoding)
          throws ArchiveException;

  ArchiveWriter createArchiveOutputStream(String archiverName, OutputStream out, String encoding)
          throws ArchiveException;

  Set<String> getOutputFormats();
}
