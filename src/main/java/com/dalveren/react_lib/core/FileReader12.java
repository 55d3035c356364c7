package com.dalveren.react_lib.core;

import java.io.File;
import java.io.IOException;

/**
 * Reads a bundle file of the React Native framework build in use.
 */
public interface FileReader12 {
    byte[] readFile(File file) throws IOException;
}
