/*
 * Declares a single read call over a byte range that may fail with ZipException.
 */
package com.dalveren.react_lib.core;

import net.lingala.zip4j.exception.ZipException;

public interface ZipDecrypter {

  int read(byte[] data, int offset, int len) throws ZipException;
}
