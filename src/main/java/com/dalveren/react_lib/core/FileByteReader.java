/*
 * FileReader2 implementation that loads an entire file into memory as one byte array through the
 * imported Files helper, passing IOExceptions on.
 */
package com.dalveren.react_lib.core;

import com.facebook.common.internal.Files;

import java.io.File;
import java.io.IOException;

public class FileByteReader implements FileReader2 {
    @Override // com.dalveren.react_lib.core.FileReader2
    public byte[] readBytes(File file) throws IOException {
        return Files.toByteArray(file);
    }
}
