/*
 * Contract for writing a char-array slice, plus a flag, to a Writer.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.Writer;

public interface CharSink2 {
    void write(char[] chars, int offset, int length, boolean flag, Writer writer) throws IOException;
}
