/*
 * Input stream wrapper whose close does nothing. The wrapped stream stays open and its owner must
 * close it, while reads pass through FilterInputStream.
 */
package com.dalveren.react_lib.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NonClosingInputStream extends FilterInputStream {

    public NonClosingInputStream(InputStream in) {
        super(in);
    }

    @Override
    public void close() throws IOException {
        //do not close
    }
}
