/*
 * Parses an InputStream or a Reader into an InputNode; either overload may throw any Exception.
 */
package com.dalveren.react_lib.core;

import java.io.InputStream;
import java.io.Reader;

public interface ImplBase {
    InputNode parse(InputStream stream) throws Exception;

    InputNode parse(Reader reader) throws Exception;
}
