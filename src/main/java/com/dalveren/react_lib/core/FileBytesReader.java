/*
 * Reads a whole file into a byte array through Files.toByteArray; I/O failures propagate as
 * IOException.
 */
package com.dalveren.react_lib.core;

import com.facebook.common.internal.Files;

import java.io.File;
import java.io.IOException;

public class FileBytesReader implements FileReader2 {

    @Override
    public byte[] readBytes(File file) throws IOException {
        return Files.toByteArray(file);
    }
}
