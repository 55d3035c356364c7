/*
 * Contract for matching a file against a name and for building a name from trace text, a file name
 * and a directory.
 */
package com.dalveren.react_lib.core;

import java.io.File;

public interface FileResolver {

    boolean matchesFile(File file, String name);

    String resolveName(String traces, String fileName, String directory);
}
