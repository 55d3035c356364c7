/*
 * Contract for creating Commons Compress archive readers and writers by format name. Callers can
 * check getInputFormats or getOutputFormats for supported names before asking for a stream, and
 * creation failures come back as ArchiveException.
 */
package com.dalveren.react_lib.core;
import org.apache.commons.compress.archivers.ArchiveOutputStream;
import org.apache.commons.compress.archivers.ArchiveInputStream;


import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;

import org.apache.commons.compress.archivers.ArchiveException;

/** Factory interface for archive input/output streams. */
public interface ArchiveFactory {

  Set<String> getInputFormats();

  ArchiveInputStream createArchiveInputStream(String archiverName, InputStream in, String actualEncoding)
          throws ArchiveException;

  ArchiveOutputStream createArchiveOutputStream(String archiverName, OutputStream out, String encoding)
          throws ArchiveException;

  Set<String> getOutputFormats();
}
