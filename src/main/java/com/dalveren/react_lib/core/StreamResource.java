/*
 * Holds an input stream together with its content type and file name.
 */
package com.dalveren.react_lib.core;

import java.io.InputStream;

public class StreamResource {
    public String contentType;
    public String fileName;
    public InputStream stream;
}
