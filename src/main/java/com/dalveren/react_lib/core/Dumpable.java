/*
 * Contract for objects that write a text description of themselves to a PrintWriter and may fail
 * with IOException.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.PrintWriter;

public interface Dumpable {
    void dump(PrintWriter writer) throws IOException;
}
