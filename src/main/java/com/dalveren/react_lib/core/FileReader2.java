/*
 * One-method contract: given a File, return a byte array or throw IOException.
 */
package com.dalveren.react_lib.core;

import java.io.File;
import java.io.IOException;

public interface FileReader2 {
    byte[] readBytes(File file) throws IOException;
}
